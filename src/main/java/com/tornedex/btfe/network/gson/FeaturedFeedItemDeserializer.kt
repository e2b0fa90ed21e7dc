/*
 * Chooses the FeaturedFeedItem subtype from the wrapper's type field and lets Gson deserialize the
 * payload object into it. It returns null when the input is not an object, lacks a payload object,
 * or names a type other than FeedMessage, FeaturedBonus or PersonalizedBonus.
 */
package com.tornedex.btfe.network.gson

import com.tornedex.btfe.extensions.asStringOrNull
import com.tornedex.btfe.extensions.catchSpecified
import com.tornedex.btfe.extensions.getJsonObjectOrNull
import com.tornedex.btfe.models.feed.FeaturedFeedItem
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type
import timber.log.Timber

class FeaturedFeedItemDeserializer : JsonDeserializer<FeaturedFeedItem> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext
    ): FeaturedFeedItem? {
        if (!json.isJsonObject) return null
        val jsonObject = json.asJsonObject
        // A missing payload object ends parsing with null before the type is read.
        val payload = jsonObject.getJsonObjectOrNull("payload") ?: return null

        val feedItemType = jsonObject["type"]?.asStringOrNull
        // Each branch passes JsonParseException to catchSpecified around the nested deserialize.
        // FeedItemDeserializer, by contrast, calls context.deserialize directly.
        return when (feedItemType) {
            "FeedMessage" ->
                catchSpecified(JsonParseException::class.java) {
                    context.deserialize(payload, FeaturedFeedItem.FeedMessage::class.java)
                }
            "FeaturedBonus" ->
                catchSpecified(JsonParseException::class.java) {
                    context.deserialize(payload, FeaturedFeedItem.FeaturedBonus::class.java)
                }
            "PersonalizedBonus" ->
                catchSpecified(JsonParseException::class.java) {
                    context.deserialize(payload, FeaturedFeedItem.PersonalizedBonus::class.java)
                }
            else -> {
                // The whole wrapper is logged. For example, {"type":"Banner","payload":{}} is
                // logged and dropped as null.
                Timber.w("Failed to parse unknown Featured Feed Item: $json")
                null
            }
        }
    }
}
