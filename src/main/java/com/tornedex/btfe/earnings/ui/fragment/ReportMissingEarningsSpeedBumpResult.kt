/*
 * Parcelable value returned as the speed-bump sheet's fragment result, pairing an optional
 * EarningsReport with the analytics ids. writeToParcel and CREATOR use the same order, report
 * first and then ids. A null report round-trips as null, while the ids must be present.
 */
package com.tornedex.btfe.earnings.ui.fragment

import android.os.Parcel
import android.os.Parcelable
import com.tornedex.btfe.models.EarningsReport
import com.tornedex.btfe.service.analytics.ReportMissingEarningsAnalyticsIds

class ReportMissingEarningsSpeedBumpResult(
    val report: EarningsReport?,
    val missedEarningsIds: ReportMissingEarningsAnalyticsIds
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(report, flags)
        out.writeParcelable(missedEarningsIds, flags)
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReportMissingEarningsSpeedBumpResult) return false

        if (report != other.report) return false
        if (missedEarningsIds != other.missedEarningsIds) return false

        return true
    }

    /**
     * report is nullable, and Kotlin's hashCode on a null receiver returns 0, so a result without
     * a report still hashes.
     */
    override fun hashCode(): Int {
        var result = report.hashCode()
        result = 31 * result + missedEarningsIds.hashCode()
        return result
    }

    override fun toString(): String =
        "ReportMissingEarningsSpeedBumpResult(report=$report, missedEarningsIds=$missedEarningsIds)"

    companion object {
        @JvmField
        val CREATOR =
            object : Parcelable.Creator<ReportMissingEarningsSpeedBumpResult> {
                // Only missedEarningsIds is asserted non-null; a null report is read back as null
                // without an error.
                override fun createFromParcel(
                    parcel: Parcel
                ): ReportMissingEarningsSpeedBumpResult =
                    ReportMissingEarningsSpeedBumpResult(
                        report = parcel.readParcelable<EarningsReport>(
                            ReportMissingEarningsSpeedBumpResult::class.java.classLoader
                        ),
                        missedEarningsIds = parcel.readParcelable<ReportMissingEarningsAnalyticsIds>(
                            ReportMissingEarningsSpeedBumpResult::class.java.classLoader
                        )!!
                    )

                override fun newArray(size: Int): Array<ReportMissingEarningsSpeedBumpResult?> =
                    arrayOfNulls(size)
            }
    }
}
