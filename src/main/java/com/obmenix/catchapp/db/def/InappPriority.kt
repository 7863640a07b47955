/*
 * Parses a priority from its lowercase string by exact match, and anything unrecognised, such as
 * "HIGH" in capitals, becomes NORMAL.
 */
package com.obmenix.catchapp.db.def

enum class InappPriority(val value: String) {
    HIGH("high"),
    NORMAL("normal"),
    LOW("low");

    companion object {
        @JvmStatic
        fun fromString(value: String): InappPriority {
            return when (value) {
                HIGH.value -> HIGH
                NORMAL.value -> NORMAL
                LOW.value -> LOW
                else -> NORMAL
            }
        }
    }
}
