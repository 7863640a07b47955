package com.synevik.library.utils.text

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher

/**
 * Watches the message input: tells when sending becomes possible or impossible (the text is blank
 * or not), and reports typing at most once every interval milliseconds while the text changes,
 * then once more as stopped when it has not changed for interval milliseconds.
 */
class ThrottleTypingWatcher(
    private val interval: Long = 1000L,
    private val listener: Listener
) : TextWatcher {

    interface Listener {
        fun onSendEnabledChanged(isEnable: Boolean)

        fun onTypingChanged(isTyping: Boolean)
    }

    private val handler = Handler(Looper.getMainLooper())
    private var sendEnabled: Boolean? = null
    private var typing = false
    private var lastReport = 0L
    private val stopped = Runnable {
        typing = false
        listener.onTypingChanged(false)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        val enabled = !s.isNullOrBlank()
        if (enabled != sendEnabled) {
            sendEnabled = enabled
            listener.onSendEnabledChanged(enabled)
        }
        val now = SystemClock.uptimeMillis()
        if (!typing || now - lastReport >= interval) {
            typing = true
            lastReport = now
            listener.onTypingChanged(true)
        }
        handler.removeCallbacks(stopped)
        handler.postDelayed(stopped, interval)
    }

    /**
     * Drops a pending "stopped" report; nothing more is reported until the text changes again.
     */
    fun cancel() {
        handler.removeCallbacks(stopped)
        typing = false
    }
}
