package com.synevik.library.ui.screens.knowledge_base

import android.app.Activity
import android.app.AlertDialog
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import org.robolectric.Shadows.shadowOf
import com.synevik.library.ChatServerTestBase
import com.synevik.library.R
import com.synevik.library.core.SyneVik
import com.synevik.library.ui.screens.knowledge_base.base.HcKbBaseArticleFragment
import com.synevik.library.utils.views.search_view.SearchFieldView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog

/**
 * The knowledge base against the chat server stand-in: an article an agent sends in the chat opens
 * from its card, its rating, a search that leads to an article, and a base behind a password,
 * which asks for it.
 */
@RunWith(RobolectricTestRunner::class)
class HcKnowledgeBaseTest : ChatServerTestBase() {

    @Before
    fun setUp() = SyneVik.init(context, 7, "acme")

    @Test
    fun articleScreenShowsTheArticle() {
        val activity = articleScreen(1, "Taking photos")
        val webView = activity.findViewById<android.webkit.WebView>(R.id.web_view)
        assertTrue(shadowOf(webView).lastLoadDataWithBaseURL.data.contains("Follow the targets of the preset."))
    }

    @Test
    fun ratingAnArticleReachesTheServerOnce() {
        val activity = articleScreen(2, "Uploading")
        val yes = textViews(activity.window.decorView).first { it.text == context.getString(R.string.h) }
        yes.performClick()
        yes.performClick()
        waitFor { server.ratings().isNotEmpty() }
        Thread.sleep(300)
        assertEquals(listOf(2 to 1), server.ratings().map { it["article"].asInt to it["type"].asInt })
    }

    @Test
    fun searchListsMatchingArticlesAndOpensOne() {
        val activity = kbScreen(HcKbBaseArticleFragment.newInstance())
        waitFor { textViews(activity.window.decorView).any { it.text == "Getting started" } }

        activity.findViewById<SearchFieldView>(R.id.hc_kb_search).setText("upload")
        waitFor { textViews(activity.window.decorView).none { it.text == "Getting started" } }
        val found = textViews(activity.window.decorView).map { it.text.toString() }
        assertTrue(found.contains("Uploading") && !found.contains("Taking photos"))

        textViews(activity.window.decorView).first { it.text == "Uploading" }.let { (it.parent as View).performClick() }
        waitFor { activity.findViewById<TextView>(R.id.article_title)?.text == "Uploading" }
    }

    @Test
    fun protectedBaseAsksForThePasswordAndAWrongOneShowsTheError() {
        server.protectKb("dealer2021")
        val activity = kbScreen(HcKbBaseArticleFragment.newInstance())
        waitFor { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }

        enterPassword("dealer2020")
        waitFor { passwordField().error == context.getString(R.string.hckb_password_wrong) }
        enterPassword("dealer2021")
        waitFor { textViews(activity.window.decorView).any { it.text == "Getting started" } }
    }

    private fun passwordField() = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).view as EditText

    private fun enterPassword(password: String) {
        passwordField().setText(password)
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    }

    private fun kbScreen(fragment: HcKbBaseArticleFragment): FragmentActivity {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setContentView(FrameLayout(activity).apply { id = R.id.fragment_container })
        activity.supportFragmentManager.beginTransaction().replace(R.id.fragment_container, fragment).commitNow()
        return activity
    }

    /** The agent sends the article in the chat: its card shows the article's title, and a tap opens the article screen. */
    private fun articleScreen(id: Int, title: String): Activity {
        val chat = openChatAndSendText()
        post("/agent/chats/${chat.viewModel.chatId}/messages", """{"text":"","content":[{"type":"article","id":$id}]}""")
        chat.requireView().findViewById<View>(R.id.messagesList).tapRowWith(title)
        val activity = chat.requireActivity()
        waitFor { activity.findViewById<TextView>(R.id.article_title)?.text?.isNotEmpty() == true }
        return activity
    }

    private fun textViews(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { textViews(view.getChildAt(it)) }
        else -> emptyList()
    }
}
