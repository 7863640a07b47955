/*
 * Drives the main screen on top of MainActivityBase, which provides binding and viewModel. init
 * links the bottom navigation to the navigation controller. showProgress toggles the progress bar
 * through a posted call. A network callback shows the title text while offline. An incoming
 * OPEN_ADD_VEHICLE intent opens the add-vehicle screen. hideProgress also reads the flavor setup:
 * for the "catch" flavor it loads the current user on IO and initialises ChatUtil on the main
 * thread, and it shows the flavor logo when one is enabled.
 */
package com.obmenix.catchapp.ui.activity

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ui.NavigationUI
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.obmenix.catchapp.Logger
import com.obmenix.catchapp.NavGraphDirections
import com.obmenix.catchapp.ioc.ServiceLocator
import com.obmenix.catchapp.service.AppUpdate
import com.obmenix.catchapp.ui.ActivityContainer
import com.obmenix.catchapp.ui.flavor.FlavorSetup
import com.obmenix.catchapp.util.ChatUtil
import com.obmenix.catchapp.util.NetworkStatusInfo
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainActivity : MainActivityBase(), ActivityContainer, NetworkStatusInfo.NetworkStatusCallback, AppUpdate.UpdateCallback {
    companion object {
        private val tag = MainActivity::class.java.name

        /**
         * Takes the activity explicitly because the companion has no instance; it is only called
         * from the runnable posted in showProgress.
         */
        private fun setProgressVisible(activity: MainActivity, show: Boolean) {
            activity.binding.progressBar.visibility = if (show) View.VISIBLE else View.GONE
        }
    }

    private var flavorSetup: FlavorSetup? = null

    override fun init() {
        // setupWithNavController keeps the selected item in sync with the current destination and
        // navigates when an item is tapped.
        getBottomNavigationView()?.let { bottomNavigationView: BottomNavigationView ->
            getNavController()?.let { navController ->
                NavigationUI.setupWithNavController(bottomNavigationView, navController)
            }
        }
    }

    override fun getBottomNavigationView(): BottomNavigationView {
        return binding.bottomNavigation
    }

    override fun setBottomNavigationVisibility(visibility: Int) {
        Logger.logDebug(tag, "setBottomNavigationViewVisibility() - visibility: $visibility")
        getBottomNavigationView()?.let { view ->
            view.visibility = visibility
        }
    }

    override fun hideProgress() {
        super.hideProgress()
        // Re-read on every hideProgress call, not cached across calls.
        flavorSetup = ServiceLocator.getInstance().flavorSetupFactory.getFlavorSetup()
        if (flavorSetup?.flavorName == "catch") {
            // The user is read off the main thread, while ChatUtil.initialize runs on Main. Both
            // steps are tied to lifecycleScope, so they are cancelled if the activity is destroyed
            // first.
            lifecycleScope.launch(Dispatchers.IO) {
                val user = viewModel.getCurrentUser()

                withContext(Dispatchers.Main) {
                    ChatUtil.initialize(this@MainActivity, user)
                }
            }
        }

        // Disk and memory caching are off, so the image at the logo URI is fetched again on each
        // call.
        if(flavorSetup!!.isLogoEnabled && flavorSetup!!.getLogoUri() != null) {
            Glide.with(this)
                .load(flavorSetup!!.getLogoUri())
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(binding.imageView)
            binding.imageView.visibility = View.VISIBLE
        }
    }

    override fun onNetworkStatusChanged(connected: Boolean) {
        Logger.logDebug(tag, "onStatusChanged() - connected: $connected")
        // Switches to the main thread before touching the view, because this callback's thread is
        // not fixed.
        lifecycleScope.launch(Dispatchers.Main) {
            binding.titleText.visibility = if (connected) View.GONE else View.VISIBLE
        }
    }

    /**
     * Runs when an intent reaches this existing instance. Only the OPEN_ADD_VEHICLE action
     * triggers navigation; any other action is ignored.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if ("OPEN_ADD_VEHICLE" == intent.action) {
            navigate(NavGraphDirections.actionGlobalAddVehicleFragment())
        }
    }

    override fun showProgress(show: Boolean) {
        Logger.logDebug(tag, "showProgress() - show: $show")
        // Posting to the view runs the change on the UI thread, so callers may invoke showProgress
        // from any thread.
        binding.progressBar.post {
            setProgressVisible(this, show)
        }
    }
}
