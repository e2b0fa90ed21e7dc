/*
 * Maps a JSON string to a RedemptionStatus through RedemptionStatus.fromValue. The element must be
 * a primitive, since asString throws for objects.
 */
package com.tornedex.btfe.network.gson

import com.tornedex.btfe.models.RedemptionStatus
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class BonusOfferStatusTypeDeserializer : JsonDeserializer<RedemptionStatus> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): RedemptionStatus {
        val status = json.asString
        return RedemptionStatus.fromValue(status)
    }
}
