/*
 * Reads the optional profileId argument from a Bundle and gives the args value equality. equals,
 * hashCode and toString depend only on profileId, and a null profileId hashes to 0.
 */
package com.obmenix.catchapp.ui.fragment

import android.os.Bundle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

class PresetsCollageFragmentArgs(
    val profileId: String? = null
) : NavArgs {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as PresetsCollageFragmentArgs

        return profileId == other.profileId
    }

    override fun hashCode(): Int {
        return profileId?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "PresetsCollageFragmentArgs(profileId=$profileId)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PresetsCollageFragmentArgs {
            // The class loader is set on the bundle before any value is read from it.
            bundle.classLoader = PresetsCollageFragmentArgs::class.java.classLoader
            val __profileId : String?
            if (bundle.containsKey("profileId")) {
                __profileId = bundle.getString("profileId")
            } else {
                __profileId = null
            }
            return PresetsCollageFragmentArgs(__profileId)
        }
    }
}
