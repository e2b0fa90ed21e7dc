/*
 * Carries the result of an OAuth login, an optional authorization code and its partner, as a
 * Parcelable so it can travel in a Bundle. The Creator reads fields in the same order
 * writeToParcel writes them.
 */
package com.tornedex.btfe.account.ui.fragment.connectedaccounts

import android.os.Parcel
import android.os.Parcelable
import com.tornedex.btfe.models.Partner

// OAuthLoginFragment Arguments
data class OAuthLoginArguments(
    val authorizationCode: String?,
    val partner: Partner
) : Parcelable {

    class Creator : android.os.Parcelable.Creator<OAuthLoginArguments> {
        /**
         * Fields must be read in the exact order writeToParcel wrote them: code first, then
         * partner.
         */
        override fun createFromParcel(parcel: Parcel) = OAuthLoginArguments(
            authorizationCode = parcel.readString(),
            partner = parcel.readParcelable(OAuthLoginArguments::class.java.classLoader)!!
        )

        override fun newArray(size: Int): Array<OAuthLoginArguments?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(authorizationCode)
            writeParcelable(partner, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OAuthLoginArguments> = Creator()
    }
}
