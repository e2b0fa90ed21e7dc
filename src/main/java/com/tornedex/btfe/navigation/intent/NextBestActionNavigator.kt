/*
 * Builds an explicit intent for the next best action activity, which lives in the confirmation
 * package, carrying an earnings report and a scan session id in one Parcelable extra.
 */
package com.tornedex.btfe.navigation.intent

import android.content.Intent
import android.os.Parcelable
import com.tornedex.btfe.models.EarningsReport
import kotlinx.parcelize.Parcelize

/**
 * Next Best Action Navigator
 *
 * Builds the intent that opens the next best action screen.
 */
object NextBestActionNavigator {

    @Parcelize
    data class NextBestActionArguments(
        val report: EarningsReport,
        val scanSessionId: String
    ) : Parcelable

    /**
     * Unlike the confirmation intent, the report here cannot be null.
     */
    fun createNextBestActionIntent(
        report: EarningsReport,
        scanSessionId: String
    ): Intent {
        return Intent().apply {
            setClassName("com.tornedex.btfe", "com.tornedex.btfe.confirmation.ui.activity.NextBestActionActivity")
            putExtra("nba_key_args", NextBestActionArguments(report, scanSessionId))
        }
    }
}
