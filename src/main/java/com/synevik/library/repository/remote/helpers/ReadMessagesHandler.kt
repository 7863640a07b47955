package com.synevik.library.repository.remote.helpers

import android.os.Handler
import android.os.Looper

/**
 * Gathers read receipts per chat and hands them on in one batch once none came for a moment.
 */
internal class ReadMessagesHandler(
    private val listener: Listener,
    private val delayMillis: Long = 300L
) {

    interface Listener {
        fun onMessagesRead(chatId: Int, messagesIds: List<Int>)
    }

    private val handler = Handler(Looper.getMainLooper())
    private val pending = mutableMapOf<Int, MutableSet<Int>>()
    private val flush = Runnable {
        val batches = synchronized(pending) { pending.toMap().also { pending.clear() } }
        batches.forEach { (chatId, ids) -> listener.onMessagesRead(chatId, ids.toList()) }
    }

    fun addReadMessages(chatId: Int, messageIds: List<Int>) {
        synchronized(pending) { pending.getOrPut(chatId) { mutableSetOf() }.addAll(messageIds) }
        handler.removeCallbacks(flush)
        handler.postDelayed(flush, delayMillis)
    }
}
