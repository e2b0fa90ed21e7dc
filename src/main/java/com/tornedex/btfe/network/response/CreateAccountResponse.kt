package com.tornedex.btfe.network.response

import android.os.Parcel
import android.os.Parcelable
import com.tornedex.btfe.models.User
import com.google.gson.annotations.SerializedName

/**
 * Sent when a new account is created.
 * Returns an authenticated session and user object.
 *
 * @param token String representing the authentication header
 * @param refreshToken Token for refreshing access to the API
 * @param user Object containing the user credentials and information
 */
data class CreateAccountResponse(
    @SerializedName("token")
    val token: String,
    @SerializedName("refreshToken")
    val refreshToken: String,
    @SerializedName("user")
    val user: User?
) : Parcelable {

    /**
     * The read order must match `writeToParcel`: token, refresh token, then a flag int. A flag of
     * 0 means no user follows. Any other value means a `User` is read next.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt().takeIf { it != 0 }?.let { User.CREATOR.createFromParcel(parcel) }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(token)
        parcel.writeString(refreshToken)
        // The flag tells the reader whether user data follows, so a null user takes up only one
        // int.
        if (user == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            user.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CreateAccountResponse> {
        override fun createFromParcel(parcel: Parcel): CreateAccountResponse {
            return CreateAccountResponse(parcel)
        }

        override fun newArray(size: Int): Array<CreateAccountResponse?> {
            return arrayOfNulls(size)
        }
    }
}
