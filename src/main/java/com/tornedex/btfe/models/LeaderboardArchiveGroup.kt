/*
 * Holds a named set of leaderboards from JSON, whose name may be absent, and copies it to and from
 * an Android Parcel. The raw nullable name stays private and is read through getName. The parcel
 * layout is the name string, then a count, then each leaderboard in order.
 */
package com.tornedex.btfe.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

// We return an empty string instead of throwing exception with unhandled null.
data class LeaderboardArchiveGroup(

    @SerializedName("name") private val _name: String?,
    @SerializedName("leaderboards") val leaderboards: List<Leaderboard>

) : Parcelable {

    fun getName() : String {
        return _name ?: ""
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The raw nullable value is written here rather than getName(), so a null name stays null
        // after a round trip instead of becoming an empty string.
        out.writeString(_name)
        out.writeInt(leaderboards.size)
        leaderboards.forEach { it.writeToParcel(out, flags) }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LeaderboardArchiveGroup> = LeaderboardArchiveGroupCreator()
    }

    class LeaderboardArchiveGroupCreator : Parcelable.Creator<LeaderboardArchiveGroup> {
        override fun createFromParcel(parcelIn: Parcel): LeaderboardArchiveGroup {
            val name = parcelIn.readString()
            val size = parcelIn.readInt()
            val list = ArrayList<Leaderboard>(size)
            repeat(size) {
                list.add(Leaderboard.CREATOR.createFromParcel(parcelIn))
            }
            return LeaderboardArchiveGroup(_name = name, leaderboards = list)
        }

        override fun newArray(size: Int): Array<LeaderboardArchiveGroup?> {
            return arrayOfNulls(size)
        }
    }
}
