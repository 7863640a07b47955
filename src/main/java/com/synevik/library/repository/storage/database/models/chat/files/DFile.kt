package com.synevik.library.repository.storage.database.models.chat.files

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An attachment the library uploaded (or is uploading), keyed by its local uri.
 */
@Entity
data class DFile(
    @PrimaryKey val uri: String,
    val name: String,
    val cdnName: String,
    val size: Long,
    val url: String,
    val type: String,
    val status: Status
) {

    enum class Status {
        NEW,
        UPLOADING,
        UPLOADED,
        ERROR
    }
}
