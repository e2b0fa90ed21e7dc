/*
 * Reads a numeric JSON value as an int and returns whatever ReasonCode.parse gives for it,
 * including null.
 */
package com.tornedex.btfe.network.gson

import com.tornedex.btfe.network.response.ReceiptConfirmationStatus
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * Maps the integer reason codes provided by the network to our
 * [ReceiptConfirmationStatus.ReasonCode] instances.
 */
class ReceiptReasonCodeDeserializer : JsonDeserializer<ReceiptConfirmationStatus.ReasonCode> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?,
    ): ReceiptConfirmationStatus.ReasonCode? {
        // A value that cannot be read as an int makes asInt throw instead of returning null.
        val ordinalValue = json.asInt
        return ReceiptConfirmationStatus.ReasonCode.parse(ordinalValue)
    }
}
