/*
 * Carries everything the report-missing-earnings screen needs as one Parcelable: the report, its
 * analytics ids and two flags. The report and ids are nested in the same Parcel, so reading must
 * consume them in exactly that order before the flags.
 */
package com.tornedex.btfe.navigation.intent

import android.os.Parcel
import android.os.Parcelable
import com.tornedex.btfe.models.EarningsReport
import com.tornedex.btfe.service.analytics.ReportMissingEarningsAnalyticsIds
import kotlinx.parcelize.parcelableCreator

data class ReportMissingEarningsFeatureArguments(
    val report: EarningsReport,
    val missedEarningsIds: ReportMissingEarningsAnalyticsIds,
    val fromConnectedAccount: Boolean,
    val isDigital: Boolean
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        // The nested writes add no length or tag, so the ids begin exactly where the report's own
        // fields end.
        report.writeToParcel(out, flags)
        missedEarningsIds.writeToParcel(out, flags)
        writeInt(if (fromConnectedAccount) 1 else 0)
        writeInt(if (isDigital) 1 else 0)
    }

    class ReportMissingEarningsFeatureArgumentsCreator : Parcelable.Creator<ReportMissingEarningsFeatureArguments> {
        override fun createFromParcel(parcel: Parcel): ReportMissingEarningsFeatureArguments = parcel.run {
            ReportMissingEarningsFeatureArguments(
                report = EarningsReport.CREATOR.createFromParcel(this),
                missedEarningsIds = parcelableCreator<ReportMissingEarningsAnalyticsIds>().createFromParcel(this),
                fromConnectedAccount = readInt() != 0,
                isDigital = readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ReportMissingEarningsFeatureArguments?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReportMissingEarningsFeatureArguments> =
            ReportMissingEarningsFeatureArgumentsCreator()
    }
}
