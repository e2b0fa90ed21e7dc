/*
 * A sealed set of actions for the confirmation flow, so a when expression over it must handle
 * every subtype listed here.
 */
package com.tornedex.btfe.confirmation.processor

import com.tornedex.btfe.models.EarningsReport

sealed class ConfirmationAction {

    /**
     * The report and status code may be null, but a scan session id is always required.
     */
    data class ViewCreated(
        val report: EarningsReport?,
        val statusCode: Int?,
        val scanSessionId: String
    ) : ConfirmationAction()

    data class EarningsViewCreated(val report: EarningsReport) : ConfirmationAction()

    data object UpdateSchoolButtonTouched : ConfirmationAction()

    data object ProgramRulesButtonTouched : ConfirmationAction()

    /**
     * Carries the session id so the retry can be tied to the same scan session.
     */
    data class ScanReceiptAgainButtonTouched(val scanSessionId: String) : ConfirmationAction()

    data object VisitMyEarningsButtonTouched : ConfirmationAction()

    data class DoneButtonTouched(val scanSuccessful: Boolean) : ConfirmationAction()

    data object ScanAnotherReceiptButtonTouched : ConfirmationAction()

    data object ContactSupportButtonTouched : ConfirmationAction()

    data class ReportMissingEarningsButtonTouched(
        val report: EarningsReport?,
        val scanSessionId: String
    ) : ConfirmationAction()

    /**
     * Unlike ViewCreated, it always carries a non-null report.
     */
    data class ReturnedFromMissingEarningsActivity(
        val updatedReport: EarningsReport
    ) : ConfirmationAction()
}
