/*
 * Immutable inbox message that can be passed between Android components as a Parcelable.
 */
package com.tornedex.btfe.service.messaging

import android.os.Parcel
import android.os.Parcelable
import java.time.ZonedDateTime

data class Message(
    val id: String,
    val isDeleted: Boolean,
    val isRead: Boolean,
    val messageUrl: String?,
    val sendDate: ZonedDateTime,
    val subject: String
) : Parcelable {

    /**
     * The field order here must match the reads in createFromParcel exactly, because a Parcel is
     * read back in sequence. Booleans are stored as 1 or 0, and any nonzero value reads back as
     * true.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(if (isDeleted) 1 else 0)
        parcel.writeInt(if (isRead) 1 else 0)
        parcel.writeString(messageUrl)
        parcel.writeSerializable(sendDate)
        parcel.writeString(subject)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<Message> {
        override fun createFromParcel(parcel: Parcel): Message {
            return Message(
                id = parcel.readString()!!,
                isDeleted = parcel.readInt() != 0,
                isRead = parcel.readInt() != 0,
                messageUrl = parcel.readString(),
                sendDate = parcel.readSerializable() as ZonedDateTime,
                subject = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Message?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as the static field Android looks up when unparceling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Message> = Creator()
    }
}
