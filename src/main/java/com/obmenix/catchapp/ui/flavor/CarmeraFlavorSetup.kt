package com.obmenix.catchapp.ui.flavor

/**
 * Overrides nothing, so the base defaults hold: logo disabled, no logo URI, photo limit 0.
 */
class CarmeraFlavorSetup protected constructor() : FlavorSetup(null)
