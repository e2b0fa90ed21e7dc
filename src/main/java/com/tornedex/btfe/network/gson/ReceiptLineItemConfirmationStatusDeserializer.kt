/*
 * Reads the element with asString and passes the text to ConfirmationState2.fromValue, which alone
 * decides what an unrecognised value produces.
 */
package com.tornedex.btfe.network.gson

import com.tornedex.btfe.models.ReceiptLineItemConfirmationStatus
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class ReceiptLineItemConfirmationStatusDeserializer : JsonDeserializer<ReceiptLineItemConfirmationStatus.ConfirmationState2> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): ReceiptLineItemConfirmationStatus.ConfirmationState2 {
        return ReceiptLineItemConfirmationStatus.ConfirmationState2.fromValue(json.asString)
    }
}
