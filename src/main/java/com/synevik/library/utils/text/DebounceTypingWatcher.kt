package com.synevik.library.utils.text

import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher

/**
 * Runs onTypingStopped once the text has not changed for delay milliseconds.
 */
class DebounceTypingWatcher(
    private val delay: Long,
    private val onTypingStopped: () -> Unit
) : TextWatcher {

    private val handler = Handler(Looper.getMainLooper())
    private val action = Runnable { onTypingStopped() }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        handler.removeCallbacks(action)
        handler.postDelayed(action, delay)
    }
}
