/*
 * Pairs ProfileGroup with the network Group type through Mapper and adds no behavior.
 */
package com.obmenix.catchapp.mapper;

import com.obmenix.catchapp.db.entity.ProfileGroup;
import com.obmenix.catchapp.network.model.vinsettings.Group;

public class SettingsGroupMapper extends Mapper<ProfileGroup, Group> {
}
