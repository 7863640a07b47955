/*
 * Lazily builds one CatchFlavorSetup from the injected preferences and reuses it. Double-checked
 * locking on a volatile field stops concurrent first calls from creating two.
 */
package com.obmenix.catchapp.ui.flavor

import android.content.SharedPreferences

class FlavorSetupFactory(
    private val sharedPreferences: SharedPreferences,
) {

    @Volatile
    private var instance: FlavorSetup? = null
    private val lock = Any()

    fun getFlavorSetup(): FlavorSetup {
        return instance ?: synchronized(lock) {
            instance ?: CatchFlavorSetup(sharedPreferences).also {
                instance = it
            }
        }
    }
}
