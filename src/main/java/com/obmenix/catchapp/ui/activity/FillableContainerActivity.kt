package com.obmenix.catchapp.ui.activity

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment
import com.obmenix.catchapp.R
import com.obmenix.catchapp.databinding.ActivityFillableContainerBinding
import com.obmenix.catchapp.service.tracker.ScreenName
import com.obmenix.catchapp.ui.ActivityContainer
import com.obmenix.catchapp.ui.dialog.ProgressDialog
import com.obmenix.catchapp.util.KeyboardEventListener
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * Hosts the fillable_setup navigation graph in a NavHostFragment, always starting at
 * fillablePsiMoceFragment with the intent extras as arguments. The controller is looked up lazily
 * from the fragment manager and cached. Back presses go through navigateUp, which finishes the
 * activity whenever the controller cannot go up or does not exist. showProgress keeps at most one
 * ProgressDialog, replacing any open one.
 */
@ScreenName(name = "fillable_image_setup")
class FillableContainerActivity : AppCompatActivity(), ActivityContainer {
    private lateinit var binding: ActivityFillableContainerBinding
    private val tag = FillableContainerActivity::class.java.simpleName
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            navigateUp()
        }
    }
    /**
     * Stays null until a lookup finds the host fragment. A null result is retried on every
     * getNavController call.
     */
    private var navController: NavController? = null

    override fun hideKeyboard() {
        KeyboardEventListener.hideKeyboard(this)
    }

    override fun hideProgress() {
    }

    override fun navigateUp(): Boolean {
        // A missing controller counts as false, so the activity finishes.
        val result = getNavController()?.navigateUp() ?: false
        if (!result) {
            finish()
        }
        return result
    }


    override fun getRootView(): View {
        return binding.root
    }

    override fun getNavController(): NavController? {
        if (navController == null) {
            val navHostFragment = supportFragmentManager.findFragmentById(
                R.id.fillable_container
            ) as NavHostFragment?
            navController = navHostFragment?.navController
        }
        return navController
    }

    override fun getBottomNavigationView(): BottomNavigationView? {
        return null
    }

    /**
     * Null directions are ignored.
     */
    override fun navigate(directions: NavDirections?) {
        if (directions != null) {
            getNavController()?.navigate(directions)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityFillableContainerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Runs after setContentView, so the host fragment from the layout can be found.
        getNavController()?.let {
            val navInflater = it.navInflater
            val graph = navInflater.inflate(R.navigation.fillable_setup)
            graph.setStartDestination(R.id.fillablePsiMoceFragment)
            // The extras may be null, in which case the start destination gets no arguments.
            it.setGraph(graph, intent.extras)
        }
        onBackPressedDispatcher.addCallback(this, backCallback)
    }

    override fun setBottomNavigationVisibility(visibility: Int) {
    }

    private var progressDialog: ProgressDialog? = null

    override fun showProgress(show: Boolean) {
        if (show.not()) {
            progressDialog?.dismiss()
            progressDialog = null
        } else {
            // Dismisses any previous dialog first, so repeated show(true) calls leave exactly one
            // dialog open.
            progressDialog?.dismiss()
            progressDialog = ProgressDialog(this)
            progressDialog?.show()
        }
    }
}
