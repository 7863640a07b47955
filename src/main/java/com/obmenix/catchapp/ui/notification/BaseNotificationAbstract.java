/*
 * Builds and posts Android notifications from mutable fields set through chained setters that
 * return this. The constructor fills defaults: default priority, high channel importance, public
 * visibility and a default channel, and it keeps the context only through a WeakReference. show()
 * calls build(), which registers the channel on Android O and later and then asks createBuilder()
 * for a NotificationCompat.Builder. Subclasses override createBuilder and the protected getters to
 * change what is shown. Setters only record values, so they take effect only if called before
 * build() or show().
 */
package com.obmenix.catchapp.ui.notification;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.obmenix.catchapp.R;

import java.lang.ref.WeakReference;

public abstract class BaseNotificationAbstract {

    /**
     * The runtime class name, so subclass instances log under their own name.
     */
    private final String logTag = this.getClass().getName();
    /**
     * title, content and subText reach the builder only through the protected getters, so a
     * subclass that overrides those getters makes these fields irrelevant.
     */
    protected String channelId, channelName, channelDescription, title, content, subText, category;
    /**
     * A raw WeakReference; callers cast get() to Context and must handle null once the context has
     * been collected.
     */
    protected WeakReference contextRef;
    /**
     * importance goes only into the NotificationChannel in createChannel, while priority is set on
     * the builder.
     */
    protected int notificationId, importance;
    protected NotificationManagerCompat notificationManager;
    @Nullable protected PendingIntent contentIntent;
    protected boolean autoCancel = true;
    protected boolean colorized = true;
    protected boolean showTimestamp = true;
    protected boolean ongoing = false;
    protected boolean alertOnlyOnce = false;
    protected String notificationType = "alarm";
    @Nullable
    protected NotificationCompat.Style style;
    @Nullable protected Uri sound;
    @Nullable protected long[] vibratePattern;
    protected int priority, visibility;

    public BaseNotificationAbstract(@NonNull Context context) {
        super();
        Log.d(logTag, "constructor()");
        priority = NotificationCompat.PRIORITY_DEFAULT;
        importance = NotificationManagerCompat.IMPORTANCE_HIGH;
        visibility = NotificationCompat.VISIBILITY_PUBLIC;
        style = null;
        sound = null;
        vibratePattern = null;
        channelId = "com.obmenix.catchapp.MAIN_NOTIFICATION_CHANNEL2";
        channelName = "DEFAULT NOTIFICATION CHANNEL 2";
        channelDescription = "Default notification channel 2";
        // Only a weak reference is kept; once the context is collected, createBuilder returns null
        // and show() posts nothing.
        contextRef = new WeakReference<Context>(context);
        notificationManager = NotificationManagerCompat.from(context);
    }

    /**
     * Static, so a notification can be cancelled without an instance; the id must match the one
     * passed to notify, which is getNotificationId().
     */
    public static void cancelNotification(Context context, int notificationId) {
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        notificationManager.cancel(notificationId);
    }

    private void createChannel(@Nullable NotificationManagerCompat notificationManager) {
        // Channels exist only from API 26; on older versions this does nothing and the builder's
        // priority applies.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // This runs on every build; an existing channel id keeps the importance it was first
            // created with, so a changed importance only takes effect under a different channel
            // id, as applyHighImportance does.
            NotificationChannel channel = new NotificationChannel(getChannelId(), getChannelName(), importance);
            channel.setDescription(getChannelDescription());
            // Register the channel with the system.
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }
    }

    public BaseNotificationAbstract setStyle(@Nullable NotificationCompat.Style style) {
        this.style = style;
        return this;
    }

    public BaseNotificationAbstract setSubText(final String subText) {
        this.subText = subText;
        return this;
    }

    public BaseNotificationAbstract setTitle(final String title) {
        this.title = title;
        return this;
    }

    public BaseNotificationAbstract setVibratePattern(final long[] vibratePattern) {
        this.vibratePattern = vibratePattern;
        return this;
    }

    public void show() {
        Log.d(logTag, "startNotification(context)");
        // The notification is built before the context is checked, so the channel is registered
        // whenever the context is still reachable, even if posting is then refused.
        final Notification notification = build();
        Context context = (Context) contextRef.get();
        if (context != null) {
            // On Android 13 and later, when POST_NOTIFICATIONS has not been granted, it returns
            // silently and requests nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED)) {
                return;
            }
            // Posting again with the same id replaces the notification already shown under that
            // id.
            notificationManager.notify(getNotificationId(), notification);
        }
    }

    public Notification build() {
        createChannel(notificationManager);

        final NotificationCompat.Builder builder = createBuilder();
        // Returns null when createBuilder finds that the context has been collected.
        return builder != null ? builder.build() : null;
    }

    @Nullable
    public NotificationCompat.Builder createBuilder() {
        Log.d(logTag, "buildNotification()");
        Context context = (Context) contextRef.get();

        if (context == null) {
            return null;
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, getChannelId())
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher))
                .setSmallIcon(R.drawable.notification)
                .setContentTitle(getTitle())
                .setContentText(getContentText())
                .setSubText(getSubText())
                .setOngoing(this.ongoing)
                .setOnlyAlertOnce(alertOnlyOnce)
                .setAutoCancel(autoCancel)
                .setColorized(colorized)
                .setShowWhen(showTimestamp)
                .setVisibility(visibility)
                .setPriority(priority)
                .setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE);
        // Sound, vibration, content intent and style are applied only when non-null, so the
        // builder's defaults stay otherwise; on API 26 and later the channel's settings govern
        // sound and vibration.
        if (sound != null) {
            builder.setSound(sound);
        }
        if (vibratePattern != null) {
            builder.setVibrate(vibratePattern);
        }

        if (contentIntent != null) {
            builder.setContentIntent(contentIntent);
        }

        if (style != null) {
            builder.setStyle(style);
        }

        return builder;
    }

    public String getChannelDescription() {
        return channelDescription;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getCategory() {
        return category;
    }

    protected String getContentText() {
        return content;
    }

    protected int getNotificationId() {
        return notificationId;
    }

    protected String getSubText() {
        return subText;
    }

    protected String getTitle() {
        return title;
    }

    public BaseNotificationAbstract setShowTimestamp(final boolean showTimestamp) {
        this.showTimestamp = showTimestamp;
        return this;
    }

    public BaseNotificationAbstract setAutoCancel(boolean autoCancel) {
        this.autoCancel = autoCancel;
        return this;
    }

    public BaseNotificationAbstract setChannelDescription(final String channelDescription) {
        this.channelDescription = channelDescription;
        return this;
    }

    public BaseNotificationAbstract setChannelId(final String channelId) {
        this.channelId = channelId;
        return this;
    }

    public BaseNotificationAbstract setImportance(final int importance) {
        this.importance = importance;
        return this;
    }

    public BaseNotificationAbstract setChannelName(final String channelName) {
        this.channelName = channelName;
        return this;
    }

    public BaseNotificationAbstract setContent(String content) {
        this.content = content;
        return this;
    }

    /**
     * Moves the notification to a separate high-importance channel, raises priority, and sets the
     * default notification sound and a vibration pattern, all on this instance.
     */
    public BaseNotificationAbstract applyHighImportance() {
        setChannelId("com.obmenix.catchapp.HIGH_IMPORTANCE_NOTIFICATION_CHANNEL2");
        setChannelName("HIGH IMPORTANCE CHANNEL 2");
        setChannelDescription("Notification channel for notifications with high importance");
        setPriority(NotificationCompat.PRIORITY_HIGH);
        setImportance(NotificationManagerCompat.IMPORTANCE_HIGH);
        setSound(Settings.System.DEFAULT_NOTIFICATION_URI);
        // The pattern alternates off and on durations in milliseconds, starting with a delay: wait
        // 500, vibrate 500, pause 1500, vibrate 500, pause 500.
        setVibratePattern(new long[]{500, 500, 1500, 500, 500});
        return this;
    }

    public BaseNotificationAbstract setCategory(final String category) {
        this.category = category;
        return this;
    }

    public BaseNotificationAbstract setNotificationId(final int notificationId) {
        this.notificationId = notificationId;
        return this;
    }

    public BaseNotificationAbstract setOngoing(final boolean ongoing) {
        this.ongoing = ongoing;
        return this;
    }

    public BaseNotificationAbstract setAlertOnlyOnce(final boolean alertOnlyOnce) {
        this.alertOnlyOnce = alertOnlyOnce;
        return this;
    }

    public BaseNotificationAbstract setContentIntent(final PendingIntent contentIntent) {
        this.contentIntent = contentIntent;
        return this;
    }

    public BaseNotificationAbstract setPriority(final int priority) {
        this.priority = priority;
        return this;
    }

    public BaseNotificationAbstract setSound(@Nullable Uri sound) {
        this.sound = sound;
        return this;
    }

}
