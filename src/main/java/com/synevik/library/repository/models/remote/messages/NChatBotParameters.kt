package com.synevik.library.repository.models.remote.messages

/**
 * The bot part of a message: a question (its id, the workflow state to answer in, its type and
 * the answers offered), or the answer given to it.
 */
data class NChatBotParameters(
    val id: String? = null,
    val state: String? = null,
    val type: String = "",
    val answers: List<NAnswer>? = null,
    val response: String? = null
) {
    data class NAnswer(val id: String? = null, val text: String? = null)
}
