/*
 * Declares the setup-flow navigation directions as private NavDirections classes. Each one holds a
 * single nullable profileId and writes it into a new Bundle under the "profileId" key whenever
 * arguments is read. Two instances compare equal only when they are of the same class and their
 * profileId values match. The companion object declares no members.
 */
package com.obmenix.catchapp

import android.os.Bundle
import androidx.navigation.NavDirections

class SetupNavigationDirections private constructor() {
  companion object

  private class ActionDmsPagerFragment : NavDirections {
    private var profileId: String? = null

    override val actionId: Int = 0

    /**
     * A new Bundle is built on every read, so changes to a returned Bundle never reach this
     * object; a null profileId is stored as a key with a null value.
     */
    override val arguments: Bundle
      get() {
      val result = Bundle()
      result.putString("profileId", this.profileId)
      return result
    }

    /**
     * Checks identity first, then the exact type, then profileId; two instances of this class that
     * both have a null profileId are equal.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionDmsPagerFragment) return false
      if (profileId != other.profileId) return false
      return true
    }

    override fun hashCode(): Int = profileId!!.hashCode()

    override fun toString(): String = "ActionDmsPagerFragment(profileId=${this.profileId})"
  }

  /**
   * Arguments, equals and toString have the same shape as ActionDmsPagerFragment, but the is check
   * means an instance of one class never equals an instance of the other.
   */
  private class ActionGlobalBackgroundSetupFragment : NavDirections {
    private var profileId: String? = null

    override val actionId: Int = 0

    override val arguments: Bundle
      get() {
      val result = Bundle()
      result.putString("profileId", this.profileId)
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionGlobalBackgroundSetupFragment) return false
      if (profileId != other.profileId) return false
      return true
    }

    override fun hashCode(): Int = profileId!!.hashCode()

    override fun toString(): String = "ActionGlobalBackgroundSetupFragment(profileId=${this.profileId})"
  }

  private class ActionGlobalImporterFragment : NavDirections {
    private var profileId: String? = null

    override val actionId: Int = 0

    override val arguments: Bundle
      get() {
      val result = Bundle()
      result.putString("profileId", this.profileId)
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionGlobalImporterFragment) return false
      if (profileId != other.profileId) return false
      return true
    }

    override fun hashCode(): Int = profileId!!.hashCode()

    override fun toString(): String = "ActionGlobalImporterFragment(profileId=${this.profileId})"
  }

  private class ActionPresetsCollageFragment : NavDirections {
    private var profileId: String? = null

    override val actionId: Int = 0

    override val arguments: Bundle
      get() {
      val result = Bundle()
      result.putString("profileId", this.profileId)
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionPresetsCollageFragment) return false
      if (profileId != other.profileId) return false
      return true
    }

    /**
     * A null profileId hashes to 0, so two null instances, which equals treats as equal, also get
     * equal hashes.
     */
    override fun hashCode(): Int = profileId?.hashCode() ?: 0

    override fun toString(): String =
        "ActionPresetsCollageFragment(profileId=${this.profileId})"
  }

  /**
   * Built like ActionPresetsCollageFragment, yet it never equals an instance of that class, even
   * when both hold the same profileId.
   */
  private class ActionPresetsFramesFragment : NavDirections {
    private var profileId: String? = null

    override val actionId: Int = 0

    override val arguments: Bundle
      get() {
      val result = Bundle()
      result.putString("profileId", this.profileId)
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionPresetsFramesFragment) return false
      if (profileId != other.profileId) return false
      return true
    }

    override fun hashCode(): Int = profileId?.hashCode() ?: 0

    override fun toString(): String =
        "ActionPresetsFramesFragment(profileId=${this.profileId})"
  }

  private class ActionSetupProcessingFeaturesFragment : NavDirections {
    private var profileId: String? = null

    override val actionId: Int = 0

    override val arguments: Bundle
      get() {
      val result = Bundle()
      result.putString("profileId", this.profileId)
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionSetupProcessingFeaturesFragment) return false
      if (profileId != other.profileId) return false
      return true
    }

    /**
     * Example: profileId "x" hashes to 120 and null hashes to 0; instances that are equal always
     * get matching values.
     */
    override fun hashCode(): Int = profileId?.hashCode() ?: 0

    override fun toString(): String =
        "ActionSetupProcessingFeaturesFragment(profileId=${this.profileId})"
  }
}
