package com.obmenix.catchapp.ui.flavor

/**
 * Overrides nothing, so the logo stays disabled and the photo limit stays 0.
 */
class DekraFlavorSetup protected constructor() : FlavorSetup(null)
