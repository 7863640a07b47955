/*
 * Uploads the local files attached to an outgoing message and swaps them for their stored
 * descriptions before passing the message on. Files not yet marked uploaded are inserted into the
 * files table, and the warden, tied to the lifecycle owner, runs the upload. Each returned key is
 * then looked up in the table again to build the message's file entries. A message without files
 * goes straight to the base handler.
 */
package com.synevik.library.repository.remote.messages.chains

import androidx.lifecycle.LifecycleOwner
import com.synevik.library.repository.remote.messages.UploadWarden
import com.synevik.library.repository.remote.messages.model.MessageOutModel
import com.synevik.library.repository.storage.database.dao.FilesDao
import com.synevik.library.repository.storage.database.models.chat.files.DFile
import com.synevik.library.utils.logger.HcLogger

internal class UploadFileHandler(
    private val lifecycleOwner: LifecycleOwner,
    private val filesDao: FilesDao,
    private val uploadWarden: UploadWarden,
    private val logger: HcLogger
) : BaseMessageHandler() {

    override suspend fun handle(message: MessageOutModel): Boolean {
        val files = message.uris()
        if (files.isEmpty()) return super.handle(message)

        logger.debug("BaseMessageHandler", "upload files. count: ${files.size}")
        // Store only the files that are not uploaded yet
        filesDao.insertFiles(
            files.mapNotNull { file ->
                val storedFile = filesDao.getUploadedFile(file.uri.toString())
                if (storedFile?.status != DFile.Status.UPLOADED)
                    DFile.fromUri(file)
                else
                    null
            }
        )
        val keys = uploadWarden.upload(lifecycleOwner, files, message.uploadTag())
        // Keys with no stored row are dropped, so the message can end up with fewer files than it
        // had URIs.
        val filesOut = keys.mapNotNull {
            filesDao.getUploadedFile(it)?.let { file ->
                val builder = MessageOutModel.File.Builder()
                builder.name(file.name)
                builder.url(file.url)
                builder.type(file.type)
                builder.size(file.size)
                builder.previewUrl(file.url)
                builder.build()
            }
        }
        message.setFiles(filesOut)
        return super.handle(message)
    }

}
