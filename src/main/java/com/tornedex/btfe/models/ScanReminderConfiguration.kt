/*
 * Holds the chosen weekdays and time slot for scan reminders, each optional, with enum constants
 * mapped to JSON strings by Gson and copied through a Parcel by constant name. The written layout
 * is a 0/1 days flag, a count and that many day names, then a 0/1 time flag and the time name;
 * createFromParcel reads it back in that order.
 */
package com.tornedex.btfe.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class ScanReminderConfiguration(
    @SerializedName("daysOfWeek")
    val selectedDays: List<ReminderDay>?,
    @SerializedName("timeOfDay")
    val selectedTime: ReminderTime?
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (selectedDays == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The count lets the reader size the list and know when to stop; [MONDAY, FRIDAY]
            // writes 1, 2, "MONDAY", "FRIDAY", while an empty list writes 1, 0 and reads back as
            // empty rather than null.
            out.writeInt(selectedDays.size)
            selectedDays.forEach { out.writeString(it.name) }
        }
        if (selectedTime == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(selectedTime.name)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ScanReminderConfiguration> {
            override fun createFromParcel(parcel: Parcel): ScanReminderConfiguration {
                val daysOfWeek: ArrayList<ReminderDay>? = if (parcel.readInt() == 0) {
                    null
                } else {
                    val numDays = parcel.readInt()
                    val daysOfWeek = ArrayList<ReminderDay>(numDays)
                    for (i in 0 until numDays) {
                        daysOfWeek.add(ReminderDay.valueOf(parcel.readString()!!))
                    }
                    daysOfWeek
                }
                val timeOfDay: ReminderTime? = if (parcel.readInt() == 0) null else ReminderTime.valueOf(parcel.readString()!!)
                return ScanReminderConfiguration(daysOfWeek, timeOfDay)
            }

            override fun newArray(size: Int) = arrayOfNulls<ScanReminderConfiguration>(size)
        }
    }

    enum class ReminderDay {
        @SerializedName("Sunday")
        SUNDAY,
        @SerializedName("Monday")
        MONDAY,
        @SerializedName("Tuesday")
        TUESDAY,
        @SerializedName("Wednesday")
        WEDNESDAY,
        @SerializedName("Thursday")
        THURSDAY,
        @SerializedName("Friday")
        FRIDAY,
        @SerializedName("Saturday")
        SATURDAY
    }

    enum class ReminderTime {
        /**
         * Gson reads and writes these as 24-hour clock strings rather than as the constant names,
         * which only the Parcel uses.
         */
        @SerializedName("10:00")
        MORNING,
        @SerializedName("14:00")
        AFTERNOON,
        @SerializedName("20:00")
        EVENING
    }
}
