package com.tornedex.btfe.network.gson

import com.tornedex.btfe.models.CorrectionStatus
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * Maps the status strings provided by the network to our
 * [CorrectionStatus] instances.
 */
class ReceiptStatusTypeDeserializer : JsonDeserializer<CorrectionStatus> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?,
    ): CorrectionStatus {
        // A non-primitive element makes asString throw. Unexpected strings are left to
        // CorrectionStatus.fromInputString.
        val stringValue = json.asString // Provided by the network
        return CorrectionStatus.fromInputString(stringValue)
    }
}
