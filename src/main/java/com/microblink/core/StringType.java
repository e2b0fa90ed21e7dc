/*
 * Pairs a possibly null text with a float confidence. Both travel through a Parcel as a float
 * followed by a string, an order that writeToParcel and the Parcel constructor have to share. The
 * one-argument constructor leaves the confidence at the field's initial 100, so new
 * StringType("a") equals new StringType("a", 100f) and both give the same hash.
 */
package com.microblink.core;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import java.util.Objects;

/**
 * A text value read from a receipt with the confidence of its recognition (100 when not given).
 */
@Keep
public final class StringType implements Parcelable {

    private float confidence = 100.f;
    private final String value;

    public StringType(@Nullable String value, float confidence) {
        this.value = value;
        this.confidence = confidence;
    }

    public StringType(@Nullable String value) {
        this.value = value;
    }

    public StringType(Parcel in) {
        confidence = in.readFloat();
        value = in.readString();
    }

    public static final Creator<StringType> CREATOR = new Creator<StringType>() {
        @Override
        public StringType createFromParcel(Parcel source) {
            return new StringType(source);
        }

        @Override
        public StringType[] newArray(int size) {
            return new StringType[size];
        }
    };

    public float confidence() {
        return confidence;
    }

    @Nullable
    public String value() {
        return value;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (object == null || StringType.class != object.getClass()) return false;
        StringType another = (StringType) object;
        // Float.compare, unlike ==, treats two NaN confidences as equal and 0.0f and -0.0f as
        // different, which keeps equals consistent with floatToIntBits in hashCode.
        return Float.compare(another.confidence, confidence) == 0 && Objects.equals(value, another.value);
    }

    @Override
    public int hashCode() {
        // A null value adds 0, so two StringTypes with null text hash by confidence alone.
        return 31 * Float.floatToIntBits(confidence) + (value != null ? value.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "StringType{" +
                "confidence=" + confidence +
                ", value='" + value + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(confidence);
        dest.writeString(value);
    }
}
