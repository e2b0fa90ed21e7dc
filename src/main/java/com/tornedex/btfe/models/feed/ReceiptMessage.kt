/*
 * Holds a receipt message's text, type and caption. Gson fills it from JSON, and as a Parcelable
 * it writes and reads those three values in the same order.
 */
package com.tornedex.btfe.models.feed

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ReceiptMessage(
    @SerializedName("message") val message: String,
    @SerializedName("messageType") val messageType: MessageType,
    @SerializedName("messageCaption") val title: String
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        // The enum is written by its constant name, such as PROMOTION, not by its stringValue. On
        // read, valueOf throws IllegalArgumentException for a name that matches no constant, so
        // renaming a constant breaks the reading of parcels that hold the old name.
        parcel.writeString(messageType.name)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<ReceiptMessage> {
            override fun createFromParcel(parcel: Parcel) = ReceiptMessage(
                parcel.readString()!!,
                MessageType.valueOf(parcel.readString()!!),
                parcel.readString()!!
            )
            override fun newArray(size: Int) = arrayOfNulls<ReceiptMessage>(size)
        }
    }
}
