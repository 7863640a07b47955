/*
 * Describes navigation from the login fragment through a private NavDirections that carries an
 * optional vin. The vin is put into the arguments Bundle under the key "vin", and equality and
 * hashing depend on vin alone. The outer class has a private constructor and an empty companion
 * object.
 */
package com.obmenix.catchapp.ui.fragment

import android.os.Bundle
import androidx.navigation.NavDirections

class LoginFragmentDirections private constructor() {
    private class ActionLoginFragmentToAddVehicleFragment(
        vin: String?,
        actionId: Int
    ) :
        NavDirections {
        private val vin: String?
        override val actionId: Int

        /**
         * @return A new `Bundle` containing the following elements:
         *
         *
         *  * `vin` -> String
         *
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // A null vin is stored as a null String under the same key.
                result.putString("vin", this.vin)
                return result
            }

        /**
         * actionId is not compared, so two instances with the same vin are equal even if their
         * action ids differ. hashCode follows the same rule and returns 0 for a null vin.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is ActionLoginFragmentToAddVehicleFragment) {
                return false
            }
            if (this.vin != other.vin) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            return vin?.hashCode() ?: 0
        }

        override fun toString(): String {
            return ("ActionLoginFragmentToAddVehicleFragment(vin=" + vin + ")")
        }

        init {
            this.vin = vin
            this.actionId = actionId
        }
    }

    companion object
}
