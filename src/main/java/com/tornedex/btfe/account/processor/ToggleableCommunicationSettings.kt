/*
 * Carries six on/off communication preferences and makes them Parcelable so they can be passed
 * through Android parcels. writeToParcel stores each flag as an int, 1 or 0, in declaration order.
 * CREATOR reads the ints back in that same order, treating any nonzero value as true. The write
 * and read sequences must stay aligned.
 */
package com.tornedex.btfe.account.processor

import android.os.Parcel
import android.os.Parcelable

data class ToggleableCommunicationSettings(
    val arePushNotificationsEnabled: Boolean,
    val areAccountNotificationsEnabled: Boolean,
    val areNewsNotificationsEnabled: Boolean,
    val areScanRemindersEnabled: Boolean,
    val areAccountEmailsEnabled: Boolean,
    val areNewsEmailsEnabled: Boolean
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Adding, removing or reordering a flag here requires the same change in createFromParcel, or
     * values shift into the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(if (arePushNotificationsEnabled) 1 else 0)
            writeInt(if (areAccountNotificationsEnabled) 1 else 0)
            writeInt(if (areNewsNotificationsEnabled) 1 else 0)
            writeInt(if (areScanRemindersEnabled) 1 else 0)
            writeInt(if (areAccountEmailsEnabled) 1 else 0)
            writeInt(if (areNewsEmailsEnabled) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ToggleableCommunicationSettings?> {
            override fun createFromParcel(parcelIn: Parcel): ToggleableCommunicationSettings {
                return with(parcelIn) {
                    // Named arguments are evaluated in the order written, so each readInt consumes
                    // the next int in write order.
                    ToggleableCommunicationSettings(
                        arePushNotificationsEnabled = readInt() != 0,
                        areAccountNotificationsEnabled = readInt() != 0,
                        areNewsNotificationsEnabled = readInt() != 0,
                        areScanRemindersEnabled = readInt() != 0,
                        areAccountEmailsEnabled = readInt() != 0,
                        areNewsEmailsEnabled = readInt() != 0
                    )
                }
            }

            // Returns an all-null array of the requested size for the framework to fill, which is
            // why the Creator's type is nullable.
            override fun newArray(size: Int): Array<ToggleableCommunicationSettings?> {
                return arrayOfNulls(size)
            }
        }
    }

}
