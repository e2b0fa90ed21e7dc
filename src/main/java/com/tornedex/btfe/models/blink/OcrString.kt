/*
 * Holds one OCR token, its text and its confidence, parsed by Gson and passed as a Parcelable. The
 * text comes from the JSON key "value", not "text".
 */
package com.tornedex.btfe.models.blink

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Wraps an OCR string token
 * @property confidence Confidence parsed from the OCR model.
 * @property text The string parsed from OCR.
 */
data class OcrString(
    @SerializedName("confidence") private val confidence: Float,
    @SerializedName("value") private val text: String?,
) : Parcelable {
    /**
     * Reads the float before the string, matching writeToParcel; swapping either order would mix
     * up the two fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readFloat(),
        parcel.readString(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(confidence)
        parcel.writeString(text)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "OCRString(confidence=$confidence, text=$text)"
    }

    /**
     * Only text gets a public getter, so confidence is visible outside this class only through
     * toString.
     */
    fun getText(): String? {
        return text
    }

    companion object CREATOR : Parcelable.Creator<OcrString> {
        override fun createFromParcel(parcel: Parcel): OcrString {
            return OcrString(parcel)
        }

        override fun newArray(size: Int): Array<OcrString?> {
            return arrayOfNulls(size)
        }
    }
}
