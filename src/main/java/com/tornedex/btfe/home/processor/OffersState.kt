/*
 * Lists every outcome as a sealed set: feed data updates, dialogs, navigation targets and closing
 * the activity. Because the set is sealed, a `when` over it can cover every case without an else
 * branch. Variants with no data are data objects, so each has a single instance and equality needs
 * no fields.
 */
package com.tornedex.btfe.home.processor

import com.tornedex.btfe.home.model.OfferDetails
import com.tornedex.btfe.home.ui.adapter.OffersItem
import com.tornedex.btfe.models.SubmissionError
import com.tornedex.btfe.models.feed.FeedBonus
import com.tornedex.btfe.navigation.intent.AccountNavigator
import com.tornedex.btfe.network.response.Metadata
import com.tornedex.btfe.service.deeplink.KochavaUriDestination
import java.net.URI

sealed class OffersState {
    /**
     * Carries ready-built OffersItem adapter rows together with an error flag, so a list and its
     * error status arrive as one state.
     */
    data class UpdateFeed(val feedItems: List<OffersItem>, val isError: Boolean) : OffersState()
    /**
     * Carries raw FeedBonus items and their Metadata, unlike UpdateFeed's adapter rows.
     */
    data class StoreFeedItems(
        val feedItems: List<FeedBonus>,
        val metadata: Metadata,
        val shouldReplaceFeedItems: Boolean
    ) : OffersState()

    data object ShowInvalidCallToActionDialog : OffersState()
    data class ShowErrorDialog(
        val binding: SubmissionError
    ) : OffersState()

    data object NavigateToWhatsNew : OffersState()
    data object NavigateToChallengesDetails : OffersState()
    data object NavigateToBonusOffers : OffersState()
    data object NavigateToFeed : OffersState()
    data class NavigateToAccount(val destination: AccountNavigator.AccountSubpage) : OffersState()
    data object NavigateToLeaderboard : OffersState()
    /**
     * receiptId defaults to null, so this state can be built without a receipt.
     */
    data class NavigateToMyEarnings(val receiptId: String? = null) : OffersState()
    /**
     * scanUri is nullable but has no default, so callers must pass null explicitly.
     */
    data class NavigateToScan(val scanUri: KochavaUriDestination.BtfeScan?) : OffersState()
    data class ShowProductScreen(val destinationUri: URI) : OffersState()
    data class ShowOfferDetailScreen(val offerDetails: OfferDetails) : OffersState()
    data class NavigateToSettings(val requestCode: Int) : OffersState()
    data class NavigateToWeb(val url: String) : OffersState()
    data object CloseActivity : OffersState()
}
