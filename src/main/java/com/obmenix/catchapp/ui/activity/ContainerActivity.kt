/*
 * Hosts one fragment container whose navigation controller comes from FragmentAutoTracker, and
 * opens a screen picked by the "action_name" extra of the launching intent. onCreate inflates the
 * layout, creates the tracker on the container id, and then applyStartDestination sets the
 * background_removal_setup graph with the chosen start destination and the intent extras. Back
 * presses and navigateUp pop the back stack and finish the activity once nothing is left to pop.
 * navigate only fires actions the current destination can resolve, and its failures go to
 * Crashlytics. Progress and bottom-navigation calls do nothing here.
 */
package com.obmenix.catchapp.ui.activity

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import com.obmenix.catchapp.Logger
import com.obmenix.catchapp.R
import com.obmenix.catchapp.databinding.ActivityContainerBinding
import com.obmenix.catchapp.service.tracker.FragmentAutoTracker
import com.obmenix.catchapp.ui.ActivityContainer
import com.obmenix.catchapp.util.KeyboardEventListener
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.crashlytics.FirebaseCrashlytics

class ContainerActivity : AppCompatActivity(), ActivityContainer {
    companion object {
        private val tag = ContainerActivity::class.java.name
    }

    private lateinit var binding: ActivityContainerBinding
    private lateinit var fragmentAutoTracker: FragmentAutoTracker

    override fun hideKeyboard() {
        KeyboardEventListener.hideKeyboard(this)
    }

    override fun hideProgress() {
    }

    /**
     * Returns true without doing anything while no controller exists yet. popBackStack returns
     * false when nothing was popped, and then the activity finishes and false is returned.
     */
    override fun navigateUp(): Boolean {
        val navController = getNavController()
        if (navController != null) {
            val result = navController.popBackStack()
            if (!result) {
                finish()
            }
            return result
        }
        return true
    }

    override fun navigate(directions: NavDirections) {
        Logger.logDebug(tag, "navigate()")
        try {
            val navController = getNavController()
            if (navController != null) {
                // getAction also searches the parent graphs. A direction the current destination
                // cannot resolve is dropped instead of reaching navigate, for example a second tap
                // after the first navigation has already moved on.
                val action = navController.currentDestination?.getAction(directions.actionId)
                if (action != null) {
                    navController.navigate(directions)
                }
            }
        } catch (e: Exception) {
            Logger.logInfo(tag, e.toString())
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    override fun getRootView(): View {
        return binding.root
    }

    override fun getNavController(): NavController? {
        return fragmentAutoTracker.getNavController()
    }

    override fun getBottomNavigationView(): BottomNavigationView? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityContainerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must be set before applyStartDestination, because getNavController reads this lateinit
        // field and would throw if it were not yet initialised.
        fragmentAutoTracker = FragmentAutoTracker(lifecycle, supportFragmentManager, R.id.fragment_container)
        applyStartDestination()
        // Back presses go through navigateUp, so back pops the navigation stack and closes
        // the activity on the last entry.
        onBackPressedDispatcher.addCallback(this, backCallback)
    }

    override fun setBottomNavigationVisibility(visibility: Int) {
    }

    override fun showProgress(show: Boolean) {
    }

    /**
     * Enabled from construction, so it replaces the default back handling for the activity's whole
     * lifetime.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            navigateUp()
        }
    }

    fun applyStartDestination() {
        // With no controller or no extras, no graph is set here.
        val navController = getNavController() ?: return
        val bundle = intent.extras ?: return
        // Throws IllegalArgumentException when "action_name" is absent or null.
        val args = ContainerActivityArgs.fromBundle(bundle)
        val actionName = args.actionName

        // Inflate the navigation graph
        val navInflater = navController.navInflater
        val graph = navInflater.inflate(R.navigation.background_removal_setup)

        // Get the start destination based on actionName
        val startDestination = when (actionName) {
            "PRESET_FRAMES" -> R.id.presetFramesSelectionFragment
            "PRESET_COLLAGES" -> R.id.presetCollagesSelectionFragment
            "DMS_SETUP" -> R.id.dmsFragment
            "PROCESSING_FEATURES" -> R.id.processingFeaturesFragment
            "IMPORTER_SETUP" -> R.id.importerSetupFragment
            "BACKGROUND_SETUP" -> R.id.backgroundSetupFragment
            "INITIAL_SETUP" -> R.id.initialSetupFragment
            "CHAT" -> R.id.chatFragment
            else -> throw IllegalArgumentException("NOT SUPPORTED ACTION: $actionName")
        }

        // Set the desired start destination
        graph.setStartDestination(startDestination)
        // Passing the whole bundle gives the start destination the same extras, profileId
        // included.
        navController.setGraph(graph, bundle)
    }

}
