package com.synevik.library.repository

/**
 * The unsent text the customer left in each chat.
 */
interface DraftMessagesRepositoryI {

    suspend fun getDraft(chatId: Int): String?

    suspend fun saveDraft(chatId: Int, text: String)

    suspend fun deleteDraft(chatId: Int)
}
