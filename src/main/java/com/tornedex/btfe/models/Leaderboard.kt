/*
 * Holds one leaderboard event parsed by Gson through its SerializedName keys, and turns it into an
 * Android Parcel and back. writeToParcel writes the fields in a fixed order and puts the entry
 * count before the entries. LeaderboardCreator.createFromParcel reads them in that same order, so
 * the two methods must change together. Each LeaderboardEntry writes and reads its own part of the
 * same parcel.
 */
package com.tornedex.btfe.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.time.ZonedDateTime

data class Leaderboard(
        @SerializedName("leaderboardId") val leaderboardId: String,
        @SerializedName("title") val title: String,
        @SerializedName("eventEndDate") val eventEndDate: ZonedDateTime,
        @SerializedName("eventStartDate") val eventStartDate: ZonedDateTime,
        @SerializedName("leaderboardEntries") val leaderboardEntries: List<LeaderboardEntry>,
        @SerializedName("eventTimeRemaining") val eventTimeRemaining: String,
        @SerializedName("percentComplete") val percentComplete: Double
): Parcelable {
    // Parcelable implementation
    companion object {
        /**
         * Android finds the creator through this static field by name; JvmField makes it a real
         * Java static rather than a companion getter.
         */
        @JvmField val CREATOR: Parcelable.Creator<Leaderboard> = LeaderboardCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    class LeaderboardCreator : Parcelable.Creator<Leaderboard> {
        override fun createFromParcel(source: Parcel): Leaderboard {
            val leaderboardId: String = source.readString()!!
            val title: String = source.readString()!!
            // The dates travel as Java-serialized objects; the cast throws if that slot holds
            // another type.
            val eventEndDate = source.readSerializable() as ZonedDateTime
            val eventStartDate = source.readSerializable() as ZonedDateTime
            // The count tells how many entry records follow, so 3 means three LeaderboardEntry
            // reads before eventTimeRemaining.
            val leaderboardSize: Int = source.readInt()
            val leaderboardEntries: MutableList<LeaderboardEntry> = mutableListOf();
                repeat(leaderboardSize) {
                    leaderboardEntries.add(LeaderboardEntry.CREATOR.createFromParcel(source))
                }
            val eventTimeRemaining: String = source.readString()!!
            val percentComplete: Double = source.readDouble()!!
            
            return Leaderboard(leaderboardId, title, eventEndDate, eventStartDate, leaderboardEntries, eventTimeRemaining, percentComplete)
        }

        override fun newArray(size: Int): Array<Leaderboard?> = arrayOfNulls(size)

    }
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(leaderboardId)
            writeString(title)
            writeSerializable(eventEndDate)
            writeSerializable(eventStartDate)
            // Writing the size first tells the reader where the entries end; an empty list writes
            // 0 and no entry records.
            writeInt(leaderboardEntries.size)
            leaderboardEntries.forEach { it.writeToParcel(this, flags) }
            writeString(eventTimeRemaining)
            writeDouble(percentComplete)
        }
    }

    override fun toString(): String {
        return "Leaderboard(leaderboardId=$leaderboardId, title=$title, eventEndDate=$eventEndDate, eventStartDate=$eventStartDate, leaderboardEntries=$leaderboardEntries, eventTimeRemaining=$eventTimeRemaining, percentComplete=$percentComplete)"
    }

}
