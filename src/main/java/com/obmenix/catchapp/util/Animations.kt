package com.obmenix.catchapp.util

import android.os.Handler
import android.os.HandlerThread
import android.view.View
import android.view.animation.AlphaAnimation

object Animations {
    private val threads: MutableMap<String, HandlerThread> = HashMap()

    private fun createFadeIn(durationMs: Long, view: View): AlphaAnimation {
        val fadeIn = AlphaAnimation(0f, 1f) /*An animation that controls the alpha level of an object*/
        fadeIn.duration = durationMs //milliseconds
        view.post { view.visibility = View.VISIBLE }
        return fadeIn
    }

    /**
     * Creates a fade Out animation for the given duration
     */
    private fun createFadeOut(durationMs: Long, view: View): AlphaAnimation {
        val fadeOut = AlphaAnimation(1f, 0f)
        fadeOut.duration = durationMs
        // The fade-out is created on the UI thread; visibility is still changed
        // through the view's own thread.
        view.post { view.visibility = View.GONE }
        return fadeOut
    }

    /**
     * Creates a fade In and Out animation for the given view
     *
     * @param fadeDuration The FadeIn/Out duration for the visibility of the view
     * @param showDuration The time after which the fade Out starts
     * @param action Optional action that runs on the UI thread when the fade In starts
     */
    fun fadeInOut(view: View, fadeDuration: Long = 500, showDuration: Long = 1000, action: (() -> Unit)? = null){
        // The key is the class name plus the view id, so views of one class that share an id also
        // share one running fade.
        val id=view.javaClass.name + view.id
        //If animation for this component it is already running, kill it
        val previousThread = threads[id]
        // quitSafely drops the previous thread's pending fade-out, so a repeated call restarts the
        // show timer.
        if(previousThread != null){
            previousThread.quitSafely()
        }
        if(view.visibility != View.VISIBLE){
            view.startAnimation(createFadeIn(fadeDuration, view))
        }
        view.post { action?.invoke() } //may update controls only within the ui thread
        val thread = HandlerThread("fadeInOut")
        thread.start()
        // fades the view out and forgets its thread once the show duration has passed
        Handler(thread.looper).postDelayed({
            view.post {
                if (threads[id] === thread) {
                    view.startAnimation(createFadeOut(fadeDuration, view))
                    threads.remove(id)
                }
            }
            thread.quitSafely()
        }, showDuration)
        threads[id] = thread
    }
}
