package com.obmenix.catchapp.ui.fragment

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Navigation arguments of the importer setup screen: the profile whose importers are set up.
 */
data class ImporterFragmentArgs(
    val profileId: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ImporterFragmentArgs {
            bundle.classLoader = ImporterFragmentArgs::class.java.classLoader
            val profileId = bundle.getString("profileId")
                ?: throw IllegalArgumentException("Required argument \"profileId\" is missing or null")
            return ImporterFragmentArgs(profileId)
        }
    }
}
