/*
 * Opens app settings through the helper, which must be assigned before invoking.
 */
package com.obmenix.catchapp.util

internal class ExplanationPermissionDialogAction : () -> Unit{
    lateinit var helper: PermissionHelper

    override fun invoke() {
        PermissionHelper.openSettingsFor(helper)
    }

}
