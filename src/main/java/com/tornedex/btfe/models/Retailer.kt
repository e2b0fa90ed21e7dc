/*
 * Carries a receipt's retailer through both Gson and Android's Parcel. The Parcelable code is
 * written by hand, so writeToParcel and CREATOR must agree on the field order.
 */
package com.tornedex.btfe.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The retailer of a receipt, read from the same JSON fields as Retailer2 but with property access.
 */
data class Retailer(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String?,
    @SerializedName("logo") val logoUrl: String?,
    @SerializedName("activeBonusOfferCount") val activeBonusOfferCount: Int
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The fields are written in the order id, name, logoUrl, activeBonusOfferCount, which
        // createFromParcel must read back in the same order. A null name or logoUrl is written as
        // a null string.
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(logoUrl)
        dest.writeInt(activeBonusOfferCount)
    }

    companion object CREATOR : Parcelable.Creator<Retailer> {
        override fun createFromParcel(parcel: Parcel) =
            Retailer(parcel.readString()!!, parcel.readString(), parcel.readString(), parcel.readInt())

        override fun newArray(size: Int) = arrayOfNulls<Retailer>(size)
    }
}
