/*
 * Turns an earnings-activity JSON object into a MyEarningsActivity by reading its "items" array
 * and its "metadata" object. Each item names its kind in "activityType", and its "payload" is
 * handed back to the Gson context as the matching Earning subtype. Items of any other kind are
 * logged and dropped rather than failing the whole activity.
 */
package com.tornedex.btfe.network.gson

import com.tornedex.btfe.models.Earning
import com.tornedex.btfe.models.MyEarningsActivity
import com.tornedex.btfe.network.response.Metadata
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import timber.log.Timber
import java.lang.reflect.Type

class MyEarningsActivityDeserializer :
    JsonDeserializer<MyEarningsActivity> {
    companion object {}

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext
    ): MyEarningsActivity? {
        // Anything but a JSON object, such as an array or a primitive, yields null instead of
        // throwing.
        if (!json.isJsonObject) {
            return null
        }

        val jsonObject = json.asJsonObject

        val items = jsonObject.getAsJsonArray("items")
        val earnings = items.mapNotNull {
            val itemObject = it.asJsonObject

            val activityType = itemObject.getAsJsonPrimitive("activityType").asString
            // The match is exact and case-sensitive, so an activityType of "receipt" falls to the
            // else branch and that item is skipped.
            when (activityType) {
                "BonusOffer" -> {
                    context.deserialize<Earning.BonusOffer>(itemObject.get("payload"), Earning.BonusOffer::class.java)
                }

                "MissedEarningsAdjustment" -> {
                    context.deserialize<Earning.MissedEarningsAdjustment>(itemObject.get("payload"), Earning.MissedEarningsAdjustment::class.java)
                }

                "Receipt" -> {
                    context.deserialize<Earning.Receipt>(itemObject.get("payload"), Earning.Receipt::class.java)
                }

                else -> {
                    Timber.w("Failed to parse unknown feed item: $itemObject")
                    null
                }
            }
        }

        val metadataElement = jsonObject.get("metadata")
        // A missing or JSON-null "metadata" passes null to the context. A null result is replaced
        // by a Metadata built from four zeros, so the returned activity always carries a Metadata.
        val metadata = context.deserialize<Metadata>(
            if (metadataElement == null || metadataElement.isJsonNull) null else metadataElement.asJsonObject,
            Metadata::class.java
        ) ?: Metadata(0, 0, 0, 0)
        return MyEarningsActivity(earnings, metadata)
    }
}
