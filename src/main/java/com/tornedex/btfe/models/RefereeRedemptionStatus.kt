/*
 * Pairs a referee's name and id with their redemption status, mapped from JSON by Gson and written
 * to a Parcel as three strings in constructor order.
 */
package com.tornedex.btfe.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RefereeRedemptionStatus(
    @SerializedName("name") val refereeName: String,
    @SerializedName("id") val reminderId: String,
    @SerializedName("status") val status: RedemptionStatus2
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(refereeName)
        out.writeString(reminderId)
        // Stores the enum constant name, e.g. BONUS_AVAILABLE, not its stringValue
        // "BonusAvailable", which is why reading uses valueOf.
        out.writeString(status.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RefereeRedemptionStatus> = object : Parcelable.Creator<RefereeRedemptionStatus> {
            override fun createFromParcel(parcel: Parcel): RefereeRedemptionStatus {
                return RefereeRedemptionStatus(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    RedemptionStatus2.valueOf(parcel.readString()!!)
                )
            }

            override fun newArray(size: Int): Array<RefereeRedemptionStatus?> {
                return arrayOfNulls(size)
            }
        }
    }
}
