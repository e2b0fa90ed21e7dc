/*
 * Lists the closed set of inputs for offers handling: payload-free signals as data objects, and
 * data classes carrying feed items, paging metadata or activity results, so a `when` over
 * OffersAction can be exhaustive.
 */
package com.tornedex.btfe.home.processor

import android.content.Intent
import com.tornedex.btfe.home.ui.adapter.OffersFeedItemWithProduct
import com.tornedex.btfe.home.ui.adapter.OffersItem
import com.tornedex.btfe.models.feed.FeedBonus
import com.tornedex.btfe.network.response.Metadata

sealed class OffersAction {
    data object OnCreated: OffersAction()
    data object UpClicked: OffersAction()
    data object SettingsClicked: OffersAction()
    data object RefreshClicked: OffersAction()
    /**
     * Pairs the tapped item with a list of OffersItem values, as LearnMoreClicked also does.
     */
    data class ActionClicked(
        val actionItem: OffersFeedItemWithProduct,
        val currentAdapterList: List<OffersItem>
    ): OffersAction()
    data class LearnMoreClicked(
        val learnMoreItem: OffersFeedItemWithProduct,
        val currentAdapterList: List<OffersItem>
    ): OffersAction()
    /**
     * Metadata is nullable here, unlike in NewDataReceived, so a page request can arrive without
     * paging metadata.
     */
    data class GetNextPage(
        val metadata: Metadata?
    ): OffersAction()

    data class NewDataReceived(
        val feedItems: List<FeedBonus>,
        val metadata: Metadata
    ): OffersAction()

    /**
     * Fields mirror Android's activity result: request code, result code and an Intent that may be
     * null.
     */
    data class ActivityResultReceived(
        val requestCode: Int,
        val resultCode: Int,
        val data: Intent?
    ): OffersAction()
}
