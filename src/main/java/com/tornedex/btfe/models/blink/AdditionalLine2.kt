/*
 * Holds one extra line as an optional line number plus two optional OcrString values, and passes
 * it between Android components as a Parcelable. writeToParcel and
 * AdditionalLineCreator.createFromParcel share a fixed layout. Each field, in declared order, is
 * an int flag (0 for null, 1 for present) followed by its value only when present, so the two
 * methods must change together. equals, hashCode and toString cover the same three fields.
 */
package com.tornedex.btfe.models.blink

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class AdditionalLine2(
    @SerializedName("lineNumber") private val lineNumber: Int?,
    @SerializedName("type") private val type: OcrString?,
    @SerializedName("text") private val text: OcrString?) : Parcelable {

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if(this === other) return true
        if(other !is AdditionalLine2) return false
        if (lineNumber != other.lineNumber) return false
        if (type != other.type) return false
        if(text != other.text) return false
        return true
    }

    override fun hashCode(): Int {
        // Kotlin's hashCode on a nullable value returns 0 for null. With lineNumber 2 and both
        // strings null, the result is 2 * 31 * 31 = 1922.
        var result = lineNumber.hashCode()
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (text?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AdditionalLine(lineNumber=$lineNumber, type=$type, text=$text)"
    }

    /**
     * For lineNumber 3, a null type and a present text, the parcel receives the ints 1, 3, 0, 1
     * and then whatever OcrString writes for text.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (lineNumber == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(lineNumber)
        }
        if (type == null) out.writeInt(0)
        else {
            out.writeInt(1)
            type.writeToParcel(out, flags)
        }
        if (text == null) out.writeInt(0)
        else {
            out.writeInt(1)
            text.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<AdditionalLine2> = AdditionalLineCreator()
    }

    class AdditionalLineCreator : Parcelable.Creator<AdditionalLine2> {
        override fun createFromParcel(parcel: Parcel): AdditionalLine2 {
            // Reads flags and values in the exact order writeToParcel wrote them, and any nonzero
            // flag means present. If the order slipped, every later read would consume the wrong
            // bytes.
            val lineNumber: Int?
            val type: OcrString?
            val text: OcrString?

            if (parcel.readInt() == 0) lineNumber = null
            else lineNumber = parcel.readInt()

            if (parcel.readInt() == 0) type = null
            else type = OcrString.CREATOR.createFromParcel(parcel)

            if (parcel.readInt() == 0) text = null
            else text = OcrString.CREATOR.createFromParcel(parcel)

            return AdditionalLine2(lineNumber, type, text)
        }

        override fun newArray(size: Int): Array<AdditionalLine2?> {
            return arrayOfNulls(size)
        }
    }

}
