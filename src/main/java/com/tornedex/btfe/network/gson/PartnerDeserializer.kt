/*
 * Builds a Partner from a JSON object and picks the subclass by the "linkType" value. Six common
 * fields are read first. The link type then decides which extra field is required: account-number
 * details, a callback URL, an external-login URL or an OAuth URL. Any exception along the way,
 * from a missing required field to an error() call, is logged at debug level and turns into a null
 * Partner, so callers never see an exception from this deserializer.
 */
package com.tornedex.btfe.network.gson

import com.tornedex.btfe.extensions.getIntOrNull
import com.tornedex.btfe.extensions.getStringOrNull
import com.tornedex.btfe.models.AccountNumberInputType
import com.tornedex.btfe.models.LinkType
import com.tornedex.btfe.models.Partner
import com.tornedex.btfe.models.PartnerAccountNumberDetails
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import timber.log.Timber
import java.lang.reflect.Type

class PartnerDeserializer : JsonDeserializer<Partner?> {
    companion object {}

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext,
    ): Partner? {
        return try {
            if (json !is JsonObject) {
                throw JsonParseException("Partner model requires a JSON object")
            }

            // Each of these six fields is required. JsonObject.get returns null for a missing key,
            // and calling asString or asBoolean on that null throws, which the catch below turns
            // into a null Partner.
            val clientId: String = json.get("clientId").asString
            val name: String = json.get("name").asString
            val darkBackgroundLogo: String = json.get("darkBackgroundLogo").asString
            val lightBackgroundLogo: String = json.get("lightBackgroundLogo").asString
            val symbol: String = json.get("symbol").asString
            val isLinked: Boolean = json.get("isLinked").asBoolean

            val linkType: LinkType = parseLinkType(json, context)

            // This when has no else branch, so it must cover every LinkType value. Any new
            // LinkType value needs its own branch here.
            when (linkType) {
                LinkType.ACCOUNT_NUMBER -> Partner.AccountNumberPartner(
                    clientId = clientId,
                    name = name,
                    darkBackgroundLogo = darkBackgroundLogo,
                    lightBackgroundLogo = lightBackgroundLogo,
                    symbol = symbol,
                    isLinked = isLinked,
                    linkType = linkType,
                    accountNumberDetails = parseAccountNumberDetails(json, context)
                        ?: error("accountNumberDetails cannot be null for AccountNumberPartner")
                )

                LinkType.AUTHORIZATION_CODE -> Partner.AuthorizationCodePartner(
                    clientId = clientId,
                    name = name,
                    darkBackgroundLogo = darkBackgroundLogo,
                    lightBackgroundLogo = lightBackgroundLogo,
                    symbol = symbol,
                    isLinked = isLinked,
                    linkType = linkType,
                    callbackUrl = json.getStringOrNull("callbackUrl")
                        ?: error("callbackUrl cannot be null for AuthorizationCodePartner"),
                )

                LinkType.EXTERNAL_LOGIN -> Partner.ExternalLoginPartner(
                    clientId = clientId,
                    name = name,
                    darkBackgroundLogo = darkBackgroundLogo,
                    lightBackgroundLogo = lightBackgroundLogo,
                    symbol = symbol,
                    isLinked = isLinked,
                    linkType = linkType,
                    externalLoginUrl = json.getStringOrNull("externalLoginUrl")
                        ?: error("externalLoginUrl cannot be null for ExternalLoginPartner"),
                )

                // For OAuth partners only oauthUrl is required; callbackUrl may stay null.
                LinkType.OAUTH -> run {
                    val callbackUrl: String? = json.getStringOrNull("callbackUrl")
                    val oauthUrl: String? = json.getStringOrNull("oauthUrl")

                    Partner.OAuthPartner(
                        clientId = clientId,
                        name = name,
                        darkBackgroundLogo = darkBackgroundLogo,
                        lightBackgroundLogo = lightBackgroundLogo,
                        symbol = symbol,
                        isLinked = isLinked,
                        linkType = linkType,
                        callbackUrl = callbackUrl,
                        oauthUrl = oauthUrl
                            ?: error("oauthUrl cannot be null for OAuthPartner"),
                    )
                }
            }
        } catch (e: Exception) {
            // Catching Exception rather than only JsonParseException also covers the
            // IllegalStateException thrown by error() and the null-pointer failures of the
            // required reads.
            Timber.d(e, "Error occurred while trying to deserialize Partner.")
            null
        }
    }

    /**
     * Hands the "linkType" element to the context, so the Gson mapping registered for LinkType
     * decides which strings are accepted.
     */
    fun parseLinkType(
        json: JsonObject,
        context: JsonDeserializationContext,
    ): LinkType {
        return context.deserialize(
            json.get("linkType"),
            LinkType::class.java,
        )
    }

    /**
     * Returns null when the key is absent and throws when the value is present but not an object.
     * For example, an explicit "accountNumberDetails": null arrives as JsonNull, which is not a
     * JsonObject, so it throws and the whole Partner becomes null. Inside the object,
     * inputFieldLabel and instructionText are required, while learnMoreUrl, validInputLength and
     * validInputType may be missing.
     */
    fun parseAccountNumberDetails(
        json: JsonObject,
        context: JsonDeserializationContext,
    ): PartnerAccountNumberDetails? {
        val jsonElement: JsonElement? = json.get("accountNumberDetails")

        return if (jsonElement != null && jsonElement is JsonObject) {
            PartnerAccountNumberDetails(
                inputFieldLabel = jsonElement.get("inputFieldLabel").asString,
                instructionText = jsonElement.get("instructionText").asString,
                learnMoreUrl = jsonElement.getStringOrNull("learnMoreUrl"),
                validInputLength = jsonElement.getIntOrNull("validInputLength"),
                validInputType = jsonElement.get("validInputType")
                    ?.let { context.deserialize(it, AccountNumberInputType::class.java) },
            )
        } else if (jsonElement != null && jsonElement !is JsonObject) {
            throw JsonParseException(
                "PartnerAccountNumberDetails requires JsonObject. Found: $jsonElement",
            )
        } else {
            null
        }
    }
}
