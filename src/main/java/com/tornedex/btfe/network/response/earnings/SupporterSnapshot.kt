/*
 * Groups three SupporterMonth values and parcels them by having each month write itself inline,
 * with no count or markers between them.
 */
package com.tornedex.btfe.network.response.earnings

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SupporterSnapshot(
        @SerializedName("startMonth") val startMonth: SupporterMonth,
        @SerializedName("middleMonth") val middleMonth: SupporterMonth,
        @SerializedName("endMonth") val endMonth: SupporterMonth
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            // The order start, middle, end is the only thing that tells the reader which month is
            // which, so it must match the three reads in createFromParcel.
            startMonth.writeToParcel(this, flags)
            middleMonth.writeToParcel(this, flags)
            endMonth.writeToParcel(this, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<SupporterSnapshot> {
        override fun createFromParcel(parcel: Parcel): SupporterSnapshot {
            // Each call takes one label-and-count pair, so the first month decoded becomes
            // startMonth.
            return SupporterSnapshot(
                    SupporterMonth.CREATOR.createFromParcel(parcel),
                    SupporterMonth.CREATOR.createFromParcel(parcel),
                    SupporterMonth.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<SupporterSnapshot?> {
            return arrayOfNulls(size)
        }
    }
}
