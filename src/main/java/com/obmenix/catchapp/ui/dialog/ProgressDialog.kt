package com.obmenix.catchapp.ui.dialog

import android.app.AlertDialog
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.widget.TextView
import com.obmenix.catchapp.R
import com.obmenix.catchapp.databinding.ProgressDialogBinding
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Non-cancelable dialog showing a progress text while background work runs.
 * @param context The application or activity context
 */
class ProgressDialog(context: Context, textId: Int = R.string.please_wait) : AlertDialog(context) {

    /**
     * Log tag is the fully qualified class name.
     */
    private val logTag: String = ProgressDialog::class.java.name
    private var binding: ProgressDialogBinding? = null
    // Errors thrown by the background jobs are logged and close the dialog
    private val scope = CoroutineScope(Dispatchers.IO + CoroutineExceptionHandler { _, e ->
        Log.e(logTag, "background job - error: ${e.message}", e)
        dismiss()
    })
    /**
     * A dialog can hold both a Runnable and a suspending job; show() launches each one that is
     * set.
     */
    private var backgroundTask: Runnable? = null
    private var suspendingTask: (suspend () -> Unit)? = null

    /**
     * Secondary constructor
     */
    constructor(context: Context, backgroundTask: Runnable) : this(context) {
        this.backgroundTask = backgroundTask
    }

    init {
        binding = ProgressDialogBinding.inflate(LayoutInflater.from(context))
        getBinding().root.apply {
            val progressDialogText = getBinding().messageText
            progressDialogText.setText(textId)
            setView(this)
        }
        // Back press and outside touches do not close it; only dismiss() does.
        setCancelable(false)
    }

    /**
     * Throws once dismiss() has cleared binding; only init calls it.
     */
    private fun getBinding(): ProgressDialogBinding = binding!!

    /**
     * Shows the dialog and runs [suspendingJob] in the background.
     */
    fun showWithTask(suspendingJob: suspend () -> Unit) {
        suspendingTask = suspendingJob
        show()
    }

    /**
     * The dismiss method to cancel the loader, free up any object, etc.
     */
    override fun dismiss() {
        try {
            // Cancelling stops suspending jobs at their next suspension point; a blocking Runnable
            // keeps running. After this the scope stays cancelled, so a later show() starts no
            // work.
            if (scope.isActive) {
                scope.cancel()
            }
            binding = null
        } catch (e: Exception) {
            Log.d(logTag, "dismiss() - error: ${e.message}")
        } finally {
            // Runs even if cleanup throws, so the dialog always closes.
            super.dismiss()
        }
    }

    /**
     * Hides the modal dialog.
     */
    override fun hide() {
        super.hide()
    }

    /**
     * Starts the background task and the suspending task, if set, and shows the dialog.
     */
    override fun show() {
        backgroundTask?.apply {
            // Each show() call launches the tasks again on the IO dispatcher.
            scope.launch{
                this@apply.run()
            }
        }
        suspendingTask?.apply {
            scope.launch {
               this@apply.invoke()
            }
        }
        // The tasks are launched before the dialog appears and do not wait for it.
        super.show()
    }

}
