/*
 * Builds a ProgressiveChallenge field by field from a JSON object. The fields id, joinTitle,
 * joinCallToAction, title, currentProgress and maximumProgress are read with direct accessors and
 * must be present. Every other field is read through a null-safe call, so a missing key gives
 * null. Dates and rewards go to two extension helpers, which pass the elements back to the Gson
 * context as ZonedDateTime and ProgressiveChallengeReward.
 */
package com.tornedex.btfe.network.gson

import com.tornedex.btfe.extensions.asStringOrNull
import com.tornedex.btfe.models.ProgressiveChallenge
import com.tornedex.btfe.models.ProgressiveChallengeReward
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import java.lang.reflect.Type
import java.time.ZonedDateTime

class ProgressiveChallengeDTODeserializer : JsonDeserializer<ProgressiveChallenge> {
    companion object {}

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext
    ): ProgressiveChallenge {

        // A non-object input throws here instead of yielding null, so the caller's Gson call
        // fails.
        if (json !is JsonObject) {
            throw JsonParseException("ProgressiveChallengeDTO model requires a JSON object")
        }

        val id = json.get("id").asInt
        val startDate = json.get("startDate")?.parseDate(context)
        val endDate = json.get("endDate")?.parseDate(context)
        val joinTitle = json["joinTitle"].asString
        val joinDescription = json.get("joinDescription")?.asStringOrNull
        val joinImageDark = json.get("joinImageDark")?.asStringOrNull
        val joinImageLight = json.get("joinImageLight")?.asStringOrNull
        val joinCallToAction = json["joinCallToAction"].asString
        val joined = json.get("joined")?.parseDate(context)
        val title = json["title"].asString
        val shortDescription = json.get("shortDescription")?.asStringOrNull
        val statusMessage = json.get("statusMessage")?.asStringOrNull
        val longDescription = json.get("longDescription")?.asStringOrNull
        val imageDark = json.get("imageDark")?.asStringOrNull
        val imageLight = json.get("imageLight")?.asStringOrNull
        val disclaimer = json.get("disclaimer")?.asStringOrNull
        // Progress values are read as doubles. Gson's asDouble also parses a string primitive such
        // as "3" into 3.0, while a missing key throws.
        val currentProgress = json["currentProgress"].asDouble
        val progressMessage = json.get("progressMessage")?.asStringOrNull
        val maximumProgress = json["maximumProgress"].asDouble
        val unitName = json.get("unitName")?.asStringOrNull
        val rewardsJson = json.get("rewards")
        // A missing "rewards" key leaves rewards null through the safe call; an explicit JSON null
        // is handled inside parseRewards.
        val rewards = rewardsJson?.parseRewards(context)

        return ProgressiveChallenge(
            id = id,
            startDate = startDate,
            endDate = endDate,
            joinTitle = joinTitle,
            joinDescription = joinDescription,
            joinImageDark = joinImageDark,
            joinImageLight = joinImageLight,
            joinCallToAction = joinCallToAction,
            joined = joined,
            title = title,
            shortDescription = shortDescription,
            statusMessage = statusMessage,
            longDescription = longDescription,
            imageDark = imageDark,
            imageLight = imageLight,
            disclaimer = disclaimer,
            currentProgress = currentProgress,
            progressMessage = progressMessage,
            maximumProgress = maximumProgress,
            unitName = unitName,
            rewards = rewards,
        )
    }

    /**
     * Returns null for JSON null and otherwise requires an array, because asJsonArray throws for
     * any other element. Each entry is deserialized in order and added to a list presized for ten
     * entries. That size hint does not cap the list, so twelve rewards still give twelve entries.
     */
    fun JsonElement.parseRewards(context: JsonDeserializationContext): List<ProgressiveChallengeReward>? {
        if (isJsonNull) return null

        val rewardArray = asJsonArray
        return rewardArray?.let {
            ArrayList<ProgressiveChallengeReward>(10).apply {
                it.forEach { rewardJson ->
                    val reward = context.deserialize<ProgressiveChallengeReward>(
                        rewardJson,
                        ProgressiveChallengeReward::class.java
                    )
                    add(reward)
                }
            }
        }
    }

    /**
     * JSON null gives null without calling the context. Any other element is parsed by whatever
     * ZonedDateTime mapping the context holds, and that mapping decides which date formats are
     * accepted.
     */
    fun JsonElement.parseDate(context: JsonDeserializationContext): ZonedDateTime? {
        if (this.isJsonNull) return null

        return context.deserialize<ZonedDateTime>(
            this,
            ZonedDateTime::class.java
        )
    }
}
