/*
 * Two swipe directions, each holding a private integer code.
 */
package com.obmenix.catchapp.ui.activity.camera

enum class SwipeSide(private val value: Int) {
	SWIPE_LEFT(0),
	SWIPE_RIGHT(1)
}
