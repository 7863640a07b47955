package com.synevik.library.repository.remote.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.synevik.library.repository.models.remote.messages.NChatBotParameters
import com.synevik.library.repository.models.remote.messages.NContentItem
import com.synevik.library.repository.models.remote.messages.NMessage
import com.synevik.library.repository.models.time.TimeData
import java.lang.reflect.Type

/**
 * Reads a message. The chat may come as "chatId" or as a "chat" object or id, and the author as
 * a "customer" or "agent" object or id; a rich message's blocks come as "content".
 */
internal class NMessageItemDeserializer : JsonDeserializer<NMessage> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): NMessage {
        val obj = json.asJsonObject
        return NMessage().apply {
            id = obj.int("id") ?: -1
            chatId = obj.int("chatId") ?: obj.idOf("chat") ?: -1
            text = obj.string("text")
            type = obj.string("type")
            surface = obj.string("surface")
            readPresent = obj.get("readPresent")?.takeIf { it.isJsonPrimitive }?.asBoolean ?: false
            textTempId = obj.int("textTempId")
            tempId = obj.string("tempId")
            customerId = obj.int("customerId") ?: obj.idOf("customer")
            agentId = obj.int("agentId") ?: obj.idOf("agent")
            botParameters = obj.get("botParameters")?.takeIf { it.isJsonObject }
                ?.let { context.deserialize<NChatBotParameters>(it, NChatBotParameters::class.java) }
            createAt = obj.get("createAt")?.takeIf { !it.isJsonNull }
                ?.let { context.deserialize<TimeData>(it, TimeData::class.java) }
            content = obj.get("content")?.takeIf { it.isJsonArray }?.asJsonArray
                ?.map { context.deserialize<NContentItem>(it, NContentItem::class.java) }
        }
    }

    private fun JsonObject.int(key: String): Int? =
        get(key)?.takeIf { it.isJsonPrimitive && it.asJsonPrimitive.isNumber }?.asInt

    private fun JsonObject.string(key: String): String? =
        get(key)?.takeIf { it.isJsonPrimitive }?.asString

    private fun JsonObject.idOf(key: String): Int? {
        val value = get(key) ?: return null
        return when {
            value.isJsonObject -> value.asJsonObject.int("id")
            value.isJsonPrimitive && value.asJsonPrimitive.isNumber -> value.asInt
            else -> null
        }
    }
}
