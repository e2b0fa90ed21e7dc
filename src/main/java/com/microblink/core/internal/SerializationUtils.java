/*
 * Holds one shared Gson instance with custom adapters for the value types, License and
 * ScanResults, so every caller serializes them the same way.
 */
package com.microblink.core.internal;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.microblink.core.FloatType;
import com.microblink.core.IntType;
import com.microblink.core.License;
import com.microblink.core.ScanResults;
import com.microblink.core.StringType;

public final class SerializationUtils {
    /**
     * serializeSpecialFloatingPointValues lets Gson write NaN and infinite floats instead of
     * throwing on them.
     */
    public static final Gson gson = new GsonBuilder()
            .serializeSpecialFloatingPointValues()
            .registerTypeAdapter(FloatType.class, new FloatValueTypeConverter())
            .registerTypeAdapter(StringType.class, new StringValueTypeConverter())
            .registerTypeAdapter(IntType.class, new IntValueTypeConverter())
            .registerTypeAdapter(License.class, new LicenseSerializer())
            .registerTypeAdapter(ScanResults.class, new ScanResultsSerializer())
            .create();

    /**
     * Every call throws InstantiationError, so no instance can be created and the class is reached
     * through its static field.
     */
    public SerializationUtils() {
        throw new InstantiationError("ServiceGenerator constructor can't be called!");
    }
}
