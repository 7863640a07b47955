/*
 * Hosts video recording in a navigation host whose graph starts at the video fragment, with the
 * intent's extras as arguments. The progress, bottom-navigation and visibility members of
 * ActivityContainer do nothing. Navigation goes through the host's NavController.
 */
package com.obmenix.catchapp.ui.activity.camera

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment
import com.obmenix.catchapp.Logger
import com.obmenix.catchapp.R
import com.obmenix.catchapp.service.tracker.ScreenName
import com.obmenix.catchapp.ui.ActivityContainer
import com.obmenix.catchapp.util.KeyboardEventListener
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.crashlytics.FirebaseCrashlytics

@ScreenName(name = "video_recording")
class VideoActivity : AppCompatActivity(), ActivityContainer {
    companion object {
        private val className = VideoActivity::class.java.name
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_camera2)
        setupNavGraph()
    }

    fun setupNavGraph() {
        getNavController()?.run {
            val navGraph = navInflater.inflate(R.navigation.mobile_navigation)
            // The start destination is overridden here, so this graph opens on the video screen.
            navGraph.setStartDestination(R.id.videoFragment)
            val extras = intent.extras
            // Without extras, setGraph is never called and the host gets no graph.
            intent.extras?.let {
                // The parsed args only feed the debug log, and the original extras bundle is what
                // reaches the graph.
                val args = VideoActivityArgs.fromBundle(it)
                val userId = args.getUserId()
                val vehicleId = args.getVehicleId()
                // An empty profile id is only logged as DEFAULT_PROFILE_ID and is not passed on.
                val profileId = if (args.getProfileId().isEmpty()) "DEFAULT_PROFILE_ID" else args.getProfileId()
                Logger.logDebug(className, "UserId: $userId; vehicleId: $vehicleId; profileId: $profileId")
                setGraph(navGraph, extras)
            }
        }
    }

    override fun setBottomNavigationVisibility(visibility: Int) {

    }

    override fun showProgress(show: Boolean) {
    }

    override fun getBottomNavigationView(): BottomNavigationView? {
        return null
    }

    override fun hideProgress() {

    }

    override fun hideKeyboard() {
        KeyboardEventListener.hideKeyboard(this)
    }

    override fun navigateUp(): Boolean {
        // When nothing is left to pop, the activity finishes and false is still returned. This
        // throws if the nav host fragment is missing.
        return getNavController()!!.navigateUp().apply {
            if(!this) finish()
        }
    }

    override fun getRootView(): View {
        return window.decorView
    }

    override fun getNavController(): NavController? {
        return (supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_video) as NavHostFragment?)?.navController
    }

    override fun navigate(navDirections: NavDirections) {
        Logger.logDebug(className, "navigate()")
        try {
            val navController = getNavController()
            // The call navigates only when the current destination defines the action id, so a
            // stale or repeated action is skipped silently. Other exceptions are logged and
            // recorded in Crashlytics.
            val navAction = navController?.currentDestination?.getAction(navDirections.actionId)
            navAction?.also {
                navController?.navigate(navDirections)
            }
        } catch (e: Exception) {
            Logger.logInfo(className, "$e")
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
}
