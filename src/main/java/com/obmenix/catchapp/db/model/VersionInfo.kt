package com.obmenix.catchapp.db.model

/**
 * One line of the app info list: type 0 is a version header, any other type a bullet line.
 */
class VersionInfo(val type: Int, val description: String)
