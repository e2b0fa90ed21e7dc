/*
 * Gson lookups that yield null instead of throwing when a key is missing or holds the wrong JSON
 * type.
 */
package com.tornedex.btfe.extensions

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

val JsonElement.asStringOrNull: String?
    get() {
        return when {
            // Numbers and booleans are primitives too, so they return their string form; JsonNull
            // is not a primitive and gives null.
            isJsonPrimitive -> asString
            else -> null
        }
    }

fun JsonObject.getStringOrNull(key: String): String? {
    return get(key)?.asStringOrNull
}

fun JsonObject.getIntOrNull(key: String): Int? {
    // A non-primitive throws IllegalStateException and non-numeric text throws
    // NumberFormatException, and catchSpecified turns both into null.
    return get(key)?.let { element ->
        catchSpecified(
            IllegalStateException::class.java,
            NumberFormatException::class.java
        ) { element.asJsonPrimitive.asInt }
    }
}

fun JsonObject.getJsonObjectOrNull(key: String): JsonObject? {
    return get(key)?.let {
        when (it.isJsonObject) {
            true -> getAsJsonObject(key)
            false -> null
        }
    }
}

fun JsonObject.getJsonPrimitiveOrNull(key: String): JsonPrimitive? {
    return get(key)?.let {
        when (it.isJsonPrimitive) {
            true -> getAsJsonPrimitive(key)
            false -> null
        }
    }
}
