/*
 * Converts read state to and from strings, and fromString treats anything except the exact string
 * "read" as UNREAD.
 */
package com.obmenix.catchapp.db.def

enum class ReadStatus(val status: String) {
    READ("read"),
    UNREAD("unread");

    override fun toString(): String {
        return status
    }

    companion object {
        @JvmStatic
        fun fromString(status: String): ReadStatus {
            return if (status == READ.status) {
                READ
            } else {
                UNREAD
            }
        }
    }
}
