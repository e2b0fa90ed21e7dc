/*
 * Parcelable int value with a confidence score that defaults to 100 when the one-argument
 * constructor is used. Equality needs both the value and the confidence to match, so 5 at
 * confidence 100 differs from 5 at confidence 90. writeToParcel and the Parcel constructor both
 * use the order confidence, then value.
 */
package com.microblink.core;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.math.BigDecimal;

@Keep
public final class IntType implements Parcelable {

    private float confidence = 100.f;
    private final int value;

    public IntType(int value, float confidence) {
        this.value = value;
        this.confidence = confidence;
    }

    public IntType(int value) {
        this.value = value;
    }

    public IntType(Parcel in) {
        confidence = in.readFloat();
        value = in.readInt();
    }

    public static final Creator<IntType> CREATOR = new Creator<IntType>() {
        @Override
        public IntType createFromParcel(Parcel source) {
            return new IntType(source);
        }

        @Override
        public IntType[] newArray(int size) {
            return new IntType[size];
        }
    };

    public float confidence() {
        return confidence;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (object == null) return false;
        if (IntType.class != object.getClass()) return false;
        IntType anotherType = (IntType) object;
        // Float.compare makes NaN confidences equal and treats 0.0f and -0.0f as different.
        if (Float.compare(anotherType.confidence, confidence) != 0) return false;
        return value == anotherType.value;
    }

    @Override
    public int hashCode() {
        // A zero confidence of either sign contributes 0, so hashes stay equal for instances that
        // equals accepts.
        int result = (confidence != +0.0f ? Float.floatToIntBits(confidence) : 0);
        result = 31 * result + value;
        return result;
    }

    public BigDecimal toBigDecimal() {
        // The int converts exactly, giving a BigDecimal with scale 0.
        return BigDecimal.valueOf(value);
    }

    @Override
    public String toString() {
        return "IntType{" +
                "confidence=" + confidence +
                ", value=" + value +
                '}';
    }

    public int value() {
        return value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(confidence);
        dest.writeInt(value);
    }
}
