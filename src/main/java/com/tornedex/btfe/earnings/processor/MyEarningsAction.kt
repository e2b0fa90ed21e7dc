/*
 * Declares, as one sealed hierarchy, the actions an earnings screen can emit. Subtypes with data
 * carry it as data classes, so two actions with equal fields compare equal. Subtypes without data
 * are data objects.
 */
package com.tornedex.btfe.earnings.processor

import com.tornedex.btfe.earnings.ui.activity.EarningsDetailFragment
import com.tornedex.btfe.earnings.ui.adapter.EarningsItem
import com.tornedex.btfe.models.Earning
import com.tornedex.btfe.models.MyEarningsActivityStats
import com.tornedex.btfe.network.response.Metadata
import com.tornedex.btfe.ui.scan.ScanMenuResult

/**
 * Sealed, so a `when` over these actions with no `else` must cover all fourteen subtypes, and
 * adding one makes each such `when` fail to compile until it is handled.
 */
sealed class MyEarningsAction {

    data class EarningsClicked(
        val earningsActivity: Earning,
    ): MyEarningsAction()

    /**
     * Carries the list already shown in the adapter together with the raw items and metadata.
     */
    data class ReturnedFromEarningsDetail(
        val currentAdapterList: List<EarningsItem>,
        val items: List<Earning>?,
        val metadata: Metadata?,
        val result: EarningsDetailFragment.EarningsDetailFragmentResult,
    ): MyEarningsAction()

    data class GetNextPage(
        val metadata: Metadata?,
    ): MyEarningsAction()

    /**
     * Same fields as Created plus an optional receipt id. The two error flags are separate, so
     * earnings and stats can each report failure alone.
     */
    data class NewDataReceived(
        val stats: MyEarningsActivityStats?,
        val deeplinkReceiptId: String?,
        val items: List<Earning>?,
        val metadata: Metadata?,
        val isEarningsError: Boolean,
        val isStatsError: Boolean
    ): MyEarningsAction()

    data class Created(
        val stats: MyEarningsActivityStats?,
        val items: List<Earning>?,
        val metadata: Metadata?,
        val isEarningsError: Boolean,
        val isStatsError: Boolean,
    ): MyEarningsAction()

    data class OnResume(
        val pendingState: MyEarningsState?,
    ): MyEarningsAction()

    data class OnScanMenuResult(
        val result: ScanMenuResult,
    ): MyEarningsAction()

    /**
     * These actions carry no payload.
     */
    data object ScanClicked : MyEarningsAction()
    data object RefreshStatsClicked : MyEarningsAction()
    data object RefreshEarningsClicked : MyEarningsAction()
    data object UpClicked : MyEarningsAction()
    data object PermissionsSettingsClicked: MyEarningsAction()
    data object InfoIconClicked: MyEarningsAction()
    data object ConnectedAccountsClicked: MyEarningsAction()
}
