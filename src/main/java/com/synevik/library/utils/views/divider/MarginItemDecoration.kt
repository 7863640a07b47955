package com.synevik.library.utils.views.divider

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Space above and below each row, as the listener asks for the row's position.
 */
internal class MarginItemDecoration(
    private val listener: Listener,
    private val withTop: Boolean,
    private val withBottom: Boolean
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        if (withTop) outRect.top = listener.getSpaceTopFor(position)
        if (withBottom) outRect.bottom = listener.getSpaceBottomFor(position)
    }

    interface Listener {
        fun getSpaceTopFor(position: Int): Int
        fun getSpaceBottomFor(position: Int): Int
    }
}
