/*
 * Sets up the app process: CameraX uses the Camera2 backend, WorkManager gets an INFO logging
 * level, activity callbacks are registered, and a process-wide uncaught exception handler is
 * installed. The activity callbacks send every new activity to the screen tracker and keep the
 * ServiceLocator busy flag equal to whether MainActivity is in the foreground. A
 * deactivated-account crash logs the user out and reopens MainActivity through appScope; any other
 * crash goes to Crashlytics and then to the handler that was there before.
 */
package com.obmenix.catchapp

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatDelegate
import androidx.camera.camera2.Camera2Config
import androidx.camera.core.CameraXConfig
import androidx.work.Configuration
import androidx.work.DelegatingWorkerFactory
import com.obmenix.catchapp.Logger.logDebug
import com.obmenix.catchapp.Logger.logInfo
import com.obmenix.catchapp.exception.DeactivatedAccountException
import com.obmenix.catchapp.ioc.ServiceLocator
import com.obmenix.catchapp.service.tracker.ActivityAutoTracker
import com.obmenix.catchapp.ui.DefaultActivityCallbacks
import com.obmenix.catchapp.ui.activity.MainActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MyApp : Application(), CameraXConfig.Provider, Configuration.Provider {

    private lateinit var activityTracker: ActivityAutoTracker

    /**
     * Every created activity goes to the screen tracker, and isBusy becomes true when MainActivity
     * resumes and false when it pauses.
     */
    private val lifecycleCallbacks = object : DefaultActivityCallbacks() {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            super.onActivityCreated(activity, savedInstanceState)
            // activityTracker is lateinit and assigned in onCreate. Activities are only created
            // after onCreate returns, so it is set before this callback runs.
            activityTracker.trackActivityScreen(activity)
        }

        override fun onActivityPaused(activity: Activity) {
            super.onActivityPaused(activity)
            if (activity is MainActivity) {
                logDebug(TAG, "MainActivity is hidden or closed")
                ServiceLocator.getInstance().isBusy = false
            }
        }

        override fun onActivityResumed(activity: Activity) {
            super.onActivityResumed(activity)
            if (activity is MainActivity) {
                logDebug(TAG, "MainActivity is visible")
                ServiceLocator.getInstance().isBusy = true
            }
        }
    }

    /**
     * SupervisorJob stops one failed child coroutine from cancelling the rest of appScope, and the
     * Default dispatcher keeps this work off the main thread.
     */
    private val coroutineContext: CoroutineContext = Dispatchers.Default + SupervisorJob()
    /**
     * Handles failures in appScope coroutines, including the logout in handleUncaughtException: it
     * logs only the message and sends the full throwable to Crashlytics.
     */
    private val coroutineExceptionHandler = CoroutineExceptionHandler { _, throwable ->
        logInfo(TAG, throwable.message)
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }
    private val appScope = CoroutineScope(coroutineContext + coroutineExceptionHandler)

    override fun getCameraXConfig(): CameraXConfig = Camera2Config.defaultConfig()

    /**
     * The configuration is rebuilt on each read and uses a DelegatingWorkerFactory with no
     * delegates added here.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setWorkerFactory(DelegatingWorkerFactory())
            .setMinimumLoggingLevel(Log.INFO)
            .build()

    override fun onConfigurationChanged(newConfig: android.content.res.Configuration) {
        super.onConfigurationChanged(newConfig)
        ServiceLocator.getInstance().resetSpeechText()
    }

    override fun onCreate() {
        super.onCreate()
        logDebug(TAG, "onCreate()")

        // Order matters: the callbacks read both ServiceLocator and activityTracker, so both must
        // be set before the first activity is created.
        instance = this
        registerActivityLifecycleCallbacks(lifecycleCallbacks)
        ServiceLocator.init(this)
        activityTracker = ActivityAutoTracker()

        // Enable vector drawable support from resources
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

        // The original handler is captured only once and kept in the companion, so a second
        // onCreate cannot capture this app's own handler and make it call itself.
        if (previousExceptionHandler == null) {
            previousExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
        }
        Thread.setDefaultUncaughtExceptionHandler { thread, e -> handleUncaughtException(thread, e) }
    }

    override fun onTerminate() {
        unregisterActivityLifecycleCallbacks(lifecycleCallbacks)
        super.onTerminate()
    }

    private fun handleUncaughtException(thread: Thread, e: Throwable?) {
        // A null throwable or a DeactivatedAccountException never reaches the previous handler, so
        // default crash handling is skipped. Logout runs on Default, and MainActivity is started
        // on Main.
        if (e == null || e is DeactivatedAccountException) {
            // Log the user out and reopen MainActivity
            appScope.launch(Dispatchers.Default) {
                ServiceLocator.getInstance().userRepository.logout()
                withContext(Dispatchers.Main) {
                    // NEW_TASK is needed to start an activity from the application context; the
                    // intent is limited to this package, and its action is the exception class
                    // name.
                    val intent = Intent(this@MyApp, MainActivity::class.java)
                    intent.`package` = packageName
                    intent.action = DeactivatedAccountException::class.java.name
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                }
            }
        } else {
            // Every other throwable is reported to Crashlytics, then passed to the earlier handler
            // if there was one.
            FirebaseCrashlytics.getInstance().recordException(e)
            previousExceptionHandler?.uncaughtException(thread, e)
        }
    }

    companion object {
        private var instance: MyApp? = null
            private set

        private var previousExceptionHandler: Thread.UncaughtExceptionHandler? = null

        private val TAG = MyApp::class.java.name
    }
}
