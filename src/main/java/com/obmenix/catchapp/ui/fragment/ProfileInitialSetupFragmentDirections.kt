/*
 * Declares no navigation actions: its companion object is empty and the class has no public
 * constructor.
 */
package com.obmenix.catchapp.ui.fragment

class ProfileInitialSetupFragmentDirections private constructor() {
  public companion object
}
