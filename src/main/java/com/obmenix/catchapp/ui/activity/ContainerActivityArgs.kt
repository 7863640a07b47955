/*
 * Holds the launch arguments of ContainerActivity and parses them from a Bundle. "action_name"
 * must be present and non-null, while "profileId" is optional.
 */
package com.obmenix.catchapp.ui.activity

import android.os.Bundle
import androidx.navigation.NavArgs

data class ContainerActivityArgs(
    val actionName: String,
    val profileId: String? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ContainerActivityArgs {
            // Sets the class loader first, so any parcelled values in the bundle unmarshal with
            // this app's classes.
            bundle.classLoader = ContainerActivityArgs::class.java.classLoader

            // A missing key and a stored null throw with different messages.
            val actionName = if (bundle.containsKey("action_name")) {
                bundle.getString("action_name") ?: throw IllegalArgumentException("Argument \"action_name\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"action_name\" is missing and does not have an android:defaultValue")
            }
            // A missing key and a stored null both give a null profileId.
            val profileId = if (bundle.containsKey("profileId")) {
                bundle.getString("profileId")
            } else {
                null
            }

            return ContainerActivityArgs(actionName, profileId)
        }
    }
}
