/*
 * Wraps runtime permission requests for one Fragment and ties them to its lifecycle. Creating it
 * subscribes it to the fragment's lifecycle, and ON_CREATE registers a multi-permission launcher,
 * so it must be created early enough for that event to reach it; otherwise the launcher stays null
 * and every launch is silently skipped. requestPermissions stores the callback, may show a
 * rationale dialog, and then launches. The result is sorted into permanently denied, denied or
 * granted, and only that one case is reported. ON_DESTROY detaches the observer and drops the
 * callback.
 */
package com.obmenix.catchapp.util

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.obmenix.catchapp.Logger
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class PermissionHelper(private val fragment: Fragment) : LifecycleEventObserver {
    /**
     * Kept so ON_DESTROY can unsubscribe from the same lifecycle it joined.
     */
    private var lifecycle: Lifecycle? = null
    private var permissionLauncher: ActivityResultLauncher<Array<String>>? = null
    /**
     * Replaced by each requestPermissions call; after ON_DESTROY it is null, so late results are
     * dropped.
     */
    private var permissionCallback: PermissionResult? = null

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                Logger.logDebug(PermissionHelper::class.simpleName, "onCreate()")
                permissionLauncher = fragment.registerForActivityResult(
                    ActivityResultContracts.RequestMultiplePermissions()
                ) { permissions: Map<String, Boolean> ->
                    handlePermissionResult(
                        permissions
                    )
                }
            }

            Lifecycle.Event.ON_DESTROY -> {
                Logger.logDebug(PermissionHelper::class.simpleName, "onDestroy()")
                lifecycle?.removeObserver(this)
                lifecycle = null
                permissionCallback = null
            }

            else -> {}
        }
    }

    /**
     * Adding the observer is what later triggers launcher registration on ON_CREATE.
     */
    init {
        lifecycle = fragment.lifecycle
        lifecycle?.addObserver(this)
    }

    private fun handlePermissionResult(permissions: Map<String, Boolean>) {
        val deniedPermissions = permissions.entries.filter { !it.value }
        // A denied permission with no rationale to show counts as permanently denied, e.g.
        // {CAMERA=false} with no CAMERA rationale gives [CAMERA].
        val permanentlyDeniedPermissions = deniedPermissions.filter { (permission) ->
            !fragment.shouldShowRequestPermissionRationale(permission)
        }

        when {
            // Permanent denial wins: with one permanently denied and one merely denied, only the
            // permanent list is reported.
            permanentlyDeniedPermissions.isNotEmpty() -> {
                permissionCallback?.onPermissionsPermanentlyDenied(permanentlyDeniedPermissions.map { it.key }
                )
            }
            deniedPermissions.isNotEmpty() -> {
                permissionCallback?.onPermissionsDenied(deniedPermissions.map { it.key }
                )
            }
            else -> {
                // Reports every requested key; an empty result map also lands here with an empty
                // list.
                permissionCallback?.onPermissionsGranted(permissions.entries.map { it.key }
                )
            }
        }
    }

    private fun openAppSettings() {
        val settingsIntent = createAppSettingsIntent()
        fragment.startActivity(settingsIntent)
    }

    fun requestPermissions(
        requestedPermissions: Array<String>,
        @StringRes rationaleDialogTitle: Int?,
        @StringRes rationaleDialogMessage: Int?,
        permissionResult: PermissionResult
    ) {
        permissionCallback = permissionResult
        // One permission needing a rationale is enough to show the dialog.
        val shouldShowRationale = requestedPermissions.any {
            fragment.shouldShowRequestPermissionRationale(it)
        }
        // The dialog needs both strings; pressing Cancel launches nothing and calls no callback.
        if (shouldShowRationale && rationaleDialogTitle != null && rationaleDialogMessage != null) {
            MaterialAlertDialogBuilder(fragment.requireContext())
                .setTitle(rationaleDialogTitle)
                .setMessage(rationaleDialogMessage)
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    permissionLauncher?.launch(requestedPermissions)
                }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
        } else {
            permissionLauncher?.launch(requestedPermissions)
        }
    }

    interface PermissionResult {
        fun onPermissionsGranted(permissions: List<String?>?)
        fun onPermissionsPermanentlyDenied(permissions: List<String?>?)
        fun onPermissionsDenied(permissions: List<String?>?)
    }

    fun createAppSettingsIntent(): Intent {
        // Package name comes from the fragment's context, so it is null when the fragment is not
        // attached.
        val uri = Uri.fromParts("package", fragment.context?.packageName, null)
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.setData(uri)
        return intent
    }

    companion object {
        /**
         * Lets callers outside the class reach the private openAppSettings.
         */
        @JvmStatic
        fun openSettingsFor(helper: PermissionHelper) {
            helper.openAppSettings()
        }
    }
}
