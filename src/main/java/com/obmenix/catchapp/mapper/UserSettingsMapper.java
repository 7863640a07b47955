/*
 * Pairs UserAndSettings with the network UserSettings through Mapper and has no members of its
 * own.
 */
package com.obmenix.catchapp.mapper;

import com.obmenix.catchapp.db.relation.UserAndSettings;
import com.obmenix.catchapp.network.model.user.UserSettings;

public class UserSettingsMapper extends Mapper<UserAndSettings, UserSettings> {
}
