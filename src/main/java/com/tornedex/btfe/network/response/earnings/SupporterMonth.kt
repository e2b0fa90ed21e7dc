/*
 * Holds one month's label and supporter count. It parcels them as a string, then an int, and
 * createFromParcel reads them back in that order.
 */
package com.tornedex.btfe.network.response.earnings

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SupporterMonth(
        @SerializedName("label") val label: String,
        @SerializedName("supporterCount") val supporterCount: Int
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(label)
            writeInt(supporterCount)
        }
    }

    companion object CREATOR : Parcelable.Creator<SupporterMonth> {
        override fun createFromParcel(parcel: Parcel): SupporterMonth {
            // The !! turns a null string read from the parcel into a NullPointerException instead
            // of a null label.
            return SupporterMonth(
                    parcel.readString()!!,
                    parcel.readInt())
        }

        override fun newArray(size: Int): Array<SupporterMonth?> {
            return arrayOfNulls(size)
        }
    }
}
