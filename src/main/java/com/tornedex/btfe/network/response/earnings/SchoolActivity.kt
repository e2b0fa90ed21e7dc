/*
 * Represents one school activity record from JSON and makes it parcelable. writeToParcel and
 * Creator.createFromParcel must agree on the field order: two strings, then the date and the
 * amount as Serializable objects, then the nullable note, then a 0/1 flag followed by the badge
 * name only when the flag is 1.
 */
package com.tornedex.btfe.network.response.earnings

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal
import java.time.ZonedDateTime

data class SchoolActivity(
    @SerializedName("id")
    val id: String,
    @SerializedName("activityName")
    val activityName: String,
    @SerializedName("activityDate")
    val activityDate: ZonedDateTime,
    @SerializedName("amount")
    val amount: BigDecimal,
    @SerializedName("attributionNote")
    val attributionNote: String?,
    @SerializedName("badge")
    val badge: SchoolActivityBadgeType?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        parcel.writeString(id)
        parcel.writeString(activityName)
        // ZonedDateTime and BigDecimal are both Serializable, so they travel as serialized objects
        // and are cast back to their types on read.
        parcel.writeSerializable(activityDate)
        parcel.writeSerializable(amount)
        parcel.writeString(attributionNote)
        if (badge == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Stores the Kotlin constant name, such as REFER_A_FRIEND, not the JSON value
            // ReferAFriend, because valueOf on the read side matches constant names.
            parcel.writeString(badge.name)
        }
    }

    class Creator : Parcelable.Creator<SchoolActivity> {
        override fun createFromParcel(parcel: Parcel): SchoolActivity {
            return SchoolActivity(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readSerializable() as ZonedDateTime,
                parcel.readSerializable() as BigDecimal,
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    SchoolActivityBadgeType.valueOf(parcel.readString()!!)
                },
            )
        }

        override fun newArray(size: Int): Array<SchoolActivity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SchoolActivity> = Creator()
    }
}
