/*
 * Pairs a float value with its confidence and parcels them as two raw floats, confidence first. No
 * null flags are used because neither field can be null.
 */
package com.tornedex.btfe.models.blink

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Data class for a Blink float value with a confidence level
 */
class OCRFloat(
    @SerializedName("confidence") private val confidence: Float,
    @SerializedName("value") private val value: Float) : Parcelable {

    fun getValue(): Float = value

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if(this === other) return true
        if(other !is OCRFloat) return false
        // compareTo gives a total order on floats, so two NaN values count as equal while 0.0 and
        // -0.0 do not. This keeps equals consistent with Float.hashCode below.
        if(confidence.compareTo(other.confidence) != 0) return false
        if(value.compareTo(other.value) != 0) return false
        return true
    }

    override fun hashCode(): Int {
        var result = confidence.hashCode()
        result = 31 * result + value.hashCode()
        return result
    }

    override fun toString(): String {
        return "OCRFloat(confidence=$confidence, floatValue=$value)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeFloat(confidence)
        out.writeFloat(value)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<OCRFloat> = OCRFloatCreator()
    }

    class OCRFloatCreator : Parcelable.Creator<OCRFloat> {
        override fun createFromParcel(parcel: Parcel): OCRFloat {
            // Kotlin evaluates arguments left to right, so the first float read becomes confidence
            // and the second becomes value, matching the write order.
            return OCRFloat(parcel.readFloat(), parcel.readFloat())
        }

        override fun newArray(size: Int): Array<OCRFloat?> {
            return arrayOfNulls(size)
        }
    }

}
