/*
 * Timer task that makes the view clickable again by posting the change to the view's UI thread.
 */
package com.obmenix.catchapp.ui.activity.camera

import android.view.View
import java.util.TimerTask

class DisableClickTimerTask : TimerTask() {
    lateinit var view: View
    override fun run() {
        view.post {
            view.isClickable = true
        }
    }
}
