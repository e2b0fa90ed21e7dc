/*
 * Wraps a list of leaderboard archive groups from JSON and writes it to a Parcel as a count
 * followed by each group in list order. LeaderboardArchiveCreator reads the count and rebuilds
 * that many groups, one after another, using the group's own creator.
 */
package com.tornedex.btfe.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class LeaderboardArchive (

    @SerializedName("groups") val groups:List<LeaderboardArchiveGroup>

        ) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        // The count tells the reader how many groups follow; an empty list writes just 0 and reads
        // back as an empty list.
        out.writeInt(groups.size)
        groups.forEach { it.writeToParcel(out, flags) }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LeaderboardArchive> = LeaderboardArchiveCreator()
    }

    class LeaderboardArchiveCreator : Parcelable.Creator<LeaderboardArchive> {
        override fun createFromParcel(parcelIn: Parcel): LeaderboardArchive {
            val size = parcelIn.readInt()
            val list = ArrayList<LeaderboardArchiveGroup>(size)
            repeat(size) {
                list.add(LeaderboardArchiveGroup.CREATOR.createFromParcel(parcelIn))
            }
            return LeaderboardArchive(groups = list)
        }

        override fun newArray(size: Int): Array<LeaderboardArchive?> {
            return arrayOfNulls(size)
        }
    }
}
