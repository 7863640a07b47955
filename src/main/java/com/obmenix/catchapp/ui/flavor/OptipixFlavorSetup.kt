package com.obmenix.catchapp.ui.flavor

class OptipixFlavorSetup protected constructor() : FlavorSetup(null) {

    /**
     * Raises the photo limit to 8 from the base value of 0.
     */
    override fun getMaxPhotos(): Int = 8
}
