/*
 * Holds a credit choice's display name and id, mapped from JSON by Gson field names and passed
 * between Android components as a Parcelable.
 */
package com.tornedex.btfe.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CreditOption(
    @SerializedName("displayName")
    val displayName: String,
    @SerializedName("id")
    val id: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(displayName)
        parcel.writeString(id)
    }

    companion object CREATOR : Parcelable.Creator<CreditOption> {
        override fun createFromParcel(parcel: Parcel): CreditOption {
            // Reads both strings in the order writeToParcel wrote them; a null in either throws.
            return CreditOption(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<CreditOption?> {
            return arrayOfNulls(size)
        }
    }
}
