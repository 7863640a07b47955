package com.synevik.library.repository.storage.database.models.chat.files

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.synevik.library.utils.uri.SUri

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

    companion object {
        /**
         * A picked file not uploaded yet.
         */
        fun fromUri(uri: SUri) = DFile(
            uri = uri.uri.toString(),
            name = uri.name.orEmpty(),
            cdnName = "",
            size = uri.size,
            url = "",
            type = uri.mime,
            status = Status.NEW
        )
    }

    enum class Status {
        NEW,
        UPLOADING,
        UPLOADED,
        ERROR
    }
}
