package com.obmenix.catchapp.ui.flavor

import android.view.View

class OptipixFlavorSetup protected constructor() : FlavorSetup(null) {

    /**
     * Hides the price, which the base setup shows.
     */
    override fun getPriceVisibility(): Int = View.GONE
}
