/*
 * Abstract class with only an empty public constructor and nothing else.
 */
package com.obmenix.catchapp.util;

public abstract class UtilityHelper {
    public UtilityHelper() {
    }
}
