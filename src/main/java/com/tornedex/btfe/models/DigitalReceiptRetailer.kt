/*
 * Carries one digital-receipt retailer, filled by Gson from the JSON keys in the annotations, and
 * copies it through an Android Parcel. writeToParcel and CREATOR.createFromParcel must agree field
 * by field and in order: a 0/1 presence int, then the nested connected account if present, then
 * id, name, the submission type's constant name and the symbol URL.
 */
package com.tornedex.btfe.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DigitalReceiptRetailer(
    @SerializedName("connectedAccount") val connectedAccount: DigitalReceiptRetailerConnectedAccount?,
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("submissionType") val submissionType: DigitalReceiptSubmissionType,
    @SerializedName("symbol") val symbolUrl: String
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (connectedAccount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            connectedAccount.writeToParcel(out, flags)
        }
        out.writeString(id)
        out.writeString(name)
        // Stored by constant name; createFromParcel turns it back with valueOf, which throws if
        // the name is not a current constant.
        out.writeString(submissionType.name)
        out.writeString(symbolUrl)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DigitalReceiptRetailer> {
            override fun createFromParcel(parcel: Parcel) = DigitalReceiptRetailer(
                if (parcel.readInt() == 0) null else DigitalReceiptRetailerConnectedAccount.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!,
                DigitalReceiptSubmissionType.valueOf(parcel.readString()!!),
                parcel.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<DigitalReceiptRetailer?>(size)
        }
    }
}
