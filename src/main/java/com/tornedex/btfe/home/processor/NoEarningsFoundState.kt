package com.tornedex.btfe.home.processor

import com.tornedex.btfe.models.EarningsReport
import com.tornedex.btfe.models.SubmissionError
import com.tornedex.btfe.service.analytics.ReportMissingEarningsAnalyticsIds

/**
 * States for the no earnings found flow.
 * **/
sealed class NoEarningsFoundState {
    /**
     * Close the current view.
     * */
    data object Dismiss : NoEarningsFoundState()

    /**
     * Signal to navigate to products.
     * */
    data object NavigateToProducts : NoEarningsFoundState()

    /**
     * Signal to navigate to the official rules of the sweepstakes.
     * */
    data object NavigateToOfficialRules : NoEarningsFoundState()

    /**
     * Show a loading indicator while entering the sweepstakes.
     * */
    data object ShowEnterSweepstakesLoading : NoEarningsFoundState()

    /**
     * Show a success dialog for the submission of the missing earnings report.
     * */
    data object ShowReportMissingEarningsSuccess : NoEarningsFoundState()

    /**
     * Show a success dialog for entering the user into the sweepstakes.
     * */
    data object EnterSweepstakesSuccess : NoEarningsFoundState()

    /**
     * The user has reached their daily sweepstakes entry limit.
     * */
    data object EnterSweepstakesDailyLimitReached : NoEarningsFoundState()

    /**
     * Show an error dialog described by the given error binding.
     * */
    data class ShowErrorDialog(val binding: SubmissionError) : NoEarningsFoundState()

    /**
     * Signal to navigate to the report missing earnings view with the given report.
     * */
    data class NavigateToMissedEarnings(
        val report: EarningsReport,
        val missingEarningsIds: ReportMissingEarningsAnalyticsIds
    ) : NoEarningsFoundState()

    /**
     * Show the no earnings found sweepstakes bottom sheet.
     * */
    data object ShowNoEarningsSweepstakesModal : NoEarningsFoundState()
}
