/*
 * Unwraps a marketing feed entry. Only the type FeedMessage is recognised, and its payload object
 * is deserialized into MarketingFeedItem.FeedMessage through Gson. Input that is not an object,
 * lacks a payload object, or has any other type yields null.
 */
package com.tornedex.btfe.network.gson

import com.tornedex.btfe.extensions.asStringOrNull
import com.tornedex.btfe.extensions.catchSpecified
import com.tornedex.btfe.extensions.getJsonObjectOrNull
import com.tornedex.btfe.models.feed.MarketingFeedItem
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type
import timber.log.Timber

/**
 * Custom deserializer for [MarketingFeedItems][MarketingFeedItem]. Handles unknown Marketing Feed Item
 * types by returning a null value.
 */
class MarketingFeedItemDeserializer : JsonDeserializer<MarketingFeedItem> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext
    ): MarketingFeedItem? {
        if (!json.isJsonObject) return null
        val jsonObject = json.asJsonObject
        val payload = jsonObject.getJsonObjectOrNull("payload") ?: return null
        // A missing type key makes the subject null, which matches no branch, so the entry is
        // logged and dropped.
        return when (jsonObject["type"]?.asStringOrNull) {
            "FeedMessage" ->
                catchSpecified(JsonParseException::class.java) {
                    context.deserialize(payload, MarketingFeedItem.FeedMessage::class.java)
                }
            else -> {
                Timber.w("Failed to parse unknown Marketing Feed Item: $json")
                null
            }
        }
    }
}
