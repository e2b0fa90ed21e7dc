/*
 * Builds a PartnerEarningsResponse from a JSON object: a required "clientId" string plus an
 * optional partner account reference and optional earnings, each parsed by its own helper through
 * the Gson context. Only JsonParseException is caught and turned into a logged null. Other
 * failures, such as the null-pointer failure from a missing clientId, propagate to the caller.
 */
package com.tornedex.btfe.network.gson

import com.tornedex.btfe.extensions.getJsonObjectOrNull
import com.tornedex.btfe.models.PartnerAccountReference
import com.tornedex.btfe.models.PartnerEarnings
import com.tornedex.btfe.models.PartnerEarningsResponse
import com.tornedex.btfe.models.PartnerReferenceType
import com.tornedex.btfe.models.Payload
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import timber.log.Timber
import java.lang.reflect.Type

class PartnerEarningDeserializer : JsonDeserializer<PartnerEarningsResponse?> {
    companion object {}

    override fun deserialize(
        json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext
    ): PartnerEarningsResponse? {
        return try {
            if (json !is JsonObject) {
                throw JsonParseException("Partner earning model requires a JSON object")
            }

            val clientId = json.get("clientId").asString
            // The reference is parsed before the earnings, so a JsonParseException from the
            // reference skips the earnings parse entirely.
            val partnerAccountReference = parsePartnerAccountReference(json, context)
            val earnings = parseEarnings(json, context)

            PartnerEarningsResponse(
                clientId = clientId,
                partnerEarnings = earnings,
                partnerAccountReference = partnerAccountReference,
            )
        } catch (e: JsonParseException) {
            Timber.d(e, "Error occurred while trying to deserialize Partner Earnings.")
            null
        }
    }

    fun parsePartnerAccountReference(
        json: JsonObject,
        context: JsonDeserializationContext
    ): PartnerAccountReference? {
        // Returns null when getJsonObjectOrNull finds no reference object. Otherwise its "payload"
        // and "referenceType" are each handed to the context separately and then combined.
        val partnerAccountReferenceJsonObject = json.getJsonObjectOrNull("partnerAccountReference")
            ?: return null

        val partnerAccountPayload = context.deserialize<Payload>(
            partnerAccountReferenceJsonObject.get("payload"), Payload::class.java
        )

        val referenceType = context.deserialize<PartnerReferenceType>(
            partnerAccountReferenceJsonObject.get("referenceType"),
            PartnerReferenceType::class.java
        )

        return PartnerAccountReference(partnerAccountPayload, referenceType)
    }

    fun parseEarnings(
        json: JsonObject,
        context: JsonDeserializationContext
    ): PartnerEarnings? {
        val earningsJsonObject = json.getJsonObjectOrNull("earnings")

        return earningsJsonObject?.let {
            // This return leaves parseEarnings directly with the context's result. When
            // getJsonObjectOrNull yields null, the method returns null.
            return context.deserialize(it, PartnerEarnings::class.java)
        }
    }
}
