/*
 * Lists every state OfferDetailsProcessor can emit for the offer-details screen. The class is
 * sealed so that a consumer's when over these states can be exhaustive.
 */
package com.tornedex.btfe.home.processor

import com.tornedex.btfe.home.model.OfferDetails
import com.tornedex.btfe.models.SubmissionError
import com.tornedex.btfe.navigation.intent.AccountNavigator
import com.tornedex.btfe.service.deeplink.KochavaUriDestination

sealed class OfferDetailsState {
    data class ShowOffer(val offer: OfferDetails) : OfferDetailsState()
    /**
     * OpenURL is emitted both for NavigateToWeb and for call-to-action URLs that resolve to Web or
     * BtfeUnknown.
     */
    data class OpenURL(val url: String) : OfferDetailsState()
    data object CloseScreen : OfferDetailsState()
    /**
     * The null default allows construction without a receipt, but the processor always passes the
     * destination's receiptId.
     */
    data class NavigateToMyEarnings(val receiptId: String? = null) : OfferDetailsState()
    data object NavigateToBonusOffers : OfferDetailsState()
    data object NavigateToFeed : OfferDetailsState()
    data object NavigateToWhatsNew : OfferDetailsState()
    data class NavigateToAccount(val destination: AccountNavigator.AccountSubpage) :
        OfferDetailsState()
    data object NavigateToChallengesDetails : OfferDetailsState()
    data object NavigateToLeaderboard : OfferDetailsState()
    /**
     * The field is nullable, although the processor always passes a non-null BtfeScan.
     */
    data class NavigateToScan(val destination: KochavaUriDestination.BtfeScan?) : OfferDetailsState()
    data class NavigateToProducts(
        val destination: KochavaUriDestination.BtfeCategories
    ) : OfferDetailsState()
    /**
     * The processor fills this with a CustomError built from the deep-link error strings.
     */
    data class ShowInvalidCallToActionDialog(val binding: SubmissionError) : OfferDetailsState()
    data object DismissDialog : OfferDetailsState()
}
