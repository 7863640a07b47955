/*
 * Gives subclasses one way to reach a host activity that implements ActivityContainer, for
 * navigation, keyboard, progress, snackbars and bottom navigation visibility; most helpers do
 * nothing when the host is another type. The permission flow starts in checkAndRequestPermissions,
 * which stores the callback and requests Permissions.getPermissions() under request code 11.
 * onRequestPermissionsResult then reports granted, denied or permanently denied to that callback.
 * onDestroyView clears the callback, so a result arriving after the view is gone reaches no
 * callback. UI work is posted as coroutines on lifecycleScope using the Main dispatcher.
 */
package com.obmenix.catchapp.ui.fragment

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDirections
import com.obmenix.catchapp.Logger
import com.obmenix.catchapp.R
import com.obmenix.catchapp.ui.ActivityContainer
import com.obmenix.catchapp.ui.dialog.ConfirmationDialog
import com.obmenix.catchapp.util.Permissions
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Navigation and lifecycle helper definitions.
 */
abstract class BaseFragment : Fragment() {

    /**
     * Taken from the runtime subclass, so each subclass logs under its own name; a class with no
     * simple name, such as an anonymous one, logs as "null".
     */
    private val className: String = this::class.simpleName.toString()
    /**
     * Results under any other request code are passed to super only and ignored here.
     */
    private val permissionRequestCode = 11
    /**
     * Holds the callback from the request until its result; only the latest request's callback is
     * kept.
     */
    private var callback: Permissions.Callback? = null

    /**
     * Visibility of the host's bottom navigation while this fragment is shown; can be overridden
     * for specific behaviour.
     */
    protected open fun getBottomNavigationVisibility(): Int {
        // The bottom navigation stays visible unless overridden.
        return View.VISIBLE
    }

    protected val logTag: String
        get() = className

    /**
     * Asks the [ActivityContainer] to hide the keyboard.
     */
    protected fun hideKeyboard() {
        (activity as? ActivityContainer)?.hideKeyboard()
    }

    /**
     * Navigates to the given fragment.
     */
    protected fun navigateTo(navDirections: NavDirections?) {
        Logger.logDebug(className, "navigate() - ${navDirections}")

        val activity = activity
        // A destroyed host is skipped so navigation is never dispatched to it.
        if (activity is ActivityContainer && !activity.isDestroyed) {
            activity.navigate(navDirections)
        }
    }

    /**
     * Invokes an ActivityContainer action on the UI thread.
     */
    protected fun invokeContainerActionOnUI() {
        val activity = activity
        if (activity is ActivityContainer) {
            // The launch runs in lifecycleScope, so it is cancelled if the fragment's lifecycle
            // ends before it runs.
            runOnUI(Runnable { invokeContainerAction(activity) })
        }
    }

    /**
     * The cast is not checked here; the only caller checks the type before calling.
     */
    private fun invokeContainerAction(activity: FragmentActivity?) {
        (activity as ActivityContainer).navigateUp()
    }

    /**
     * Invokes back queue handler for current Fragment.
     */
    protected fun handleBackPress() {

        val activity: ComponentActivity? = activity
        // isAdded confirms the fragment is still attached to this activity before back handling is
        // delegated.
        if (activity != null && isAdded) {
            activity.onBackPressed()
        }
    }


    /**
     * Opens settings UI for the app to allow users to manually enable needed permissions.
     */
    fun openAppSettings(context: Context) {
        // The "package:" URI built below selects this app's details page. The flags open it in its
        // own task, kept out of history and recents.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_NO_HISTORY or
                        Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
            )
            data = Uri.fromParts("package", context.packageName, null)
        }

        startActivity(intent)
    }

    /**
     * Runs the given [Runnable] on the UI thread.
     */
    protected fun runOnUI(runnable: Runnable?): Job = lifecycleScope.launch {
        // A null runnable still yields a Job, which completes without doing anything.
        withContext(Dispatchers.Main) { runnable?.run() }
    }

    /**
     * Shows a [ConfirmationDialog] with the given icon, title and description.
     */
    fun showInfoDialog(dialogIconResId: Int, titleResId: Int, descResId: Int) {
        // A zero descResId means no description. For example, title "Error" with descResId 0 gives
        // "Error\n", a trailing newline.
        val dialogText = String.format(
            "%s\n%s",
            getString(titleResId),
            if (descResId == 0) "" else getString(descResId)
        )

        lifecycleScope.launch(Dispatchers.Main) {
            ConfirmationDialog(
                requireContext(),
                dialogIconResId,
                dialogText,
                R.string.ok
            ).show()
        }
    }

    /**
     * Shows given message.
     */
    fun showMessage(msg: String?) {
        val activity = activity
        if (activity is ActivityContainer) {
            // The bottom navigation view serves as the anchor, so the snackbar sits above it while
            // it is visible.
            showSnackbar(msg, activity.bottomNavigationView)
        }
    }

    fun showSnackbar(message: String?, anchorView: View?) {
        // The coroutine is bound to the view lifecycle, so this must be called while the fragment
        // has a view.
        viewLifecycleOwner.lifecycleScope.launch {
            withContext(Dispatchers.Main) {
                // Prevent using invalid activity
                if (!isAdded) {
                    return@withContext
                }

                // This step assumes the host is an ActivityContainer; the snackbar attaches to its
                // root view.
                val activity = activity as ActivityContainer
                val view = activity.rootView

                // A null message shows nothing.
                message?.let {
                    val snack =
                        Snackbar.make(view, it, Snackbar.LENGTH_SHORT)
                    // A hidden anchor is skipped, so the snackbar falls back to its default
                    // position.
                    if (anchorView != null && anchorView.visibility == View.VISIBLE) {
                        snack.setAnchorView(anchorView)
                    }
                    // Once the snackbar is shown, the callback removes itself and clears the
                    // anchor, so the snackbar stops holding the anchor view.
                    snack.addCallback(object : Snackbar.Callback() {
                        override fun onShown(sb: Snackbar) {
                            super.onShown(sb)
                            sb.removeCallback(this)
                            sb.setAnchorView(null)
                        }
                    }).show()
                }
            }
        }
    }

    /**
     * Handles progress bar visibility.
     */
    fun showProgress(show: Boolean) {
        Logger.logDebug(className, "showProgress()")

        val activity = activity
        if (activity is ActivityContainer) {
            activity.showProgress(show)
        }
    }

    /**
     * Checks all required permissions and requests them automatically if needed.
     */
    protected fun checkAndRequestPermissions(permissionsCallback: Permissions.Callback) {
        // The callback is stored before branching so onRequestPermissionsResult can reach it after
        // the system prompt.
        callback = permissionsCallback
        if (!hasAllPermissions()) {
            requestPermissions(Permissions.getPermissions(), permissionRequestCode)
        } else {
            permissionsCallback.onGranted()
        }
    }

    private fun hasAllPermissions(): Boolean {
        // An empty permission list counts as all granted, so onGranted runs at once.
        return Permissions.getPermissions().all {
            ContextCompat.checkSelfPermission(requireContext(), it) ==
                    PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * Finishes current activity.
     */
    protected fun closeActivity() {
        if (activity is ActivityContainer) {
            activity?.finish()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.logDebug(className, "onViewCreated() - $this")
        super.onViewCreated(view, savedInstanceState)

        (activity as? ActivityContainer)?.apply {
            // Runs each time a view is created, so returning to a fragment restores its own
            // visibility.
            setBottomNavigationVisibility(getBottomNavigationVisibility())
            showProgress(false)
        }
    }

    override fun onStart() {
        Logger.logDebug(className, "onStart() - $this")
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
        Logger.logDebug(className, "onStop() - $this")
    }

    override fun onDestroyView() {
        Logger.logDebug(className, "onDestroyView() - $this")
        callback = null
        super.onDestroyView()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == permissionRequestCode) {
            // Despite the name, this holds the permissions that were not granted.
            val result: Array<String> = filterGrantedPermissions(permissions, grantResults)

            // Empty means nothing was refused. A cancelled request, which comes back with empty
            // arrays, also reaches onGranted.
            if (result.isEmpty()) {
                callback?.onGranted()
                return
            }

            var permanentlyDeniedCount = 0

            // After a denial, a false rationale means the system will no longer prompt for that
            // permission.
            result.forEach { permission ->
                if (!shouldShowRequestPermissionRationale(permission)) {
                    permanentlyDeniedCount++
                }
            }

            callback?.let {
                // One permanently denied permission is enough: for example, one with a rationale
                // and one without gives a count of 1, so onPermanentlyDenied runs.
                if (permanentlyDeniedCount == 0) {
                    it.onDenied()
                } else {
                    it.onPermanentlyDenied()
                }
            }
        }
    }

    private fun filterGrantedPermissions(
        permissions: Array<out String>,
        grantResults: IntArray
    ): Array<String> {
        val list: MutableList<String> = ArrayList()

        for (index in permissions.indices) {
            // Pairs each permission with the result at the same index.
            if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {
                list.add(permissions[index])
            }
        }

        return list.toTypedArray()
    }
}
