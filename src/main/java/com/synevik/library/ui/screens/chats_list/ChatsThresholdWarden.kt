package com.synevik.library.ui.screens.chats_list

import android.os.Handler
import android.os.Looper
import com.synevik.library.ui.models.chat.ChatCreationThreshold

/**
 * Holds back chat creation while the customer is over the chat-creation limit: the listener is
 * told creation is not allowed until the threshold's timer runs out, then that it is again.
 */
internal class ChatsThresholdWarden(private val listener: Listener) {

    interface Listener {
        fun setChatCreationAllowed(allowed: Boolean)
    }

    private val handler = Handler(Looper.getMainLooper())
    private val allow = Runnable { listener.setChatCreationAllowed(true) }

    /**
     * No threshold (null) allows creation at once.
     */
    fun handleChatCreationThreshold(threshold: ChatCreationThreshold?) {
        handler.removeCallbacks(allow)
        if (threshold == null || threshold.timer <= 0) {
            listener.setChatCreationAllowed(true)
        } else {
            listener.setChatCreationAllowed(false)
            handler.postDelayed(allow, threshold.timer)
        }
    }

    fun reset() {
        handler.removeCallbacks(allow)
    }
}
