/*
 * Holds one leaderboard row as Gson reads it, and lets it travel between Android components
 * through a Parcel. writeToParcel and CREATOR.createFromParcel must handle the fields in the same
 * order. The nullable rank and currentUserCredited each take a leading int flag, so a reader can
 * tell a missing value from zero or false.
 */
package com.tornedex.btfe.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LeaderboardEntry(
    @SerializedName("id")
    val id: String,
    @SerializedName("rank")
    val rank: Int?,
    @SerializedName("displayName")
    val displayName: String,
    @SerializedName("displayValue")
    val displayValue: String,
    @SerializedName("currentUserCredited")
    val currentUserCredited: Boolean?
) : Parcelable {
    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // Nullable values are written as a presence flag followed by the value
        if (rank == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(rank)
        }
        parcel.writeString(displayName)
        parcel.writeString(displayValue)
        if (currentUserCredited == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The Boolean is stored as an int after the flag: false writes 1 then 0, true writes 1
            // then 1, and null writes only 0.
            parcel.writeInt(if (currentUserCredited) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LeaderboardEntry> = object : Parcelable.Creator<LeaderboardEntry> {
            override fun createFromParcel(parcel: Parcel): LeaderboardEntry {
                return LeaderboardEntry(
                    id = parcel.readString()!!,
                    rank = if (parcel.readInt() == 0) null else parcel.readInt(),
                    displayName = parcel.readString()!!,
                    displayValue = parcel.readString()!!,
                    currentUserCredited = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<LeaderboardEntry?> {
                return arrayOfNulls(size)
            }
        }
    }
}
