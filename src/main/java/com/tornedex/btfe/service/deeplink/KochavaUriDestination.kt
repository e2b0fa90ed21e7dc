/*
 * Models the destinations a deep-link URI can lead to as a closed set of cases. Cases that need no
 * parameters are singletons, while the rest wrap the URI and may read an identifier from it.
 * Several take the last path segment passed through nullIfBlank, and the connected-accounts case
 * prefers a query parameter.
 */
package com.tornedex.btfe.service.deeplink

import com.tornedex.btfe.extensions.getQueryParameter
import com.tornedex.btfe.extensions.getQueryParameterNames
import com.tornedex.btfe.extensions.nullIfBlank
import com.tornedex.btfe.extensions.pathSegments
import java.net.URI

/**
 * Being sealed lets a when over destinations be exhaustive without an else branch.
 */
sealed class KochavaUriDestination {
    data class Web(val uri: URI) : KochavaUriDestination()
    data object BtfeInviteAFriend : KochavaUriDestination()
    object BtfeRedeemCode : KochavaUriDestination()
    data class BtfeCoordinator(val uri: URI) : KochavaUriDestination() {
        /**
         * With no path segments, lastOrNull yields null rather than throwing. This id is computed
         * once at construction, like the other last-segment ids below.
         */
        val coordinatorDestination = uri.pathSegments.lastOrNull().nullIfBlank()
    }

    object BtfeAccount : KochavaUriDestination()
    data class BtfeScan(val uri: URI) : KochavaUriDestination() {
        val scanDestination = uri.pathSegments.lastOrNull().nullIfBlank()
    }

    data class BtfeFeed(val uri: URI) : KochavaUriDestination() {
        val feedDestinationId = uri.pathSegments.lastOrNull().nullIfBlank()
    }

    data class BtfeCategories(val uri: URI) : KochavaUriDestination() {
        val categoryId = uri.pathSegments.lastOrNull().nullIfBlank()
    }

    data object BtfeLeaderboard : KochavaUriDestination()

    data object BtfeCommSettings : KochavaUriDestination()

    data class BtfeMessageCenter(val uri: URI) : KochavaUriDestination() {
        val messageId = uri.pathSegments.lastOrNull().nullIfBlank()
    }

    data class BtfeMyEarnings(val uri: URI) : KochavaUriDestination() {
        val receiptId = uri.pathSegments.lastOrNull().nullIfBlank()
    }

    /**
     * Keeps the URI but derives no identifier from it.
     */
    data class BtfeChallengesDetailView(val uri: URI) : KochavaUriDestination()
    data object BtfeLanguagePreferences : KochavaUriDestination()
    object BtfeManageSchools : KochavaUriDestination()
    object BtfeBonusOffers : KochavaUriDestination()
    object BtfeWhatsNew : KochavaUriDestination()
    data class BtfeConnectedAccounts(val uri: URI) : KochavaUriDestination() {
        // Prefers the client_id query parameter, falling back to the first path segment
        val clientId: String?
            get() = if (uri.getQueryParameterNames().contains("client_id")) {
                uri.getQueryParameter("client_id")
            } else {
                // The fallback runs only when the client_id name is absent, so a present but
                // valueless parameter returns its query result as is. getOrNull keeps an empty
                // segment list from throwing, and the getter recomputes on every access.
                uri.pathSegments.getOrNull(0)
            }
    }

    data class BtfeUnknown(val uri: URI) : KochavaUriDestination()
}
