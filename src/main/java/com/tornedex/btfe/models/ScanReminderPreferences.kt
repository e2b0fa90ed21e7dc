/*
 * Wraps the reminder cadence and its optional custom configuration, each copied through a Parcel
 * behind its own 0/1 presence int, cadence first. ScanReminderConfiguration writes no flag of its
 * own, so the flag written here is what tells createFromParcel whether to call its creator.
 */
package com.tornedex.btfe.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ScanReminderPreferences(
    @SerializedName("cadenceType")
    val cadence: ReminderCadence?,
    @SerializedName("configuration")
    val configuration: ScanReminderConfiguration?
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (cadence == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Written by constant name, not by the Gson strings Default or Custom; valueOf
            // restores it.
            out.writeString(cadence.name)
        }
        if (configuration == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            configuration.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ScanReminderPreferences> {
            override fun createFromParcel(parcel: Parcel): ScanReminderPreferences {
                val cadenceType: ReminderCadence? = if (parcel.readInt() == 0) null else ReminderCadence.valueOf(parcel.readString()!!)
                // Reads the configuration inline from the same parcel, so it must come after the
                // cadence exactly as written.
                val configuration: ScanReminderConfiguration? = if (parcel.readInt() == 0) null else ScanReminderConfiguration.CREATOR.createFromParcel(parcel)
                return ScanReminderPreferences(cadenceType, configuration)
            }

            override fun newArray(size: Int) = arrayOfNulls<ScanReminderPreferences>(size)
        }
    }

    enum class ReminderCadence {
        @SerializedName("Default")
        DEFAULT,
        @SerializedName("Custom")
        CUSTOM
    }
}
