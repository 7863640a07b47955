/*
 * Supplies a Koin definition that, when run, builds a map from the keys "true" and "false" to two
 * labels read from the app's string resources.
 */
package com.synevik.library.di

import com.synevik.library.R
import org.koin.android.ext.koin.androidContext
import org.koin.core.definition.Definition

internal object BooleanLabelsDefinition {

    val instance: Definition<Map<String, String>> = {
        mapOf(
                "true" to androidContext().getString(R.string.h),
                "false" to androidContext().getString(R.string.g)
        )
    }

}
