package com.synevik.library.repository.storage.database.dao

import com.synevik.library.repository.storage.database.models.chat.files.DFile

/**
 * Uploaded attachments (FilesDao_Impl holds the SQL).
 */
interface FilesDao {

    suspend fun insertFile(file: DFile): Long

    suspend fun updateFile(file: DFile)

    suspend fun insertFiles(files: List<DFile>): List<Long>

    /**
     * Null unless the file is stored with the UPLOADED status.
     */
    suspend fun getUploadedFile(uri: String): DFile?

    /**
     * Changes the status of a stored uploaded file; other uris are left alone.
     */
    suspend fun updateStatus(uri: String, status: DFile.Status) {
        getUploadedFile(uri)?.let { updateFile(it.copy(status = status)) }
    }
}
