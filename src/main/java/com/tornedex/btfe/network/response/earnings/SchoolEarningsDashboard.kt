/*
 * Models a school's earnings dashboard response and makes it parcelable so it can be passed
 * between Android components. writeToParcel writes each field in declaration order and delegates
 * the nested Address, SchoolEarnings, SupporterSnapshot and DashboardLeader to their own
 * writeToParcel. Creator.createFromParcel reads the fields back in exactly that order, using each
 * type's CREATOR. The parcel carries no field tags, so any added, removed or reordered field must
 * be changed on both sides at once.
 */
package com.tornedex.btfe.network.response.earnings

import android.os.Parcel
import android.os.Parcelable

import com.tornedex.btfe.models.Address
import com.tornedex.btfe.models.SchoolEarnings
import com.google.gson.annotations.SerializedName

import java.math.BigDecimal
import java.time.ZonedDateTime

data class SchoolEarningsDashboard(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("address")
    val address: Address,
    @SerializedName("earnings")
    val earnings: SchoolEarnings,
    @SerializedName("monthReceiptCount")
    val monthReceiptCount: Int,
    @SerializedName("supporterSnapshot")
    val supporterSnapshot: SupporterSnapshot,
    @SerializedName("mySupport")
    val mySupport: BigDecimal,
    @SerializedName("myLifetimeStartDate")
    val myLifetimeStartDate: ZonedDateTime,
    @SerializedName("myLifetimeSupport")
    val myLifetimeSupport: BigDecimal,
    @SerializedName("lifetimeSchoolEarnings")
    val lifetimeSchoolEarnings: BigDecimal,
    @SerializedName("currentLeader")
    val currentLeader: DashboardLeader?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        parcel.writeInt(id)
        parcel.writeString(name)
        // Nested objects write inline into the same parcel with no presence flag, so address,
        // earnings and supporterSnapshot must be non-null here.
        address.writeToParcel(parcel, flags)
        earnings.writeToParcel(parcel, flags)
        parcel.writeInt(monthReceiptCount)
        supporterSnapshot.writeToParcel(parcel, flags)
        parcel.writeSerializable(mySupport)
        parcel.writeSerializable(myLifetimeStartDate)
        parcel.writeSerializable(myLifetimeSupport)
        parcel.writeSerializable(lifetimeSchoolEarnings)
        // A 0 or 1 marker comes before the optional leader. When the leader is null, only the 0 is
        // written, and the reader checks that int before it decides whether to read a
        // DashboardLeader.
        if (currentLeader == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            currentLeader.writeToParcel(parcel, flags)
        }
    }

    class Creator : Parcelable.Creator<SchoolEarningsDashboard> {
        override fun createFromParcel(parcel: Parcel): SchoolEarningsDashboard {
            // Reads must mirror writeToParcel exactly. Each nested CREATOR consumes its own slice
            // of the parcel, so a mismatch shifts every later read.
            return SchoolEarningsDashboard(
                parcel.readInt(),
                parcel.readString()!!,
                Address.CREATOR.createFromParcel(parcel),
                SchoolEarnings.CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                SupporterSnapshot.CREATOR.createFromParcel(parcel),
                parcel.readSerializable() as BigDecimal,
                parcel.readSerializable() as ZonedDateTime,
                parcel.readSerializable() as BigDecimal,
                parcel.readSerializable() as BigDecimal,
                if (parcel.readInt() == 0) {
                    null
                } else {
                    DashboardLeader.CREATOR.createFromParcel(parcel)
                },
            )
        }

        override fun newArray(size: Int): Array<SchoolEarningsDashboard?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SchoolEarningsDashboard> = Creator()
    }
}
