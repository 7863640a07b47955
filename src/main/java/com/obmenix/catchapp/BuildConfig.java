package com.obmenix.catchapp;

public final class BuildConfig {
    public static final Integer versionCode = 3;
}
