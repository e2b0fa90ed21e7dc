/*
 * Parcelable float value with a confidence score that defaults to 100 when the one-argument
 * constructor is used. decimal delegates rounding to Precision.round and uses scale 2 when no
 * scale is given. toBigDecimal gives an exact decimal of the value widened to double. The Parcel
 * order is confidence, then value.
 */
package com.microblink.core;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.math.BigDecimal;
import java.math.RoundingMode;

@Keep
public final class FloatType implements Parcelable {

    private float confidence = 100.f;
    private final float value;

    public FloatType(float value, float confidence) {
        this.value = value;
        this.confidence = confidence;
    }

    public double decimal() {
        // Uses scale 2 and leaves the rounding mode to Precision.round.
        return Precision.round(value, 2);
    }

    public double decimal(final int scale) {
        return Precision.round(value, scale);
    }

    public double decimal(final int scale, RoundingMode roundingMode) {
        return Precision.round(value, scale, roundingMode);
    }

    public FloatType(float value) {
        this.value = value;
    }

    public FloatType(Parcel in) {
        confidence = in.readFloat();
        value = in.readFloat();
    }

    public static final Creator<FloatType> CREATOR = new Creator<FloatType>() {
        @Override
        public FloatType createFromParcel(Parcel source) {
            return new FloatType(source);
        }

        @Override
        public FloatType[] newArray(int size) {
            return new FloatType[size];
        }
    };

    public float confidence() {
        return confidence;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (object == null) return false;
        if (FloatType.class != object.getClass()) return false;
        FloatType anotherType = (FloatType)object;
        // Float.compare treats NaN as equal to itself and 0.0f as different from -0.0f, unlike ==;
        // both the confidence and the value must match.
        if (Float.compare(anotherType.confidence, confidence) != 0) return false;
        return Float.compare(anotherType.value, value) == 0;
    }

    @Override
    public int hashCode() {
        int result;
        // Zero of either sign contributes 0 here, so instances that equals accepts always get
        // equal hashes.
        result = (confidence != +0.0f ? Float.floatToIntBits(confidence) : 0);
        result = 31 * result + (value != +0.0f ? Float.floatToIntBits(value) : 0);
        return result;
    }

    public BigDecimal toBigDecimal() {
        // The float is widened to double first, so 0.1f becomes 0.10000000149011612, not 0.1.
        return BigDecimal.valueOf(value);
    }

    @Override
    public String toString() {
        return "FloatType{" +
                "confidence=" + confidence +
                ", value=" + value +
                '}';
    }

    public float value() {
        return value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(confidence);
        dest.writeFloat(value);
    }
}
