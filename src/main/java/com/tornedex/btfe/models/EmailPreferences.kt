/*
 * Carries two optional email consent flags, mapped from JSON by Gson field names, and moves them
 * between Android components as a Parcel. writeToParcel and
 * EmailPreferencesCreator.createFromParcel must agree field by field on the same sequence of ints.
 */
package com.tornedex.btfe.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class EmailPreferences(
    @SerializedName("sendTransactionalEmails") val sendTransactionalEmails: Boolean?,
    @SerializedName("sendMarketingEmails") val sendMarketingEmails: Boolean?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Each nullable Boolean becomes a presence int and then, if present, a value int: null
        // gives [0], true gives [1, 1] and false gives [1, 0].
        if (sendTransactionalEmails == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (sendTransactionalEmails) 1 else 0)
        }

        if (sendMarketingEmails == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (sendMarketingEmails) 1 else 0)
        }
    }

    class EmailPreferencesCreator : Parcelable.Creator<EmailPreferences> {
        override fun createFromParcel(parcel: Parcel): EmailPreferences {
            // Arguments are evaluated left to right, so the first presence/value pair fills
            // sendTransactionalEmails before the second pair is read; a 0 presence int skips the
            // value read entirely.
            return EmailPreferences(
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<EmailPreferences?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EmailPreferences> = EmailPreferencesCreator()
    }
}
