/*
 * Declares no navigation actions, and its private constructor and empty companion leave nothing to
 * call.
 */
package com.obmenix.catchapp.ui.fragment

class SetupCollageFragmentDirections private constructor() {


    companion object {
    }

}
