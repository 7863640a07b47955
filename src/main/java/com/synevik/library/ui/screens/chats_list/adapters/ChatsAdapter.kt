package com.synevik.library.ui.screens.chats_list.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.synevik.library.R
import com.synevik.library.databinding.ItemHcChatBinding
import com.synevik.library.ui.models.chat.ChatData
import com.synevik.library.ui.models.chat.HcUserModel
import com.synevik.library.ui.screens.chat.adapters.holders.ProgressHolder
import com.synevik.library.utils.extensions.toPixels
import com.synevik.library.utils.theme_controller.ThemeController
import com.synevik.library.utils.views.divider.MarginItemDecoration

/**
 * The chat list's rows: the chats, newest activity first, and a loading row below them while a
 * page loads.
 */
internal class ChatsAdapter(
    private val context: Context,
    private val themeModel: ThemeModel,
    private val themeController: ThemeController,
    private val listener: Listener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), MarginItemDecoration.Listener {

    interface Listener {
        fun onChatClick(item: ChatData)
        fun onItemsCountChanged(count: Int)
        fun isCustomerOnline(id: Int): Boolean
        fun getUser(id: Int?): HcUserModel
    }

    /**
     * The list's colours and the avatar's corner radius, in pixels.
     */
    class ThemeModel(
        val chatCornerRadius: Int,
        val primaryColor: Int,
        val indicatorColor: Int,
        val splitterColor: Int,
        val splitterAlphaColor: Int,
        val dividerColor: Int,
        val dividerAlphaColor: Int,
        val placeholderColor: Int,
        val textColor: Int,
        val backgroundColor: Int
    )

    private companion object {
        const val TYPE_CHAT = 0
        const val TYPE_LOADING = 1
    }

    private val chats = mutableListOf<ChatData>()
    private val drafts = mutableMapOf<Int, String>()
    private var loading = false

    /**
     * The chats replace the list, and its loading row.
     */
    fun setChats(data: List<ChatData>) {
        loading = false
        replaceAll(data)
    }

    /**
     * Only the loading row until the first page arrives.
     */
    fun showLoadingState() {
        loading = true
        replaceAll(emptyList())
    }

    fun refresh(isLoading: Boolean) {
        if (loading == isLoading) return
        loading = isLoading
        if (isLoading) notifyItemInserted(chats.size) else notifyItemRemoved(chats.size)
    }

    fun addChat(chat: ChatData) {
        if (chats.any { it.id == chat.id }) return updateChat(chat)
        chats.add(0, chat)
        notifyItemInserted(0)
        listener.onItemsCountChanged(chats.size)
    }

    /**
     * The changed chat moves to the top, as its newest activity puts it there.
     */
    fun updateChat(chat: ChatData) {
        val index = chats.indexOfFirst { it.id == chat.id }
        if (index < 0) return addChat(chat)
        chats.removeAt(index)
        chats.add(0, chat)
        if (index != 0) notifyItemMoved(index, 0)
        notifyItemChanged(0)
    }

    fun removeChat(chat: ChatData) {
        val index = chats.indexOfFirst { it.id == chat.id }
        if (index < 0) return
        chats.removeAt(index)
        notifyItemRemoved(index)
        listener.onItemsCountChanged(chats.size)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateDraftMessages(data: List<Pair<Int?, String?>>) {
        drafts.clear()
        data.forEach { (chatId, text) -> if (chatId != null && !text.isNullOrBlank()) drafts[chatId] = text }
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun replaceAll(data: List<ChatData>) {
        chats.clear()
        chats.addAll(data)
        notifyDataSetChanged()
        if (!loading) listener.onItemsCountChanged(chats.size)
    }

    override fun getItemCount() = chats.size + if (loading) 1 else 0

    override fun getItemViewType(position: Int) = if (position < chats.size) TYPE_CHAT else TYPE_LOADING

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_LOADING -> ProgressHolder(inflater.inflate(R.layout.item_hc_progress, parent, false))
            else -> ChatHolder(ItemHcChatBinding.inflate(inflater, parent, false), themeModel)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ChatHolder -> {
                val chat = chats[position]
                holder.bind(
                    chat,
                    listener.getUser(chat.agent.takeIf { it > 0 }),
                    listener.isCustomerOnline(chat.agent),
                    drafts[chat.id]
                )
                holder.itemView.setOnClickListener { listener.onChatClick(chat) }
            }
            is ProgressHolder -> holder.bind()
        }
    }

    override fun getSpaceTopFor(position: Int): Int = if (position == 0) context.toPixels(8) else 0

    override fun getSpaceBottomFor(position: Int): Int = 0
}
