/*
 * Holds a message-style next action, filled from JSON through the Gson key names and written to a
 * Parcel field by field. The CREATOR reads values back in exactly the order writeToParcel writes
 * them: seven strings, then a presence flag and, if the flag is set, the action.
 */
package com.tornedex.btfe.models

import android.os.Parcel
import android.os.Parcelable
import com.tornedex.btfe.models.feed.Action
import com.google.gson.annotations.SerializedName

data class NextBestActionMessage(
    @SerializedName("id") val id: String,
    @SerializedName("image") val imageUrl: String,
    @SerializedName("title") val title: String,
    @SerializedName("detail") val detail: String,
    @SerializedName("longDescription") val longDescription: String?,
    @SerializedName("banner") val banner: String?,
    @SerializedName("finePrint") val finePrint: String?,
    @SerializedName("action") val action: Action?
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(imageUrl)
        out.writeString(title)
        out.writeString(detail)
        out.writeString(longDescription)
        out.writeString(banner)
        out.writeString(finePrint)
        // The 0/1 flag tells the reader whether Action bytes follow. A null action takes one int,
        // while a present one takes the int plus whatever Action writes.
        if (action == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            action.writeToParcel(out, flags)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NextBestActionMessage> = object : Parcelable.Creator<NextBestActionMessage> {
            // The first four strings are declared non-null, so a null read here throws a
            // NullPointerException from the !! instead of producing a message with missing text.
            override fun createFromParcel(parcel: Parcel) = NextBestActionMessage(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else Action.CREATOR.createFromParcel(parcel)
            )
            override fun newArray(size: Int) = arrayOfNulls<NextBestActionMessage>(size)
        }
    }
}
