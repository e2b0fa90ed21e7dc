/*
 * Builds a referee redemption status from a JSON object's name, id and status strings, converting
 * the status through RedemptionStatus2.fromStringValue. A null or non-object element returns null
 * without reading any field.
 */
package com.tornedex.btfe.network.gson

import com.tornedex.btfe.extensions.getStringOrNull
import com.tornedex.btfe.models.RedemptionStatus2
import com.tornedex.btfe.models.RefereeRedemptionStatus
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.lang.reflect.Type

/**
 * Deserializes a [RefereeRedemptionStatus], yielding null when the name, id
 * or status is missing.
 */
class RefereeRedemptionStatusDeserializer : JsonDeserializer<RefereeRedemptionStatus?> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): RefereeRedemptionStatus? {
        var result: RefereeRedemptionStatus? = null

        if (json?.isJsonObject == true) {
            val jsonObject = json.asJsonObject

            val name = jsonObject.getStringOrNull("name")
            val id = jsonObject.getStringOrNull("id")
            val status = RedemptionStatus2.fromStringValue(jsonObject.getStringOrNull("status"))

            // The record is kept only if all three values are non-null. A null from
            // fromStringValue drops it just as an absent name or id does.
            result = if (name == null || id == null || status == null) {
                null
            } else {
                RefereeRedemptionStatus(name, id, status)
            }
        }

        return result
    }
}
