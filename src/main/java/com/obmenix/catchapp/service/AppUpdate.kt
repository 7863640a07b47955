/*
 * Checks Google Play for a newer app version when the hosting activity is created and starts the
 * in-app update flow, preferring an immediate update over a flexible one. The class observes the
 * activity's lifecycle: ON_CREATE runs the check, and ON_DESTROY unregisters the install listener
 * and drops the held references. During a flexible update, the install-state listener shows
 * download progress as a notification. When the download finishes, it cancels that notification
 * and calls the activity's UpdateCallback, after which completeUpdate can install the update. The
 * activity must forward its activity results to handleActivityResult, where a declined update
 * finishes the activity and exits the process.
 */
package com.obmenix.catchapp.service

import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import android.content.res.Resources
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.obmenix.catchapp.R
import com.obmenix.catchapp.ui.notification.BaseNotificationAbstract
import com.obmenix.catchapp.ui.notification.ProgressNotification
import com.obmenix.catchapp.ui.notification.SimpleNotification
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.ActivityResult
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import kotlin.system.exitProcess

/**
 * The activity, callback and lifecycle are nullable vars so that unregister can release them when
 * the activity is destroyed.
 */
class AppUpdate(activity: FragmentActivity) : LifecycleEventObserver {
    private var activity: FragmentActivity?
    private var callback: UpdateCallback?
    private var lifecycle: Lifecycle?
    private val updateManager: AppUpdateManager?
    private val tag: String = AppUpdate::class.java.name

    // Notifications
    private lateinit var res: Resources
    /**
     * Both notifications use id 201, so showing one replaces the other in the status bar, and the
     * single cancel on download removes whichever is visible.
     */
    private lateinit var progressNotification: ProgressNotification
    private lateinit var simpleNotification: SimpleNotification

    // Listener that reports the progress of the update download and calls the callback interface when it is downloaded
    private val installStateListener: InstallStateUpdatedListener

    init {
        Log.d(tag, "AppUpdate()")
        this.activity = activity
        // Null when the activity does not implement UpdateCallback; a finished download then only
        // cancels the progress notification.
        callback = activity as? UpdateCallback
        lifecycle = activity.lifecycle
        res = activity.resources
        updateManager = AppUpdateManagerFactory.create(activity)

        // Initialize notifications
        progressNotification = ProgressNotification(activity, 201, res.getString(R.string.update_app_running), res.getString(R.string.update_in_progress))
            .setOngoing(true)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT) as ProgressNotification
        simpleNotification = SimpleNotification(activity, 201, res.getString(R.string.update_app_running), res.getString(R.string.update_app_ready))
            .setOngoing(false)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT) as SimpleNotification

        // Registered only on the flexible path in checkForUpdate; immediate updates get no
        // progress or status notifications from here.
        installStateListener = InstallStateUpdatedListener { installState ->
            if (installState.installStatus() == InstallStatus.DOWNLOADING) {
                val bytesDownloaded = installState.bytesDownloaded()
                val totalBytesToDownload = installState.totalBytesToDownload()

                // Passes the total first, then the downloaded amount, both in thousands of bytes.
                // This shrinks the Long byte counts so they fit in Int: a 3,000,000,000-byte
                // download becomes 3,000,000. 25,000,000 total and 5,000,000 downloaded give 25000
                // and 5000.
                progressNotification.setProgress(
                    (totalBytesToDownload / 1000.0).toInt(),
                    (bytesDownloaded / 1000.0).toInt(),
                    false
                ).show()
            } else if (installState.installStatus() == InstallStatus.DOWNLOADED) {
                // Here activity is the constructor parameter, not the field that unregister
                // clears.
                BaseNotificationAbstract.cancelNotification(activity, 201)
                callback?.onUpdateDownloaded()
            } else if (installState.installStatus() == InstallStatus.CANCELED) {
                // CANCELED and FAILED reuse the same notification object and only swap the content
                // text.
                simpleNotification
                    .setTitle(res.getString(R.string.update_app_running))
                    .setContent(res.getString(R.string.update_download_cancelled))
                    .show()
            } else if (installState.installStatus() == InstallStatus.FAILED) {
                simpleNotification
                    .setTitle(res.getString(R.string.update_app_running))
                    .setContent(res.getString(R.string.update_download_error))
                    .show()
            }
        }
        // An observer added after onCreate still receives ON_CREATE, because Lifecycle replays
        // events up to the current state, so the check runs either way. It is added last, as
        // that replay runs at once and reads the fields set above.
        lifecycle?.addObserver(this)
    }

    /**
     * Check if there is new version of the App published
     */
    private fun checkForUpdate() {
        Log.d(tag, "checkForUpdate()")
        // The lookup is asynchronous; the branches below run only when the task succeeds.
        val appUpdateInfoTask = updateManager!!.appUpdateInfo
        appUpdateInfoTask.addOnSuccessListener {
            if (it.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                Log.d(tag, "checkForUpdate() - update available for download")
                // Immediate is tried first. If neither type is allowed, no update starts and
                // nothing is logged.
                if (it.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                    startUpdate(it, AppUpdateType.IMMEDIATE)
                } else if (it.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                    // The listener is registered before the flexible flow starts, so download
                    // progress reported from then on reaches it.
                    updateManager.registerListener(installStateListener)
                    startUpdate(it, AppUpdateType.FLEXIBLE)
                }
            } else if (it.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                // This state means an immediate update was started earlier and not finished, so it
                // is resumed as immediate.
                Log.d(tag, "checkForUpdate() - resume stalled update")
                startUpdate(it, AppUpdateType.IMMEDIATE)
            } else if (it.updateAvailability() == UpdateAvailability.UPDATE_NOT_AVAILABLE) {
                Log.d(tag, "checkForUpdate() - update not available")
            } else {
                Log.d(tag, "checkForUpdate() - unknown state of update")
            }
        }
    }

    /**
     * Start the updates of an application
     * @param appUpdateInfo
     * @param appUpdateType
     */
    private fun startUpdate(appUpdateInfo: AppUpdateInfo, appUpdateType: Int) {
        Log.d(tag, "startUpdate() - updateType: $appUpdateType")
        try {
            // After unregister the activity is null and no flow is started.
            activity?.let { activity ->
                val options = AppUpdateOptions.defaultOptions(appUpdateType)
                // Play returns the flow's outcome to the activity's onActivityResult under
                // REQUEST_CODE, which the activity must pass to handleActivityResult.
                updateManager?.startUpdateFlowForResult(appUpdateInfo, activity, options, REQUEST_CODE)
            }
        } catch (e: IntentSender.SendIntentException) {
            Log.e(tag, "checkForUpdate() - error: ", e)
        }
    }

    /**
     * Disconnect listener that informs about downloaded update when this component is not needed more
     */
    private fun unregister() {
        Log.d(tag, "unregister()")
        // Clears the callback and listener first, so no download event reaches a destroyed
        // activity through them.
        callback = null
        updateManager?.unregisterListener(installStateListener)
        lifecycle?.removeObserver(this)
        lifecycle = null
        activity = null
    }

    /**
     * Meant for the flexible path after onUpdateDownloaded; Play then installs the downloaded
     * update and restarts the app.
     */
    fun completeUpdate() {
        Log.d(tag, "completeUpdate()")
        updateManager?.completeUpdate()
    }

    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                Log.d(tag, "onActivityResult() - Update successful: $resultCode")
            } else if (resultCode == Activity.RESULT_CANCELED) {
                Log.d(tag, "onActivityResult() - Update canceled by user")
                // Both update types share REQUEST_CODE, so declining either one finishes the
                // activity and ends the process.
                activity?.finish()
                exitProcess(0)
            } else if (resultCode == ActivityResult.RESULT_IN_APP_UPDATE_FAILED) {
                // A failed flow is only logged, and the app keeps running on the current version.
                Log.e(tag, "onActivityResult() - Unknown error while updates application")
            }
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_CREATE) {
            checkForUpdate()
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            unregister()
        }
    }

    companion object {
        // Request code of the update flow
        const val REQUEST_CODE = 101
    }

    // Interface for callback caller
    interface UpdateCallback {
        /**
         * Called from the install listener once a flexible update is fully downloaded.
         */
        fun onUpdateDownloaded()
    }
}
