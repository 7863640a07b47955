/*
 * Supplies spinner entries for marker types, built from the belaggsform string array. Each title
 * is paired by index with a server key name. Position 0 is drawn dimmed and italic as a
 * placeholder. findPosition turns a server key back into a spinner index, and getItem and
 * getItemId handle positions outside the list.
 */
package com.obmenix.catchapp.adapter.marker

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.CheckedTextView
import android.widget.TextView
import com.obmenix.catchapp.R

class MarkerAdapter(private val context: Context) : ArrayAdapter<MarkerAdapter.MarkerType>(context, android.R.layout.simple_spinner_item) {

    /**
     * id is simply the entry's index in the string array.
     */
    data class MarkerType(val id: Long, val serverKeyName: String, val title: String)

    private val markers: ArrayList<MarkerType> = ArrayList()
    /**
     * This list is matched to the string array by index, so an array with more than four entries
     * makes init throw IndexOutOfBoundsException.
     */
    private val serverKeyNames: ArrayList<String> = arrayListOf("", "imperfection", "equipment", "other")



    init {
        markers.addAll(context.resources.getStringArray(R.array.belaggsform).mapIndexed { id, value ->
            MarkerType(id = id.toLong(),
                title = value,
                serverKeyName = serverKeyNames[id])
        })
    }

    /**
     * For example, "equipment" gives 2, and a key not in the list gives null.
     */
    fun findPosition(markerType: String): Int? {
        val index = markers.map { it.serverKeyName }.indexOf(markerType)
        return if(index > -1) index else null
    }
    /**
     * The count and items come from markers, not from ArrayAdapter's own storage, which is never
     * filled.
     */
    override fun getCount(): Int = markers.size

    override fun getItemId(position: Int): Long {
        return getItem(position)?.id?: -1
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(android.R.layout.simple_spinner_dropdown_item, parent, false)
        (view as? CheckedTextView)?.let {
            // Recycled views may still carry the placeholder style, so the else branch resets
            // alpha and the normal typeface.
            if(position == 0){
                it.apply {
                    alpha = 0.6f
                    setTypeface(typeface, Typeface.ITALIC)
                }
            } else {
                it.alpha = 1f
                it.typeface = Typeface.create(it.typeface, Typeface.NORMAL)
            }
            it.text = getItem(position)?.title
        }
        return view
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(android.R.layout.simple_spinner_item, parent, false)

        (view as? TextView)?.let {
            if(position == 0){
                it.apply {
                    alpha = 0.6f
                    setTypeface(typeface, Typeface.ITALIC)
                }
            }
            it.text = getItem(position)?.title
        }
        return view
    }

    /**
     * Out-of-range positions return null, which makes getItemId return -1 and leaves the text
     * null.
     */
    override fun getItem(position: Int): MarkerType? {
        return if (position >= 0 && position < markers.size) {
            markers[position]
        } else null
    }
}
