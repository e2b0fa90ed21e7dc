/*
 * Turns one JSON object into a receipt message by reading the caption, message and type fields as
 * strings and converting the type through MessageType.fromStringValue. A null or non-object
 * element skips every read and returns null.
 */
package com.tornedex.btfe.network.gson

import com.tornedex.btfe.extensions.asStringOrNull
import com.tornedex.btfe.models.feed.MessageType
import com.tornedex.btfe.models.feed.ReceiptMessage
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.lang.reflect.Type

/**
 * Deserializes a [ReceiptMessage], yielding null when the caption or message is
 * missing or the message type is unknown.
 */
class ReceiptMessageDeserializer : JsonDeserializer<ReceiptMessage?> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?,
    ): ReceiptMessage? {
        var result: ReceiptMessage? = null

        // The safe call sends a null element and any non-object element (array, primitive, JSON
        // null) past this block, so result keeps its initial null.
        if (json?.isJsonObject == true) {
            val jsonObject = json.asJsonObject

            val messageCaption = jsonObject["messageCaption"]?.asStringOrNull
            val message = jsonObject["message"]?.asStringOrNull
            val messageType = MessageType.fromStringValue(jsonObject["messageType"]?.asStringOrNull)

            // UNKNOWN is rejected here like a missing field. The constructor takes message, then
            // type, then caption, which is not the order the fields are read in.
            result = if (messageCaption != null && message != null && messageType != MessageType.UNKNOWN) {
                ReceiptMessage(message, messageType, messageCaption)
            } else {
                null
            }
        }

        return result
    }
}
