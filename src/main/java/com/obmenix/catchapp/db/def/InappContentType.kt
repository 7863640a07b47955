/*
 * Maps content types to and from lowercase strings, and toString returns that same string, so
 * printing a value yields its code.
 */
package com.obmenix.catchapp.db.def

enum class InappContentType(val value: String) {
    STRING("string"),
    HTML("html"),
    GIF("gif"),
    IMAGE("image"),
    VIDEO("video");

    override fun toString(): String {
        return value
    }

    companion object {
        @JvmStatic
        fun fromString(value: String): InappContentType {
            // Any unmatched string, including "string" itself, falls back to STRING.
            return when (value) {
                HTML.value -> HTML
                GIF.value -> GIF
                IMAGE.value -> IMAGE
                VIDEO.value -> VIDEO
                else -> STRING
            }
        }
    }
}
