package com.obmenix.catchapp.adapter.profile

/**
 * Fixed key of a profile row: numeric id (the diff and adapter ids), upper-case code and label.
 */
data class ProfileKey(val id: Long, val value: String, val label: String)
