/*
 * Offers four static log calls taking a tag and a message; each body is empty, so calls do
 * nothing.
 */
package com.obmenix.catchapp;

public class Logger {

    public static void logInfo(String tag, String message) {
    }
    public static void logDebug(String tag, String message) {
    }
    public static void logWarning(String tag, String message) {
    }
    public static void logError(String tag, String message) {
    }
}
