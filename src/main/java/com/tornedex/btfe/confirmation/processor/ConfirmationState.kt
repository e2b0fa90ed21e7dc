/*
 * Represents the closed set of outcomes a receipt confirmation step can produce: error bottom
 * sheets, navigation targets, browser openings and earnings results, each carrying only the data
 * that outcome needs. Because the hierarchy is sealed, the compiler can check a when over it for
 * exhaustiveness, so adding a variant breaks each exhaustive when until it handles the new case.
 */
package com.tornedex.btfe.confirmation.processor

import com.tornedex.btfe.models.EarningsReport
import com.tornedex.btfe.network.response.ReceiptConfirmationStatus
import com.tornedex.btfe.service.analytics.ReportMissingEarningsAnalyticsIds
import com.tornedex.btfe.ui.earnings.EarningsRow

sealed class ConfirmationState {

    /**
     * The report is nullable here and in ShowErrorAlreadyRedeemedBottomSheet, unlike in
     * EarningsReported and AskForMissingEarnings, so handlers of these two sheets must cope with a
     * null report.
     */
    data class ShowErrorNoEarningsBottomSheet(
        val report: EarningsReport?
    ): ConfirmationState()

    data class ShowErrorMissingInformationBottomSheet(
        val missingDataList: List<ReceiptConfirmationStatus.MissingReceiptData>
    ): ConfirmationState()

    /**
     * Payload-free outcomes are data objects, so each is a single instance whose equality and
     * toString need no fields.
     */
    data object ShowErrorDuplicateReceiptBottomSheet: ConfirmationState()

    data class ShowErrorServerBottomSheet(
        val errorCode: String
    ): ConfirmationState()

    data class ShowErrorSchoolIneligibleBottomSheet(
        val schoolName: String?
    ): ConfirmationState()

    data class ShowErrorAlreadyRedeemedBottomSheet(
        val report: EarningsReport?
    ): ConfirmationState()

    data object NavigateToMyEarnings: ConfirmationState()

    data class NavigateToScan(
        val scanSessionId: String
    ): ConfirmationState()

    data object MissingEarningsSuccessfullyReported: ConfirmationState()

    data class FinishFlow(
        val scanSuccessful: Boolean
    ): ConfirmationState()

    data object ShowErrorExpiredReceiptBottomSheet: ConfirmationState()

    data object ShowChangeSchoolsScreen: ConfirmationState()

    data object OpenBrowserToProgramRulesURL: ConfirmationState()

    data class OpenBrowserToContactSupportURL(
        val contactUsUrl: String
    ): ConfirmationState()

    data class ShowReceiptEarnings(
        val adapterItems: List<EarningsRow>
    ): ConfirmationState()

    data class EarningsReported(
        val report: EarningsReport
    ): ConfirmationState()

    data class AskForMissingEarnings(
        val report: EarningsReport,
        val missedEarningsIds: ReportMissingEarningsAnalyticsIds,
    ): ConfirmationState()
}
