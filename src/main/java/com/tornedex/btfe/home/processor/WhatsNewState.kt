/*
 * Defines the closed set of results that code handling the What's New screen can act on: feed
 * updates, stored feed data, dialogs, navigation targets and closing the activity. Because the
 * class is sealed, a `when` expression over it can be exhaustive, so adding a subtype makes every
 * such expression handle it.
 */
package com.tornedex.btfe.home.processor

import com.tornedex.btfe.home.model.OfferDetails
import com.tornedex.btfe.home.ui.adapter.WhatsNewItem
import com.tornedex.btfe.models.feed.MarketingFeedItem
import com.tornedex.btfe.models.SubmissionError
import com.tornedex.btfe.navigation.intent.AccountNavigator
import com.tornedex.btfe.network.response.Metadata
import com.tornedex.btfe.service.deeplink.KochavaUriDestination
import java.net.URI

sealed class WhatsNewState {
    /**
     * Delivers the adapter items together with an error flag in one value.
     */
    data class UpdateFeed(val feedItems: List<WhatsNewItem>, val isError: Boolean) : WhatsNewState()
    data class StoreFeedItems(
        val feedItems: List<MarketingFeedItem>,
        val metadata: Metadata,
        val shouldReplaceFeedItems: Boolean,
    ) : WhatsNewState()
    data class ShowProductScreen(val destinationUri: URI) : WhatsNewState()
    /**
     * Argument-free cases are data objects: one instance each, with readable toString.
     */
    data object ShowInvalidCallToActionDialog: WhatsNewState()
    data class ShowOfferDetailScreen(val offerDetails: OfferDetails, val requestCode: Int) : WhatsNewState()
    data class ShowErrorDialog(val binding: SubmissionError): WhatsNewState()
    data object NavigateToLeaderboard: WhatsNewState()
    data object NavigateToChallengesDetails: WhatsNewState()
    data object NavigateToFeed : WhatsNewState()
    /**
     * receiptId defaults to null, so this can be built with no argument.
     */
    data class NavigateToMyEarnings(val receiptId: String? = null): WhatsNewState()
    data object NavigateToWhatsNew : WhatsNewState()
    data class NavigateToAccount(val destination: AccountNavigator.AccountSubpage) : WhatsNewState()
    /**
     * scanUri is nullable.
     */
    data class NavigateToScan(val scanUri: KochavaUriDestination.BtfeScan?) : WhatsNewState()
    data class NavigateToWeb(val url: String) : WhatsNewState()
    data object CloseActivity: WhatsNewState()
    data object NavigateToBonusOffers: WhatsNewState()
}
