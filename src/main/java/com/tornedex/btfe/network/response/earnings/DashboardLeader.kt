/*
 * Carries one leaderboard entry parsed by Gson and lets Android pass it between components as a
 * Parcel. writeToParcel writes the four strings in declaration order, and Creator reads them back
 * in that same order, so both sides must change together.
 */
package com.tornedex.btfe.network.response.earnings

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DashboardLeader(
 @SerializedName("displayName")
    val displayName: String,
 @SerializedName("displayValue")
    val displayValue: String?,
 @SerializedName("leaderboardState")
    val leaderboardState: String?,
 @SerializedName("leaderboardTitle")
 val leaderboardTitle: String,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        parcel.writeString(displayName)
        parcel.writeString(displayValue)
        parcel.writeString(leaderboardState)
        parcel.writeString(leaderboardTitle)
    }

    class Creator : Parcelable.Creator<DashboardLeader> {
        override fun createFromParcel(parcel: Parcel): DashboardLeader {
            // The non-null assertions on displayName and leaderboardTitle throw if the parcel
            // holds null in those slots, which keeps them in line with their non-nullable types.
            return DashboardLeader(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<DashboardLeader?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DashboardLeader> = Creator()
    }
}
