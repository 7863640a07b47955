package com.obmenix.catchapp.adapter

import android.view.View

fun interface RecyclerCallback<T> {
    /**
     * The tapped item with its adapter position; view is the tapped view, if any.
     */
    fun onItemClick(item: T, position: Int, view: View?)
}
