/*
 * Holds the Gson-read schoolActivity list and moves it through an Android Parcel. It writes a
 * count, then each SchoolActivity in order, and rebuilds the list in that same order through
 * SchoolActivity.CREATOR.
 */
package com.tornedex.btfe.network.response.earnings

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SchoolEarningsResponse(
        @SerializedName("schoolActivity") val schoolActivity: List<SchoolActivity>
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeInt(schoolActivity.size)
            schoolActivity.forEach { it.writeToParcel(this, flags) }
        }
    }

    companion object CREATOR : Parcelable.Creator<SchoolEarningsResponse> {
        override fun createFromParcel(parcel: Parcel): SchoolEarningsResponse {
            return SchoolEarningsResponse(ArrayList<SchoolActivity>().apply {
                // The count is read once, when the range is built. A parcel starting with 3 reads
                // three activities, and a 0 count gives an empty list.
                for (i in 0 until parcel.readInt()) {
                    add(SchoolActivity.CREATOR.createFromParcel(parcel))
                }
            })
        }

        override fun newArray(size: Int): Array<SchoolEarningsResponse?> {
            return arrayOfNulls(size)
        }
    }
}
