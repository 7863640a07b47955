package com.synevik.library.repository.models.time

import java.io.Serializable

/**
 * A point in time as the server writes it: epoch milliseconds (TimeDataDeserializer also reads
 * epoch seconds and ISO-8601 strings).
 */
data class TimeData(val millis: Long) : Serializable {

    companion object {
        fun now() = TimeData(System.currentTimeMillis())
    }
}
