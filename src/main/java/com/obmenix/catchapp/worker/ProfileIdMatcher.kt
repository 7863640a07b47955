/*
 * Matches a profile group when its id equals the id given at construction.
 */
package com.obmenix.catchapp.worker

import com.obmenix.catchapp.db.entity.ProfileGroup

private class ProfileIdMatcher(private val id: String) : (ProfileGroup) -> kotlin.Boolean {
    override fun invoke(profileGroup: ProfileGroup) = profileGroup.id == id
}
