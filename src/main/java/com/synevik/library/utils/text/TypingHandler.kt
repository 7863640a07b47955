package com.synevik.library.utils.text

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import com.synevik.library.R
import com.synevik.library.ui.models.chat.HcUserModel

/**
 * Who is typing in the chat, as the header's status line: a user stays in it for typingTimeout
 * milliseconds after their last typing event, or until stopTyping removes them. An empty line
 * means nobody is typing.
 */
internal class TypingHandler(
    private val context: Context,
    private val listener: Listener,
    private val typingTextColor: Int,
    private val typingTimeout: Long = 5000L
) {

    interface Listener {
        fun onTypingStatusChanged(result: SpannableString)
    }

    private val handler = Handler(Looper.getMainLooper())
    private val typingUsers = LinkedHashMap<Int, HcUserModel>()
    private val timeouts = HashMap<Int, Runnable>()

    fun onUserTyping(user: HcUserModel?) {
        user ?: return
        typingUsers[user.id] = user
        timeouts.remove(user.id)?.let(handler::removeCallbacks)
        val timeout = Runnable { stopTyping(intArrayOf(user.id)) }
        timeouts[user.id] = timeout
        handler.postDelayed(timeout, typingTimeout)
        publish()
    }

    fun stopTyping(userIds: IntArray) {
        var changed = false
        for (id in userIds) {
            timeouts.remove(id)?.let(handler::removeCallbacks)
            if (typingUsers.remove(id) != null) changed = true
        }
        if (changed) publish()
    }

    fun dispose() {
        handler.removeCallbacksAndMessages(null)
        timeouts.clear()
        typingUsers.clear()
    }

    private fun publish() {
        if (typingUsers.isEmpty()) {
            listener.onTypingStatusChanged(SpannableString(""))
            return
        }
        val names = typingUsers.values.joinToString(", ") { it.displayName ?: it.name.orEmpty() }
        val result = SpannableString(context.getString(R.string.hc_typing, names))
        result.setSpan(ForegroundColorSpan(typingTextColor), 0, result.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        listener.onTypingStatusChanged(result)
    }
}
