/*
 * Defines a closed set of lifecycle and user events for the feed settings screen, so a `when` over
 * FeedSettingsAction can be exhaustive without an else branch. Singleton events are data objects,
 * while events needing input carry it as fields.
 */
package com.tornedex.btfe.home.processor

import com.tornedex.btfe.home.model.RetailerSearchRange
import com.tornedex.btfe.home.ui.adapter.FeedSettingsItem
import com.tornedex.btfe.models.Retailer2

sealed class FeedSettingsAction {
    data object ViewWillAppear : FeedSettingsAction()
    data class RetailerTouched(val retailer: Retailer2) : FeedSettingsAction()
    /**
     * Carries the adapter list as currently shown, alongside the chosen range.
     */
    data class FindLocationButtonTouched(val range: RetailerSearchRange, val currentAdapterList: List<FeedSettingsItem>) : FeedSettingsAction()
    data class RangePickerPanelTouched(val range: RetailerSearchRange) : FeedSettingsAction()
    data class OkButtonOnRangeDialogTouched(val range: RetailerSearchRange) : FeedSettingsAction()
    data object OkButtonOnErrorDialogTouched : FeedSettingsAction()
    data class SearchForRetailers(val zipCode: String, val range: RetailerSearchRange, val currentAdapterList: List<FeedSettingsItem>) : FeedSettingsAction()
    /**
     * Retailers are split into visible and hidden lists of strings.
     */
    data class SaveButtonTouched(val zipCode: String, val range: RetailerSearchRange, val visibleRetailers: List<String>, val hiddenRetailers: List<String>) : FeedSettingsAction()
    data object OpenPermissionSettingsDialogButtonTouched : FeedSettingsAction()
}
