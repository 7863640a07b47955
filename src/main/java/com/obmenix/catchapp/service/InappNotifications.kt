/*
 * Turns Firebase data messages into local notifications. createNotification works on a background
 * coroutine: it drops messages not marked high priority and picks the language entry that matches
 * the device locale. It then downloads media for image and GIF content and builds the matching
 * notification type. showNotification switches to the main thread, attaches a PendingIntent that
 * opens MainActivity with the message ids, and shows the notification. isInappMessage lets a
 * caller tell these messages apart from other pushes before handing them over.
 */
package com.obmenix.catchapp.service

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.obmenix.catchapp.Logger
import com.obmenix.catchapp.db.def.InappContentType
import com.obmenix.catchapp.db.def.InappLanguage
import com.obmenix.catchapp.db.def.InappPriority
import com.obmenix.catchapp.ioc.ServiceLocator
import com.obmenix.catchapp.network.model.inapp.InappNotification
import com.obmenix.catchapp.ui.activity.MainActivity
import com.obmenix.catchapp.ui.notification.BaseNotificationAbstract
import com.obmenix.catchapp.ui.notification.ImageNotification
import com.obmenix.catchapp.ui.notification.SimpleNotification
import com.obmenix.catchapp.util.FileExtensions
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.util.Locale
import kotlin.random.Random

object InappNotifications {

    /**
     * A single IO scope not tied to any lifecycle; createNotification returns at once while the
     * work continues here.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    @JvmStatic
    fun createNotification(context: Context, remoteMessage: RemoteMessage) {
        scope.launch {
            // A missing contentType key falls back to STRING.
            val contentType: InappContentType = remoteMessage.data["contentType"]?.let { InappContentType.fromString(it) } ?: InappContentType.STRING

            // Check if the push is HIGH priority
            if (remoteMessage.data["priority"] != InappPriority.HIGH.value) return@launch

            // Parse all languages
            val languageContentArray = remoteMessage.data["languageContents"]?.let { JSONArray(it) } ?: return@launch
            // The top-level message id is sent as pushNotificationId, while the chosen language
            // entry's own id becomes pushMessageId.
            val id = remoteMessage.data["id"]
            // Find the content that will be shown to the user
            val inappLanguageContent: JSONObject = findContentToShow(languageContentArray) ?: return@launch

            // Parse all needed data from the push notification
            val language = inappLanguageContent.optString("language")
            val headLine = inappLanguageContent.optString("headLine") ?: return@launch
            val shortContent = inappLanguageContent.optString("shortContent") ?: return@launch
            val content = inappLanguageContent.optString("content") ?: return@launch
            val messageId = inappLanguageContent.optString("id")

            // Create notification ID
            val notificationId = Random.nextInt(100, 100000)

            Logger.logDebug(InappNotification::class.java.name, "SHOWING NOTIFICATION IN $language LANGUAGE!")

            // Build the notification according to the content type; GIF and IMAGE media is downloaded first
            val notification: BaseNotificationAbstract
            when(contentType){
                // For these types the content field holds the media URL. If the download fails, a
                // null path is passed on.
                InappContentType.IMAGE, InappContentType.GIF -> {
                    // Download the media to the phone
                    val downloadedMedia = downloadImage(content)
                    notification = ImageNotification(context, notificationId, headLine, shortContent, downloadedMedia?.absolutePath)
                }

                // Video content shows only the headline and short text; the content field is not
                // passed.
                InappContentType.VIDEO -> {
                    notification = SimpleNotification(context, notificationId, headLine, shortContent)
                }

                else ->
                    notification = SimpleNotification(context, notificationId, headLine, content, shortContent)
            }

            // Runs after any media download has finished, so the image file exists before the
            // notification is built.
            showNotification(context, notification, messageId, id)
        }
    }

    /**
     * Returns the first entry whose language equals the device locale's language. When none
     * matches, createNotification shows nothing; there is no fallback language.
     */
    private fun findContentToShow(languageContentArray: JSONArray): JSONObject? {
        for (i in 0 until languageContentArray.length()) {
            val languageContent = languageContentArray.optJSONObject(i)
            val language = InappLanguage.fromString(languageContent.optString("language"))
            if (language == InappLanguage.fromLocale(Locale.getDefault())) {
                return languageContent
            }
        }
        return null
    }

    private suspend fun downloadImage(imageUrl: String): File? {
        // The extension is the text after the last dot of the URL's last path segment. For example, ".../pic.gif" gives "gif".
        // The millisecond timestamp keeps file names distinct.
        val fileFormat = Uri.parse(imageUrl).lastPathSegment.orEmpty().substringAfterLast('.', "")
        // For example, a URL ending in pic.gif gives a file like 1700000000000.gif in the cache
        // image directory.
        val file = File(ServiceLocator.getInstance().getCacheImageDir(), "${System.currentTimeMillis()}${if (fileFormat.isEmpty()) "" else ".$fileFormat"}")

        // Suspends until the download reports success or failure.
        val fileSuccessfullyDownloaded = FileExtensions.downloadMedia(imageUrl, file)

        return if (!fileSuccessfullyDownloaded) {
            null
        } else {
            file
        }
    }

    @JvmStatic
    fun isInappMessage(remoteMessage: RemoteMessage): Boolean{
        val data = remoteMessage.data
        return data.containsKey("contentType")
                && data.containsKey("validUntil")
                && data.containsKey("languageContents")
    }

    private suspend fun showNotification(context: Context, notification: BaseNotificationAbstract, messageId: String?, notificationId: String?){
        // The intent and notification are built and shown on the main thread.
        withContext(Dispatchers.Main){
            val intent = Intent().apply {
                setClass(context, MainActivity::class.java)
                setPackage(context.packageName)
                // MainActivity can recognise these launches by this custom action string.
                action = "VIEW_INAPP_MESSAGE"
                putExtra("pushMessageId", messageId)
                putExtra("pushNotificationId", notificationId)
            }
            Logger.logDebug("PUSH_MESSAGE", "Sent messageID: $messageId ; notificationID: $notificationId ")

            // Extras are ignored when PendingIntents are matched. A random request code gives
            // each message its own PendingIntent, so earlier notifications keep theirs.
            val pendingIntent = PendingIntent.getActivity(context, Random.nextInt(), intent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)

            // Apply all custom notification configuration
            notification.applyHighImportance()
            // Importance and the content intent are applied before show so that the posted
            // notification carries them.
            notification.setContentIntent(pendingIntent)
            notification.show()
        }
    }
}
