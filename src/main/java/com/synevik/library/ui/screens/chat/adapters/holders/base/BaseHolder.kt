package com.synevik.library.ui.screens.chat.adapters.holders.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.synevik.library.ui.models.messages.HCPosition

/**
 * A row of the messages list that shows one item; the pinned message is marked.
 */
internal abstract class BaseHolder<T>(view: View) : RecyclerView.ViewHolder(view) {

    protected var pinnedId: Int? = null

    fun bindPinnedId(id: Int?) {
        pinnedId = id
    }

    abstract fun bind(data: T, showTime: Boolean, position: HCPosition)
}
