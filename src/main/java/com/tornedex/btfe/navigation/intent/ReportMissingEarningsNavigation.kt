/*
 * Builds the explicit intent that opens the report-missing-earnings activity. Its inputs are
 * bundled into ReportMissingEarningsFeatureArguments so they cross the activity boundary as one
 * Parcelable extra.
 */
package com.tornedex.btfe.navigation.intent

import android.content.Intent
import com.tornedex.btfe.models.EarningsReport
import com.tornedex.btfe.service.analytics.ReportMissingEarningsAnalyticsIds

object ReportMissingEarningsNavigation {

    fun createIntent(
        report: EarningsReport,
        missedEarningsIds: ReportMissingEarningsAnalyticsIds,
        fromConnectedAccount: Boolean,
        digital: Boolean
    ): Intent = Intent().apply {
        val args = ReportMissingEarningsFeatureArguments(
            report = report,
            missedEarningsIds = missedEarningsIds,
            fromConnectedAccount = fromConnectedAccount,
            isDigital = digital
        )
        setClassName(
            "com.tornedex.btfe",
            "com.tornedex.btfe.missingearnings.ui.activity.ReportMissingEarningsActivity"
        )
        // A reader must use this exact key; any other key finds no extra. Note that the parameter
        // digital is stored in the field isDigital.
        putExtra("feature_key_args", args)
    }
}
