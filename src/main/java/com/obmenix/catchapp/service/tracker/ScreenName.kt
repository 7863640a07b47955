/*
 * Gives a class the screen name that both auto trackers read through reflection at runtime.
 */
package com.obmenix.catchapp.service.tracker

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class ScreenName(val name: String)
