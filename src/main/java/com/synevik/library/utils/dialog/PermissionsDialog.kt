package com.synevik.library.utils.dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.synevik.library.R
import com.synevik.library.core.options.theme.HCTheme

/**
 * Explains why a permission is needed; "Allow" runs the request, "Cancel" just closes.
 */
internal class PermissionsDialog(
    private val context: Context,
    private val message: String,
    private val themeModel: ThemeModel,
    private val onAllow: () -> Unit
) {

    class ThemeModel(val colors: HCTheme.SystemAlerts)

    fun show() {
        AlertDialog.Builder(context)
            .setMessage(message)
            .setPositiveButton(R.string.hc_permissions_allow) { _, _ -> onAllow() }
            .setNegativeButton(R.string.x, null)
            .show()
            .window?.decorView?.setBackgroundColor(themeModel.colors.backgroundColor)
    }
}
