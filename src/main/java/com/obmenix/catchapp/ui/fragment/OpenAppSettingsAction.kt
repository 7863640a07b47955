/*
 * Wraps opening the app settings with the fragment's context as a no-argument callback.
 */
package com.obmenix.catchapp.ui.fragment

internal class OpenAppSettingsAction(private val base: NewVehicleFragmentBase) : () -> Unit {
    override fun invoke() {
        base.openAppSettings(base.requireContext())
    }
}
