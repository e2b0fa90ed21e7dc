/*
 * Carries an earnings total with a label and a start and end year, read from JSON by Gson and
 * passed between Android components as a Parcel. writeToParcel and AllTimeEarningsCreator must
 * keep the same field order: earnings, endYear, label, startYear.
 */
package com.tornedex.btfe.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class AllTimeEarnings(
    @SerializedName("earnings") val earnings: BigDecimal,
    @SerializedName("endYear") val endYear: Int,
    @SerializedName("label") val label: String,
    @SerializedName("startYear") val startYear: Int
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        // BigDecimal is Serializable but not Parcelable, so we use
        // writeSerializable / readSerializable.
        out.writeSerializable(earnings)
        out.writeInt(endYear)
        out.writeString(label)
        out.writeInt(startYear)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AllTimeEarnings> = AllTimeEarningsCreator()
    }

    class AllTimeEarningsCreator : Parcelable.Creator<AllTimeEarnings> {
        override fun createFromParcel(parcelIn: Parcel): AllTimeEarnings {
            // readSerializable returns an untyped object, so the cast to BigDecimal throws if the
            // parcel holds anything else at this position, and a null value fails the cast as
            // well.
            return AllTimeEarnings(
                earnings = parcelIn.readSerializable() as BigDecimal,
                endYear = parcelIn.readInt(),
                label = parcelIn.readString()!!,
                startYear = parcelIn.readInt()
            )
        }

        override fun newArray(size: Int): Array<AllTimeEarnings?> {
            return arrayOfNulls(size)
        }
    }
}
