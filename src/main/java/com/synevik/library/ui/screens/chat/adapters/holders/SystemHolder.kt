package com.synevik.library.ui.screens.chat.adapters.holders

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.synevik.library.ui.models.messages.MessageModel

/**
 * A notice of the chat itself (closed, agent joined), centred in the list.
 */
internal class SystemHolder(private val view: TextView) : RecyclerView.ViewHolder(view) {
    fun bind(data: MessageModel) {
        view.text = data.text
    }
}
