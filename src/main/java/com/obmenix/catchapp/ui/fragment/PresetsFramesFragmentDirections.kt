/*
 * Builds the navigation action from the frame presets screen to frame setup. It packs the preset
 * id and profile id into a Bundle under "presetId" and "profileId". It can be reached only through
 * the companion factory, which PresetsFramesFragment calls when an item is tapped.
 */
package com.obmenix.catchapp.ui.fragment

import android.os.Bundle
import androidx.navigation.NavDirections
import com.obmenix.catchapp.R

class PresetsFramesFragmentDirections private constructor() {
  private data class ActionPresetsFramesFragmentToFrameSetupFragment(
    public val presetId: String,
    public val profileId: String
  ) : NavDirections {
    public override val actionId: Int = R.id.action_presetsFramesFragment_to_frameSetupFragment

    /**
     * Builds a new Bundle on every read, so changes made by a caller do not carry over to later
     * reads.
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
    public fun actionToFrameSetup(presetId: String, profileId: String): NavDirections =
        ActionPresetsFramesFragmentToFrameSetupFragment(presetId, profileId)
  }
}
