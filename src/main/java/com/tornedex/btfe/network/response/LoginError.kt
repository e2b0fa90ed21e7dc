/*
 * Describes one reason a login was refused: a constant from a fixed enum plus an optional profile
 * payload. It is parcelable, so ErrorResponse.Login can write a list of these inline. Fields go
 * into the parcel in declaration order and come back out in the same order.
 */
package com.tornedex.btfe.network.response

import android.os.Parcel
import android.os.Parcelable
import com.tornedex.btfe.models.IncompleteProfile
import com.google.gson.annotations.SerializedName

data class LoginError(
    @SerializedName("loginErrorType")
    val loginErrorType: Type,
    @SerializedName("payload")
    val payload: IncompleteProfile?
) : Parcelable {

    /**
     * On each constant, SerializedName sets the JSON string that Gson matches to it.
     */
    enum class Type {
        @SerializedName("MustAcceptTermsAndConditions")
        MustAcceptTermsAndConditions,

        @SerializedName("IncompleteUserProfile")
        IncompleteUserProfile,

        @SerializedName("SubscriptionOnly")
        SubscriptionOnly
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(loginErrorType.name)
        // An int flag records whether a payload follows: 0 means null, and 1 means
        // IncompleteProfile's fields come next.
        if (payload == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            payload.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<LoginError> {
        override fun createFromParcel(parcel: Parcel): LoginError {
            // valueOf rebuilds the constant from its written name and throws
            // IllegalArgumentException if no constant has that name.
            return LoginError(
                Type.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else IncompleteProfile.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<LoginError?> {
            return arrayOfNulls(size)
        }
    }

}
