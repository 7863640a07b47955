package com.synevik.library.utils.dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog

/**
 * A question with two answers; only the positive one runs an action.
 */
internal class ChoiceDialog(
    private val context: Context,
    private val title: String,
    private val message: String?,
    private val positiveText: String,
    private val negativeText: String,
    private val onPositive: () -> Unit
) {

    fun show() {
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveText) { _, _ -> onPositive() }
            .setNegativeButton(negativeText, null)
            .show()
    }
}
