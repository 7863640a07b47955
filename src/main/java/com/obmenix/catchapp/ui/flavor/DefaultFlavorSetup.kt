/*
 * Declares a flavor setup that keeps every base default unchanged.
 */
package com.obmenix.catchapp.ui.flavor

class DefaultFlavorSetup protected constructor() : FlavorSetup(null)
