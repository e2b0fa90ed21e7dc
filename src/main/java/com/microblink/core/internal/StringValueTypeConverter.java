/*
 * Gson adapter for StringType. It always writes the object form with value and confidence, and it
 * reads either that form or a bare primitive.
 */
package com.microblink.core.internal;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.microblink.core.StringType;

import java.lang.reflect.Type;

/**
 * Reads a StringType from a plain value or from {"value": .., "confidence": ..}, and writes the latter.
 */
final class StringValueTypeConverter implements JsonSerializer<StringType>, JsonDeserializer<StringType> {

    @Override
    public JsonElement serialize(StringType src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject json = new JsonObject();
        // A null value is stored as JSON null, because JsonObject.add turns a null element into
        // JsonNull.
        json.add("value", src.value() != null ? new JsonPrimitive(src.value()) : null);
        json.addProperty("confidence", src.confidence());
        return json;
    }

    @Override
    public StringType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json == null || json.isJsonNull()) {
            return null;
        }
        if (json.isJsonObject()) {
            JsonObject object = json.getAsJsonObject();
            JsonElement value = object.get("value");
            JsonElement confidence = object.get("confidence");
            // A null or missing value gives a null StringType. A StringType written with a null
            // value therefore reads back as null, not as StringType(null).
            if (value == null || value.isJsonNull()) {
                return null;
            }
            return confidence != null && !confidence.isJsonNull()
                    ? new StringType(value.getAsString(), confidence.getAsFloat())
                    : new StringType(value.getAsString());
        }
        // Any primitive is taken as text: 42 becomes StringType("42") with the default confidence
        // of 100.
        return new StringType(json.getAsString());
    }
}
