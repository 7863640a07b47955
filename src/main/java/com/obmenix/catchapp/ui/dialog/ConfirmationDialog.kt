/*
 * Builds a Material confirmation dialog with a positive button and an optional negative button.
 * The first constructor does all the setup. Every other constructor turns string resource ids into
 * text with context.getString and passes it to the first. Clicks launch a coroutine on the shared
 * scope, which switches to the main dispatcher before calling the callback.
 */
package com.obmenix.catchapp.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import com.obmenix.catchapp.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ConfirmationDialog: MaterialAlertDialogBuilder {

    /**
     * A single scope shared by both button handlers. Each click launches one coroutine into it.
     */
    private val scope = CoroutineScope(Dispatchers.Default)

    constructor(context: Context, title: String?, question: String?,
                positiveButtonText: String?, negativeButtonText: String?,
                positiveCallback: (() -> Unit)? = null, negativeCallback: (() -> Unit)? = null)
            : super(context, R.style.Theme_ConfirmationDialog) {

        // With a null title, no title view is set.
        title?.let {
            // Inflated with no parent and cast to TextView, so dialog_confirmation_title needs a
            // TextView as its root.
            setCustomTitle(LayoutInflater.from(context).inflate(
                R.layout.dialog_confirmation_title, null, false)
                .apply { (this as TextView).text = title })
        }

        setMessage(question)

        // Callbacks are always run on the main thread
        setPositiveButton(positiveButtonText) { _, _ ->
            scope.launch {
                withContext(Dispatchers.Main) {
                    positiveCallback?.invoke()
                }
            }
        }

        // A null label gives a dialog with only the positive button, and negativeCallback is then
        // never used.
        if (negativeButtonText != null)
            setNegativeButton(negativeButtonText) { _, _ ->
                scope.launch {
                    withContext(Dispatchers.Main) {
                        negativeCallback?.invoke()
                    }
                }
            }
    }

    /**
     * This gives a one-button notice: the negative label and both callbacks are null.
     */
    constructor(context: Context, title: Int, message: String?,
                positiveButtonText: Int)
            : this(context, context.getString(title), message,
        context.getString(positiveButtonText), null, null, null)

    constructor(context: Context, title: Int, message: Int,
                positiveButtonText: Int)
            : this(context, context.getString(title), context.getString(message),
        context.getString(positiveButtonText), null, null, null)

    /**
     * A negativeButtonText of 0 means no negative button. For example, passing 0 gives a
     * one-button dialog.
     */
    constructor(context: Context, title: Int, question: Int, positiveButtonText: Int,
                negativeButtonText: Int, positiveCallback: (() -> Unit)?)
            : this(context, context.getString(title), context.getString(question),
        context.getString(positiveButtonText), if (negativeButtonText != 0)
            context.getString(negativeButtonText) else null, positiveCallback, null)

    /**
     * The buttons default to R.string.ok and R.string.cancel, and cancel has no callback.
     */
    constructor(context: Context, title: String?, question: String?,
                positiveCallback: (() -> Unit)?)
            : this(context, title, question, context.getString(R.string.ok),
        context.getString(R.string.cancel), positiveCallback, null)

    constructor(context: Context, title: Int, question: Int,
                positiveCallback: (() -> Unit)?)
            : this(context, context.getString(title), context.getString(question),
        context.getString(R.string.ok),
        context.getString(R.string.cancel), positiveCallback, null)

    /**
     * Calls getString on negativeButtonText without checking for 0, so it expects a valid string
     * id.
     */
    constructor(context: Context, title: Int, question: Int, positiveButtonText: Int,
                negativeButtonText: Int, positiveCallback: (() -> Unit)?,
                negativeCallback: (() -> Unit)?)
            : this(context, context.getString(title), context.getString(question),
        context.getString(positiveButtonText), context.getString(negativeButtonText),
        positiveCallback, negativeCallback)
}
