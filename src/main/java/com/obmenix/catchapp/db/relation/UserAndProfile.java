/*
 * Bundles a user and its settings, the profile settings and the user's profiles into one read-only
 * holder; the constructor sets every field once, and afterwards the fields are only read.
 */
package com.obmenix.catchapp.db.relation;

import com.obmenix.catchapp.adapter.profile.Profile;
import com.obmenix.catchapp.adapter.profile.ProfileSettings;

import java.util.ArrayList;
import java.util.List;

/**
 * Relation providing information about a user and the profile(s) assigned to that user.
 */
public class UserAndProfile  {
    private final List< Profile > profileList;
    private final ProfileSettings profileSettings;
    private final UserAndSettings userAndSettings;

    public UserAndProfile( UserAndSettings userAndSettings, ProfileSettings profileSettings, List< Profile > profileList ) {
        this.userAndSettings = userAndSettings;
        this.profileSettings = profileSettings;
        // A null list becomes a new empty one, so getProfileList never returns null; a non-null
        // list is kept as the same reference, so later changes by the caller show through.
        this.profileList = profileList == null ? new ArrayList<>() : profileList;
    }

    public List< Profile > getProfileList() {
        return profileList;
    }

    public ProfileSettings getProfileSettings() {
        return profileSettings;
    }

    public UserAndSettings getUserAndSettings() {
        return userAndSettings;
    }

    @Override
    public String toString() {
        return "UserAndProfile{" +
                "userAndSettings=" + userAndSettings +
                ", profileSettings=" + profileSettings +
                ", profileList=" + profileList +
                '}';
    }
}
