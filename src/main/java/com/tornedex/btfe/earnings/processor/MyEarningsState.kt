/*
 * Enumerates, as a closed set, the outcomes for the my-earnings screen: navigation targets with
 * their ids, tooltip, dialog, error and bottom-sheet requests, a display-ready list, and raw
 * earnings and stats to store. Because the class is sealed, a `when` over it can be exhaustive.
 */
package com.tornedex.btfe.earnings.processor

import com.tornedex.btfe.earnings.ui.adapter.EarningsItem
import com.tornedex.btfe.models.Earning
import com.tornedex.btfe.models.MyEarningsActivityStats
import com.tornedex.btfe.models.SubmissionError
import com.tornedex.btfe.network.response.Metadata

sealed class MyEarningsState {
    data class NavigateToEarningsDetail(
        val earningsActivity: Earning,
    ) : MyEarningsState()

    data class NavigateToDigitalReceipts(
        val attemptId: String,
    ) : MyEarningsState()

    data class ShowDigitalReceiptsTooltip(
        val tooltipBoldSection: String,
        val tooltipMessage: String,
    ) : MyEarningsState()

    data class NavigateToScanWalkthrough(
        val sessionId: String,
    ) : MyEarningsState()

    data class NavigateToScan(
        val sessionId: String,
    ) : MyEarningsState()

    /**
     * Variants that need no data are singleton objects, so equality checks compare identity.
     */
    data object NavigateToPermissionsSettings : MyEarningsState()

    data object NavigateToConnectedAccounts : MyEarningsState()

    data object ShowScanMenuBottomSheet : MyEarningsState()

    data class ShowPermissionsError(
        val shouldShowRequestPermissionRationale: Boolean,
    ) : MyEarningsState()

    data class ShowErrorDialog(
        val dialogViewBinding: SubmissionError,
    ) : MyEarningsState()

    data object ShowMyEarningsTooltip : MyEarningsState()

    data object PopBackStack : MyEarningsState()

    /**
     * `UpdateList` carries rendered `EarningsItem` rows, while `StoreEarnings` below carries model
     * `Earning` records.
     */
    data class UpdateList(
        val items: List<EarningsItem>,
    ) : MyEarningsState()

    /**
     * Items and metadata are nullable beside an explicit `isError` flag. `shouldReplaceItems` says
     * whether the held items are replaced.
     */
    data class StoreEarnings(
        val items: List<Earning>?,
        val metadata: Metadata?,
        val shouldReplaceItems: Boolean,
        val isError: Boolean,
    ) : MyEarningsState()

    data class StoreStats(
        val stats: MyEarningsActivityStats?,
        val isError: Boolean,
    ) : MyEarningsState()
}
