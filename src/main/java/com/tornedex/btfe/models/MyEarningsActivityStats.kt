/*
 * Holds this year's earnings and a list of all-time earnings entries that may contain nulls. From
 * that list it derives a view sorted by year, the earliest start year as text, and a summed total.
 * In the parcel, each entry is written after a presence flag, so null entries are kept. The parcel
 * must be read back in the order writeToParcel uses: this year's earnings, the entry count, then
 * each flagged entry.
 */
package com.tornedex.btfe.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class MyEarningsActivityStats(
    @SerializedName("thisYearEarnings") val thisYearEarnings: ThisYearEarnings,
    @SerializedName("allTimeEarnings") private val _allTimeEarnings: List<AllTimeEarnings?>
) : Parcelable {
    private constructor(parcel: Parcel) : this(
        ThisYearEarnings.CREATOR.createFromParcel(parcel),
        MutableList(parcel.readInt()) {
            if (parcel.readInt() == 0) null else AllTimeEarnings.CREATOR.createFromParcel(parcel)
        }
    )

    val sortedAllTimeEarnings: List<AllTimeEarnings>
        get() = _allTimeEarnings.filterNotNull().sortedWith(EarningsAmountComparator())

    val minimumEarningsText: String?
        get() = sortedAllTimeEarnings.minByOrNull { it.startYear }?.startYear?.toString()

    /**
     * @return the total earnings amount for all time
     */
    val totalAmount: BigDecimal
        get() {
            // The sum starts at zero, so an empty or all-null list totals 0. Entries of 10.50 and
            // 4.25 total 14.75.
            var amount = BigDecimal.valueOf(0)
            for (earnings in sortedAllTimeEarnings) {
                amount = amount.add(earnings.earnings)
            }
            return amount
        }

    override fun writeToParcel(out: Parcel, flags: Int) {
        this.thisYearEarnings.writeToParcel(out, flags)
        out.writeInt(this._allTimeEarnings.size)

        for (earnings in this._allTimeEarnings) {
            // A flag of 0 marks a null entry, and a flag of 1 comes before a written entry,
            // matching the check in the parcel constructor.
            if (earnings == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                earnings.writeToParcel(out, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Compares by startYear only. Because sortedWith is stable, entries with equal years keep
     * their list order.
     */
    private class EarningsAmountComparator : Comparator<AllTimeEarnings> {
        override fun compare(earnings1: AllTimeEarnings, earnings2: AllTimeEarnings): Int {
            return compareValues(earnings1.startYear, earnings2.startYear)
        }
    }

    class MyEarningsActivityStatsCreator : Parcelable.Creator<MyEarningsActivityStats> {
        override fun createFromParcel(parcel: Parcel): MyEarningsActivityStats {
            return MyEarningsActivityStats(parcel)
        }

        override fun newArray(size: Int): Array<MyEarningsActivityStats?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MyEarningsActivityStats> = MyEarningsActivityStatsCreator()
    }
}
