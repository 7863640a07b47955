package com.obmenix.catchapp.util

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Tells a fragment that is a KeyboardCallback when the soft keyboard opens or closes, for as
 * long as the fragment's view lives.
 */
class KeyboardEventListener(fragment: Fragment) {

    interface KeyboardCallback {
        fun onKeyboardStateChanged(isOpen: Boolean)
    }

    private var isOpen = false

    init {
        val view = fragment.requireView()
        val callback = fragment as KeyboardCallback
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            val open = ViewCompat.getRootWindowInsets(view)?.isVisible(WindowInsetsCompat.Type.ime()) == true
            if (open != isOpen) {
                isOpen = open
                callback.onKeyboardStateChanged(open)
            }
        }
        view.viewTreeObserver.addOnGlobalLayoutListener(listener)
        fragment.viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                view.viewTreeObserver.removeOnGlobalLayoutListener(listener)
            }
        })
    }

    companion object {
        @JvmStatic
        fun hideKeyboard(activity: Activity) {
            hideKeyboardView(activity, activity.currentFocus ?: View(activity))
        }

        @JvmStatic
        fun hideKeyboardView(context: Context, view: View) {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }
}
