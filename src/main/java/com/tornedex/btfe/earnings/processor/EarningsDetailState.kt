/*
 * Models each outcome an earnings-detail screen can be told to show or act on. These include
 * rendering rows, raising or dismissing an error dialog, moving to the give-credit or
 * report-missing-earnings flows, opening browser pages and confirming a report. Each data class
 * carries only the values its outcome needs, while the data objects carry none.
 */
package com.tornedex.btfe.earnings.processor

import com.tornedex.btfe.models.EarningsReport
import com.tornedex.btfe.models.Earning
import com.tornedex.btfe.models.Retailer
import com.tornedex.btfe.models.SubmissionError
import com.tornedex.btfe.navigation.intent.GiveCreditNavigation
import com.tornedex.btfe.service.analytics.ReportMissingEarningsAnalyticsIds
import com.tornedex.btfe.ui.earnings.EarningsRow

sealed class EarningsDetailState {
    /**
     * earningsItemToCache has a default of null and can be left out, but reportToCache has no
     * default and must always be passed, even as null.
     */
    data class ShowEarningsDetail(
        val adapterList: List<EarningsRow>,
        val earningsItemToCache: Earning? = null,
        val reportToCache: EarningsReport?
    ) : EarningsDetailState()

    data class ShowErrorDialog(
        val binding: SubmissionError
    ) : EarningsDetailState()

    data class NavigateToGiveCredit(
        val giveCreditArgs: GiveCreditNavigation.GiveCreditArguments
    ) : EarningsDetailState()

    /**
     * Carries the analytics ids together with the partner, receipt and retailer details that the
     * speed bump shows.
     */
    data class ShowReportMissingEarningsSpeedBump(
        val missedEarningsIds: ReportMissingEarningsAnalyticsIds,
        val partnerName: String,
        val receiptId: String,
        val retailer: Retailer
    ) : EarningsDetailState()

    data class NavigateToReportMissingEarnings(
        val report: EarningsReport,
        val missedEarningsIds: ReportMissingEarningsAnalyticsIds
    ) : EarningsDetailState()

    data class OpenBrowserToContactSupportUrl(
        val contactUsUrl: String
    ) : EarningsDetailState()

    /**
     * As a data object it holds no values, so any two emissions of it compare equal.
     */
    data object OpenBrowserToProgramRulesUrl : EarningsDetailState()

    data object DismissErrorDialog : EarningsDetailState()

    data object ShowReportMissingEarningsConfirmation : EarningsDetailState()
}
