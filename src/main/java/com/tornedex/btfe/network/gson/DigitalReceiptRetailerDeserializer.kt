/*
 * Builds a DigitalReceiptRetailer from a JSON object by hand. id, name and symbol are read as
 * required strings, and connectedAccount goes through its own parser. submissionType is handed
 * back to Gson's context and falls back to UNKNOWN if that fails. A root that is not an object is
 * rejected with JsonParseException.
 */
package com.tornedex.btfe.network.gson

import com.tornedex.btfe.models.DigitalReceiptRetailer
import com.tornedex.btfe.models.DigitalReceiptRetailerConnectedAccount
import com.tornedex.btfe.models.DigitalReceiptSubmissionType
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import java.lang.reflect.Type
import timber.log.Timber

/**
 * Custom JSON deserializer for the [DigitalReceiptRetailer] model. It includes special logic to
 * convert null (or unknown) values to default enums bundled with the SDK.
 */
class DigitalReceiptRetailerDeserializer : JsonDeserializer<DigitalReceiptRetailer> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext
    ): DigitalReceiptRetailer {
        if (json !is JsonObject) {
            throw JsonParseException("Digital Receipt Retailer model requires a JSON object")
        }

        // A missing id, name or symbol key gives null from the lookup, and asString then throws.
        // symbolUrl is read from the key "symbol".
        return DigitalReceiptRetailer(
            connectedAccount = parseConnectedAccount(json),
            id = json["id"].asString,
            name = json["name"].asString,
            submissionType = parseSubmissionType(json, context),
            symbolUrl = json["symbol"].asString
        )
    }

    private fun parseConnectedAccount(json: JsonObject): DigitalReceiptRetailerConnectedAccount? {
        // An absent key and an explicit JSON null both give null. An object is parsed with
        // clientId, isLinked and message all required, and any other element, such as a string,
        // throws.
        val connectedAccountElement = json["connectedAccount"] ?: return null
        if (connectedAccountElement is JsonObject) {
            return DigitalReceiptRetailerConnectedAccount(
                clientId = connectedAccountElement["clientId"].asString,
                isLinked = connectedAccountElement["isLinked"].asBoolean,
                message = connectedAccountElement["message"].asString
            )
        } else if (connectedAccountElement !is JsonNull) {
            throw JsonParseException("connectedAccountJson requires JsonObject. Found: $connectedAccountElement")
        }
        return null
    }

    private fun parseSubmissionType(
        json: JsonObject,
        context: JsonDeserializationContext
    ): DigitalReceiptSubmissionType {
        return try {
            // Any exception from the nested deserialization is logged and replaced by UNKNOWN, so
            // a bad submissionType does not fail the whole retailer.
            context.deserialize(json["submissionType"], DigitalReceiptSubmissionType::class.java)
        } catch (e: Exception) {
            Timber.d(e, "Error occurred trying to deserialize DigitalReceiptSubmissionType")
            DigitalReceiptSubmissionType.UNKNOWN
        }
    }
}
