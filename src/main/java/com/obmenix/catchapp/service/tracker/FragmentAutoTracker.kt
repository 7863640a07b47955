/*
 * Reports open-screen events for fragments shown inside a host fragment. It observes the given
 * lifecycle, adds a back-stack listener to the host's child fragment manager at ON_CREATE and
 * removes it at ON_DESTROY. Each back-stack change reads the ScreenName annotation of the first
 * child fragment and, if there is one, sends it through the shared open-screen tracker. No event
 * is sent before the first back-stack change.
 */
package com.obmenix.catchapp.service.tracker

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.fragment.findNavController

class FragmentAutoTracker(lifecycle: Lifecycle, fragmentManager: FragmentManager, hostLayoutId: Int) : LifecycleEventObserver {
    private val screenName = this::class.simpleName
    /**
     * Looked up once at construction, so the host must already be attached; if it is null,
     * registering and reporting do nothing and getNavController returns null.
     */
    private val hostFragment = fragmentManager.findFragmentById(hostLayoutId)
    private val backStackListener = FragmentManager.OnBackStackChangedListener {
        notifyScreenChanged()
    }

    /**
     * Recomputed on each access, so it reflects the fragments present after the back stack has
     * changed.
     */
    private val currentChildFragment: Fragment?
        get() = hostFragment?.childFragmentManager?.fragments?.firstOrNull()

    init {
        // Adding an observer replays lifecycle events up to the current state, so ON_CREATE still
        // arrives if the owner is already created.
        lifecycle.addObserver(this)
    }

    private fun findScreenName(any: Any?): String? {
        if (any == null)
            return null

        return any::class.annotations.filterIsInstance<ScreenName>().firstOrNull()?.name
    }

    private fun registerBackStackListener() {
        hostFragment?.childFragmentManager?.addOnBackStackChangedListener(backStackListener)
    }

    private fun unregisterBackStackListener() {
        hostFragment?.childFragmentManager?.removeOnBackStackChangedListener(backStackListener)
    }

    private fun notifyScreenChanged() {
        findScreenName(currentChildFragment)?.let { screenName ->
            Trackers.openScreenTracker.send(Bundle().apply {
                putString("screen_name", screenName)
            })
        }
    }

    fun getNavController() = hostFragment?.findNavController()

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> registerBackStackListener()
            Lifecycle.Event.ON_DESTROY -> unregisterBackStackListener()
            else ->  return
        }
    }
}
