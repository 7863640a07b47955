/*
 * Converts vertical RecyclerView scroll deltas into visibility signals. Downward scroll summed
 * past value reports true, upward scroll summed below -value reports false, and a first visible
 * item at position 0 reports false on every scroll event.
 */
package com.synevik.library.utils.views.search_view

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

internal class SearchScrollValueListener(
    private val value: Float,
    private val callback: ((Boolean) -> Unit)?
) : RecyclerView.OnScrollListener() {
    companion object {
        const val VISIBLE = true
    }

    private var scrollValue: Float = 0F
    private var callbackProvidedValue = !VISIBLE

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // The cast requires a LinearLayoutManager; any other manager throws here.
        if ((recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() == 0) {
            callbackProvidedValue = !VISIBLE
            callback?.invoke(callbackProvidedValue)
            return
        }
        when {
            dy > 0 -> {
                // With value 100, scrolling 60 then 50 sums to 110, which reports true and resets
                // the sum to 0.
                scrollValue += dy
                if (scrollValue > value) {
                    scrollValue = 0f
                    callbackProvidedValue = VISIBLE
                    callback?.invoke(callbackProvidedValue)
                }
            }
            else -> {
                // A dy of 0 also lands here. The sum carries across direction changes, so
                // scrolling 80 down and then 30 up leaves 50.
                scrollValue += dy
                if (scrollValue < -value) {
                    callbackProvidedValue = !VISIBLE
                    callback?.invoke(callbackProvidedValue)
                    scrollValue = 0f
                }
            }
        }
    }
}
