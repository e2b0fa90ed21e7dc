/*
 * Turns main-screen UI actions into MainUIState values pushed on the inherited stateStream, with
 * side effects on analytics, persisted user preferences and launcher shortcuts. handleAction sends
 * each action to a handler, which works out the next state from the action, the stored preferences
 * and the current user. Scan flows create a random UUID session id that is passed to both the
 * analytics calls and the scan state, so the two can be matched up. Scan results go from
 * onScanResultsObtained to determineConfirmationScreenType, which picks a confirmation, error or
 * info-dialog state and counts successful scans. The connected-accounts banner is rechecked on
 * resume while on the home tab and when switching back to home.
 */
package com.tornedex.btfe.home.processor

import androidx.lifecycle.Lifecycle

import com.tornedex.btfe.models.CorrectionStatus
import com.tornedex.btfe.models.EarningsReport
import com.tornedex.btfe.models.SubmissionError
import com.tornedex.btfe.network.response.ReceiptConfirmationStatus
import com.tornedex.btfe.processor.ActionProcessor
import com.tornedex.btfe.service.analytics.AnalyticsService
import com.tornedex.btfe.service.deeplink.KochavaLinkPaths
import com.tornedex.btfe.service.repository.RepositoryService
import com.tornedex.btfe.service.settings.ApplicationSettingsProvider
import com.tornedex.btfe.service.shortcuts.ShortcutManager
import com.tornedex.btfe.ui.common.UserPreferences
import com.tornedex.btfe.ui.scan.ScanMenuResult
import com.tornedex.btfe.utility.FeatureFlag

import io.reactivex.rxjava3.disposables.CompositeDisposable

import java.util.UUID

internal class MainUIProcessor(
    private val analyticsService: AnalyticsService,
    private val appSettingsProvider: ApplicationSettingsProvider,
    private val preferences: UserPreferences,
    private val repositoryService: RepositoryService,
    private val shortcutManager: ShortcutManager,
    lifecycle: Lifecycle,
    subscriptions: CompositeDisposable
) : ActionProcessor<MainUIAction>(lifecycle, subscriptions) {

    /**
     * Guards the banner view analytics event so it fires at most once per processor instance; it
     * is held in memory only, so a new instance fires it again.
     */
    private var connectedAccountBannerViewEventFired: Boolean = false

    override fun handleAction(action: MainUIAction) {
        when (action) {
            MainUIAction.ConnectedAccountsAnnouncementBannerCloseTouched -> {
                handleConnectedAccountsAnnouncementBannerCloseTouched()
            }
            MainUIAction.ConnectedAccountsAnnouncementBannerTouched -> {
                handleConnectedAccountsAnnouncementBannerTouched()
            }
            is MainUIAction.ViewCreated -> {
                handleViewCreated(action)
            }
            is MainUIAction.ViewResumed -> {
                handleViewResumed(action)
            }
            is MainUIAction.HomeTabButtonTouched -> {
                // Touching the tab that is already shown emits nothing, so re-taps don't reload
                // the screen or re-run the banner check.
                if (action.currentTab != MainUIAction.Tab.HOME_TAB) {
                    stateStream.accept(MainUIState.ShowHomeScreen)
                    checkConnectedAccountsAnnouncementBanner()
                }
            }
            is MainUIAction.ScanTabButtonTouched -> {
                handleScanButtonTouched()
            }
            is MainUIAction.ProductsTabButtonTouched -> {
                if (action.currentTab != MainUIAction.Tab.PRODUCTS_TAB) {
                    analyticsService.trackProductView()
                    stateStream.accept(MainUIState.ShowProductsScreen())
                    // The banner belongs only on the home screen, so it is dismissed whenever
                    // products is opened.
                    stateStream.accept(MainUIState.DismissConnectedAccountsAnnouncementBanner)
                }
            }
            is MainUIAction.ScanResultsObtained -> {
                onScanResultsObtained(action)
            }
            MainUIAction.SurveyButtonTouched -> {
                handleSurveyButtonTouched()
            }
            MainUIAction.OkButtonTouchedOnErrorDialog -> {
                stateStream.accept(MainUIState.DismissErrorDialog)
            }
            MainUIAction.OnReceiptUploadSuccess -> {
                stateStream.accept(MainUIState.ShowReceiptUploadSuccessModal)
            }
            is MainUIAction.OnScanMenuResult -> {
                handleOnScanMenuResult(action)
            }
            MainUIAction.SuccessfulScan -> {
                handleSuccessfulScan()
            }
            is MainUIAction.ReturnedFromOfferDetailsActivity -> {
                handleReturnedFromOfferDetailsActivity(action)
            }
            MainUIAction.SystemSettingsDialogOkTouched -> {
                handleSystemSettingsDialogOkTouched()
            }
        }
    }

    /**
     * Chooses between dismissing and showing the connected-accounts banner and fires the view
     * event the first time it is shown.
     */
    private fun checkConnectedAccountsAnnouncementBanner() {
        val showConnectedAccountsAnnouncementBanner = appSettingsProvider.getSettingForFeatureFlag(
            FeatureFlag.ConnectedAccountsBanner
        ) as Boolean
        val userHasDismissedConnectedAccountsAnnouncementBanner = preferences.isHasDismissedConnectedAccountsAnnouncementBanner == true
        val currentUser = repositoryService.currentUser
        val linkedAccountsCount = currentUser?.linkedAccountsCount
        // True when the user is absent, the count is unknown, or the count is nonzero; it only
        // counts together with userIsLoggedIn below.
        val currentUserHasConnectedAccount = currentUser == null || linkedAccountsCount == null || linkedAccountsCount != 0
        val userIsLoggedIn = repositoryService.currentUser?.linkedAccountsCount != null
        // Since && binds tighter than ||, the last term means "linked count is known and nonzero".
        // Example: flag on, not dismissed, count 0 leads to show; count 2 leads to dismiss; no
        // current user leads to show.
        if (!showConnectedAccountsAnnouncementBanner || userHasDismissedConnectedAccountsAnnouncementBanner || currentUserHasConnectedAccount && userIsLoggedIn) {
            stateStream.accept(MainUIState.DismissConnectedAccountsAnnouncementBanner)
            return
        }
        if (!connectedAccountBannerViewEventFired) {
            connectedAccountBannerViewEventFired = true
            analyticsService.trackConnectedAccountBannerView(CONNECTED_ACCOUNTS_ANNOUNCEMENT_BANNER_HARDCODED_PARTNER)
        }
        stateStream.accept(MainUIState.ShowConnectedAccountsAnnouncementBanner)
    }

    /**
     * Maps a finished scan to the next screen. A report that did not fail, or a failed one with
     * uncredited line items and a no-earnings reason, gets the next-best-action confirmation.
     * Otherwise a no-earnings reason gets the tracked error screen, no error or a server error
     * gets the plain confirmation, and any other error gets the info dialog.
     */
    private fun determineConfirmationScreenType(
        earningsReport: EarningsReport?,
        submissionError: SubmissionError?,
        scanSessionId: String
    ): MainUIState {
        val correctionStatus = earningsReport?.confirmationStatus?.status ?: CorrectionStatus.UNKNOWN
        val errorCode = (submissionError as? SubmissionError.ServerError)?.code
        val reasonCode = earningsReport?.confirmationStatus?.reasonCode
            ?: ReceiptConfirmationStatus.ReasonCode.UNKNOWN
        // A null uncreditedLineItems list counts as having no ad groups.
        val hasAdGroups = earningsReport?.uncreditedLineItems?.let { adGroups -> return@let adGroups.isNotEmpty() }
            ?: false
        // Example: status FAILED, reason NO_VALID_BONUSES and two uncredited items give true, so
        // the first branch is taken. With zero items the second branch is taken instead.
        val shouldNavigateToConfirmation = (reasonCode == ReceiptConfirmationStatus.ReasonCode.NO_ELIGIBLE_PURCHASES_FOUND ||
                reasonCode == ReceiptConfirmationStatus.ReasonCode.NO_VALID_BONUSES) && hasAdGroups
        return when {
            earningsReport != null && (correctionStatus != CorrectionStatus.FAILED || shouldNavigateToConfirmation) -> {
                // Clamp the number of successful scans at Int.MAX_VALUE to avoid overflow errors
                if (shouldNavigateToConfirmation.not() && preferences.successfulScans < Int.MAX_VALUE) {
                    preferences.successfulScans++
                }
                MainUIState.ShowNextBestActionConfirmation(earningsReport, scanSessionId)
            }
            // A null report leaves reasonCode as UNKNOWN, so this branch is only reached with a
            // report whose status is FAILED.
            reasonCode == ReceiptConfirmationStatus.ReasonCode.NO_ELIGIBLE_PURCHASES_FOUND ||
                    reasonCode == ReceiptConfirmationStatus.ReasonCode.NO_VALID_BONUSES -> trackAndShowScanConfirmationError(
                earningsReport,
                scanSessionId
            )
            // errorCode is non-null only for ServerError, and earningsReport may be null here.
            submissionError == null || submissionError is SubmissionError.ServerError -> MainUIState.ShowScanConfirmation(
                earningsReport,
                scanSessionId,
                errorCode
            )
            else -> MainUIState.ShowScanInfoDialog(errorBinding = submissionError)
        }
    }

    /**
     * Every call records a scan launch, so callers should build this state only when they are
     * about to show it. A null or false visited flag leads to the walkthrough.
     */
    private fun getShowScanScreenState(scanSessionId: String): MainUIState {
        analyticsService.trackScanLaunch(scanSessionId)
        return when (preferences.isHasVisitedScanScreen) {
            true -> MainUIState.ShowScanScreen(scanSessionId)
            else -> MainUIState.ShowScanWalkthrough(scanSessionId)
        }
    }

    private fun handleConnectedAccountsAnnouncementBannerCloseTouched() {
        analyticsService.trackConnectedAccountBannerDismiss(CONNECTED_ACCOUNTS_ANNOUNCEMENT_BANNER_HARDCODED_PARTNER)
        // Persisting the dismissal makes every later banner check dismiss the banner.
        preferences.isHasDismissedConnectedAccountsAnnouncementBanner = true
        stateStream.accept(MainUIState.DismissConnectedAccountsAnnouncementBanner)
    }

    private fun handleConnectedAccountsAnnouncementBannerTouched() {
        analyticsService.trackConnectedAccountBannerTap(CONNECTED_ACCOUNTS_ANNOUNCEMENT_BANNER_HARDCODED_PARTNER)
        stateStream.accept(MainUIState.NavigateToAccountModuleConnectedAccounts)
    }

    private fun handleOnScanMenuResult(action: MainUIAction.OnScanMenuResult) {
        // A new session id for each menu choice links the select event with the scan screen that
        // follows.
        val scanSessionId = UUID.randomUUID().toString()
        when (action.result) {
            ScanMenuResult.DigitalReceiptClicked -> {
                analyticsService.trackScanDigitalSelect(scanSessionId)
                stateStream.accept(MainUIState.ShowDigitalReceiptsScreen(scanSessionId))
            }
            ScanMenuResult.PaperReceiptClicked -> {
                analyticsService.trackScanPaperSelect(scanSessionId)
                stateStream.accept(getShowScanScreenState(scanSessionId))
            }
        }
    }

    private fun handleReturnedFromOfferDetailsActivity(action: MainUIAction.ReturnedFromOfferDetailsActivity) {
        // Products navigation wins over scan when both flags are set. If neither is set, no state
        // is emitted.
        when {
            action.result.shouldNavigateToProducts -> {
                stateStream.accept(MainUIState.ShowProductsScreen(action.result.productCategoryId))
            }
            action.result.shouldNavigateToScan -> {
                // The path must match a constant exactly; any other path, null included, falls
                // back to the scan menu sheet.
                when (action.result.destination.path) {
                    SCAN_DIGITAL_RECEIPT_PATH -> {
                        stateStream.accept(MainUIState.ShowDigitalReceiptsScreen(UUID.randomUUID().toString()))
                    }
                    SCAN_PAPER_RECEIPT_PATH -> {
                        stateStream.accept(getShowScanScreenState(UUID.randomUUID().toString()))
                    }
                    else -> {
                        stateStream.accept(MainUIState.ShowScanMenuBottomSheet)
                    }
                }
            }
        }
    }

    private fun handleScanButtonTouched() {
        stateStream.accept(MainUIState.ShowScanMenuBottomSheet)
    }

    private fun handleSuccessfulScan() {
        // Clamp the number of successful scans at Int.MAX_VALUE to avoid overflow errors
        if (preferences.successfulScans < Int.MAX_VALUE) {
            preferences.successfulScans++
        }
    }

    private fun handleSurveyButtonTouched() {
        preferences.isHasTakenNoEarningsSurvey = true
        stateStream.accept(MainUIState.ShowMissedEarningsSurvey)
    }

    private fun handleSystemSettingsDialogOkTouched() {
        stateStream.accept(MainUIState.NavigateToSystemSettings)
    }

    /**
     * The home screen is always emitted first, so a deep-link destination is pushed on top of it.
     * Null arguments, a null URI or an unmatched host leave only the home screen.
     */
    private fun handleViewCreated(action: MainUIAction.ViewCreated) {
        stateStream.accept(MainUIState.ShowHomeScreen)
        shortcutManager.addLoggedInShortcuts()
        analyticsService.trackHomeView()
        when (action.arguments?.destinationUri?.host) {
            KochavaLinkPaths.PRODUCT_SEARCH.host,
            KochavaLinkPaths.CATEGORIES.host -> {
                stateStream.accept(MainUIState.ShowProductsScreen())
            }
            // Example: a scan-host link with path "/paper" opens the scan screen or walkthrough,
            // and a bare scan-host link opens the menu sheet.
            KochavaLinkPaths.SCAN.host -> when (action.arguments?.destinationUri?.path) {
                SCAN_DIGITAL_RECEIPT_PATH -> stateStream.accept(MainUIState.ShowDigitalReceiptsScreen(UUID.randomUUID().toString()))
                SCAN_PAPER_RECEIPT_PATH -> stateStream.accept(getShowScanScreenState(UUID.randomUUID().toString()))
                else -> stateStream.accept(MainUIState.ShowScanMenuBottomSheet)
            }
        }
    }

    private fun handleViewResumed(action: MainUIAction.ViewResumed) {
        if (action.currentTab == MainUIAction.Tab.HOME_TAB) {
            checkConnectedAccountsAnnouncementBanner()
        }
        // A pending state from the caller is replayed after the banner check, so it is the last
        // state emitted on resume.
        action.pendingState?.also { mainUIState ->
            stateStream.accept(mainUIState)
        }
    }

    private fun onScanResultsObtained(action: MainUIAction.ScanResultsObtained) {
        val submissionError = action.scanSessionResults.errorBinding
        // UnknownError skips the classification entirely, so determineConfirmationScreenType only
        // ever gets other error types or null.
        if (submissionError is SubmissionError.UnknownError) {
            stateStream.accept(
                MainUIState.ShowScanInfoDialog(
                    errorBinding = submissionError
                )
            )
        } else {
            stateStream.accept(
                determineConfirmationScreenType(
                    action.scanSessionResults.earningsReport,
                    submissionError,
                    action.scanSessionResults.scanSessionId
                )
            )
        }
    }

    /**
     * Records a scan failure with the reason and status, using UNKNOWN for missing values, and
     * builds the error state.
     */
    private fun trackAndShowScanConfirmationError(
        earningsReport: EarningsReport?,
        scanSessionId: String
    ): MainUIState.ShowScanConfirmationError {
        val reasonCode: ReceiptConfirmationStatus.ReasonCode =
            earningsReport?.confirmationStatus?.reasonCode ?: ReceiptConfirmationStatus.ReasonCode.UNKNOWN
        val status = earningsReport?.confirmationStatus?.status
            ?: CorrectionStatus.UNKNOWN
        analyticsService.trackScanFailure(
            scanSessionId,
            earningsReport?.receiptId,
            earningsReport?.retailer?.id,
            earningsReport?.retailer?.name,
            status.name,
            reasonCode.code,
            earningsReport?.confirmationStatus?.message,
            earningsReport?.blinkReceiptId
        )
        return MainUIState.ShowScanConfirmationError(
            earningsReport,
            scanSessionId,
            !preferences.isHasTakenNoEarningsSurvey
        )
    }

    companion object {
        /**
         * Sent as the partner argument of every connected-accounts banner analytics event: view,
         * tap and dismiss.
         */
        private const val CONNECTED_ACCOUNTS_ANNOUNCEMENT_BANNER_HARDCODED_PARTNER = "Walmart"
        /**
         * Compared against the deep-link and offer-return URI paths, including the leading slash.
         */
        private const val SCAN_DIGITAL_RECEIPT_PATH = "/digital"
        private const val SCAN_PAPER_RECEIPT_PATH = "/paper"
    }
}
