package com.synevik.library.core

import android.Manifest
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.app.RemoteInput
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Looper
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.RemoteMessage
import com.obmenix.catchapp.db.entity.UserEntity
import com.obmenix.catchapp.util.ChatUtil
import com.synevik.library.ChatServerTestBase
import com.synevik.library.repository.Repository
import com.synevik.library.repository.remote.messages.MessagesSender
import com.synevik.library.repository.socket.SocketRepository
import com.synevik.library.utils.hcKoin
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The support chat against the chat server stand-in: the customer's registration, a text's way
 * to the server and back as the socket event, and support pushes.
 */
@RunWith(RobolectricTestRunner::class)
class SyneVikTest : ChatServerTestBase() {

    @Test
    fun chatUtilRegistersTheSignedInUserAndReportsReady() {
        val user = UserEntity().apply {
            id = "u-17"
            name = "Ann Lee"
            email = "ann@dealer.test"
        }
        ChatUtil.initialize(context, user)

        waitFor { SyneVik.getState().isInitialized && server.customers().isNotEmpty() }
        val customer = server.customers().single()
        assertEquals("Ann Lee", customer["name"].asString)
        assertEquals("ann@dealer.test", customer["email"].asString)
        // The socket subscribes to the customer's messages under the organisation's domain.
        waitFor { server.hasSubscription("message\\[catchapp\\]\\[${customer["id"].asInt}\\]\\.added") }
    }

    @Test
    fun sentTextReachesTheServerAndComesBackAsSocketEvent() {
        val customerId = loggedIn()
        val events = hcKoin().get<Repository>().getSocketRepository().getEvents()

        runBlocking {
            val received = async(start = CoroutineStart.UNDISPATCHED) {
                withTimeout(20_000) { events.filterIsInstance<SocketRepository.SocketEvent.NewMessage>().first() }
            }
            sender().sendText(chatId = -1, text = "Photos do not upload")

            val message = received.await().message
            assertEquals("Photos do not upload", message.text)
            assertEquals(customerId, message.customerId)
            assertEquals(listOf("Photos do not upload"), server.messagesOf(message.chatId).map { it["text"].asString })
        }
    }

    @Test
    fun textSentOfflineGoesOutWhenTheNetworkReturns() {
        loggedIn()
        setOnline(false)

        sender().sendText(chatId = -1, text = "Sent from the yard")
        Thread.sleep(1_000)
        assertTrue(server.allMessages().isEmpty())

        setOnline(true)
        waitFor { server.allMessages().any { it["text"].asString == "Sent from the yard" } }
    }

    @Test
    fun supportPushIsRecognisedAndShown() {
        shadowOf(context as Application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        SyneVik.init(context, 7, "acme")
        val push = RemoteMessage.Builder("support@push")
            .addData("source", "synevik").addData("chatId", "12")
            .addData("senderName", "Support").addData("text", "Your photos are live")
            .build()

        assertTrue(SyneVikExt.isSyneVikMessage(push))
        assertFalse(SyneVikExt.isSyneVikMessage(RemoteMessage.Builder("app@push").addData("event", "sync").build()))
        SyneVik.showNotification(push)
        shadowOf(Looper.getMainLooper()).idle()

        val shown = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Your photos are live", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun supportPushFromACustomerShowsItsAvatarRound() {
        shadowOf(context as Application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        SyneVik.init(context, 7, "acme")
        SyneVik.showNotification(
            RemoteMessage.Builder("support@push").addData("source", "synevik").addData("chatId", "12")
                .addData("senderName", "Ann Lee").addData("senderType", "customer").addData("text", "Same here").build()
        )
        shadowOf(Looper.getMainLooper()).idle()

        val shown = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.single()
        val avatar = (shown.getLargeIcon().loadDrawable(context) as BitmapDrawable).bitmap
        assertEquals(0, Color.alpha(avatar.getPixel(0, 0)))
        assertEquals(255, Color.alpha(avatar.getPixel(avatar.width / 2, avatar.height / 2)))
    }

    @Test
    fun inlineReplyToASupportPushGoesToItsChatAndJoinsTheNotification() {
        logIn()
        shadowOf(context as Application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        sender().sendText(chatId = -1, text = "Photos do not upload")
        waitFor { server.allMessages().isNotEmpty() }
        val chatId = server.allMessages().single()["chatId"].asInt
        SyneVik.showNotification(
            RemoteMessage.Builder("support@push").addData("source", "synevik").addData("chatId", "$chatId")
                .addData("senderName", "Support").addData("text", "Which vehicle?").build()
        )
        shadowOf(Looper.getMainLooper()).idle()
        val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))
        val reply = notifications.allNotifications.single().actions.single()

        // The typed reply, as the notification's reply action hands it to its PendingIntent.
        val typed = Intent()
        val results = Bundle().apply { putCharSequence(reply.remoteInputs.single().resultKey, "The blue van") }
        RemoteInput.addResultsToIntent(reply.remoteInputs, typed, results)
        reply.actionIntent.send(context, 0, typed)

        waitFor { server.messagesOf(chatId).any { it["text"].asString == "The blue van" } }
        waitFor {
            NotificationCompat.MessagingStyle.extractMessagingStyleFromNotification(notifications.allNotifications.single())
                ?.messages?.map { it.text.toString() } == listOf("Which vehicle?", "The blue van")
        }
    }

    private fun loggedIn(): Int {
        logIn()
        return server.customers().single()["id"].asInt
    }

    private fun sender(): MessagesSender = hcKoin().get(named("customer"))
}
