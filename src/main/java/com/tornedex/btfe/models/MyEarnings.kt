/*
 * Holds earnings totals and the date bounds of the school-year and lifetime periods, filled by
 * Gson from the annotated JSON keys, and passes them through an Android Parcel. Each of the six
 * fields goes out through writeSerializable and comes back through readSerializable in the same
 * position, so the write and read orders must stay matched.
 */
package com.tornedex.btfe.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal
import java.util.Date

data class MyEarnings(
    @SerializedName("lifetimeTotal")
    val lifetimeTotal: BigDecimal,
    @SerializedName("currentMonthTotal")
    private val currentMonthTotal: BigDecimal,
    @SerializedName("schoolYearTotal")
    private val schoolYearTotal: BigDecimal,
    @SerializedName("schoolYearStartDate")
    private val schoolYearStartDate: Date?,
    @SerializedName("schoolYearEndDate")
    private val schoolYearEndDate: Date?,
    @SerializedName("lifetimeStartDate")
    private val lifetimeStartDate: Date?
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(lifetimeTotal)
        out.writeSerializable(currentMonthTotal)
        out.writeSerializable(schoolYearTotal)
        // The three dates may be null; writeSerializable stores a null and readSerializable
        // returns it, which the Date? casts in createFromParcel keep.
        out.writeSerializable(schoolYearStartDate)
        out.writeSerializable(schoolYearEndDate)
        out.writeSerializable(lifetimeStartDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MyEarnings> {
            override fun createFromParcel(parcel: Parcel): MyEarnings {
                return MyEarnings(
                    parcel.readSerializable() as BigDecimal,
                    parcel.readSerializable() as BigDecimal,
                    parcel.readSerializable() as BigDecimal,
                    parcel.readSerializable() as Date?,
                    parcel.readSerializable() as Date?,
                    parcel.readSerializable() as Date?
                )
            }

            override fun newArray(size: Int): Array<MyEarnings?> {
                return arrayOfNulls(size)
            }
        }
    }
}
