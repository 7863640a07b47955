package com.obmenix.catchapp.ui.fragment

import android.view.View
import androidx.navigation.fragment.findNavController
import com.obmenix.catchapp.R

/**
 * The sign-in screen (destination signInFragment of nav_graph_login). Once the session is resumed
 * or a login has synced the app data, the main graph opens on the vehicles tab.
 */
class LoginFragment : LoginFragmentBase() {

    // The sign-in screen hides the bottom navigation, as the setup screens do.
    override fun getBottomNavigationVisibility(): Int = View.GONE

    override fun hideLoading() {
        if (!isAdded) return
        val navController = findNavController()
        val graph = navController.navInflater.inflate(R.navigation.mobile_navigation)
        graph.setStartDestination(R.id.navigation_vehicles)
        navController.setGraph(graph, null)
    }
}
