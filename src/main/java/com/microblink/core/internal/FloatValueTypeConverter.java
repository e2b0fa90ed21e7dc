/*
 * Gson adapter for FloatType. serialize always emits the object form with both value and
 * confidence, while deserialize also accepts a bare number.
 */
package com.microblink.core.internal;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.microblink.core.FloatType;

import java.lang.reflect.Type;

/**
 * Reads a FloatType from a plain value or from {"value": .., "confidence": ..}, and writes the latter.
 */
final class FloatValueTypeConverter implements JsonSerializer<FloatType>, JsonDeserializer<FloatType> {

    @Override
    public JsonElement serialize(FloatType src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject json = new JsonObject();
        json.addProperty("value", src.value());
        json.addProperty("confidence", src.confidence());
        return json;
    }

    @Override
    public FloatType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // JSON null or an absent element gives a null FloatType rather than an exception.
        if (json == null || json.isJsonNull()) {
            return null;
        }
        if (json.isJsonObject()) {
            JsonObject object = json.getAsJsonObject();
            JsonElement value = object.get("value");
            JsonElement confidence = object.get("confidence");
            // An object without a usable value is null as a whole, even if it carries a
            // confidence.
            if (value == null || value.isJsonNull()) {
                return null;
            }
            // When there is no confidence, the one-argument FloatType constructor supplies its own
            // default.
            return confidence != null && !confidence.isJsonNull()
                    ? new FloatType(value.getAsFloat(), confidence.getAsFloat())
                    : new FloatType(value.getAsFloat());
        }
        // A bare primitive such as 2.5, or the string "2.5", becomes FloatType(2.5f). Text that is
        // not a number throws a NumberFormatException.
        return new FloatType(json.getAsFloat());
    }
}
