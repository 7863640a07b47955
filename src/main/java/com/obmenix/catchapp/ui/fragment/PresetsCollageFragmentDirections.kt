/*
 * Builds the navigation action from the collage presets screen to collage setup. It packs a preset
 * id and a profile id into a Bundle under the keys "presetId" and "profileId". Callers reach it
 * only through the companion factory, because the outer class has a private constructor.
 */
package com.obmenix.catchapp.ui.fragment

import android.os.Bundle
import androidx.navigation.NavDirections
import com.obmenix.catchapp.R

class PresetsCollageFragmentDirections private constructor() {
  private data class ActionPresetsCollageFragmentToCollageSetupFragment(
    public val presetId: String,
    public val profileId: String
  ) : NavDirections {
    public override val actionId: Int = R.id.action_presetsCollageFragment_to_collageSetupFragment

    /**
     * A new Bundle is built on every read, so changing a returned Bundle never alters this action
     * or later reads.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("presetId", this.presetId)
        result.putString("profileId", this.profileId)
        return result
      }
  }

  public companion object {
    public fun actionToCollageSetup(presetId: String, profileId: String): NavDirections =
        ActionPresetsCollageFragmentToCollageSetupFragment(presetId, profileId)
  }
}
