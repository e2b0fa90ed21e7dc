/*
 * Lists every event the no-earnings screen can send to NoEarningsFoundProcessor, whose exhaustive
 * when handles each one; scan-related events carry the scan session id that the processor forwards
 * to analytics.
 */
package com.tornedex.btfe.home.processor

import com.tornedex.btfe.models.EarningsReport

sealed class NoEarningsFoundAction {

    data object NbaClicked : NoEarningsFoundAction()

    data class OnCreated(
        val scanSessionId: String
    ) : NoEarningsFoundAction()

    data class EnterSweepstakesClicked(
        val scanSessionId: String
    ) : NoEarningsFoundAction()

    data object DismissClicked : NoEarningsFoundAction()

    data object OfficialRulesClicked : NoEarningsFoundAction()

    /**
     * The report is nullable; the processor does nothing at all for this action when it is null.
     */
    data class ReportMissingEarningsClicked(
        val report: EarningsReport?,
        val reportSessionId: String,
        val scanSessionId: String
    ) : NoEarningsFoundAction()

    data class OnActivityResult(val requestCode: Int, val resultCode: Int) :
        NoEarningsFoundAction()
}
