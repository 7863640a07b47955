package com.synevik.library.utils.extensions

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Shares the text, or else the file at uri (of mimeType), through the system's chooser.
 */
fun Context.shareContent(text: String? = null, uri: Uri? = null, mimeType: String = "text/plain") {
    val send = Intent(Intent.ACTION_SEND).setType(if (text != null) "text/plain" else mimeType)
    if (text != null) send.putExtra(Intent.EXTRA_TEXT, text)
    else send.putExtra(Intent.EXTRA_STREAM, uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

/**
 * Opens a new mail to the address (a "mailto:" prefix is allowed).
 */
fun Context.sendEmail(email: String) {
    val address = email.removePrefix("mailto:")
    startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$address")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

/**
 * Opens the dialer with the number (a "tel:" prefix is allowed); nothing is called yet.
 */
fun Context.dialPhone(phone: String) {
    val number = phone.removePrefix("tel:")
    startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
