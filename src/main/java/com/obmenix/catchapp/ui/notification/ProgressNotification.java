/*
 * Adds a progress bar to SimpleNotification. The constructor makes the notification non-ongoing,
 * uses a big-text style and lowers importance, which matters only if the channel is created with
 * it. setProgress records the bar values, and createBuilder appends them to the builder returned
 * by the parent class. Call setProgress before show() so that the values reach the next build.
 */
package com.obmenix.catchapp.ui.notification;

import android.content.Context;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

public class ProgressNotification extends SimpleNotification {

    private int maxProgress, progress;
    protected boolean indeterminate;

    public ProgressNotification(Context context, final int notificationId, final String title, String content, final String subText) {
        super(context, notificationId, title, content, subText);
        setOngoing(false);
        setStyle(new NotificationCompat.BigTextStyle());
        // The same default channel id is kept, so an existing channel's importance stays
        // unchanged.
        setImportance(NotificationManagerCompat.IMPORTANCE_LOW);
    }

    /**
     * Creates a notification without a sub text.
     */
    public ProgressNotification(Context context, final int notificationId, final String title, String content) {
        this(context, notificationId, title, content, null);
    }

    /**
     * For example, (100, 40, false) draws a bar 40% full; with indeterminate true, the max and
     * progress values are not shown as a fill level.
     */
    public ProgressNotification setProgress(int maxProgress, int progress, boolean indeterminate) {
        this.maxProgress = maxProgress;
        this.progress = progress;
        this.indeterminate = indeterminate;
        return this;
    }

    @Override
    public NotificationCompat.Builder createBuilder() {
        NotificationCompat.Builder builder = super.createBuilder();
        return builder.setProgress(maxProgress, progress, indeterminate);
    }
}
