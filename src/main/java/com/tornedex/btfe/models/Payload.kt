/*
 * Carries a single email field, named for Gson, and parcels it as one string. The reader asserts
 * that the string is non-null, so a parcel holding null there throws instead of building a
 * Payload.
 */
package com.tornedex.btfe.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Payload(
    @SerializedName("email") val email: String
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(email)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Payload> = object : Parcelable.Creator<Payload> {
            override fun createFromParcel(parcel: Parcel): Payload = Payload(
                parcel.readString()!!
            )

            override fun newArray(size: Int): Array<Payload?> = arrayOfNulls(size)
        }
    }
}
