package com.tornedex.btfe.home.processor

import com.tornedex.btfe.home.model.OfferDetails
import com.tornedex.btfe.service.analytics.FeedItemCallToAction

/**
 * User interactions on the offer details page.
 * **/
sealed class OfferDetailsAction {
    /**
     * The event when an offer details view will appear.
     * */
    data class ViewWillAppear(val offer: OfferDetails) : OfferDetailsAction()

    /**
     * Navigate to the given web URL.
     * **/
    data class NavigateToWeb(val url: String) : OfferDetailsAction()

    /**
     * The user has touched the back button in the offer details page.
     * */
    data object BackTouched : OfferDetailsAction()

    /**
     * The user has touched the close button of the offer details page.
     * */
    data object CloseButtonTouched : OfferDetailsAction()

    /**
     * The user has touched the OK button on a dialog of the offer details page.
     * */
    data object DialogOkTouched : OfferDetailsAction()

    /**
     * The user has touched the call to action button of the offer details page.
     * */
    data class CallToActionButtonTouched(
        val url: String,
        val callToActionAnalyticData: FeedItemCallToAction,
    ) : OfferDetailsAction()

    /**
     * The user has touched empty space on the offer details page.
     */
    data object EmptySpaceTouched : OfferDetailsAction()
}
