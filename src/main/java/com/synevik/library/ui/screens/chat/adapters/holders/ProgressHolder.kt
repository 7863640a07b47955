package com.synevik.library.ui.screens.chat.adapters.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The row that shows older messages are loading.
 */
internal class ProgressHolder(view: View) : RecyclerView.ViewHolder(view) {
    fun bind() = Unit
}
