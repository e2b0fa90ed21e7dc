/*
 * Wraps a list of per-partner error sets and parcels it as a count followed by each entry written
 * by PartnerErrors itself. Reading takes the count, then calls the PartnerErrors creator that many
 * times on the same parcel, so each entry must read back exactly what its writer put down.
 */
package com.tornedex.btfe.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PartnerErrorsGroup(
    @SerializedName("partners") val partners: List<PartnerErrors>
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(partners.size)
        partners.forEach {
            it.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PartnerErrorsGroup> = object : Parcelable.Creator<PartnerErrorsGroup> {
            override fun createFromParcel(parcel: Parcel): PartnerErrorsGroup {
                val itemCount = parcel.readInt()
                val partners = List(itemCount) {
                    PartnerErrors.CREATOR.createFromParcel(parcel)
                }
                return PartnerErrorsGroup(partners)
            }

            override fun newArray(size: Int): Array<PartnerErrorsGroup?> = arrayOfNulls(size)
        }
    }
}
