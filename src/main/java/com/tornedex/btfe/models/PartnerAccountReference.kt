/*
 * Pairs a payload with a reference type and copies both through a Parcel, payload first and the
 * type's constant name after it.
 */
package com.tornedex.btfe.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PartnerAccountReference(
    @SerializedName("payload") val payload: Payload,
    @SerializedName("referenceType") val referenceType: PartnerReferenceType
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        // No presence flag since payload is non-null; Payload's creator must read exactly what
        // this writes so the type name that follows lines up.
        payload.writeToParcel(out, flags)
        out.writeString(referenceType.name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PartnerAccountReference> {
            override fun createFromParcel(parcel: Parcel) = PartnerAccountReference(
                payload = Payload.CREATOR.createFromParcel(parcel),
                referenceType = PartnerReferenceType.valueOf(parcel.readString()!!)
            )

            override fun newArray(size: Int) = arrayOfNulls<PartnerAccountReference?>(size)
        }
    }
}
