/*
 * Reads an offers-feed JSON object whose "type" string chooses between the featured and
 * personalized FeedBonus subtypes and whose "payload" object holds that bonus's fields. The
 * payload is deserialized through the Gson context inside catchSpecified for JsonParseException.
 * Every other path returns null.
 */
package com.tornedex.btfe.network.gson

import com.tornedex.btfe.extensions.asStringOrNull
import com.tornedex.btfe.extensions.catchSpecified
import com.tornedex.btfe.extensions.getJsonObjectOrNull
import com.tornedex.btfe.models.feed.FeedBonus
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import timber.log.Timber
import java.lang.reflect.Type

class OffersFeedItemDeserializer : JsonDeserializer<FeedBonus> {
    companion object {}

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext,
    ): FeedBonus? {
        if (!json.isJsonObject) {
            return null
        }

        val jsonObject = json.asJsonObject

        val payload: JsonObject? = jsonObject.getJsonObjectOrNull("payload")
        // Without a payload object the type is never read, so such items return null without
        // logging the warning below.
        if (payload != null) {
            val typeString = jsonObject.get("type")?.asStringOrNull
            if (typeString == "FeaturedBonus") {
                return catchSpecified(JsonParseException::class.java) {
                    context.deserialize(
                        payload,
                        FeedBonus.FeaturedBonus::class.java
                    )
                }
            } else if (typeString == "PersonalizedBonus") {
                return catchSpecified(JsonParseException::class.java) {
                    context.deserialize(
                        payload,
                        FeedBonus.PersonalizedBonus::class.java
                    )
                }
            } else {
                // Unknown types are logged together with the whole item and then fall through to
                // the null return.
                Timber.w("Failed to parse unknown Offers Feed Item: " + json)
            }
        }

        return null
    }
}
