package com.synevik.library.repository.storage.database.converters

import com.synevik.library.repository.storage.database.models.chat.files.DFile

/**
 * Stores DFile.Status as its lower-case name ("uploaded", ...), which FilesDao's queries match.
 */
class Converters {

    fun statusToString(status: DFile.Status): String = status.name.lowercase()

    fun stringToStatus(value: String): DFile.Status = DFile.Status.valueOf(value.uppercase())
}
