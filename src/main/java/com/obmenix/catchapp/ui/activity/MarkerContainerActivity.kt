/*
 * Hosts the marker setup navigation graph and starts at marker detail when the extras carry a
 * "marker" parcelable, or at the marker list otherwise. Back presses go through navigateUp, which
 * pops the graph and finishes the activity once nothing is left to pop. The NavController comes
 * from the NavHostFragment in fillable_container and is cached after the first lookup. Progress
 * uses a single replaceable ProgressDialog, while the bottom-navigation members and hideProgress
 * do nothing here.
 */
package com.obmenix.catchapp.ui.activity

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment
import com.obmenix.catchapp.R
import com.obmenix.catchapp.databinding.ActivityMarkerContainerBinding
import com.obmenix.catchapp.service.tracker.ScreenName
import com.obmenix.catchapp.ui.ActivityContainer
import com.obmenix.catchapp.ui.dialog.ProgressDialog
import com.obmenix.catchapp.util.KeyboardEventListener
import com.google.android.material.bottomnavigation.BottomNavigationView

@ScreenName(name = "marker_setup")
class MarkerContainerActivity : AppCompatActivity(), ActivityContainer {

    private lateinit var binding: ActivityMarkerContainerBinding

    private var navController: NavController? = null

    private var progressDialog: ProgressDialog? = null

    private val backCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            navigateUp()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMarkerContainerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The graph is built here only when the intent has extras; those extras are also passed as
        // the start arguments.
        intent.extras?.let {
            val navController = getNavController()
            if (navController != null) {
                val navGraph = navController.navInflater
                    .inflate(R.navigation.mobile_navigation_marker)

                // For example, extras with a "marker" parcelable start at
                // navigation_marker_detail, while extras without one start at navigation_markers.
                val destination = if (it.getParcelable<Parcelable>("marker") != null) {
                    R.id.navigation_marker_detail
                } else {
                    R.id.navigation_markers
                }
                navGraph.setStartDestination(destination)
                navController.setGraph(navGraph, it)
            }
        }

        onBackPressedDispatcher.addCallback(this, backCallback)
    }

    /**
     * No bottom navigation exists in this container, so null is returned and visibility changes
     * are ignored.
     */
    override fun getBottomNavigationView(): BottomNavigationView? {
        return null
    }

    override fun setBottomNavigationVisibility(visibility: Int) {

    }

    /**
     * Does nothing here; progress is hidden with showProgress(false).
     */
    override fun hideProgress() {

    }

    override fun hideKeyboard() {
        KeyboardEventListener.hideKeyboard(this)
    }

    override fun navigateUp(): Boolean {
        val navController = getNavController()
        val isNavigationUp = navController?.navigateUp()
        // A null controller or a failed pop finishes the activity, which ends marker setup from
        // its first screen.
        if (isNavigationUp == null || !isNavigationUp) {
            finish()
        }
        return isNavigationUp != null && isNavigationUp
    }

    override fun showProgress(show: Boolean) {
        if (!show) {
            progressDialog?.dismiss()
            progressDialog = null
        } else {
            // Any dialog already showing is dismissed before a new one is created, so at most one
            // is referenced at a time.
            progressDialog?.dismiss()
            progressDialog = ProgressDialog(this)
            progressDialog?.show()
        }
    }

    override fun getRootView(): View {
        return binding.root
    }

    override fun getNavController(): NavController? {
        // Cached only once found; while the host fragment is missing, each call searches again and
        // returns null.
        if (navController == null) {
            val navHostFragment = supportFragmentManager.findFragmentById(R.id.fillable_container) as NavHostFragment?
            navController = navHostFragment?.navController
        }
        return navController
    }

    override fun navigate(navDirections: NavDirections?) {
        // Null directions are ignored, and the controller's own navigate is called with no action
        // check first.
        navDirections?.let {
            getNavController()?.navigate(it)
        }
    }
}
