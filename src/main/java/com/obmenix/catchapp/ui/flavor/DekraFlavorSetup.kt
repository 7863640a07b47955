package com.obmenix.catchapp.ui.flavor

/**
 * Overrides nothing, so the logo stays disabled and the price stays shown.
 */
class DekraFlavorSetup protected constructor() : FlavorSetup(null)
