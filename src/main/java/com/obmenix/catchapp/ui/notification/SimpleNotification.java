package com.obmenix.catchapp.ui.notification;

import android.content.Context;

import androidx.core.app.NotificationCompat;

/**
 * Keeps its own title, content, sub text and ID and overrides the getters, so the base setters
 * setTitle, setContent, setSubText and setNotificationId do not change what is shown.
 */
public class SimpleNotification extends BaseNotificationAbstract {

    protected String simpleTitle, simpleContent, simpleSubText;
    protected int simpleId;

    public SimpleNotification(Context context, final int notificationId, final String title, String content, final String subText) {
        super(context);
        simpleTitle = title;
        simpleContent = content;
        simpleSubText = subText;
        simpleId = notificationId;
        // Defaults to big-text style, and a later setStyle call still replaces it.
        style = new NotificationCompat.BigTextStyle();
    }

    /**
     * Creates a notification without a sub text.
     */
    public SimpleNotification(Context context, final int notificationId, final String title, String content) {
        this(context, notificationId, title, content, null);
    }

    @Override
    protected String getContentText() {
        return simpleContent;
    }

    @Override
    protected int getNotificationId() {
        return simpleId;
    }

    @Override
    protected String getSubText() {
        return simpleSubText;
    }

    @Override
    protected String getTitle() {
        return simpleTitle;
    }
}
