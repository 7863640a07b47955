/*
 * Declares no navigation actions; the private constructor leaves nothing to instantiate.
 */
package com.obmenix.catchapp.ui.fragment

class BackgroundSetupFragmentDirections private constructor() {
    companion object
}
