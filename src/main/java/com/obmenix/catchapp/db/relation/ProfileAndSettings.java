package com.obmenix.catchapp.db.relation;

import androidx.room.Embedded;
import androidx.room.Relation;

import com.obmenix.catchapp.db.entity.ProfileGroup;
import com.obmenix.catchapp.db.entity.UserSettingsEntity;

/**
 * A profile group with its settings row, matched by profile id; the settings may be null.
 */
public class ProfileAndSettings {
    @Embedded
    public ProfileGroup profile;

    @Relation(parentColumn = "id", entityColumn = "profileId")
    public UserSettingsEntity userSettings;
}
