/*
 * Small view helpers for density conversion, enabling a whole view tree, and visibility toggling.
 */
package com.obmenix.catchapp.util

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup

object ViewExtensions {
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Float {
        // Scales by the display's density, e.g. 16dp at density 2.0 gives 32px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)
    }

    @JvmStatic
    fun setViewEnabledRecursively(view: View?, enabled: Boolean) {
        if (view == null) return
        view.isEnabled = enabled
        if (view is ViewGroup) {
            val childCount = view.childCount
            for (i in 0 until childCount) {
                val child = view.getChildAt(i)
                // Recursively enable or disable the child's view.
                if (child is ViewGroup) {
                    setViewEnabledRecursively(child, enabled)
                } else {
                    child.isEnabled = enabled
                }
            }
        }
    }

    @JvmStatic
    fun View.applyVisibility(visible: Boolean, gone: Boolean = true) {
        // When hidden, gone picks GONE (frees layout space) over INVISIBLE (keeps it).
        this.visibility = if (visible) View.VISIBLE
        else if (gone) View.GONE
        else View.INVISIBLE
    }
}
