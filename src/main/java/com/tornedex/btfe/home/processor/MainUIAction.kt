/*
 * Lists every action the main screen can hand to its processor as one sealed type, so a `when`
 * over MainUIAction can be checked for exhaustiveness without an else branch. Data classes carry
 * an event's payload and data objects mark events with none.
 */
package com.tornedex.btfe.home.processor

import com.tornedex.btfe.home.ui.activity.OfferDetailsActivityResult
import com.tornedex.btfe.navigation.intent.MainUINavigator
import com.tornedex.btfe.navigation.intent.ScanSessionResults
import com.tornedex.btfe.ui.scan.ScanMenuResult

sealed class MainUIAction {

    data class ViewCreated(val arguments: MainUINavigator.MainUIArguments?) : MainUIAction()

    /**
     * pendingState is nullable, so a resume may arrive without a saved state.
     */
    data class ViewResumed(val currentTab: Tab,
                           val pendingState: MainUIState?) : MainUIAction()

    data object OkButtonTouchedOnErrorDialog : MainUIAction()

    data object SurveyButtonTouched : MainUIAction()

    data object SystemSettingsDialogOkTouched : MainUIAction()

    data class OnScanMenuResult(val result: ScanMenuResult) : MainUIAction()

    /**
     * Even the scan button reports a Tab, which can only be HOME_TAB or PRODUCTS_TAB, because the
     * enum has no scan entry.
     */
    data class ScanTabButtonTouched(val currentTab: Tab) : MainUIAction()

    data class HomeTabButtonTouched(val currentTab: Tab) : MainUIAction()

    data object SuccessfulScan : MainUIAction()

    data class ReturnedFromOfferDetailsActivity(val result: OfferDetailsActivityResult) : MainUIAction()

    data object OnReceiptUploadSuccess : MainUIAction()

    data object ConnectedAccountsAnnouncementBannerTouched : MainUIAction()

    data object ConnectedAccountsAnnouncementBannerCloseTouched : MainUIAction()

    data class ScanResultsObtained(val scanSessionResults: ScanSessionResults) : MainUIAction()

    data class ProductsTabButtonTouched(val currentTab: Tab) : MainUIAction()

    enum class Tab {
        HOME_TAB,
        PRODUCTS_TAB;
    }
}
