// Stand-in for rs.fensano.expandableview.ExpandableView, an outside expandable-container view
// that no registry serves. Written from the app's callers only (VehiclesViewHolder): a header
// with a title and an arrow that, when tapped, shows or hides a grid of the adapter's items.
package rs.fensano.expandableview

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ExpandableView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val titleView = TextView(context)
    private val arrowView = ImageView(context)
    private val gridLayoutManager = GridLayoutManager(context, 1)
    private val recyclerView = RecyclerView(context)
    private var expanded = false
    private var onExpandChanged: ((Boolean) -> Unit)? = null

    init {
        orientation = VERTICAL
        val header = LinearLayout(context).apply {
            orientation = HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            addView(titleView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            addView(arrowView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
            setOnClickListener {
                setExpanded(!expanded)
                onExpandChanged?.invoke(expanded)
            }
        }
        arrowView.setImageResource(android.R.drawable.arrow_down_float)
        recyclerView.layoutManager = gridLayoutManager
        addView(header, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        setExpanded(false)
    }

    fun setColumnCount(count: Int) {
        gridLayoutManager.spanCount = count
    }

    fun setIconColor(color: Int) {
        arrowView.setColorFilter(color)
    }

    fun setAdapter(adapter: RecyclerView.Adapter<*>?) {
        recyclerView.adapter = adapter
    }

    fun setHeaderTitle(title: CharSequence?) {
        titleView.text = title
    }

    fun setHeaderTypeface(typeface: Typeface?) {
        titleView.typeface = typeface
    }

    /** Shows or hides the items; the listener is not called for this. */
    fun setExpanded(expanded: Boolean) {
        this.expanded = expanded
        recyclerView.visibility = if (expanded) View.VISIBLE else View.GONE
        arrowView.rotation = if (expanded) 180f else 0f
    }

    /** Called with the new state when the user taps the header. */
    fun setOnExpandChanged(listener: ((Boolean) -> Unit)?) {
        onExpandChanged = listener
    }
}
