package com.obmenix.catchapp.ui.flavor

/**
 * Overrides nothing, so the base defaults hold: logo disabled, no logo URI, price shown.
 */
class CarmeraFlavorSetup protected constructor() : FlavorSetup(null)
