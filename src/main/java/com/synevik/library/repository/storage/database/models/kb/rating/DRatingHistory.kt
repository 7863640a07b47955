/*
 * Room entity for one customer's rating of an article in a locale, by type.
 */
package com.synevik.library.repository.storage.database.models.kb.rating

import androidx.room.Entity

@Entity
internal data class DRatingHistory(
    val id: Int,
    val article: Int,
    val type: Int,
    var customer: Int,
    val locale:String
)
