package com.synevik.library.repository.storage

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.synevik.library.repository.DraftMessagesRepositoryI
import com.synevik.library.repository.storage.database.RoomRepository
import com.synevik.library.repository.storage.database.models.kb.rating.DRatingHistory
import com.synevik.library.repository.storage.database.models.kb.viewers.DViewingHistory

/**
 * Local storage: knowledge-base history in the database, and the drafts of each chat, which
 * live as long as the process and are published through liveData.
 */
internal class HcStorageRepository(
    private val roomRepository: RoomRepository
) : DraftMessagesRepositoryI {

    private val drafts = mutableMapOf<Int, String>()

    private val draftsLiveData = MutableLiveData<Map<Int, String>>(emptyMap())

    val liveData: LiveData<Map<Int, String>>
        get() = draftsLiveData

    override suspend fun getDraft(chatId: Int): String? = synchronized(drafts) { drafts[chatId] }

    override suspend fun saveDraft(chatId: Int, text: String) {
        publish { if (text.isEmpty()) remove(chatId) else put(chatId, text) }
    }

    override suspend fun deleteDraft(chatId: Int) = removeChat(chatId)

    suspend fun removeChat(chatId: Int) {
        publish { remove(chatId) }
    }

    private fun publish(change: MutableMap<Int, String>.() -> Unit) {
        synchronized(drafts) {
            drafts.change()
            draftsLiveData.postValue(drafts.toMap())
        }
    }

    suspend fun getArticleViewerId(articleId: Int, customerId: Int, locale: String): Int? =
        roomRepository.getViewingHistoryId(articleId, customerId, locale)

    suspend fun saveViewingHistory(history: DViewingHistory) =
        roomRepository.saveViewingHistory(history)

    suspend fun getRatingId(articleId: Int, customerId: Int, locale: String): Int? =
        roomRepository.getRatingId(articleId, customerId, locale)

    suspend fun getRatingHistory(articleId: Int, customerId: Int, locale: String): DRatingHistory? =
        roomRepository.getRatingHistory(articleId, customerId, locale)

    suspend fun saveRatingHistory(history: DRatingHistory) =
        roomRepository.saveRatingHistory(history)
}
