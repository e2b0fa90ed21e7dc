/*
 * Gson adapter for IntType, shaped like the float one. It always writes the object form, and it
 * reads either a bare number or an object with a value and a confidence.
 */
package com.microblink.core.internal;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.microblink.core.IntType;

import java.lang.reflect.Type;

/**
 * Reads a IntType from a plain value or from {"value": .., "confidence": ..}, and writes the latter.
 */
final class IntValueTypeConverter implements JsonSerializer<IntType>, JsonDeserializer<IntType> {

    @Override
    public JsonElement serialize(IntType src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject json = new JsonObject();
        json.addProperty("value", src.value());
        json.addProperty("confidence", src.confidence());
        return json;
    }

    @Override
    public IntType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json == null || json.isJsonNull()) {
            return null;
        }
        if (json.isJsonObject()) {
            JsonObject object = json.getAsJsonObject();
            JsonElement value = object.get("value");
            JsonElement confidence = object.get("confidence");
            // A missing or null value makes the whole result null, and any confidence is then
            // ignored.
            if (value == null || value.isJsonNull()) {
                return null;
            }
            // The value is read as an int but the confidence as a float, so {"value": 3,
            // "confidence": 87.5} gives IntType(3, 87.5f).
            return confidence != null && !confidence.isJsonNull()
                    ? new IntType(value.getAsInt(), confidence.getAsFloat())
                    : new IntType(value.getAsInt());
        }
        // A bare primitive such as 7, or the string "7", becomes IntType(7).
        return new IntType(json.getAsInt());
    }
}
