/*
 * Enables the logo and resolves it from the path stored under "logo", giving a file URI only when
 * that file exists.
 */
package com.obmenix.catchapp.ui.flavor

import android.net.Uri

import java.io.File

class FotoAppFlavorSetup protected constructor() : FlavorSetup(null) {

    override fun getLogoUri(): Uri? =
        preferences.getString("logo", null)?.let { path ->
            File(path).takeIf(File::exists)?.let { file ->
                Uri.fromFile(file)
            }
        }

    override val isLogoEnabled: Boolean get() = true
}
