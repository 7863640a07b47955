package com.synevik.library.repository.remote.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.synevik.library.repository.models.time.TimeData
import java.lang.reflect.Type
import java.time.Instant

/**
 * Reads a time written as epoch milliseconds, epoch seconds (values below 10^11) or an ISO-8601
 * string.
 */
internal class TimeDataDeserializer : JsonDeserializer<TimeData> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): TimeData {
        val primitive = json.takeIf { it.isJsonPrimitive }?.asJsonPrimitive
            ?: throw JsonParseException("Time expected: $json")
        if (primitive.isNumber) {
            val value = primitive.asLong
            return TimeData(if (value < 100_000_000_000L) value * 1000 else value)
        }
        return try {
            TimeData(Instant.parse(primitive.asString).toEpochMilli())
        } catch (e: Exception) {
            throw JsonParseException("Bad time: $json", e)
        }
    }
}
