/*
 * Defines the closed set of states the main UI can be told to show or navigate to. Subclasses with
 * data carry just what that destination needs, such as a scan session id or an earnings report,
 * while data objects carry nothing; the sealed parent lets a when over these states be exhaustive.
 */
package com.tornedex.btfe.home.processor

import com.tornedex.btfe.models.EarningsReport
import com.tornedex.btfe.models.SubmissionError

sealed class MainUIState {

    data class ShowScanWalkthrough(
        val scanSessionId: String
    ) : MainUIState()

    data class ShowScanInfoDialog(
        val errorBinding: SubmissionError
    ): MainUIState()

    /**
     * A null categoryId is the default, so the products screen can be requested without choosing a
     * category.
     */
    data class ShowProductsScreen(
        val categoryId: String? = null
    ): MainUIState()

    data class ShowDigitalReceiptsScreen(
        val attemptID: String
    ): MainUIState()

    data object ShowMissedEarningsSurvey: MainUIState()

    data class ShowNextBestActionConfirmation(
        val report: EarningsReport,
        val scanSessionId: String
    ): MainUIState()

    /**
     * Both report and code may be null here, unlike ShowNextBestActionConfirmation, whose report
     * is required.
     */
    data class ShowScanConfirmation(
        val report: EarningsReport?,
        val scanSessionId: String,
        val code: Int?
    ): MainUIState()

    data class ShowScanConfirmationError(
        val report: EarningsReport?,
        val scanSessionId: String,
        val showSurveyOption: Boolean
    ): MainUIState()

    data class ShowScanScreen(
        val scanSessionId: String
    ): MainUIState()

    data object ShowScanMenuBottomSheet: MainUIState()

    data object ShowHomeScreen: MainUIState()

    data object ShowConnectedAccountsAnnouncementBanner: MainUIState()

    data object DismissConnectedAccountsAnnouncementBanner: MainUIState()

    data object NavigateToAccountModuleConnectedAccounts: MainUIState()

    data object DismissErrorDialog: MainUIState()

    data object ShowReceiptUploadSuccessModal: MainUIState()

    data object NavigateToSystemSettings: MainUIState()
}
