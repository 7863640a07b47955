package com.synevik.library.repository.storage.database

import com.synevik.library.repository.storage.database.models.kb.rating.DRatingHistory
import com.synevik.library.repository.storage.database.models.kb.viewers.DViewingHistory

/**
 * The database behind the storage repository.
 */
internal class RoomRepository(private val database: HcSdkDatabase) {

    suspend fun getRatingHistory(articleId: Int, customerId: Int, locale: String): DRatingHistory? =
        database.kbDao().getRatingHistory(articleId, customerId, locale)

    suspend fun getRatingId(articleId: Int, customerId: Int, locale: String): Int? =
        database.kbDao().getRatingHistoryId(articleId, customerId, locale)

    suspend fun saveRatingHistory(history: DRatingHistory) =
        database.kbDao().insertRatingHistory(history)

    suspend fun getViewingHistoryId(articleId: Int, customerId: Int, locale: String): Int? =
        database.kbDao().getViewingHistoryId(articleId, customerId, locale)

    suspend fun saveViewingHistory(history: DViewingHistory) =
        database.kbDao().insertViewingHistory(history)
}
