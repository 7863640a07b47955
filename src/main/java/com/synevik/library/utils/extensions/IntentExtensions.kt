package com.synevik.library.utils.extensions

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.annotation.StringRes
import com.synevik.library.utils.views.toast.HcToast

/**
 * Opens the link in the app that handles it, a browser for web links.
 */
fun Context.openUrl(url: String) {
    try {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    } catch (e: ActivityNotFoundException) {
    }
}

fun Context.shareText(text: String) {
    val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
    startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

/**
 * Puts the text on the clipboard, then runs onCopied.
 */
fun Context.copyToClipboard(text: String, onCopied: () -> Unit = {}) {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText(text, text))
    onCopied()
}

/**
 * The library's toast with the text, or with the string resource when there is no text.
 */
fun Context.showToast(text: String? = null, @StringRes textRes: Int = 0) {
    HcToast(this).apply {
        if (text != null) setText(text) else setText(textRes)
        duration = Toast.LENGTH_SHORT
    }.show()
}
