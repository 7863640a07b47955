/*
 * Holds the single optional navigation argument profileId, read from a Bundle. Equality and
 * hashing depend only on that value.
 */
package com.obmenix.catchapp.ui.fragment

import android.os.Bundle
import androidx.navigation.NavArgs

public class PresetsFramesFragmentArgs(
  public val profileId: String?
) : NavArgs {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PresetsFramesFragmentArgs) return false

    if (profileId != other.profileId) return false

    return true
  }

  override fun hashCode(): Int {
    // A null profileId hashes to 0, consistent with equals treating two null ids as equal.
    return profileId?.hashCode() ?: 0
  }

  override fun toString(): String =
      "PresetsFramesFragmentArgs(profileId=$profileId)"

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): PresetsFramesFragmentArgs {
      // The class loader is set on the Bundle before any value is read from it.
      bundle.classLoader = PresetsFramesFragmentArgs::class.java.classLoader
      val __profileId : String?
      if (bundle.containsKey("profileId")) {
        __profileId = bundle.getString("profileId")
      } else {
        __profileId = null
      }
      return PresetsFramesFragmentArgs(__profileId)
    }
  }
}
