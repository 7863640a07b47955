/*
 * Rejects a message before it is sent when an attached file has no uri or exceeds the size limit,
 * emitting a MessageError with a code for that case. Messages that pass, including ones without
 * files, go on to the next handler.
 */
package com.synevik.library.repository.remote.messages.chains

import com.synevik.library.repository.remote.messages.MessagesSender
import com.synevik.library.repository.remote.messages.model.MessageOutModel
import com.synevik.library.utils.logger.HcLogger
import kotlinx.coroutines.flow.MutableSharedFlow

internal class CheckFilesMessageHandler(
    private val fileMaxSize: Int,
    private val events: MutableSharedFlow<MessagesSender.SendEvent>,
    private val logger: HcLogger,
) : BaseMessageHandler() {

    override suspend fun handle(message: MessageOutModel): Boolean {
        logger.debug("BaseMessageHandler", "check files size")

        // any stops at the first failing file, so at most one error is emitted; with a limit of
        // 100 and sizes 50, 200 and 300, only error_file_size for the 200 file is sent. A null
        // files list gives null, which is not true, so the message passes.
        if (message.files?.any { file ->
                val uri = file.uri
                if (uri == null) {
                    logger.debug("BaseMessageHandler", "file uri is null")
                    events.emit(
                        MessagesSender.SendEvent.MessageError(
                            chatId = message.chatId,
                            messageCode = "error_open_file",
                        )
                    )
                    true
                } else {
                    if (uri.size > fileMaxSize) {
                        logger.debug("BaseMessageHandler", "file size is too big")
                        events.emit(
                            MessagesSender.SendEvent.MessageError(
                                chatId = message.chatId,
                                messageCode = "error_file_size",
                            )
                        )
                        true
                    } else {
                        false
                    }
                }
            } == true
        ) {
            // False stops the chain, so no later handler runs for this message.
            return false
        }

        return super.handle(message)
    }
}
