/*
 * Holds the token, optional refresh token and user from a successful login, and makes them
 * parcelable. They are written and read back in exactly that order.
 */
package com.tornedex.btfe.network.response

import android.os.Parcel
import android.os.Parcelable
import com.tornedex.btfe.models.User
import com.google.gson.annotations.SerializedName

data class LoginResponse(
    @SerializedName("token")
    val token: String,
    @SerializedName("refreshToken")
    val refreshToken: String?,
    @SerializedName("user")
    val user: User
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(token)
        parcel.writeString(refreshToken)
        user.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<LoginResponse> {
        override fun createFromParcel(parcel: Parcel): LoginResponse {
            // token was written non-null, so !! holds here. refreshToken may come back null. The
            // bytes that remain go to User's creator, which must read exactly what User's
            // writeToParcel wrote.
            return LoginResponse(
                parcel.readString()!!,
                parcel.readString(),
                User.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<LoginResponse?> {
            return arrayOfNulls(size)
        }
    }

}
