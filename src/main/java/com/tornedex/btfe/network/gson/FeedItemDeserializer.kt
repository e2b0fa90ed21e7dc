/*
 * Chooses the FeedItem3 subtype from feedItemType and deserializes the payload into it through
 * Gson. Before that, it copies the wrapper's numeric index into the payload so the subtype
 * receives it. Input that is not an object, lacks a payload or index, has a non-numeric index, or
 * names an unknown type gives null.
 */
package com.tornedex.btfe.network.gson

import com.tornedex.btfe.extensions.asStringOrNull
import com.tornedex.btfe.extensions.getJsonObjectOrNull
import com.tornedex.btfe.extensions.getJsonPrimitiveOrNull
import com.tornedex.btfe.models.feed.FeedItem3
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import timber.log.Timber

class FeedItemDeserializer : JsonDeserializer<FeedItem3> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext
    ): FeedItem3? {
        if (!json.isJsonObject) return null
        val jsonObject = json.asJsonObject

        val feedItemType = jsonObject["feedItemType"]?.asStringOrNull
        val payload = jsonObject.getJsonObjectOrNull("payload")
        val index = jsonObject.getJsonPrimitiveOrNull("index")

        // index must be a numeric primitive. For example, 3 passes, but the string "3" returns
        // null.
        if (index == null || !index.isNumber || payload == null) return null

        // This changes the parsed payload object in place. asInt truncates a fractional index, so
        // 2.7 becomes 2.
        payload.addProperty("index", index.asInt)

        return when (feedItemType) {
            "FeedMessage" ->
                context.deserialize(payload, FeedItem3.FeedMessage::class.java)
            "FeaturedBonus" ->
                context.deserialize(payload, FeedItem3.FeaturedBonus::class.java)
            "PersonalizedBonus" ->
                context.deserialize(payload, FeedItem3.PersonalizedBonus::class.java)
            else -> {
                Timber.w("Failed to parse unknown feed item: $json")
                null
            }
        }
    }
}
