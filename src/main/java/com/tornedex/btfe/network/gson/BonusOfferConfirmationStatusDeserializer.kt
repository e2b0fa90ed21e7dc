/*
 * Turns a JSON string into a ConfirmationStatus by passing its text to
 * ConfirmationStatus.fromString.
 */
package com.tornedex.btfe.network.gson

import com.tornedex.btfe.models.BonusOfferConfirmationStatus.ConfirmationStatus
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * A deserializer for bonus offer confirmation status enum fields.
 */
class BonusOfferConfirmationStatusDeserializer : JsonDeserializer<ConfirmationStatus> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): ConfirmationStatus {
        // asString works only on primitive elements, so an object here throws instead of producing
        // a status.
        val stringValue = json.asString
        return ConfirmationStatus.fromString(stringValue)
    }
}
