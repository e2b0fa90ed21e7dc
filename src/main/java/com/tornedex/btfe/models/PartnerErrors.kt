/*
 * Groups the error categories reported for one partner id, read from JSON by Gson names and
 * flattened into a Parcel. The list is written as a count followed by each category's name, and
 * the reader rebuilds it from that count, so both halves must keep the same layout.
 */
package com.tornedex.btfe.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PartnerErrors(
    @SerializedName("id") val id: String,
    @SerializedName("errors") val errors: List<PartnerErrorCategory>
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeInt(errors.size)
        errors.forEach {
            out.writeString(it.name)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PartnerErrors> = object : Parcelable.Creator<PartnerErrors> {
            override fun createFromParcel(parcel: Parcel): PartnerErrors {
                val id = parcel.readString()!!
                val itemCount = parcel.readInt()
                val errors = List(itemCount) {
                    // A name that matches no category makes valueOf throw
                    // IllegalArgumentException.
                    PartnerErrorCategory.valueOf(parcel.readString()!!)
                }
                return PartnerErrors(id, errors)
            }

            override fun newArray(size: Int): Array<PartnerErrors?> = arrayOfNulls(size)
        }
    }
}
