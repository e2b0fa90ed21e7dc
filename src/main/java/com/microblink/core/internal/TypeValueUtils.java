/*
 * Null-tolerant helpers for reading and creating the FloatType, IntType and StringType value
 * wrappers. Readers return the wrapper's field, or a fallback when the wrapper is null. The
 * one-argument forms fix that fallback at -1 for confidence and at 0, 0f or the empty string for
 * values, so -1 marks a missing confidence. The valueOf factories build new wrappers with the
 * given confidence.
 */
package com.microblink.core.internal;

import androidx.annotation.Nullable;

import com.microblink.core.FloatType;
import com.microblink.core.IntType;
import com.microblink.core.StringType;

public final class TypeValueUtils {
    public static float confidence(@Nullable IntType intType, final float defaultValue) {
        return intType != null ? intType.confidence() : defaultValue;
    }

    public static float value(@Nullable FloatType floatType, final float defaultValue) {
        return floatType != null ? floatType.value() : defaultValue;
    }

    public static FloatType valueOf(final float value, final float confidence) {
        return new FloatType(value, confidence);
    }

    public static float confidence(@Nullable FloatType floatType, final float defaultValue) {
        return floatType != null ? floatType.confidence() : defaultValue;
    }

    public static int value(@Nullable IntType intType, final int defaultValue) {
        return intType != null ? intType.value() : defaultValue;
    }

    public static IntType valueOf(final int value, final float confidence) {
        return new IntType(value, confidence);
    }

    public static float confidence(@Nullable FloatType floatType) {
        return confidence(floatType, -1f);
    }

    public static float value(@Nullable FloatType floatType) {
        return value(floatType, 0f);
    }

    public static StringType valueOf(final String value, final float confidence) {
        return new StringType(value, confidence);
    }

    public static float confidence(@Nullable IntType intType) {
        return confidence(intType, -1f);
    }

    public static int value(@Nullable IntType intType) {
        return value(intType, 0);
    }

    /**
     * Without a confidence argument, a StringType is created with confidence 0.
     */
    public static StringType valueOf(final String value) {
        return valueOf(value, 0.0f);
    }

    public static float confidence(@Nullable StringType stringType, final float defaultValue) {
        return stringType != null ? stringType.confidence() : defaultValue;
    }

    @Nullable
    public static String value(@Nullable StringType stringType, final String defaultValue) {
        // An empty string is treated like a missing one: a StringType holding "" with default "x"
        // returns "x".
        String result = stringType != null ? stringType.value() : null;
        return !StringUtils.isNullOrEmpty(result)
                ? result
                : defaultValue;
    }

    public static float confidence(@Nullable StringType stringType) {
        return confidence(stringType, -1f);
    }

    /**
     * Never returns null, because "" is both the default and the replacement for null; a null
     * wrapper and one holding null both give "".
     */
    public static String value(@Nullable StringType stringType) {
        String s = value(stringType, "");
        return s != null ? s : "";
    }
}
