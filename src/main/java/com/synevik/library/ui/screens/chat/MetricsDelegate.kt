package com.synevik.library.ui.screens.chat

import com.synevik.library.repository.Repository
import com.synevik.library.ui.models.messages.MessageModel
import com.synevik.library.utils.logger.SyneVikLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Reports what the customer does with a broadcast chat's messages to the server; the listener
 * learns when the chat it tracked is gone.
 */
internal class MetricsDelegate(
    private val repository: Repository,
    private val scope: CoroutineScope,
    private val listener: Listener
) {

    fun trackBroadcast(type: MessageModel.Broadcast.Type?, broadcastId: Int?) {
        type ?: return
        broadcastId ?: return
        scope.launch {
            try {
                when (type) {
                    MessageModel.Broadcast.Type.OPEN -> repository.openBroadcast(broadcastId)
                    MessageModel.Broadcast.Type.SHOW -> repository.showBroadcast(broadcastId)
                    MessageModel.Broadcast.Type.PIN -> repository.pinBroadcast(broadcastId)
                    MessageModel.Broadcast.Type.CLOSE -> repository.closeBroadcast(broadcastId)
                    MessageModel.Broadcast.Type.DISMISS -> repository.dismissBroadcast(broadcastId)
                    MessageModel.Broadcast.Type.ARCHIVE -> repository.archiveBroadcast(broadcastId)
                }
            } catch (ex: Exception) {
                SyneVikLogger.logError("MetricsDelegate", ex)
            }
        }
    }

    fun onChatRemoved() {
        listener.onMetricsRelease()
    }

    interface Listener {
        fun onMetricsRelease()
    }
}
