package com.synevik.library.ui.models.messages

/**
 * The kinds of rows in the messages list, each with its view type.
 */
enum class MessageTypes(val viewType: Int) {
    NONE(0),
    LOADING(1),
    SYSTEM(2),
    CUSTOMER(3),
    AGENT(4),
    BOT(5);

    companion object {
        fun of(message: MessageModel): MessageTypes = when (message.from) {
            MessageModel.From.CUSTOMER -> CUSTOMER
            MessageModel.From.AGENT -> AGENT
            MessageModel.From.BOT -> BOT
            MessageModel.From.SYSTEM -> SYSTEM
        }
    }
}
