/*
 * Base for screens that runs a fixed setup sequence once the view exists and routes system back
 * presses. A callback tied to the view lifecycle pops the child fragment back stack while it holds
 * more than one entry; otherwise it hands the press to onBack, which forwards it to the host
 * activity. Subclasses supply initViews and initData, and refreshBackState re-checks whether the
 * callback should stay enabled.
 */
package com.synevik.library.base

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment

import com.synevik.library.ui.screens.main.SyneVikMainActivity
import com.synevik.library.utils.getKoinInstance
import com.synevik.library.utils.theme_controller.ThemeController

import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

abstract class BaseFragment : Fragment(), KoinComponent {

    protected val themeController by inject<ThemeController>()

    private val backPressedCallback = object : OnBackPressedCallback(enabled = true) {
        override fun handleOnBackPressed() {
            if (hasNestedFragments()) {
                popChildBackStack()
            } else {
                onBack()
            }
        }
    }

    /**
     * A back press that no nested fragment takes; by default the activity handles it.
     */
    open fun onBack() {
        // The callback is disabled first, because the dispatcher's onBackPressed would otherwise
        // call this same enabled callback again and loop.
        backPressedCallback.isEnabled = false
        val hostActivity = activity
        when {
            hostActivity is SyneVikMainActivity -> hostActivity.handleBackPress()
            hostActivity != null -> hostActivity.onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The order matters: onPreInit runs before views, views before data and observers, and the
        // back callback is attached last.
        onPreInit()
        initViews()
        initData()
        onBindLiveData()
        attachBackCallback()
    }

    open fun attachBackCallback(initialState: Boolean = true) {
        // Tying the callback to viewLifecycleOwner removes it when the view is destroyed, so each
        // onViewCreated registers it again.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
        backPressedCallback.isEnabled = initialState
    }

    abstract fun initViews()

    abstract fun initData()

    protected open fun onPreInit() {}

    /**
     * Where a screen starts observing its view model, once its views are set up.
     */
    protected open fun onBindLiveData() {}

    open fun refreshBackState() {
        // The check is deferred to a later main-thread message instead of running inline.
        Handler(Looper.getMainLooper()).post {
            updateBackCallback(this)
        }
    }

    private fun updateBackCallback(fragment: BaseFragment) {
        // With 2 child entries the callback is enabled; with 1 or 0 it steps aside and lets the
        // activity handle back.
        fragment.backPressedCallback.isEnabled = fragment.hasNestedFragments()
    }

    open fun hasNestedFragments(): Boolean {
        // A single entry counts as not nested, so handleOnBackPressed never pops the last child.
        return childFragmentManager.backStackEntryCount > 1
    }

    open fun popChildBackStack() {
        childFragmentManager.popBackStackImmediate()
        if (childFragmentManager.backStackEntryCount < 1) {
            onBackStackEmpty()
        }
    }

    open fun onBackStackEmpty() {}

    override fun getKoin(): Koin {
        return getKoinInstance()
    }

    interface Listener {
        fun onAction()
    }
}
