package com.synevik.library.utils.views.divider

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Space around each row, as the listener asks for the row's position: above and below where
 * asked for, left and right always (no space unless the listener gives some).
 */
internal class MarginItemDecoration(
    private val listener: Listener,
    private val withTop: Boolean = false,
    private val withBottom: Boolean = false
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        if (withTop) outRect.top = listener.getSpaceTopFor(position)
        if (withBottom) outRect.bottom = listener.getSpaceBottomFor(position)
        outRect.left = listener.leftMargin(position)
        outRect.right = listener.rightMargin(position)
    }

    interface Listener {
        fun getSpaceTopFor(position: Int): Int = 0
        fun getSpaceBottomFor(position: Int): Int = 0
        fun leftMargin(position: Int): Int = 0
        fun rightMargin(position: Int): Int = 0
    }
}
