/*
 * Carries the label, instructions and optional input rules for entering a partner account number,
 * and copies them through a Parcel. Nullable fields that a Parcel cannot mark as absent by itself
 * get a 0/1 presence int first, and the reader checks that int before reading the value.
 */
package com.tornedex.btfe.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PartnerAccountNumberDetails(
    @SerializedName("inputFieldLabel") val inputFieldLabel: String,
    @SerializedName("instructionText") val instructionText: String,
    @SerializedName("learnMoreUrl") val learnMoreUrl: String?,
    @SerializedName("validInputLength") val validInputLength: Int?,
    @SerializedName("validInputType") val validInputType: AccountNumberInputType?
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(inputFieldLabel)
        out.writeString(instructionText)
        // No flag here, because writeString accepts null and readString returns it.
        out.writeString(learnMoreUrl)
        // writeInt cannot carry null, so a length of 8 writes 1 then 8, while null writes only 0
        // and the reader skips the value read.
        if (validInputLength == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(validInputLength)
        }
        if (validInputType == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(validInputType.name)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PartnerAccountNumberDetails> {
            override fun createFromParcel(parcel: Parcel) = PartnerAccountNumberDetails(
                inputFieldLabel = parcel.readString()!!,
                instructionText = parcel.readString()!!,
                learnMoreUrl = parcel.readString(),
                validInputLength = if (parcel.readInt() == 0) null else parcel.readInt(),
                validInputType = if (parcel.readInt() == 0) null else AccountNumberInputType.valueOf(parcel.readString()!!)
            )

            override fun newArray(size: Int) = arrayOfNulls<PartnerAccountNumberDetails?>(size)
        }
    }
}
