/*
 * Builds NavDirections objects for global navigation actions. Companion factories wrap the
 * arguments in private classes that carry the action id and build a new Bundle each time arguments
 * is read; equality and hashing depend only on the argument values.
 */
package com.obmenix.catchapp

import android.os.Bundle
import androidx.navigation.NavDirections

class NavGraphDirections private constructor() {
  companion object {
    fun actionGlobalAddVehicleFragment(vin: String? = null): NavDirections =
        ActionGlobalAddVehicleFragment(vin)

    /**
     * actionName is required and profileId is optional; they go into the Bundle under the keys
     * "action_name" and "profileId".
     */
    fun actionOpenSetup(actionName: String, profileId: String? = null): NavDirections =
        GlobalActionOpenSetup(actionName, profileId)
  }

  private class ActionGlobalAddVehicleFragment(
    private val vin: String?
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_addVehicleFragment

    /**
     * A null vin is still written, as a "vin" key with a null value.
     */
    override val arguments: Bundle
      get() {
      val result = Bundle()
      result.putString("vin", this.vin)
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionGlobalAddVehicleFragment) return false
      if (vin != other.vin) return false
      return true
    }

    /**
     * A null vin hashes to 0, so two null instances, which equals treats as equal, also get equal
     * hashes.
     */
    override fun hashCode(): Int = vin?.hashCode() ?: 0

    override fun toString(): String = "ActionGlobalAddVehicleFragment(vin=${this.vin})"
  }

  private class ActionGlobalTargetSelectionDialog : NavDirections {
    private var presetId: String? = null

    override val actionId: Int = 0

    override val arguments: Bundle
      get() {
      val result = Bundle()
      result.putString("presetId", this.presetId)
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionGlobalTargetSelectionDialog) return false
      if (presetId != other.presetId) return false
      return true
    }

    override fun hashCode(): Int = presetId!!.hashCode()

    override fun toString(): String = "ActionGlobalTargetSelectionDialog(presetId=${this.presetId})"
  }

  private class GlobalActionOpenSetup(
    private val actionName: String,
    private val profileId: String?
  ) : NavDirections {
    override val actionId: Int = R.id.global_action_open_setup

    override val arguments: Bundle
      get() {
      val result = Bundle()
      result.putString("profileId", this.profileId)
      result.putString("action_name", this.actionName)
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is GlobalActionOpenSetup) return false
      if (actionName != other.actionName) return false
      if (profileId != other.profileId) return false
      return true
    }

    /**
     * Kotlin's nullable hashCode gives 0 for null. Example: actionName "a" (hash 97) with a null
     * profileId gives 31*97+0 = 3007.
     */
    override fun hashCode(): Int {
      var result = actionName.hashCode()
      result = 31 * result + profileId.hashCode()
      return result
    }

    /**
     * The embedded " " puts a space after the comma.
     */
    override fun toString(): String = "GlobalActionOpenSetup(actionName=${this.actionName},${" "}profileId=${this.profileId})"
  }
}
