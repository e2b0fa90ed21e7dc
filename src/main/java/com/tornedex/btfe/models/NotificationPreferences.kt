/*
 * Carries the user's notification switches, filled from JSON through the Gson key names and passed
 * between Android components as a Parcel. Every nullable field is written as a presence int,
 * followed by its value only when present. The CREATOR reads the same five fields in the same
 * order. The nested scan reminder preferences use their own writeToParcel and CREATOR.
 */
package com.tornedex.btfe.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class NotificationPreferences(
    @SerializedName("isProvisionallyAuthorized") val isProvisionallyAuthorized: Boolean? = false,
    @SerializedName("sendTransactionalNotifications") val sendTransactionalNotifications: Boolean?,
    @SerializedName("sendMarketingNotifications") val sendMarketingNotifications: Boolean?,
    @SerializedName("sendScanReminderNotifications") val sendScanRemindersNotifications: Boolean?,
    @SerializedName("scanReminderPreferences") val scanReminderPreferences: ScanReminderPreferences?
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Encoding for each Boolean: null writes 0, true writes 1 then 1, and false writes 1 then
        // 0. So one field takes one or two ints, depending on whether it is present.
        isProvisionallyAuthorized.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(if (it) 1 else 0)
            }
        }
        sendTransactionalNotifications.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(if (it) 1 else 0)
            }
        }
        sendMarketingNotifications.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(if (it) 1 else 0)
            }
        }
        sendScanRemindersNotifications.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(if (it) 1 else 0)
            }
        }
        // Uses the same presence flag, but hands the value to ScanReminderPreferences, whose
        // CREATOR must consume exactly what is written here.
        scanReminderPreferences.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                it.writeToParcel(out, flags)
            }
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NotificationPreferences> = object :
            Parcelable.Creator<NotificationPreferences> {
            override fun createFromParcel(parcel: Parcel): NotificationPreferences {
                // Arguments are evaluated left to right, so each presence read and its value read
                // happen in write order. The false default for isProvisionallyAuthorized never
                // applies here because an argument is always passed, so a written null comes back
                // as null.
                return NotificationPreferences(
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else ScanReminderPreferences.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<NotificationPreferences?> {
                return arrayOfNulls(size)
            }
        }
    }
}
