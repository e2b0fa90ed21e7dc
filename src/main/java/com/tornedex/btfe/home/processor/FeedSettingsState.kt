/*
 * Lists every outcome the feed-settings flow can emit as one sealed type, so a `when` over it can
 * be exhaustive. Outcomes that carry data are data classes. Signals with no payload, such as
 * dialogs and permission results, are data objects compared as singletons.
 */
package com.tornedex.btfe.home.processor

import android.app.PendingIntent
import com.tornedex.btfe.home.model.RetailerSearchRange
import com.tornedex.btfe.home.ui.adapter.FeedSettingsItem
import com.tornedex.btfe.models.feed.FeedSettings

sealed class FeedSettingsState {
    data class RetailerSearchCompleted(val searchResults: FeedSettings) : FeedSettingsState()
    data class UpdatedRetailerListsLoaded(val updatedList: List<FeedSettingsItem>) : FeedSettingsState()
    /**
     * Progress and completion share this one state, and `isComplete` tells them apart.
     */
    data class SavingFeed(val isComplete: Boolean) : FeedSettingsState()
    data class FeedSettingsLoaded(val searchResults: FeedSettings) : FeedSettingsState()
    data class LocationFound(val postalCode: String) : FeedSettingsState()
    data class PromptToEnableLocationServices(val pendingIntent: PendingIntent) : FeedSettingsState()
    data class FeedSettingsSaved(val feedSettings: FeedSettings) : FeedSettingsState()
    data class RangeUpdated(val range: RetailerSearchRange) : FeedSettingsState()
    data class ShowRangePicker(val currentRetailerSearchRange: RetailerSearchRange) : FeedSettingsState()
    /**
     * Each data object is a single instance, so two emissions of the same signal are equal and
     * can't be told apart.
     */
    data object ShowIncompleteZipDialog : FeedSettingsState()
    data object ShowErrorDialog : FeedSettingsState()
    data object DismissErrorDialog : FeedSettingsState()
    data object LocationDetectionFailed : FeedSettingsState()
    data object OpenAppPermissionSettings : FeedSettingsState()
    data object LocationPermissionsDisabled : FeedSettingsState()
}
