package com.synevik.library.ui.screens.chat

import android.text.Editable
import android.view.KeyEvent
import android.view.View
import com.galrovan.library.api.models.video.VideoPreviewModel
import com.synevik.library.R
import com.synevik.library.databinding.FragmentHcChatBinding
import com.synevik.library.ui.models.chat.HcUserModel
import com.synevik.library.ui.models.messages.MessageModel
import com.synevik.library.ui.screens.chat.states.MessageViewState
import com.synevik.library.utils.logger.HcLogger
import com.synevik.library.utils.uri.SUri
import com.synevik.library.utils.views.additional_chat_container.AdditionalChatContainer
import com.synevik.library.utils.views.additional_chat_container.UnderKeyboardAdditionalChatContainer
import com.synevik.library.utils.views.input.HcInputView

/**
 * Keeps the chat screen's input in step with the chat: what the customer may type or attach (a
 * closed chat, a chat the bot holds, a bot's question), what is sent, and the strip above the
 * input (rating request, organisation offline). The screen applies the view model's states
 * through it.
 */
internal class ChatWarden(
    private val binding: FragmentHcChatBinding,
    private val viewModel: HcChatViewModel,
    private val listener: Listener,
    private val logger: HcLogger
) {

    interface Listener {
        fun onWebLink(url: String?)
        fun onSettingsRequest()
        fun onNoResults()
        fun onUploadError()
        fun onEmpty()
        fun onInputFocusRequested()
        fun showPopup(message: String?)
        fun isBotModeActive(): Boolean
        fun onMessagesState(state: MessageViewState)
        fun onTypingUser(userModel: HcUserModel?)
        fun isLoading(): Boolean
        fun loadVideoPreview(url: String?, callback: (VideoPreviewModel?) -> Unit)
    }

    private var teamOnline = true
    private var botLockedChat = false
    private var chatClosed = false
    private var canLoadHistory = false
    private var ratingVisible = false
    private var botParameters: MessageModel.BotParameters? = null
    private var botAgent: HcUserModel? = null

    /**
     * A bot's question waits for the customer's answer.
     */
    val isChatBotMode: Boolean
        get() = botParameters != null

    /**
     * Nothing of the customer's own may be sent: the chat is closed or the bot holds it.
     */
    val isInputLocked: Boolean
        get() = chatClosed || botLockedChat

    /**
     * The strip above the input: a picked rating goes to the chat.
     */
    val toolsListener = object : AdditionalChatContainer.Listener {
        override fun onRatingSelected(rating: Int) {
            ratingVisible = false
            viewModel.rateChat(rating)
            refreshState()
        }
    }

    /**
     * The numeric keyboard and the date picker under the input type into the input.
     */
    val additionalContainerListener = object : UnderKeyboardAdditionalChatContainer.Listener {
        override fun onBackspace() {
            binding.inputFormLayout.dispatchKey(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
        }

        override fun onValueEntered(value: String) {
            binding.inputFormLayout.appendText(value)
        }

        // The input shows dates month first, as it prefills them.
        override fun onDateSelected(year: Int, month: Int, day: Int) {
            binding.inputFormLayout.setText(String.format("%02d / %02d / %04d", month, day, year))
        }
    }

    /**
     * An answer picked among the bot's variants is the answer to its question.
     */
    val inputListener = object : HcInputView.Listener {
        override fun onAnswerSelected(item: MessageModel.AnswerVariant) {
            val parameters = botParameters ?: return
            viewModel.sendBotAnswer(parameters, item = item, textPlaceholder = item.text)
        }
    }

    /**
     * Sends the typed text (the answer, while a bot's question waits) or the file at uri. A blank
     * text sends nothing.
     */
    fun send(text: String? = null, uri: SUri? = null) {
        if (chatClosed) {
            listener.showPopup(binding.root.context.getString(R.string.i))
            return
        }
        if (uri != null) {
            viewModel.sendMessage(null, viewModel.departmentId, null, uri)
            return
        }
        val message = text?.trim()
        if (message.isNullOrEmpty()) {
            listener.onEmpty()
            return
        }
        val parameters = botParameters
        if (parameters != null) {
            viewModel.sendBotAnswer(parameters, textPlaceholder = message, value = message)
        } else {
            viewModel.sendMessage(message, viewModel.departmentId, null, null)
        }
        binding.inputFormLayout.clearText()
    }

    fun setTeamOnline(isOnline: Boolean) {
        teamOnline = isOnline
        refreshState()
    }

    fun setBotLockedChat(isBotLocked: Boolean) {
        botLockedChat = isBotLocked
    }

    fun setCanLoadHistory(canLoad: Boolean) {
        canLoadHistory = canLoad
    }

    fun setChatClosed(isClosed: Boolean) {
        chatClosed = isClosed
        refreshState()
    }

    /**
     * rating is the request's scale, 3 or 5 stars.
     */
    fun showRatingRequest(show: Boolean, rating: Int = 5) {
        ratingVisible = show
        if (show) {
            binding.fabMedia.setState(
                if (rating == 3) AdditionalChatContainer.State.RATING_3 else AdditionalChatContainer.State.RATING_5
            )
        } else {
            refreshState()
        }
    }

    /**
     * A chat that now exists takes attachments, and the customer may go on typing.
     */
    fun onChatCreated() {
        refreshState()
        listener.onInputFocusRequested()
    }

    fun setBotAgent(agent: HcUserModel?) {
        botAgent = agent
    }

    /**
     * The bot's question: its answer variants show in the input, a number or a date is typed
     * with the keyboard under the input.
     */
    fun showBotAnswers(parameters: MessageModel.BotParameters) {
        logger.log("ChatWarden", "bot question ${parameters.fieldType} from ${botAgent?.name}")
        botParameters = parameters
        val state = HcInputView.InputState.fromFieldType(parameters.fieldType)
        // The input takes the question's state (NONE for answers to pick), so that the state after
        // the answer is applied anew and the answers go.
        binding.inputFormLayout.setState(state)
        if (state == HcInputView.InputState.NONE) binding.inputFormLayout.showBotParameters(parameters)
        when (state) {
            HcInputView.InputState.INPUT_INT,
            HcInputView.InputState.INPUT_FLOAT,
            HcInputView.InputState.INPUT_DATE ->
                binding.hcUnderKeyboardAdditionalWidgetsContainer.setFieldType(parameters.fieldType)
            HcInputView.InputState.NONE -> Unit
            else -> listener.onInputFocusRequested()
        }
    }

    fun hideBotAnswers() {
        if (botParameters == null) return
        botParameters = null
        binding.hcUnderKeyboardAdditionalWidgetsContainer.clearKeyboard()
        binding.hcUnderKeyboardAdditionalWidgetsContainer.close()
        refreshState()
    }

    /**
     * The strip above the input and the widgets under it are shown or hidden together.
     */
    fun setAdditionalViewsVisible(isVisible: Boolean) {
        val visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.fabMedia.visibility = visibility
        if (!isVisible) binding.hcUnderKeyboardAdditionalWidgetsContainer.close()
    }

    fun setInputState(state: HcInputView.InputState) {
        binding.inputFormLayout.setState(state)
    }

    /**
     * The last typed character goes to the view model, which watches the input for its code.
     */
    fun onInputChanged(text: Editable?) {
        val typed = text?.lastOrNull() ?: return
        viewModel.onInputChanged(typed.toString())
    }

    /**
     * Applies the chat's state to the input and the strip: closed, held by the bot, or open (with
     * attachments once the chat exists); an offline organisation is shown unless a rating is
     * asked for.
     */
    fun refreshState() {
        if (!isChatBotMode) {
            setInputState(
                when {
                    chatClosed -> HcInputView.InputState.CLOSED
                    botLockedChat -> HcInputView.InputState.HIDDEN
                    viewModel.newChat -> HcInputView.InputState.INPUT_ONLY
                    else -> HcInputView.InputState.INPUT_WITH_ATTACHMENTS
                }
            )
        }
        if (!ratingVisible) {
            binding.fabMedia.setState(
                if (teamOnline || chatClosed) AdditionalChatContainer.State.HIDDEN
                else AdditionalChatContainer.State.OFFLINE
            )
        }
    }

    fun clear() {
        binding.fabMedia.setListener(null)
        binding.hcUnderKeyboardAdditionalWidgetsContainer.setListener(null)
        binding.inputFormLayout.setListener(null)
        botParameters = null
        botAgent = null
    }
}
