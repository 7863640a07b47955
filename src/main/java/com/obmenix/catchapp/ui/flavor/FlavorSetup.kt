/*
 * Supplies per-flavor display settings, namely logo, price visibility and processing placeholder,
 * with defaults that subclasses may override, and gives subclasses read access to the stored
 * preferences.
 */
package com.obmenix.catchapp.ui.flavor

import android.content.SharedPreferences
import android.net.Uri
import android.view.View

abstract class FlavorSetup(sharedPrefs: SharedPreferences?) {

    /**
     * The !! assertion means a null argument throws NullPointerException at construction.
     */
    private val sharedPreferences: SharedPreferences = sharedPrefs!!

    open val isLogoEnabled: Boolean get() = false

    open fun getLogoUri(): Uri? = null

    open fun getPriceVisibility(): Int = View.VISIBLE

    open fun hasProcessingPlaceholder(): Boolean = false

    open fun getProcessingPlaceholder(): Int? = null

    protected val preferences: SharedPreferences get() = sharedPreferences

    val flavorName: String get() = "catch"
}
