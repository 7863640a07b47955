/*
 * Turns HCPushDataModel payloads into chat notifications and plays a short sound alongside them.
 * showNotification first loads a bold typeface. With an avatar URL it loads the avatar remotely
 * and always posts a fresh notification; without one it draws a local bitmap and then either
 * extends an active messaging notification or posts a new one. The notification id and the
 * PendingIntent request codes are the chat id, or the configured deeplink code when the payload
 * has a deeplink. Sound state (pool, sample id, path, last play time) and the stored back stack
 * persist across calls for the helper's lifetime.
 */
package com.synevik.library.utils.notifications

import android.Manifest
import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.media.SoundPool
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationCompat.MessagingStyle
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.Person
import androidx.core.app.RemoteInput
import androidx.core.app.TaskStackBuilder
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.core.net.toFile
import androidx.core.net.toUri
import com.synevik.library.R
import com.synevik.library.repository.models.push.HCPushDataModel
import com.synevik.library.ui.models.messages.MessagePart
import com.synevik.library.utils.extensions.CustomFont
import com.synevik.library.utils.extensions.createAvatarBitmap
import com.synevik.library.utils.extensions.isLightColor
import com.synevik.library.utils.extensions.loadDrawable
import com.synevik.library.utils.extensions.loadFont
import com.synevik.library.utils.extensions.toInitials
import com.synevik.library.utils.theme_controller.HcColorDelegate
import com.synevik.library.utils.theme_controller.ThemeController
import kotlin.math.abs
import kotlin.properties.Delegates

/**
 * One instance keeps a single NotificationManagerCompat and one SoundPool across all notifications
 * it shows. Its debounce and loaded-sample state only work if the caller reuses the instance.
 */
internal class HcNotificationsHelper(
    private val context: Context,
    private val themeController: ThemeController,
    private val soundProvider: SoundProvider,
    private val config: Config,
) {

    private companion object {
        /**
         * Minimum gap in milliseconds between two sound plays. A notification arriving 300 ms
         * after the last play is posted silently.
         */
        private const val SOUND_DELAY = 500
        /**
         * Key the reply action's RemoteInput stores typed text under. The reply receiver must read
         * results with this same key.
         */
        private const val KEY_REMOTE_INPUT = "HC_EXTRA_TEXT_REPLY"
    }

    /**
     * deeplinkIntentCode doubles as the notification id for deeplink payloads. actionId becomes
     * the action of the reply broadcast intent. groupKey is set on every notification built here.
     */
    class Config(
        val channelId: String,
        val actionId: String,
        val deeplinkIntentCode: Int,
        val groupKey: String,
        val replyBroadcast: Class<*>,
        val activityClass: Class<*>,
    )

    /**
     * getSoundUri is used only when it is a file URI whose file exists; otherwise the fallback URI
     * is used.
     */
    interface SoundProvider {
        fun getSoundUri(): Uri?
        fun getFallbackSoundUri(context: Context): Uri?
    }

    private var soundPool: SoundPool? = null
    /**
     * Epoch milliseconds of the last play start, read by the debounce check. Starting at 0 means
     * the first sound is never blocked.
     */
    private var lastPlayedTime: Long = 0

    /**
     * Set true only by the load-complete callback and reset by resolveSoundPath. While false,
     * playNotificationSound loads the sample again.
     */
    private var soundLoaded = false
    /**
     * Zero is treated as "no sample loaded" and forces a new SoundPool and a new load.
     */
    private var soundId = 0
    private var soundPath: String? = null
    /**
     * Replaced on every showNotification call and read later, when the content PendingIntent is
     * built.
     */
    private var backStackIntents: List<Intent>? = null

    /**
     * Created once, so the same listener instance is registered each time playNotificationSound
     * runs.
     */
    private val loadListener = createLoadCompleteListener()
    private val notificationManager = NotificationManagerCompat.from(context)

    /**
     * The sound path is resolved only here, so SoundProvider changes after construction are not
     * picked up.
     */
    init {
        resolveSoundPath()
    }

    /**
     * The notNull delegate throws if message is read before a constructor assigns it. The
     * no-argument constructor leaves it unset.
     */
    class NotificationMessageWrapper {
        var message: MessagingStyle.Message by Delegates.notNull()

        constructor()

        constructor(
            context: Context,
            message: HCPushDataModel,
            avatar: Bitmap?
        ) : this() {
            // A missing text becomes an empty string before the preview is generated.
            val previewText = MessagePart.Text(message.text() ?: "").getPreview(context)

            // The timestamp is when the notification is built, not a time taken from the payload.
            val messageTimestamp = System.currentTimeMillis()

            // With no avatar bitmap the person falls back to a drawable resource icon. The key
            // joins name, avatar URL and color, so one sender with a changed avatar or color gets
            // a different key.
            val person = Person.Builder()
                .setName(message.senderName())
                .setIcon(
                    if (avatar != null) IconCompat.createWithBitmap(avatar)
                    else IconCompat.createWithResource(context, R.drawable.L)
                )
                .setKey(message.senderName() + message.avatarUrl() + message.color())
                .build()

            this.message = MessagingStyle.Message(
                previewText,
                messageTimestamp,
                person
            )
        }
    }

    /**
     * All work runs inside the font-load callback, because the typeface is needed to draw initials
     * on generated avatars.
     */
    fun showNotification(context: Context, message: HCPushDataModel, backStackIntents: List<Intent>?) {
        this.backStackIntents = backStackIntents
        loadFont(context, CustomFont.OPEN_SANS_BOLD) { typeface ->
            val avatarUrl = message.avatarUrl()

            if (avatarUrl != null) {
                // This path never checks isAppendable and always builds a fresh notification once
                // the avatar load succeeds or fails.
                checkAvatarAndShowNotification(context, typeface, message)
            } else {
                val customNotificationTheme = themeController.currentTheme().notifications
                val color = resolveColor(message)
                // Bitmap choice by sender type: "agent" gets initials on the resolved color,
                // "customer" gets a tinted placeholder drawable, and any other type gets no large
                // icon.
                val notificationBmp: Bitmap? = when {
                    message.senderType() == "agent" -> {
                        val initials = message.senderName().toInitials()
                        createAvatarBitmap(
                            color,
                            initials,
                            customNotificationTheme.notificationTheme,
                            typeface = typeface
                        )
                    }

                    message.senderType() == "customer" -> {
                        val initials = message.senderName().toInitials()
                        val personPlaceholder = ResourcesCompat.getDrawable(
                            context.resources,
                            R.drawable.L, null
                        )?.apply {
                            // The tint follows the background brightness, so the placeholder stays
                            // visible on both light and dark sender colors.
                            colorFilter = PorterDuffColorFilter(
                                if (color.isLightColor()) HcColorDelegate.TINT_FOR_LIGHT_BACKGROUND
                                else HcColorDelegate.TINT_FOR_DARK_BACKGROUND,
                                PorterDuff.Mode.SRC_IN
                            )
                        }

                        createAvatarBitmap(
                            color,
                            initials,
                            customNotificationTheme.notificationTheme,
                            personPlaceholder,
                            typeface
                        )
                    }

                    else -> null
                }

                // Appending needs an active notification with this chat id. Without one,
                // appendToMessagingNotification returns and nothing is posted and no sound plays.
                if (message.isAppendable()) {
                    val wrapper =
                        NotificationMessageWrapper(context, message, notificationBmp)
                    appendToMessagingNotification(context, wrapper, message.chatId())
                } else {
                    buildAndPostNotification(context, notificationBmp, message, message.badgeCount())
                }
            }
        }
    }

    /**
     * The payload color string wins when Color.parseColor accepts it, e.g. "#FF0000". Any parsing
     * exception falls back to the theme main color, then to FALLBACK_COLOR.
     */
    private fun resolveColor(message: HCPushDataModel) = try {
        Color.parseColor(message.color())
    } catch (e: Exception) {
        if (themeController.hasMainColor()) themeController.mainColor()
        else HcColorDelegate.FALLBACK_COLOR
    }

    private fun checkAvatarAndShowNotification(
        context: Context,
        typeface: Typeface,
        message: HCPushDataModel,
    ) {
        val customNotificationTheme = themeController.currentTheme().notifications

        // Both callbacks post a notification. The failure callback passes no drawable, so the
        // avatar shows initials only.
        loadDrawable(context, message.avatarUrl(), { drawable ->
            val avatarBmp = createAvatarBitmap(
                resolveColor(message),
                message.senderName().toInitials(),
                customNotificationTheme.notificationTheme,
                drawable,
                typeface
            )
            buildAndPostNotification(context, avatarBmp, message, message.badgeCount())
        }, {
            val avatarBmp = createAvatarBitmap(
                resolveColor(message),
                message.senderName().toInitials(),
                customNotificationTheme.notificationTheme,
                typeface = typeface
            )
            buildAndPostNotification(context, avatarBmp, message, message.badgeCount())
        })
    }

    private fun buildAndPostNotification(
        context: Context,
        avatar: Bitmap?,
        message: HCPushDataModel,
        badgesCount: Int
    ) {
        val customNotificationTheme = themeController.currentTheme().notifications
        // A deeplink payload for chat 42 is posted under deeplinkIntentCode instead of 42. All
        // deeplink notifications therefore share one id and replace one another.
        val chatId = if (message.hasDeeplink()) config.deeplinkIntentCode else message.chatId()
        val isBroadcast = message.isBroadcast()
        // Title precedence: theme string resource, then theme string, then sender name. The !!
        // throws NullPointerException when all three are absent.
        val channelTitle = if (customNotificationTheme.channelTitleRes != null) {
            context.getString(customNotificationTheme.channelTitleRes)
        } else customNotificationTheme.channelTitle ?: message.senderName()!!

        val resultPendingIntent = createContentPendingIntent(context, chatId, isBroadcast, message.deeplink())
        // Reply is offered only when enabled and the message is not a broadcast. Its request code
        // is the same chat id as the content intent.
        val replyIntent =
            if (message.isReplyEnabled() && !message.isBroadcast()) createBroadcastIntent(context, chatId, isBroadcast)
            else null

        val notificationMessage = NotificationMessageWrapper(context, message, avatar)
        val notification = createNotificationBuilder(
            context,
            chatId,
            notificationMessage,
            avatar,
            resultPendingIntent,
            replyIntent,
            channelTitle,
            badgesCount
        ).build()

        postNotification(context, chatId, notification)
        // The sound step runs after postNotification whether or not the permission check let the
        // notification through.
        playNotificationSound()
    }

    private fun createNotificationBuilder(
        context: Context,
        chatId: Int,
        message: NotificationMessageWrapper,
        bitmap: Bitmap?,
        resultPendingIntent: PendingIntent,
        replyIntent: PendingIntent?,
        notificationTitle: String?,
        badgesCount: Int
    ): NotificationCompat.Builder {

        // With a reply action the messages go into a MessagingStyle. That style is extracted from
        // the active notification with the same id when one exists, so earlier messages stay
        // visible above the new one.
        val messagingStyle =
            if (replyIntent != null) {  //change style to provide inline reply action
                val messagingStyle = findActiveNotification(chatId)?.let {
                    MessagingStyle.extractMessagingStyleFromNotification(it)
                } ?: MessagingStyle(context.getString(R.string.a1))
                messagingStyle.addMessage(message.message)
                messagingStyle
            } else {
                // Without a reply action the text is shown as BigTextStyle, and earlier messages
                // are replaced rather than kept.
                NotificationCompat.BigTextStyle()
                    .setBigContentTitle(notificationTitle)
                    .setSummaryText(message.message.text)
            }

        val customNotificationTheme = themeController.currentTheme().notifications

        // Accent color precedence: theme main color, then notification theme color, then gray.
        val color = if (themeController.hasMainColor()) themeController.mainColor()
        else (customNotificationTheme.color ?: Color.GRAY)

        val builder = NotificationCompat.Builder(context, config.channelId)
            .setContentTitle(notificationTitle)
            .setContentText(message.message.text)
            .setColor(color)
            .setSmallIcon(customNotificationTheme.smallIcon)
            .setLargeIcon(bitmap)
            .setContentIntent(resultPendingIntent)
            .setAutoCancel(true)
            .setStyle(messagingStyle)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setBadgeIconType(NotificationCompat.BADGE_ICON_LARGE)
            .setGroup(config.groupKey)

        // A zero or negative badge count leaves the notification number unset.
        if (badgesCount > 0) {
            builder.setNumber(badgesCount)
        }

        if (replyIntent != null) {
            // The typed text reaches the reply broadcast under KEY_REMOTE_INPUT.
            val remoteInput = RemoteInput.Builder(KEY_REMOTE_INPUT)
                .setLabel(context.getString(R.string.a0))
                .build()

            // With the reply semantic action and setShowsUserInterface(false), the system can take
            // the reply inline and send only the broadcast without opening an activity.
            val action = NotificationCompat.Action
                .Builder(
                    R.drawable.W,
                    context.getString(R.string.b0),
                    replyIntent
                )
                .addRemoteInput(remoteInput)
                .setSemanticAction(NotificationCompat.Action.SEMANTIC_ACTION_REPLY)
                .setAllowGeneratedReplies(true)
                .extend(
                    NotificationCompat.Action.WearableExtender()
                        .setHintLaunchesActivity(true)
                )
                .setShowsUserInterface(false)
                .build()

            builder.addAction(action)
        }
        return builder
    }

    /**
     * When POST_NOTIFICATIONS is not granted, the notification is dropped without error. Reusing
     * an id replaces the notification already shown under it.
     */
    private fun postNotification(context: Context, chatId: Int, notification: Notification) {
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            notificationManager.notify(chatId, notification)
        }
    }

    /**
     * Searches this app's currently shown notifications by id only, ignoring tags. Returns null
     * when none match.
     */
    private fun findActiveNotification(chatId: Int): Notification? =
        notificationManager?.activeNotifications?.firstOrNull {
            it.id == chatId
        }?.notification

    /**
     * Precedence: a deeplink activity intent, then the stored back stack ending in the chat
     * activity, then the chat activity alone.
     */
    private fun createContentPendingIntent(
        context: Context,
        chatId: Int,
        isBroadcast: Boolean,
        deeplink: String?
    ): PendingIntent {
        val chatIntent = createChatIntent(context, chatId, isBroadcast)
        var resultPendingIntent: PendingIntent? = null

        if (deeplink != null) {
            val deeplinkIntent = createDeeplinkIntent(deeplink)
            val deeplinkPendingIntent =
                createActivityPendingIntent(context, config.deeplinkIntentCode, deeplinkIntent)

            if (deeplinkPendingIntent != null) {
                resultPendingIntent = deeplinkPendingIntent
            }
        }

        if (resultPendingIntent == null) {
            // Each back-stack PendingIntent uses the chat id as its request code, so
            // FLAG_UPDATE_CURRENT does not overwrite another chat's extras.
            backStackIntents?.let { backStack ->
                val stackBuilder = TaskStackBuilder.create(context)
                backStack.forEach { stackBuilder.addNextIntent(it) }
                stackBuilder.addNextIntent(chatIntent)
                resultPendingIntent = stackBuilder.getPendingIntent(
                    chatId,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
            }
        }

        return resultPendingIntent
            ?: createActivityPendingIntent(context, chatId, chatIntent)
    }

    /**
     * With the same request code and an equal intent, FLAG_UPDATE_CURRENT replaces the extras of
     * the existing PendingIntent instead of creating a second one.
     */
    private fun createActivityPendingIntent(
        context: Context,
        chatId: Int,
        intent: Intent
    ): PendingIntent {
        return PendingIntent.getActivity(
            context,
            chatId,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    /**
     * The "id" and "isBroadcast" extras carry the chat to open. CLEAR_TOP with NEW_TASK brings an
     * existing activity instance forward instead of stacking another copy.
     */
    private fun createChatIntent(context: Context, chatId: Int, isBroadcast: Boolean): Intent {
        return Intent(context, config.activityClass).apply {
            putExtra("id", chatId)
            putExtra("isBroadcast", isBroadcast)

            flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            action = Intent.ACTION_VIEW
        }
    }

    /**
     * The system resolves whichever activity handles the parsed URI. No component is set.
     */
    private fun createDeeplinkIntent(deeplink: String) =
        Intent(Intent.ACTION_VIEW, deeplink.toUri())

    private fun appendToMessagingNotification(
        context: Context,
        messageWrapper: NotificationMessageWrapper,
        id: Int
    ) {
        // Without an active notification for this id there is nothing to extend, so the message is
        // dropped.
        val existingNotification = findActiveNotification(id) ?: return
        val messagingStyle =
            MessagingStyle.extractMessagingStyleFromNotification(existingNotification)
        // Building from the existing notification keeps its intents, icons and actions; only the
        // style is replaced.
        val builder = NotificationCompat.Builder(context, existingNotification)

        // The user person of the rebuilt style is the incoming message's sender.
        // NotificationMessageWrapper's constructor always sets a person there.
        val newStyle = MessagingStyle(messageWrapper.message.person!!)
        newStyle.conversationTitle = messagingStyle?.conversationTitle

        // Earlier messages are copied in their original order so the new one ends up last. If no
        // style could be extracted, only the new message is shown.
        messagingStyle?.messages?.forEach {
            newStyle.addMessage(it.text, it.timestamp, it.person)
        }

        newStyle.addMessage(messageWrapper.message)
        builder.setStyle(newStyle)

        postNotification(context, id, builder.build())
    }

    private fun createLoadCompleteListener(): SoundPool.OnLoadCompleteListener =
        SoundPool.OnLoadCompleteListener { sp, sampleId, status ->
            onSoundLoaded(sp, sampleId, status)
        }

    /**
     * Plays the sample as soon as loading finishes, without checking status, and stamps
     * lastPlayedTime so the debounce counts this play.
     */
    private fun onSoundLoaded(sp: SoundPool, sampleId: Int, status: Int) {
        soundLoaded = true
        sp.play(sampleId, 1f, 1f, 1, 0, 1f)
        lastPlayedTime = System.currentTimeMillis()
    }

    /**
     * FLAG_MUTABLE lets the system attach the RemoteInput results to this intent. The extras
     * identify the chat the reply belongs to.
     */
    private fun createBroadcastIntent(
        context: Context,
        requestId: Int,
        isBroadcast: Boolean
    ): PendingIntent = PendingIntent.getBroadcast(
        context,
        requestId,
        Intent(context, config.replyBroadcast).apply {
            action = config.actionId
            putExtra("HC_EXTRA_ITEM_ID", requestId)
            putExtra("HC_IS_BROADCAST", isBroadcast)
        },
        PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
    )

    private fun playNotificationSound() {
        val soundPath = soundPath ?: return
        // abs also blocks playback if the clock moved backwards to within SOUND_DELAY of the last
        // play.
        if (abs(System.currentTimeMillis() - lastPlayedTime) <= SOUND_DELAY) return

        // Any previous pool is released before a new one is built, so at most one SoundPool is
        // held at a time.
        if (soundPool == null || soundId == 0) {
            soundPool?.release()
            // setContext is only called from API 34 on.
            soundPool = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                SoundPool.Builder().apply {
                    setMaxStreams(3)
                    setAudioAttributes(Notification.AUDIO_ATTRIBUTES_DEFAULT)
                    setContext(context)
                }.build()
            } else {
                SoundPool.Builder().apply {
                    setMaxStreams(3)
                    setAudioAttributes(Notification.AUDIO_ATTRIBUTES_DEFAULT)
                }.build()
            }

        }

        soundPool?.let { soundPool ->
            soundPool.setOnLoadCompleteListener(loadListener)
            // Loading is asynchronous, and onSoundLoaded plays the sample once it is ready. The
            // direct play below may therefore run before the sample is loaded.
            if ((soundId == 0 && soundPath != null) || !soundLoaded) {
                Log.d("NOTIFICATION_SOUND", "soundPath: $soundPath")
                soundId = soundPool.load(soundPath, 1)
            }

            if (soundId == 0) {
                Log.d("NOTIFICATION_SOUND", "failed to notification load sound")
            } else {
                try {
                    soundPool.play(soundId, 1f, 1f, 1, 0, 1f)
                    lastPlayedTime = System.currentTimeMillis()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    private fun resolveSoundPath() {
        // Only file-scheme URIs are considered, and only when the file exists on disk. Other
        // schemes go straight to the fallback.
        val configuredSound = soundProvider.getSoundUri()?.takeIf { it.scheme == "file" }?.toFile()
        soundPath = if (configuredSound != null && configuredSound.exists()) {
            configuredSound.toString()
        } else {
            soundProvider.getFallbackSoundUri(context).toString()
        }
        // Clearing the flag makes the next playNotificationSound call load the newly resolved
        // path.
        soundLoaded = false
    }
}
