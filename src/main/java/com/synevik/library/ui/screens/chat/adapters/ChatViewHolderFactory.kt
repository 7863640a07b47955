package com.synevik.library.ui.screens.chat.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.synevik.library.R
import com.synevik.library.ui.models.messages.MessageTypes
import com.synevik.library.ui.screens.chat.adapters.holders.MessageHolder
import com.synevik.library.ui.screens.chat.adapters.holders.ProgressHolder
import com.synevik.library.ui.screens.chat.adapters.holders.SystemHolder
import com.synevik.library.utils.theme_controller.ThemeController

/**
 * Builds the messages list's rows for each view type; messages are kept in time order.
 */
internal class ChatViewHolderFactory(private val listener: MessagesListener) {

    val isTimeOrdered = true

    val viewPool = RecyclerView.RecycledViewPool()

    private var themeController: ThemeController? = null
    private var inflater: LayoutInflater? = null

    /**
     * Rows are inflated in the screen's context (and theme) once the screen is created.
     */
    fun init(context: Context) {
        inflater = LayoutInflater.from(context)
    }

    fun setThemeController(themeController: ThemeController) {
        this.themeController = themeController
    }

    fun createViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = this.inflater ?: LayoutInflater.from(parent.context)
        return when (viewType) {
            MessageTypes.LOADING.viewType -> ProgressHolder(inflater.inflate(R.layout.item_hc_progress, parent, false))
            MessageTypes.SYSTEM.viewType, MessageTypes.NONE.viewType ->
                SystemHolder(inflater.inflate(R.layout.item_hc_system, parent, false) as TextView)
            else -> MessageHolder(inflater.inflate(R.layout.item_hc_message, parent, false), listener) { themeController }
        }
    }
}
