package com.synevik.library.repository.models.remote.messages

/**
 * The bot part of a message: the question type, or the answer given to it.
 */
data class NChatBotParameters(
    val type: String = "",
    val response: String? = null
)
