/*
 * Supplies the argument-free NavDirections for R.id.action_only, which the profile pager's card
 * tap navigates with.
 */
package com.obmenix.catchapp.ui.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.obmenix.catchapp.R

class ProfilePagerFragmentDirections private constructor() {

    companion object {
        fun actionOnly(): NavDirections {
            return ActionOnlyNavDirections(
                R.id.action_only
            )
        }
    }

}
