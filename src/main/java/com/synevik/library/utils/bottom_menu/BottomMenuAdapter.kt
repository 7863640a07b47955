package com.synevik.library.utils.bottom_menu

import android.graphics.Typeface
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import com.synevik.library.utils.extensions.toPixels

/**
 * A bottom menu's rows in a list: each row's icon (tinted) and title; a tap tells the listener.
 */
internal class BottomMenuAdapter(
    private val iconColor: Int,
    private val textColor: Int,
    private val listener: Listener,
    private val typeface: Typeface?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface Listener {
        fun onActionSelected(item: BottomMenuDataItem)
    }

    private var items: List<BottomMenuDataItem> = emptyList()

    fun setItems(items: List<BottomMenuDataItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val padding = context.toPixels(16)
        val row = TextView(context).apply {
            layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            )
            gravity = Gravity.CENTER_VERTICAL
            compoundDrawablePadding = padding
            setPadding(padding, padding * 3 / 4, padding, padding * 3 / 4)
            setTextColor(textColor)
            typeface?.let { this.typeface = it }
        }
        return object : RecyclerView.ViewHolder(row) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        val row = holder.itemView as TextView
        val context = row.context
        row.setText(item.title)
        val icon = item.action.icon.takeIf { it != 0 }?.let { ContextCompat.getDrawable(context, it)?.mutate() }
        icon?.let {
            val size = context.toPixels(24)
            it.setBounds(0, 0, size, size)
            DrawableCompat.setTint(it, iconColor)
        }
        row.setCompoundDrawables(icon, null, null, null)
        row.setOnClickListener { listener.onActionSelected(item) }
    }
}
