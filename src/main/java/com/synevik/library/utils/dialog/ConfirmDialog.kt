package com.synevik.library.utils.dialog

import android.content.Context
import com.synevik.library.R

/**
 * Asks to confirm ending the chat; without a context nothing is shown.
 */
internal fun showConfirmDialog(context: Context?, onConfirm: () -> Unit) {
    context ?: return
    ChoiceDialog(
        context,
        context.getString(R.string.hc_end_chat_question),
        null,
        context.getString(R.string.hc_end_chat),
        context.getString(R.string.x),
        onConfirm
    ).show()
}
