package com.obmenix.catchapp.util

import android.content.Context
import com.obmenix.catchapp.db.entity.UserEntity
import com.synevik.library.core.SyneVik
import com.synevik.library.core.models.user.HCUser

/**
 * The app's door to the support chat (com.synevik.library): the signed-in user becomes the chat's
 * customer after login, the support dialog opens the chat, and logout forgets the customer.
 */
object ChatUtil {

    /**
     * The support application of the app's organisation on the chat server.
     */
    private const val CHAT_APP_ID = 1
    private const val CHAT_DOMAIN = "catchapp"

    private var appContext: Context? = null

    /**
     * Does nothing without a context. Without a user (before login) the customer is anonymous,
     * which the library allows; the login then names the customer.
     */
    @JvmStatic
    fun initialize(context: Context?, user: UserEntity?) {
        context ?: return
        appContext = context.applicationContext
        SyneVik.init(context, CHAT_APP_ID, CHAT_DOMAIN)
        SyneVik.login(
            HCUser(
                name = user?.name,
                email = user?.email,
                phone = user?.phone,
                company = user?.clientName ?: user?.customerName
            )
        )
    }

    /**
     * Opens the chat once initialize has run.
     */
    @JvmStatic
    fun showChatScreen() {
        val context = appContext ?: return
        SyneVik.showChat(context)
    }

    @JvmStatic
    fun logout() {
        SyneVik.logout()
    }
}
