/*
 * Declares a directions holder for SetupProcessingFeaturesFragment whose companion object defines
 * no actions.
 */
package com.obmenix.catchapp.ui.fragment

class SetupProcessingFeaturesFragmentDirections {
    companion object
}
