/*
 * Lists every state the chat screen can show, as a sealed hierarchy so a when over it can be
 * exhaustive. States without data are singleton data objects. The ones that carry an error text, a
 * rating type, a new chat id or bot parameters with an optional bot agent are plain classes.
 * Paired Visible and Gone states show or hide one form.
 */
package com.synevik.library.ui.screens.chat.states

import com.synevik.library.base.view_state.BaseViewState
import com.synevik.library.ui.models.chat.HcUserModel
import com.synevik.library.ui.models.messages.MessageModel

sealed class ChatViewState : BaseViewState {

    /**
     * Plain classes, so two instances with equal fields are still not equal.
     */
    class Error(val message: String): ChatViewState()

    data object Loading: ChatViewState()

    data object ChatDeleted: ChatViewState()

    data object PreChatFormRequest: ChatViewState()

    data object WaitingFormRequestGone: ChatViewState()

    data object WaitingFormRequestVisible: ChatViewState()

    data object RatingRequestGone: ChatViewState()

    class RatingRequestVisible(
        val ratingType: Int,
    ): ChatViewState()

    data object TeamOffline: ChatViewState()

    data object TeamOnline: ChatViewState()

    class ChatCreated(val chatId: Int): ChatViewState()

    data object NewChat: ChatViewState()

    data object NewBroadcastChat: ChatViewState()

    data object DepartmentsFormRequest: ChatViewState()

    data object ChatBotAnswerRequestGone: ChatViewState()

    class ChatBotAnswerRequestVisible(
        val parameters: MessageModel.BotParameters,
        val botAgent: HcUserModel?,
    ): ChatViewState()
}
