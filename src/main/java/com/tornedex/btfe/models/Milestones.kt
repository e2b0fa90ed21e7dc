/*
 * Holds the receipt and supporter counts for a school year plus an optional milestone kind, and
 * copies them through a Parcel. The writer and MilestonesCreator share a fixed order: a presence
 * flag for milestoneType, its name when present, then the receipt count and the supporter count.
 */
package com.tornedex.btfe.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Milestones(
    @SerializedName("milestoneType") val milestoneType: ProgressMessage?,
    @SerializedName("schoolYearReceiptCount") val schoolYearReceiptCount: Int,
    @SerializedName("schoolYearSupporters") val schoolYearSupporters: Int
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A null milestoneType writes only 0 and no name, so the reader must check this flag
        // before reading a string, or it would read the counts as the name.
        out.writeInt(if (milestoneType == null) 0 else 1)

        milestoneType?.let {
            out.writeString(it.name)
        }

        out.writeInt(schoolYearReceiptCount)
        out.writeInt(schoolYearSupporters)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Milestones> = MilestonesCreator()
    }

    class MilestonesCreator : Parcelable.Creator<Milestones> {
        override fun createFromParcel(parcel: Parcel): Milestones {
            // ProgressMessage is rebuilt by valueOf from the name written by writeToParcel, so
            // that name must be an exact constant name.
            val milestoneType = if (parcel.readInt() == 0) null else ProgressMessage.valueOf(parcel.readString()!!)
            val schoolYearReceiptCount = parcel.readInt()
            val schoolYearSupporters = parcel.readInt()
            return Milestones(milestoneType, schoolYearReceiptCount, schoolYearSupporters)
        }

        override fun newArray(size: Int): Array<Milestones?> {
            return arrayOfNulls(size)
        }
    }
}
