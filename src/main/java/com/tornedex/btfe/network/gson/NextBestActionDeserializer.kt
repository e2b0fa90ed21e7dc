/*
 * Turns a feed-item JSON object into one of the NextBestAction variants, chosen by its "type"
 * string. The type is parsed into FeedItemType first. When the "payload" object is present, it is
 * handed back to the Gson context as the model that type calls for and wrapped in the matching
 * NextBestAction. Unknown types give null, and so do payloads that come back null or fail with a
 * JsonParseException; neither case raises an error.
 */
package com.tornedex.btfe.network.gson

import com.tornedex.btfe.models.NextBestAction
import com.tornedex.btfe.models.NextBestActionMessage
import com.tornedex.btfe.models.SchoolInNeedMatch
import com.tornedex.btfe.models.feed.FeedItem3
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type

class NextBestActionDeserializer : JsonDeserializer<NextBestAction?> {
    companion object {

    }

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): NextBestAction? {

        if (json == null) {
            return null
        }

        // asJsonObject throws for a non-object element, so only the null check above turns bad
        // input into a quiet null.
        val jsonObject = json.asJsonObject

        // An absent "type" key, or a value FeedItemType.parse does not map, ends deserialization
        // with null before the payload is looked at.
        val feedItemType =
            FeedItemType.parse(jsonObject.getAsJsonPrimitive("type")?.asString)
                ?: return null

        // The payload is kept only when it is a JSON object. A missing key, JSON null, array or
        // primitive all leave it null, and that null is what the context receives in the branches
        // below.
        val payload = if (
            jsonObject.has("payload") &&
            !jsonObject["payload"].isJsonNull &&
            jsonObject["payload"].isJsonObject
        ) {
            jsonObject.getAsJsonObject("payload")
        } else {
            null
        }

        return when (feedItemType) {
            // These two types map to fixed objects and never read the payload.
            FeedItemType.OPT_IN_TO_NOTIFICATIONS -> NextBestAction.NextBestNone
            FeedItemType.REFER_A_FRIEND -> NextBestAction.NextBestCompleted
            FeedItemType.SCHOOL_IN_NEED_MATCH -> {
                // A JsonParseException from the context and a null result both end in null for
                // this item rather than propagating to the caller.
                val schoolInNeedMatch: SchoolInNeedMatch? =
                    try {
                        context?.deserialize(payload, SchoolInNeedMatch::class.java)
                    } catch (e: JsonParseException) {
                        null
                    }

                if (schoolInNeedMatch != null) {
                    NextBestAction.NextBestSchoolInNeedMatch(schoolInNeedMatch)
                } else {
                    null
                }
            }
            FeedItemType.PERSONALIZED_BONUS -> {
                val personalized: FeedItem3.PersonalizedBonus? =
                    try {
                        context?.deserialize(payload, FeedItem3.PersonalizedBonus::class.java)
                    } catch (e: JsonParseException) {
                        null
                    }

                if (personalized != null) {
                    NextBestAction.NextBestPersonalizedBonus(personalized)
                } else {
                    null
                }
            }
            FeedItemType.FEATURED_BONUS -> {
                val featuredBonus: FeedItem3.FeaturedBonus? =
                    try {
                        context?.deserialize(payload, FeedItem3.FeaturedBonus::class.java)
                    } catch (e: JsonParseException) {
                        null
                    }

                if (featuredBonus != null) {
                    NextBestAction.NextBestFeaturedBonus(featuredBonus)
                } else {
                    null
                }
            }
            FeedItemType.NEXT_BEST_ACTION_MESSAGE -> {
                val message: NextBestActionMessage? =
                    try {
                        context?.deserialize(payload, NextBestActionMessage::class.java)
                    } catch (e: JsonParseException) {
                        null
                    }

                if (message != null) {
                    NextBestAction.NextBestMessage(message)
                } else {
                    null
                }
            }
        }
    }
}
