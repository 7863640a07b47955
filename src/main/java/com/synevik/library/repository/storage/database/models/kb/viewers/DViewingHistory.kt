/*
 * Room entity for one customer's view of an article in a locale; every field has a default.
 */
package com.synevik.library.repository.storage.database.models.kb.viewers

import androidx.room.Entity

@Entity
internal data class DViewingHistory(
    val id: Int = 0,
    val article: Int = 0,
    val customer: Int = 0,
    val locale:String = ""
)
