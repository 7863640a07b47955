package com.synevik.library.ui.screens.chats_list

import android.graphics.Bitmap
import android.graphics.Color
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.synevik.library.ChatServerTestBase
import com.synevik.library.R
import com.synevik.library.databinding.ItemHcChatBinding
import com.synevik.library.repository.Repository
import com.synevik.library.ui.models.chat.ChatData
import com.synevik.library.ui.models.chat.HcUserModel
import com.synevik.library.ui.screens.chats_list.adapters.ChatHolder
import com.synevik.library.ui.screens.chats_list.adapters.ChatsAdapter
import com.synevik.library.utils.hcKoin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The chat list against the chat server stand-in: the customer's chats show newest first with
 * their unread counts, and an agent's reply brings its chat up with the new count; an edited or
 * deleted last message changes the chat's row.
 */
@RunWith(RobolectricTestRunner::class)
class HcChatsListFragmentTest : ChatServerTestBase() {

    @Before
    fun setUp() = logIn("message\\[acme\\]\\[\\d+\\]\\.deleted")

    @Test
    fun chatsShowWithUnreadCountsAndFollowTheAgentsReplies() {
        val token = hcKoin().get<Repository>().getSecureRepository().getToken()!!.token
        val invoice = post("/api/chats", """{"message":{"text":"Where is my invoice?"}}""", token)["chat"].asJsonObject["id"].asInt
        val photos = post("/api/chats", """{"message":{"text":"Photos do not upload"}}""", token)["chat"].asJsonObject["id"].asInt
        post("/agent/chats/$invoice/messages", """{"text":"Sent it again"}""")
        post("/agent/chats/$invoice/messages", """{"text":"Did it arrive?"}""")

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, HcChatsListFragment.newInstance()).commitNow()
        val list = activity.findViewById<RecyclerView>(R.id.chats_list)
        waitFor { list.childCount == 2 }
        assertEquals(listOf("Did it arrive?", "Photos do not upload"), rows(list, R.id.last_message))
        assertEquals(listOf("2", null), rows(list, R.id.unread_count))

        val which = post("/agent/chats/$photos/messages", """{"text":"Which vehicle?"}""")["id"].asInt
        waitFor { rows(list, R.id.unread_count) == listOf("1", "2") }
        assertEquals(listOf("Which vehicle?", "Did it arrive?"), rows(list, R.id.last_message))

        // The agent edits that last message, then deletes it: the chat shows the new text, then the message before it.
        post("/agent/chats/$photos/messages/$which", """{"text":"Which vehicle is it?"}""")
        waitFor { rows(list, R.id.last_message) == listOf("Which vehicle is it?", "Did it arrive?") }
        post("/agent/chats/$photos/messages/$which/delete")
        waitFor { rows(list, R.id.last_message) == listOf("Photos do not upload", "Did it arrive?") }
    }

    /** The text of the view with the id in each shown row; null where it is hidden. */
    private fun rows(list: RecyclerView, id: Int) = (0 until list.childCount).map { i ->
        list.getChildAt(i).findViewById<TextView>(id).takeIf { it.isShown }?.text?.toString()
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aReusedRowShowsOnlyItsNewUsersAvatar() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val picture = File(activity.filesDir, "ann.png").apply {
            outputStream().use {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it)
            }
        }
        val theme = ChatsAdapter.ThemeModel(8, Color.BLUE, Color.WHITE, 0, 0, 0, 0, Color.GRAY, Color.BLACK, Color.WHITE)
        val rows = List(2) { ItemHcChatBinding.inflate(activity.layoutInflater, null, false) }
        activity.setContentView(LinearLayout(activity).apply { rows.forEach { addView(it.root) } })
        val ann = HcUserModel(1, "Ann Lee", picture.path)
        // The first row shows Ann, whose picture is still loading, and is then reused for Bob, who has none.
        ChatHolder(rows[0], theme).apply { bind(ChatData(id = 1), ann, false, null) }
            .bind(ChatData(id = 2), HcUserModel(2, "Bob Ray"), false, null)
        ChatHolder(rows[1], theme).bind(ChatData(id = 1), ann, false, null)

        waitFor { rows[1].avatar.drawable !== rows[1].avatar.placeholder }
        assertSame(rows[0].avatar.placeholder, rows[0].avatar.drawable)
        assertEquals("BR", rows[0].avatar.placeholder.text)
    }
}
