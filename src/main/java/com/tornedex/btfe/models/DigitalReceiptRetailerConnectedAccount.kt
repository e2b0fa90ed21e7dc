/*
 * Carries a retailer's connected-account state from JSON and copies it through a Parcel as client
 * id, link flag and message, which are read back in that order. It writes no presence flag of its
 * own; DigitalReceiptRetailer writes one before calling writeToParcel here.
 */
package com.tornedex.btfe.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DigitalReceiptRetailerConnectedAccount(
    @SerializedName("clientId")
    val clientId: String,
    @SerializedName("isLinked")
    val isLinked: Boolean,
    @SerializedName("message")
    val message: String
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(clientId)
        // Any nonzero int reads back as true.
        out.writeInt(if (isLinked) 1 else 0)
        out.writeString(message)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DigitalReceiptRetailerConnectedAccount> {
            override fun createFromParcel(parcel: Parcel) = DigitalReceiptRetailerConnectedAccount(
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<DigitalReceiptRetailerConnectedAccount?>(size)
        }
    }
}
