/*
 * Builds a User from a JSON object, reading scalar fields directly and handing nested types such
 * as earnings, join date, schools and attribution selection to the Gson context. Three private
 * helpers hold the lenient parts: a bad attribution selection becomes null, a bad saved school is
 * dropped, and the current school falls back to the first entry of schools. Required fields are
 * read with asString, asBoolean and asInt, so a missing one throws instead of producing a partial
 * user.
 */
package com.tornedex.btfe.network.gson

import com.tornedex.btfe.extensions.asStringOrNull
import com.tornedex.btfe.extensions.getIntOrNull
import com.tornedex.btfe.extensions.getStringOrNull
import com.tornedex.btfe.models.CreditOption
import com.tornedex.btfe.models.MyEarnings
import com.tornedex.btfe.models.ResourceItem.School
import com.tornedex.btfe.models.ResourceItem.SchoolWithEarnings
import com.tornedex.btfe.models.User
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import java.lang.reflect.Type
import java.time.ZonedDateTime

class UserDeserializer : JsonDeserializer<User> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext
    ): User {
        // Checked first so every later read can assume an object. JSON null and any array or
        // primitive are rejected here.
        if (json !is JsonObject) {
            throw JsonParseException("User model requires a JSON object")
        }

        val jsonObject = json.asJsonObject

        val currentSchoolAttributionNote =
            jsonObject.getStringOrNull("currentSchoolAttributionNote")

        val currentSchoolAttributionSelection = readAttributionSelection(jsonObject, context)

        val currentSchool = readCurrentSchool(jsonObject, context)

        // earnings is forced with !! below, so an absent or null earnings field ends
        // deserialization with a NullPointerException.
        val earnings = context.deserialize<MyEarnings?>(
            jsonObject.get("earnings"),
            MyEarnings::class.java
        )

        // Only zip and linkedAccountsCount use safe calls that tolerate an absent key. The other
        // direct reads throw when their key is missing.
        val user = User(
            id = jsonObject["id"].asString,
            email = jsonObject["email"].asString,
            joined = context.deserialize(
                jsonObject.get("joined"),
                ZonedDateTime::class.java
            ),
            hasPassword = jsonObject["hasPassword"].asBoolean,
            firstName = jsonObject["firstName"].asString,
            lastName = jsonObject["lastName"].asString,
            zip = jsonObject["zip"]?.asStringOrNull,
            unreadAlertCount = jsonObject["unreadAlertCount"].asInt,
            earnings = earnings!!,
            _savedSchools = readSavedSchools(jsonObject, context),
            currentSchool = currentSchool,
            currentSchoolAttributionNote = currentSchoolAttributionNote,
            currentSchoolAttributionSelection = currentSchoolAttributionSelection,
            linkedAccountsCount = jsonObject["linkedAccountsCount"]?.asInt,
            coordinatorSchoolId = jsonObject.getIntOrNull("coordinatorSchoolId")
        )

        return user
    }

    /**
     * A missing key gives null from deserialize. A value that raises JsonParseException is also
     * turned into null, so a bad attribution selection does not abort the user.
     */
    private fun readAttributionSelection(
        jsonObject: JsonObject,
        context: JsonDeserializationContext
    ): CreditOption? {
        return try {
            context.deserialize(
                jsonObject.get("currentSchoolAttributionSelection"),
                CreditOption::class.java
            )
        } catch (_: JsonParseException) {
            null
        }
    }

    /**
     * Example: if currentSchool is absent, or its deserialization throws JsonParseException or
     * returns null, schools[0] is used. Each fallback needs schools to be a non-empty JSON array,
     * or the cast or index throws.
     */
    private fun readCurrentSchool(
        jsonObject: JsonObject,
        context: JsonDeserializationContext
    ): SchoolWithEarnings {
        val currentSchool = jsonObject.get("currentSchool")
        val schools = jsonObject.get("schools")

        return currentSchool?.let {
            try {
                context.deserialize(
                    currentSchool,
                    SchoolWithEarnings::class.java
                )
            } catch (_: JsonParseException) {
                // Fall back to the first of the user's schools
                context.deserialize(
                    (schools as JsonArray)[0],
                    SchoolWithEarnings::class.java
                )
            }
        } ?: context.deserialize(
            (schools as JsonArray)[0],
            SchoolWithEarnings::class.java
        )
    }

    /**
     * Example: an absent key or a non-array value gives null. An array of [valid, malformed,
     * valid] gives two schools, because elements that throw JsonParseException become null and
     * filterNotNull removes them.
     */
    private fun readSavedSchools(
        jsonObject: JsonObject,
        context: JsonDeserializationContext
    ): List<School>? {
        val savedSchools = jsonObject.get("savedSchools")

        return savedSchools?.let {
            if (savedSchools is JsonArray) {
                savedSchools
                    .map {
                        try {
                            context.deserialize<School>(
                                it,
                                School::class.java
                            )
                        } catch (_: JsonParseException) {
                            null
                        }
                    }
                    .filterNotNull()
            } else {
                null
            }
        }
    }

    companion object
}
