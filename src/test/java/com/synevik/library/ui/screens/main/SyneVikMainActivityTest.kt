package com.synevik.library.ui.screens.main

import android.app.Application
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.google.android.material.textfield.TextInputEditText
import com.obmenix.catchapp.MyApp
import com.obmenix.catchapp.R
import com.obmenix.catchapp.ioc.ServiceLocator
import com.obmenix.catchapp.util.ChatUtil
import com.obmenix.catchapp.ui.activity.MainActivity
import com.obmenix.catchapp.ui.dialog.SupportOptionsDialog
import com.synevik.library.ChatServerTestBase
import com.synevik.library.core.SyneVik
import com.synevik.library.ui.screens.chat.HcChatFragment
import com.synevik.library.ui.screens.chats_list.HcChatsListFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.RestServer

/**
 * The support chat as the app opens it: signed in, "chat now" in the support options starts the
 * chat's main screen, which shows the chat (the customer has no chats yet) over the chats list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MyApp::class)
class SyneVikMainActivityTest : ChatServerTestBase() {

    @After
    fun tearDown() {
        ServiceLocator.getInstance().sessionManager?.deleteAll()
        runBlocking(Dispatchers.IO) { ServiceLocator.getInstance().database.clearAllTables() }
        ChatUtil.logout()
    }

    /** The app from its launcher activity, on the login screen. */
    private fun launchApp(): MainActivity {
        if (System.getProperty("catchapp.api.url") == null) System.setProperty("catchapp.api.url", RestServer.start())
        WorkManagerTestInitHelper.initializeTestWorkManager(context, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    @Test
    fun chatFromTheLoginScreensSupportOptionsOpensBeforeLogin() {
        launchApp().findViewById<android.view.View>(R.id.btnSignUp).performClick()
        shadowOf((ShadowDialog.getLatestDialog() as AlertDialog).listView).performItemClick(2)
        val started: Intent = shadowOf(context as Application).nextStartedActivity
        assertEquals(SyneVikMainActivity::class.java.name, started.component!!.className)

        val chat = Robolectric.buildActivity(SyneVikMainActivity::class.java, started).setup().get()
        waitFor { shown(chat.supportFragmentManager.fragments).any { it is HcChatFragment } }
        // The customer is anonymous: there is no user before login.
        assertNull(server.customers().single().get("name"))
    }

    @Test
    fun chatNowOpensTheChatScreen() {
        val app = launchApp()
        app.findViewById<TextInputEditText>(R.id.etEmail).setText("anna@dealer.test")
        app.findViewById<TextInputEditText>(R.id.etPassword).setText("anna-secret")
        app.findViewById<android.view.View>(R.id.btnSignIn).performClick()
        waitFor { SyneVik.getState().isInitialized && server.customers().isNotEmpty() }

        SupportOptionsDialog(app).show()
        shadowOf((ShadowDialog.getLatestDialog() as AlertDialog).listView).performItemClick(2)
        val started: Intent = shadowOf(context as Application).nextStartedActivity
        assertEquals(SyneVikMainActivity::class.java.name, started.component!!.className)

        val chat = Robolectric.buildActivity(SyneVikMainActivity::class.java, started).setup().get()
        waitFor { shown(chat.supportFragmentManager.fragments).any { it is HcChatFragment } }
        assertEquals(listOf(true), shown(chat.supportFragmentManager.fragments).filterIsInstance<HcChatsListFragment>().map { it.isAdded })
    }

    private fun shown(fragments: List<Fragment>): List<Fragment> =
        fragments.filter { it.isResumed }.flatMap { listOf(it) + shown(it.childFragmentManager.fragments) }
}
