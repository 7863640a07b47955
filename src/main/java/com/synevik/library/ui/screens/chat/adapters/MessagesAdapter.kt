/*
 * Keeps a chat's messages in one list and feeds them to a RecyclerView, with an optional progress
 * row after the last message. Most changes build a new list and apply it through a DiffUtil diff
 * with MessagesListDiffUtilCallback; applyNewList also sorts that list newest first. An incoming
 * message that matches a stored one by id or externalId is merged into it instead of being added.
 * Binding works out each message's group position and time visibility from its neighbours and
 * stores them on the model, where the item decoration's spacing callbacks read them later. Views
 * come from chatViewHolderFactory, which also decides whether message times are forced into order.
 */
package com.synevik.library.ui.screens.chat.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.synevik.library.repository.remote.messages.model.KbOutModel
import com.synevik.library.ui.models.messages.HCPosition
import com.synevik.library.ui.models.messages.MessageModel
import com.synevik.library.ui.models.messages.MessagePart
import com.synevik.library.ui.models.messages.MessageTypes
import com.synevik.library.ui.screens.chat.adapters.holders.ProgressHolder
import com.synevik.library.ui.screens.chat.adapters.holders.SystemHolder
import com.synevik.library.ui.screens.chat.adapters.holders.base.BaseHolder
import com.synevik.library.utils.diff_utils.MessagesListDiffUtilCallback
import com.synevik.library.utils.extensions.isSameMinute
import com.synevik.library.utils.extensions.toPixels
import com.synevik.library.utils.views.divider.MarginItemDecoration

internal class MessagesAdapter(
    private val parent: ViewGroup,
    private val isBrandingEnabled: Boolean,
    private val chatViewHolderFactory: ChatViewHolderFactory
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), MarginItemDecoration.Listener {

    /**
     * Backing list for the rows; after applyNewList it is ordered newest first, so index 0 holds
     * the latest message and higher indices are older ones.
     */
    @Suppress("PrivatePropertyName")
    private val messages = ArrayList<MessageModel>()

    /**
     * When true, an extra progress row sits after the last message, at index messages.size.
     */
    private var loading = false
    /**
     * Passed to every BaseHolder on bind; changing it through setPinnedId does not by itself
     * rebind any row.
     */
    private var pinnedId: Int? = null
    /**
     * Zero until setListWidth runs; while zero, onBindViewHolder leaves row padding unchanged.
     */
    private var listWidth = 0

    /**
     * Removes only the message rows; a shown progress row stays, since count excludes it.
     */
    fun clear() {
        val count = messages.count()
        messages.clear()
        notifyItemRangeRemoved(0, count)
    }

    /**
     * Returns the index in list of the message that messageModel belongs to, or -1. An id of -1
     * and a blank externalId never match. In a bot-locked chat, an unmatched bot message falls
     * back to index 0 when that item is also a bot message; for example, list [bot, user] and an
     * unmatched bot message give 0.
     */
    private fun findGroupIndex(
        messageModel: MessageModel,
        list: List<MessageModel>,
        isBotLockedChat: Boolean
    ): Int {
        // A match by id or externalId at any index wins over the bot rule.
        var botIndex = -1
        list.forEachIndexed { index, msg ->
            val sameById = msg.id != -1 && msg.id == messageModel.id
            val sameByExternal =
                !msg.externalId.isNullOrBlank() && msg.externalId == messageModel.externalId

            val sameGroup = sameById || sameByExternal
            val botChatMergeCondition = isBotLockedChat && msg.isBotMessage && messageModel.isBotMessage

            if (sameGroup) return index

            if (botChatMergeCondition && index == 0) botIndex = 0
        }
        return botIndex
    }

    /**
     * Matches are merged into the copy, and the item after each merged one is reset; unmatched
     * messages are collected and prepended afterwards. Matching looks at this.messages, not
     * newList, so two incoming messages with the same new id are both prepended rather than merged
     * with each other.
     */
    fun addMessages(messages: List<MessageModel>, isBotLockedChat: Boolean) {
        val newList = ArrayList(this.messages)
        val newMessages = mutableListOf<MessageModel>()
        messages.forEachIndexed { index, message ->
            val groupIndex = findGroupIndex(message, this.messages, isBotLockedChat)
            if (groupIndex >= 0 && groupIndex <= itemCount) {
                val merged = newList[groupIndex].mergeWith(message)
                ensureTimeOrder(merged, this.messages.firstOrNull()?.time ?: 0L, index)
                newList[groupIndex] = merged
                refreshItemAt(groupIndex + 1, newList)
            } else {
                newMessages.add(message)
            }
        }

        if (newMessages.isEmpty()) {
            applyNewList(newList)
        } else {
            // Merges made in newList are applied before the new messages are prepended.
            applyNewList(newList)
            prependMessages(newMessages)
        }
    }

    /**
     * Drops the messages with these ids; ids not in the list are ignored.
     */
    fun removeMessages(messagesIds: List<Long>) {
        // Ids are Int on the model and widened to Long for the comparison.
        applyNewList(messages.filter { it.id.toLong() !in messagesIds })
    }

    /**
     * The list's width, known after its first layout. A message row then leaves a fifth of it
     * free on the side away from its author.
     */
    fun setListWidth(width: Int) {
        listWidth = width
        // Rebinds every row so onBindViewHolder applies padding for the new width.
        notifyItemRangeChanged(0, itemCount)
    }

    fun removeMessage(message: MessageModel, isBotLockedChat: Boolean) {
        // Uses the same matching as addMessages, so in a bot-locked chat an unmatched bot message
        // removes the bot message at index 0.
        val index = findGroupIndex(message, messages, isBotLockedChat)
        if (index < 0 || index > itemCount) return
        // The row is removed and notified at once; the later diff only has to cover the two reset
        // neighbours, the next older item now at index and the next newer at index - 1.
        messages.removeAt(index)
        notifyItemRemoved(index)

        val newList = ArrayList(messages)

        refreshItemAt(index, newList)
        refreshItemAt(index - 1, newList)
        applyNewList(newList)
    }

    /**
     * Messages that predate the current newest are first moved forward in time; applyNewList then
     * sorts, so time alone decides where each one ends up.
     */
    private fun prependMessages(messages: List<MessageModel>) {
        messages.forEachIndexed { index, m ->
            ensureTimeOrder(m, this.messages.firstOrNull()?.time ?: 0L, index)
        }
        val list = ArrayList(this.messages)
        list.addAll(0, messages)

        // The former newest item now follows the prepended messages; its position is reset
        // because it gained a newer neighbour.
        refreshItemAt(messages.size, list)

        applyNewList(list)
    }

    fun appendMessages(data: List<MessageModel>) {
        val newList = ArrayList(messages)
        // Is -1 for an empty list, in which case refreshItemAt does nothing.
        val oldListLastIndex = newList.count() - 1
        newList.addAll(data)
        // Resets the old last item, which gains an older neighbour.
        refreshItemAt(oldListLastIndex, newList)
        // The combined list is not sorted here, so data is stored in the given order after the
        // existing items.
        val diffCallback = MessagesListDiffUtilCallback(messages, newList)
        val diff = DiffUtil.calculateDiff(diffCallback)
        messages.clear()
        messages.addAll(newList)
        diff.dispatchUpdatesTo(this)
    }

    /**
     * Only when the factory asks for time ordering: a message older than lastTime gets lastTime +
     * 1 + index, so a batch keeps its order. For example, lastTime 1000 and index 2 give 1003. The
     * message's time is changed in place.
     */
    private fun ensureTimeOrder(message: MessageModel, lastTime: Long, index: Int) {
        if (chatViewHolderFactory.isTimeOrdered && message.time < lastTime) {
            message.time = lastTime + 1 + index
        }
    }

    /**
     * Wraps the article in a one-part message with the given id; if a message with that id is
     * stored, addMessages merges the article into it.
     */
    fun addArticleMessage(
        messageId: Int,
        article: KbOutModel,
        isBotLockedChat: Boolean
    ) {
        addMessages(
            listOf(
                MessageModel(
                    id = messageId,
                    parts = listOf(
                        MessagePart.Article(
                            MessageModel.Article(
                                id = article.id,
                                title = article.title,
                                description = article.description,
                                imageId = article.image
                            )
                        )
                    )
                )
            ),
            isBotLockedChat
        )
    }

    /**
     * Inserts or removes the progress row at index messages.size only when the value changes; a
     * repeated call with the same value notifies nothing.
     */
    fun setLoading(value: Boolean) {
        val loadingValueChanged = loading != value
        if (loadingValueChanged) {
            loading = value
            if (!loading) {
                notifyItemRemoved(messages.size)
            } else {
                notifyItemInserted(messages.size)
            }
            return
        }
        if (value && loadingValueChanged) {
            notifyItemChanged(itemCount - 1)
        }
    }

    @Suppress("NestedBlockDepth")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The progress row has no message, so it is bound before any lookup.
        if (holder is ProgressHolder) {
            holder.bind()
            return
        }

        val data = getMessageAt(position) ?: return
        if (holder is SystemHolder) {
            holder.bind(data)
            return
        }
        // Neighbours in the newest-first list: top is the next older message and bottom the next
        // newer; a position out of range gives null.
        val top = getMessageAt(position + 1)
        val bottom = getMessageAt(position - 1)

        val showTime = !isSameMinute(data.time, top?.time)
        // In the same group as both neighbours gives MIDDLE, as only the older one gives LAST, as
        // only the newer one gives FIRST, and otherwise SINGLE.
        val groupPosition = when {
            isSameGroup(data, top) && isSameGroup(bottom, data) -> HCPosition.MIDDLE
            isSameGroup(data, top) && !isSameGroup(bottom, data) -> HCPosition.LAST
            !isSameGroup(data, top) && isSameGroup(bottom, data) -> HCPosition.FIRST
            else -> HCPosition.SINGLE
        }

        // Stored on the model so getSpaceTopFor can read it outside binding.
        data.position = groupPosition
        data.showTime = showTime

        (holder as? BaseHolder<*>)?.bindPinnedId(pinnedId)
        (holder as? BaseHolder<MessageModel>)?.bind(data, showTime, groupPosition)
        // With listWidth 1000, a customer row gets start padding 200 and end padding toPixels(12),
        // and other rows get the reverse; vertical padding is kept.
        if (listWidth > 0) {
            val free = listWidth / 5
            val side = parent.context.toPixels(12)
            val outgoing = data.from == MessageModel.From.CUSTOMER
            holder.itemView.setPaddingRelative(if (outgoing) free else side, holder.itemView.paddingTop,
                if (outgoing) side else free, holder.itemView.paddingBottom)
        }
    }

    @Suppress("ComplexMethod")
    private fun isSameGroup(
        currentMsgData: MessageModel?,
        precedingMsgData: MessageModel?
    ): Boolean {
        // Two messages group only when both exist and share target, authorName, agentId and the
        // minute of their time.
        return if (currentMsgData == null || precedingMsgData == null) {
            false
        } else {
            currentMsgData.target == precedingMsgData.target &&
                    currentMsgData.authorName == precedingMsgData.authorName &&
                    currentMsgData.agentId == precedingMsgData.agentId &&
                    isSameMinute(currentMsgData.time, precedingMsgData.time)
        }
    }

    private fun getMessageAt(position: Int): MessageModel? = messages.getOrNull(position)

    /**
     * Применяет новый список сообщений, предварительно рассчитав разницу между старым и новым списком
     */
    @Suppress("ComplexMethod")
    private fun applyNewList(newList: List<MessageModel>) {
        // sortedByDescending is stable, so messages with equal times keep their relative order.
        val sorted = newList.sortedByDescending { it.time }
        val result = DiffUtil.calculateDiff(MessagesListDiffUtilCallback(messages, sorted))
        messages.clear()
        // Sorting runs before the diff, so the dispatched updates describe the stored order.
        messages.addAll(sorted)
        result.dispatchUpdatesTo(this)
    }

    fun setPinnedId(id: Int?) {
        pinnedId = id
    }

    fun markMessagesRead(messagesIds: List<Int>) {
        val newList = ArrayList(messages)
        // Each matching message is replaced at the same index by a new MessageModel built from it
        // with isRead set, so the stored object itself is not given the flag.
        for (index in 0 until newList.size) {
            val message = newList[index]
            if (messagesIds.contains(message.id)) {
                newList.removeAt(index)
                val newMessage = MessageModel(message).apply { isRead = true }
                newList.add(index, newMessage)
            }
        }

        applyNewList(newList)
    }

    @Suppress("ReturnCount")
    override fun getSpaceTopFor(position: Int): Int {
        // Reads the position saved by onBindViewHolder, so a row reset to NONE by refreshItemAt
        // gets the larger gap until it is bound again.
        val messageModel = try {
            getMessageAt(position)
        } catch (e: Exception) {
            null
        } ?: return 0

        if (messageModel.messageType == MessageTypes.SYSTEM) return 0

        val margin = when (messageModel.position) {
            HCPosition.MIDDLE, HCPosition.LAST -> parent.context.toPixels(3)
            else -> parent.context.toPixels(10)
        }

        return margin
    }

    /**
     * Only position 0, the newest message, gets bottom space: 28 with branding, 10 without.
     */
    override fun getSpaceBottomFor(position: Int): Int = when {
        isBrandingEnabled && position == 0 -> parent.context.toPixels(28)
        !isBrandingEnabled && position == 0 -> parent.context.toPixels(10)
        else -> 0
    }

    override fun getItemCount() = messages.count() + if (loading) 1 else 0

    override fun getItemViewType(position: Int): Int {
        // While loading, the last position is the progress row; a position without a message falls
        // back to NONE.
        return if (loading && position == itemCount - 1) {
            MessageTypes.LOADING.viewType
        } else getMessageAt(position)?.messageType?.viewType ?: MessageTypes.NONE.viewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return chatViewHolderFactory.createViewHolder(parent, viewType)
    }

    /**
     * Replaces the item at index with a copy whose position is NONE; an index out of range, such
     * as -1, is ignored.
     */
    private fun refreshItemAt(index: Int, newData: ArrayList<MessageModel>) {
        val model = newData.getOrNull(index)
        if (model != null) {
            model.copy(position = HCPosition.NONE).let {
                newData.removeAt(index)
                newData.add(index, it)
            }
        }
    }

}
