package com.obmenix.catchapp.network.model.vinsettings;

/**
 * The server's form of a profile group, paired with ProfileGroup by SettingsGroupMapper.
 */
public class Group {
}
