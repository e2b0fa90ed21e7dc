/*
 * Holds twelve monthly earning amounts plus a current month and a year-start month, read from JSON
 * with Gson names. Derived getters present the amounts as a month map, a maximum, a sum and the
 * current month's figure, and each is rebuilt on every access rather than stored. monthlyBreakdown
 * rotates the calendar to a chosen start and marks the months after the current one as future.
 * Parceling writes the two months by enum name and each amount as a Serializable, in the order the
 * creator reads them.
 */
package com.tornedex.btfe.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class ThisYearEarnings(
    @SerializedName("currentMonth") val currentMonth: Month,
    @SerializedName("yearStartMonth") val yearStartMonth: Month,
    @SerializedName("januaryEarnings") val januaryEarnings: BigDecimal,
    @SerializedName("februaryEarnings") val februaryEarnings: BigDecimal,
    @SerializedName("marchEarnings") val marchEarnings: BigDecimal,
    @SerializedName("aprilEarnings") val aprilEarnings: BigDecimal,
    @SerializedName("mayEarnings") val mayEarnings: BigDecimal,
    @SerializedName("juneEarnings") val juneEarnings: BigDecimal,
    @SerializedName("julyEarnings") val julyEarnings: BigDecimal,
    @SerializedName("augustEarnings") val augustEarnings: BigDecimal,
    @SerializedName("septemberEarnings") val septemberEarnings: BigDecimal,
    @SerializedName("octoberEarnings") val octoberEarnings: BigDecimal,
    @SerializedName("novemberEarnings") val novemberEarnings: BigDecimal,
    @SerializedName("decemberEarnings") val decemberEarnings: BigDecimal
) : Parcelable {

    /**
     * Built anew on each read and always holds all twelve months, which is why the lookups below
     * can use !! without failing.
     */
    val earningsByMonth: Map<Month, BigDecimal> get() = mapOf(
        Month.JANUARY to januaryEarnings,
        Month.FEBRUARY to februaryEarnings,
        Month.MARCH to marchEarnings,
        Month.APRIL to aprilEarnings,
        Month.MAY to mayEarnings,
        Month.JUNE to juneEarnings,
        Month.JULY to julyEarnings,
        Month.AUGUST to augustEarnings,
        Month.SEPTEMBER to septemberEarnings,
        Month.OCTOBER to octoberEarnings,
        Month.NOVEMBER to novemberEarnings,
        Month.DECEMBER to decemberEarnings
    )

    /**
     * Chooses by BigDecimal comparison, so 5.0 and 5.00 count as equal amounts.
     */
    val maxEarnings: BigDecimal get() = maxOf(
        januaryEarnings,
        februaryEarnings,
        marchEarnings,
        aprilEarnings,
        mayEarnings,
        juneEarnings,
        julyEarnings,
        augustEarnings,
        septemberEarnings,
        octoberEarnings,
        novemberEarnings,
        decemberEarnings
    )

    val currentMonthEarnings: BigDecimal get() = earningsByMonth[currentMonth]!!

    /**
     * Exact BigDecimal addition with no rounding; the result takes the largest scale among the
     * amounts, so 1.5 plus 2.25 gives 3.75.
     */
    val totalEarnings: BigDecimal get() = januaryEarnings
        .add(februaryEarnings)
        .add(marchEarnings)
        .add(aprilEarnings)
        .add(mayEarnings)
        .add(juneEarnings)
        .add(julyEarnings)
        .add(augustEarnings)
        .add(septemberEarnings)
        .add(octoberEarnings)
        .add(novemberEarnings)
        .add(decemberEarnings)

    override fun describeContents(): Int = 0

    /**
     * Returns twelve items starting at startMonth and wrapping past December. For example, with
     * startMonth MARCH the order is MARCH through DECEMBER, then JANUARY and FEBRUARY; if
     * currentMonth is JANUARY it sits at index 10, so only FEBRUARY at index 11 is flagged future.
     * Months at or before the current position are not future.
     */
    fun monthlyBreakdown(startMonth: Month): Iterator<StatsItem> {
        // Two subList views of the enum list split at the start ordinal, and joining them with +
        // copies them into a new list; a JANUARY start leaves the second part empty.
        val months = Month.entries.let {
            val firstList = it.subList(startMonth.ordinal, it.size)
            val secondList = it.subList(0, startMonth.ordinal)
            firstList + secondList
        }
        val currentMonthIndex = months.indexOf(currentMonth)
        return months.mapIndexed { index, month ->
            StatsItem(month, earningsByMonth[month]!!, future = index > currentMonthIndex)
        }.iterator()
    }

    /**
     * The order of writes must mirror the argument order in CREATOR.createFromParcel exactly,
     * because the parcel carries no field names.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(currentMonth.name)
        out.writeString(yearStartMonth.name)
        out.writeSerializable(januaryEarnings)
        out.writeSerializable(februaryEarnings)
        out.writeSerializable(marchEarnings)
        out.writeSerializable(aprilEarnings)
        out.writeSerializable(mayEarnings)
        out.writeSerializable(juneEarnings)
        out.writeSerializable(julyEarnings)
        out.writeSerializable(augustEarnings)
        out.writeSerializable(septemberEarnings)
        out.writeSerializable(octoberEarnings)
        out.writeSerializable(novemberEarnings)
        out.writeSerializable(decemberEarnings)
    }

    /**
     * The Gson names map capitalized month names in JSON to these constants, and their ordinal
     * order, with JANUARY as 0, drives the rotation in monthlyBreakdown.
     */
    enum class Month {
        @SerializedName("January") JANUARY,
        @SerializedName("February") FEBRUARY,
        @SerializedName("March") MARCH,
        @SerializedName("April") APRIL,
        @SerializedName("May") MAY,
        @SerializedName("June") JUNE,
        @SerializedName("July") JULY,
        @SerializedName("August") AUGUST,
        @SerializedName("September") SEPTEMBER,
        @SerializedName("October") OCTOBER,
        @SerializedName("November") NOVEMBER,
        @SerializedName("December") DECEMBER
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ThisYearEarnings> = object : Parcelable.Creator<ThisYearEarnings> {

            override fun createFromParcel(parcel: Parcel): ThisYearEarnings = ThisYearEarnings(
                Month.valueOf(parcel.readString()!!), // currentMonth
                Month.valueOf(parcel.readString()!!), // yearStartMonth
                parcel.readSerializable() as BigDecimal, // januaryEarnings
                parcel.readSerializable() as BigDecimal, // februaryEarnings
                parcel.readSerializable() as BigDecimal, // marchEarnings
                parcel.readSerializable() as BigDecimal, // aprilEarnings
                parcel.readSerializable() as BigDecimal, // mayEarnings
                parcel.readSerializable() as BigDecimal, // juneEarnings
                parcel.readSerializable() as BigDecimal, // julyEarnings
                parcel.readSerializable() as BigDecimal, // augustEarnings
                parcel.readSerializable() as BigDecimal, // septemberEarnings
                parcel.readSerializable() as BigDecimal, // octoberEarnings
                parcel.readSerializable() as BigDecimal, // novemberEarnings
                parcel.readSerializable() as BigDecimal // decemberEarnings
            )

            override fun newArray(size: Int): Array<ThisYearEarnings?> = arrayOfNulls(size)
        }
    }
}
