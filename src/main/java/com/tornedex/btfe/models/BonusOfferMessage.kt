/*
 * Holds a bonus-offer message that Gson fills from the JSON keys message, messageType and
 * messageCaption. It flattens the message into an Android Parcel as three strings, with the enum
 * stored by its constant name.
 */
package com.tornedex.btfe.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BonusOfferMessage(
    @SerializedName("message")
    val message: String,
    @SerializedName("messageType")
    val messageType: LineItemType,
    @SerializedName("messageCaption")
    val title: String
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(message)
        // The enum travels as its constant name so createFromParcel can rebuild it with valueOf,
        // which throws if the stored name matches no current constant.
        out.writeString(messageType.name)
        out.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BonusOfferMessage> {
            override fun createFromParcel(parcel: Parcel): BonusOfferMessage {
                // Reads in the order writeToParcel wrote: message, type name, then title.
                return BonusOfferMessage(
                    parcel.readString() as String,
                    LineItemType.valueOf(parcel.readString()!!),
                    parcel.readString() as String
                )
            }

            override fun newArray(size: Int): Array<BonusOfferMessage?> {
                return arrayOfNulls(size)
            }
        }
    }
}
