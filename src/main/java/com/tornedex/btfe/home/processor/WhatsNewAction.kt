/*
 * Enumerates every event this package's processor can receive, each with its own payload; being
 * sealed, a when over it can be exhaustive.
 */
package com.tornedex.btfe.home.processor

import android.content.Intent
import com.tornedex.btfe.home.ui.adapter.MarketingFeedItemWithProduct
import com.tornedex.btfe.home.ui.adapter.WhatsNewItem
import com.tornedex.btfe.models.feed.MarketingFeedItem
import com.tornedex.btfe.network.response.Metadata

sealed class WhatsNewAction {
    data class NewDataReceived(val feedItems: List<MarketingFeedItem>, val metadata: Metadata) : WhatsNewAction()
    /**
     * Mirrors an activity result: request code, result code and an Intent that may be null.
     */
    data class ActivityResultReceived(
        val requestCode: Int,
        val resultCode: Int,
        val data: Intent?
    ) : WhatsNewAction()

    /**
     * Both click events carry the clicked item together with the adapter list current at click
     * time.
     */
    data class LearnMoreClicked(
        val learnMoreItem: MarketingFeedItemWithProduct,
        val currentAdapterList: List<WhatsNewItem>
    ) : WhatsNewAction()

    data class ActionClicked(
        val actionItem: MarketingFeedItemWithProduct,
        val currentAdapterList: List<WhatsNewItem>
    ) : WhatsNewAction()

    /**
     * Metadata may be null here, unlike in NewDataReceived.
     */
    data class GetNextPage(val metadata: Metadata?) : WhatsNewAction()
    data object RefreshClicked : WhatsNewAction()
    data object OnCreated : WhatsNewAction()
    data object UpClicked: WhatsNewAction()
}
