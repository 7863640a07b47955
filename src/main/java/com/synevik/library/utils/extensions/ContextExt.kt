package com.synevik.library.utils.extensions

import android.app.Activity
import android.content.Context

import com.synevik.library.di.getSynevikDomain
import com.synevik.library.di.serverUrlOverride

/**
 * The "powered by" link under the chat: the vendor's site (the chat server when
 * synevik.server.url points the library at one).
 */
fun Context.openPoweredByLink() {
    openUrl(serverUrlOverride() ?: "https://synevik.${getSynevikDomain()}")
}

/**
 * The context helpers in the form of static calls.
 */
object ContextExt {

    fun toPixels(context: Context, dp: Int): Int = context.toPixels(dp)

    fun openPoweredByLink(context: Context) = context.openPoweredByLink()

    fun setStatusBarColor(context: Context, color: Int) {
        (context as? Activity)?.setStatusBarColor(color)
    }

    fun setNavigationBarColor(context: Context, color: Int) {
        (context as? Activity)?.window?.navigationBarColor = color
    }
}
