/*
 * Gson deserializer that turns a JSON string value into a RedeemStatusType through its fromString
 * factory.
 */
package com.tornedex.btfe.network.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import app.shared.core.model.RedeemStatusType
import java.lang.reflect.Type

class RedeemStatusTypeDeserializer : JsonDeserializer<RedeemStatusType> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): RedeemStatusType {
        // The value must be a JSON primitive, or asString throws.
        return RedeemStatusType.fromString(json.asString)
    }
}
