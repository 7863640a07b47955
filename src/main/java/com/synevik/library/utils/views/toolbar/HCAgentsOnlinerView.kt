/*
 * Places small online indicator views on top of avatar views inside a shared FrameLayout and
 * tracks them in a SparseArray keyed by avatar position. Callers queue indicators with
 * addOnlineView, then toggle them one position at a time with setOnline or all at once with
 * setOnlineForAll. The last team-wide flag is passed along with every per-position update. Colors
 * given to setColors only reach indicators created after the call, because existing views are not
 * recolored.
 */
package com.synevik.library.utils.views.toolbar

import android.util.SparseArray
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.synevik.library.R
import com.synevik.library.utils.extensions.getDimensionPx
import com.synevik.library.utils.extensions.toPixels
import com.synevik.library.utils.logger.SyneVikLogger
import com.synevik.library.utils.theme_controller.HcColorDelegate
import com.synevik.library.utils.views.toolbar.avatar_view.HCOnlineView

class HCAgentsOnlinerView(private val parent: FrameLayout) {

    private val context = parent.context
    private var defaultBorderColor = HcColorDelegate.defaultColor
    private var centerColor = HcColorDelegate.onlineColor
    private var borderColor: Int = defaultBorderColor

    /**
     * Keys are the avatar positions passed by the caller; clear empties only this map and leaves
     * the parent's children in place.
     */
    private val views = SparseArray<HCOnlineView>()
    private var online = true
    private fun addOnlineViewNow(view: View?, position: Int) {
        val onlineView = createOnlineView(view)
        views.put(position, onlineView)
        parent.addView(onlineView)
    }

    private fun createOnlineView(parentView: View?) =
        HCOnlineView(context).apply {
            id = View.generateViewId()
            tag = "HCOnliner"
            setColors(defaultBorderColor, borderColor, centerColor)

            // Without an anchor view the indicator keeps its default layout params, and only a
            // debug message is logged.
            if (parentView != null) {
                val params =
                    parentView.layoutParams as ViewGroup.MarginLayoutParams

                val onlineInnerViewSize = context.getDimensionPx(R.dimen.k)
                val onlineInnerViewParams =
                    FrameLayout.LayoutParams(
                        onlineInnerViewSize,
                        onlineInnerViewSize,
                        Gravity.TOP
                    )

                // Offsets the indicator by 3.2/5 of the anchor's measured width from the anchor's
                // left margin. For example, width 40 px and left margin 30 px give 30 + 25 = 55
                // px.
                val rightOffset = (parentView.measuredWidth * 3.2 / 5).toInt()
                val leftMargin = params.leftMargin

                onlineInnerViewParams.setMargins(
                    leftMargin + rightOffset,
                    context.toPixels(0),
                    0,
                    0
                )

                layoutParams = onlineInnerViewParams
            } else {
                SyneVikLogger.debug(
                    HCAgentsOnlinerView::class.java.simpleName,
                    "parentView is null"
                )
            }
        }

    fun clear() = views.clear()

    fun setColors(borderColor: Int, centerColor: Int) {
        this.borderColor = borderColor
        this.centerColor = centerColor
    }

    fun addOnlineView(view: View?, position: Int) {
        // Creation runs later from the parent's message queue instead of immediately, so the
        // anchor's measuredWidth is read at that later time.
        parent.post {
            addOnlineViewNow(view, position)
        }
    }

    fun setOnlineForAll(isOnline: Boolean) {
        online = isOnline
        for (i in 0 until views.size()) {
            views.keyAt(i)
            val onlineView = views.valueAt(i)
            if (isOnline) {
                onlineView.onTeamOnline()
            }
            else {
                onlineView.onTeamOffline()
            }
        }
    }

    fun setOnline(isOnline: Boolean, position: Int) {
        // A position with no indicator, including -1, yields null from the SparseArray, so the
        // call does nothing.
        views[position]?.setOnline(isOnline, online)
    }

    companion object
}
