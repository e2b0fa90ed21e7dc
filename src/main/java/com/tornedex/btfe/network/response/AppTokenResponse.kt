/*
 * Holds the access token from the token response and lets it pass through Android Parcels as one
 * string.
 */
package com.tornedex.btfe.network.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Sent when retrieving an access_token.
 *
 * @param accessToken String token for authenticating requests on the API
 */
data class AppTokenResponse(
    @SerializedName("access_token")
    val accessToken: String) : Parcelable {

    /**
     * Reads back the single string that writeToParcel writes, and the !! throws if that string is
     * null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accessToken)
    }

    /**
     * Nothing special, such as a file descriptor, is flattened into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AppTokenResponse> {
        override fun createFromParcel(parcel: Parcel): AppTokenResponse {
            return AppTokenResponse(parcel)
        }

        override fun newArray(size: Int): Array<AppTokenResponse?> {
            return arrayOfNulls(size)
        }
    }
}
