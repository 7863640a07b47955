package com.synevik.library.repository.storage.database.dao

import com.synevik.library.repository.storage.database.models.kb.rating.DRatingHistory
import com.synevik.library.repository.storage.database.models.kb.viewers.DViewingHistory

/**
 * The customer's article ratings and views (KbDao_Impl holds the SQL).
 */
internal interface KbDao {

    suspend fun getRatingHistoryId(articleId: Int, customerId: Int, locale: String): Int?

    suspend fun getRatingHistory(articleId: Int, customerId: Int, locale: String): DRatingHistory?

    suspend fun insertRatingHistory(history: DRatingHistory)

    suspend fun getViewingHistoryId(articleId: Int, customerId: Int, locale: String): Int?

    suspend fun insertViewingHistory(history: DViewingHistory)
}
