/*
 * Rebuilds the arguments for a target-selection dialog from a navigation Bundle and requires a
 * non-null presetId string.
 */
package com.obmenix.catchapp.ui.dialog

import android.os.Bundle
import androidx.navigation.NavArgs

data class TargetSelectionDialogArgs(val presetId: String) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TargetSelectionDialogArgs {
            bundle.classLoader = TargetSelectionDialogArgs::class.java.classLoader
            if (!bundle.containsKey("presetId")) {
                throw IllegalArgumentException("Required argument \"presetId\" is missing and does not have an android:defaultValue")
            } else {
                val presetId = bundle.getString("presetId")
                // A key that is present but holds null passes the containsKey check above, so it
                // is rejected here instead.
                requireNotNull(presetId) { "Argument \"presetId\" is marked as non-null but was passed a null value." }
                return TargetSelectionDialogArgs(presetId)
            }
        }
    }
}
