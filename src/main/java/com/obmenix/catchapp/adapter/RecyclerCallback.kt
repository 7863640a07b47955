package com.obmenix.catchapp.adapter

import android.view.View

interface RecyclerCallback<T> {
    /**
     * The item arrives as Any, so implementers cast it to whatever type they expect.
     */
    fun onItemClick(item: Any, position: Int, view: View)
}
