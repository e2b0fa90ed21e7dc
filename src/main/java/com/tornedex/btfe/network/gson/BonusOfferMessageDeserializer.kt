/*
 * Builds a BonusOfferMessage from the messageCaption, message and messageType fields of a JSON
 * object. When the input is not an object or any field is unusable, it returns null instead of
 * throwing.
 */
package com.tornedex.btfe.network.gson

import com.tornedex.btfe.extensions.asStringOrNull
import com.tornedex.btfe.models.BonusOfferMessage
import com.tornedex.btfe.models.LineItemType
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class BonusOfferMessageDeserializer : JsonDeserializer<BonusOfferMessage> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?,
    ): BonusOfferMessage? {
        if (json == null || !json.isJsonObject) return null
        val messageObject = json.asJsonObject

        val caption = messageObject["messageCaption"]?.asStringOrNull
        val message = messageObject["message"]?.asStringOrNull
        // A missing messageType key passes null to fromStringValue. The check below rejects the
        // result when it is UNKNOWN.
        val type = LineItemType.fromStringValue(messageObject["messageType"]?.asStringOrNull)

        // Message is invalid if the caption or the message is null or type is unknown
        return if (caption == null || message == null || type == LineItemType.UNKNOWN) {
            null
        } else {
            // The constructor takes message, type and caption in that order, which differs from
            // the order the fields are read above.
            BonusOfferMessage(message, type, caption)
        }
    }
}
