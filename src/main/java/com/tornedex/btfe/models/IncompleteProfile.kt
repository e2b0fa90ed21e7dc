/*
 * Holds a partial profile read from JSON by Gson field names that can be flattened into an Android
 * Parcel. Writing puts first name, last name and zip as strings, then hands the same parcel to the
 * school's own writer. Reading takes them back in that same order, so both sides must change
 * together.
 */
package com.tornedex.btfe.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class IncompleteProfile(
    @SerializedName("firstName") val firstName: String,
    @SerializedName("lastName") val lastName: String,
    @SerializedName("zip") val zip: String?,
    @SerializedName("school") val school: ResourceItem.SchoolWithEarnings
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(firstName)
        out.writeString(lastName)
        out.writeString(zip)
        school.writeToParcel(out, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IncompleteProfile> = object : Parcelable.Creator<IncompleteProfile> {
            // Only zip may come back null; a null first or last name fails the !! checks and
            // throws.
            override fun createFromParcel(parcel: Parcel): IncompleteProfile = IncompleteProfile(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                ResourceItem.SchoolWithEarnings.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int): Array<IncompleteProfile?> = arrayOfNulls(size)
        }
    }
}
