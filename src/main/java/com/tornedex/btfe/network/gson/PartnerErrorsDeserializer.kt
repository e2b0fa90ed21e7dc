/*
 * Deserializes each entry of a JSON object's "partners" array as PartnerErrors through the Gson
 * context and wraps the list in a PartnerErrorsGroup. A non-object input or a JsonParseException
 * is logged and becomes null.
 */
package com.tornedex.btfe.network.gson

import com.tornedex.btfe.models.PartnerErrors
import com.tornedex.btfe.models.PartnerErrorsGroup
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import timber.log.Timber
import java.lang.reflect.Type

class PartnerErrorsDeserializer : JsonDeserializer<PartnerErrorsGroup?> {
    companion object {}

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext,
    ): PartnerErrorsGroup? {
        return try {
            if (json !is JsonObject) {
                throw JsonParseException("Partner Errors Group model requires a JSON object")
            }

            val partnerErrors: List<PartnerErrors> = parsePartners(json, context)

            PartnerErrorsGroup(partnerErrors)
        } catch (e: JsonParseException) {
            Timber.d(e, "Error occurred while trying to deserialize Partner Errors Group.")
            null
        }
    }

    fun parsePartners(
        json: JsonObject,
        context: JsonDeserializationContext,
    ): List<PartnerErrors> {
        // A missing "partners" key gives null here, which turns into an empty list rather than a
        // failure.
        val partnerJsonArray = json.getAsJsonArray("partners")

        return if (partnerJsonArray != null) {
            // mapNotNull drops any entry the context returns as null, so the list can be shorter
            // than the JSON array.
            partnerJsonArray.mapNotNull {
                context.deserialize<PartnerErrors>(it, PartnerErrors::class.java)
            }
        } else {
            emptyList()
        }
    }
}
