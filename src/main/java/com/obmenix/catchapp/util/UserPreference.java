/*
 * Empty class that declares no fields, constructors or methods.
 */
package com.obmenix.catchapp.util;

public class UserPreference {
}
