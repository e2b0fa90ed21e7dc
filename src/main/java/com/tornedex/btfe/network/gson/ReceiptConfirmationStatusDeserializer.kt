/*
 * Gson deserializer for ReceiptConfirmationStatus.Status that reads the element as text and maps
 * it through Status.fromString.
 */
package com.tornedex.btfe.network.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import app.shared.core.network.response.ReceiptConfirmationStatus
import java.lang.reflect.Type

class ReceiptConfirmationStatusDeserializer : JsonDeserializer<ReceiptConfirmationStatus.Status> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): ReceiptConfirmationStatus.Status {
        // Numbers and booleans also pass through asString as text, while arrays or objects throw
        // here.
        return ReceiptConfirmationStatus.Status.fromString(json.asString)
    }

}
