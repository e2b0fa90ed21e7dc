/*
 * Lists every outcome the message detail processor can emit for its view: closing, an error,
 * showing a message page, or moving to another screen. Objects carry no data. Data classes hold
 * what the target needs: an account subpage, a receipt id, the scan destination itself, a product
 * URI, or the raw URL for the web fallback.
 */
package com.tornedex.btfe.account.processor

import com.tornedex.btfe.models.SubmissionError
import com.tornedex.btfe.navigation.intent.AccountNavigator
import com.tornedex.btfe.service.deeplink.KochavaUriDestination
import java.net.URI

sealed class MessageDetailState {
    data object CloseScreen : MessageDetailState()
    data class DisplayError(val binding: SubmissionError) : MessageDetailState()
    data class DisplayMessage(val messageUrl: String) : MessageDetailState()

    data class NavigateToAccount(val destination: AccountNavigator.AccountSubpage) : MessageDetailState()

    data object NavigateToBonusOffers : MessageDetailState()
    data object NavigateToChallengesDetails : MessageDetailState()
    data object NavigateToFeed : MessageDetailState()
    data object NavigateToLeaderboard : MessageDetailState()
    data class NavigateToMyEarnings(val receiptId: String? = null) : MessageDetailState()

    /**
     * The processor passes the matched BtfeScan destination here, although the type also allows
     * null.
     */
    data class NavigateToScan(val scanUri: KochavaUriDestination.BtfeScan?) : MessageDetailState()
    data class NavigateToWeb(val requestUrl: String) : MessageDetailState()

    data object NavigateToWhatsNew : MessageDetailState()

    data class ShowProductScreen(val destinationUri: URI) : MessageDetailState()
}
