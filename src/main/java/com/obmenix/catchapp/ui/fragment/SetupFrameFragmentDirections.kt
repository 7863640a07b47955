/*
 * Offers no navigation actions: the private constructor and empty companion expose nothing to
 * call.
 */
package com.obmenix.catchapp.ui.fragment

class SetupFrameFragmentDirections private constructor() {
    companion object {}
}
