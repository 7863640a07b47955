/*
 * Passes the given preferences to the base setup and overrides nothing.
 */
package com.obmenix.catchapp.ui.flavor

import android.content.SharedPreferences

class CatchFlavorSetup(sharedPrefs: SharedPreferences) : FlavorSetup(sharedPrefs)
