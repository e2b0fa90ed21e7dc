/*
 * Turns user actions on a feed-settings screen into states pushed on stateStream. It loads and
 * saves settings through restService, searches retailers by zip code, and can find a zip code from
 * the device location first. handleAction routes each action to a helper. Each Rx subscription is
 * added to the shared CompositeDisposable. Both the load path and the search path call
 * updateAdapterList before they emit their own result state, so UpdatedRetailerListsLoaded always
 * reaches stateStream before FeedSettingsLoaded or RetailerSearchCompleted.
 */
package com.tornedex.btfe.home.processor

import android.annotation.SuppressLint
import androidx.lifecycle.Lifecycle
import com.tornedex.btfe.home.R
import com.tornedex.btfe.home.model.RetailerSearchRange
import com.tornedex.btfe.home.ui.adapter.FeedSettingsItem
import com.tornedex.btfe.models.Retailer2
import com.tornedex.btfe.models.feed.RetailerSelections
import com.tornedex.btfe.network.request.FeedSettingsRequest
import com.tornedex.btfe.network.response.NetworkResponse
import com.tornedex.btfe.processor.ActionProcessor
import com.tornedex.btfe.processor.exception.LocationServicesDisabledException
import com.tornedex.btfe.processor.exception.MissingLocationPermissionException
import com.tornedex.btfe.service.analytics.AnalyticsService
import com.tornedex.btfe.service.http.BoxTopsApiService
import com.tornedex.btfe.service.location.LocationService
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.Priority
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import timber.log.Timber

class FeedSettingsProcessor(
    private val analyticsService: AnalyticsService,
    private val locationService: LocationService,
    private val restService: BoxTopsApiService,
    lifecycle: Lifecycle,
    subscriptions: CompositeDisposable
) : ActionProcessor<FeedSettingsAction>(
    lifecycle, subscriptions
) {

    override fun handleAction(action: FeedSettingsAction) {
        when (action) {
            is FeedSettingsAction.ViewWillAppear -> onViewWillAppear()
            is FeedSettingsAction.SearchForRetailers -> searchForRetailers(
                action.zipCode,
                action.range,
                action.currentAdapterList
            )
            is FeedSettingsAction.OkButtonOnErrorDialogTouched -> stateStream.accept(FeedSettingsState.DismissErrorDialog)
            is FeedSettingsAction.SaveButtonTouched -> saveSettings(
                action.zipCode, action.range, action.visibleRetailers, action.hiddenRetailers
            )
            is FeedSettingsAction.RangePickerPanelTouched -> stateStream.accept(FeedSettingsState.ShowRangePicker(action.range))
            is FeedSettingsAction.OkButtonOnRangeDialogTouched -> stateStream.accept(
                FeedSettingsState.RangeUpdated(action.range)
            )
            is FeedSettingsAction.FindLocationButtonTouched -> {
                // The error dialog is dismissed before the location lookup starts, so a dialog
                // left from an earlier failure does not stay over the new attempt.
                stateStream.accept(FeedSettingsState.DismissErrorDialog)
                searchForRetailersByCurrentLocation(action)
            }
            is FeedSettingsAction.OpenPermissionSettingsDialogButtonTouched -> stateStream.accept(
                FeedSettingsState.OpenAppPermissionSettings
            )
            is FeedSettingsAction.RetailerTouched -> analyticsService.trackRetailerSelect(action.retailer)
        }
    }

    /**
     * No current list is passed to updateAdapterList here, so every retailer's selection comes
     * only from whether the server listed it as visible or hidden.
     */
    private fun onViewWillAppear() {
        analyticsService.trackBonusOffersSettingsView()
        restService
            .getFeedSettings()
            .map { response ->
                if (response is NetworkResponse.Success) {
                    // This is a side effect inside map: the list state is emitted on stateStream
                    // before map returns the loaded state that subscribe(stateStream) then
                    // forwards.
                    updateAdapterList(response.body.nearby, response.body.online)
                    FeedSettingsState.FeedSettingsLoaded(response.body)
                } else {
                    // Any non-Success response becomes the error dialog, and onErrorReturn turns a
                    // thrown error into the same state.
                    FeedSettingsState.ShowErrorDialog
                }
            }
            .onErrorReturn { FeedSettingsState.ShowErrorDialog }
            .subscribe(stateStream)
            .addTo(subscriptions)
    }

    private fun saveSettings(
        zipCode: String,
        range: RetailerSearchRange,
        visibleRetailers: List<String>,
        hiddenRetailers: List<String>
    ) {
        // Only a length under five is rejected. For example, "1234" shows the incomplete-zip
        // dialog and sends no request, while "123456" passes this check.
        if (zipCode.length < 5) {
            stateStream.accept(FeedSettingsState.ShowIncompleteZipDialog)
            return
        }

        // SavingFeed(false) is emitted before the request and SavingFeed(true) in doFinally, which
        // runs when the call succeeds, fails or is disposed.
        stateStream.accept(FeedSettingsState.SavingFeed(false))
        val request = FeedSettingsRequest(zipCode, range.miles, visibleRetailers, hiddenRetailers)
        restService
            .saveFeedSettings(request)
            .doFinally { stateStream.accept(FeedSettingsState.SavingFeed(true)) }
            .subscribe { response ->
                if (response is NetworkResponse.Success) {
                    stateStream.accept(FeedSettingsState.FeedSettingsSaved(response.body))
                } else {
                    stateStream.accept(FeedSettingsState.ShowErrorDialog)
                }
            }
            .addTo(subscriptions)
    }

    private fun searchForRetailers(
        zipCode: String,
        searchRange: RetailerSearchRange,
        currentAdapterList: List<FeedSettingsItem>?
    ) {
        analyticsService.trackRetailerSearch()
        restService
            .searchForRetailers(zipCode, searchRange.miles)
            .subscribe { response ->
                if (response is NetworkResponse.Success) {
                    // The current list is passed so that checkboxes the user already changed
                    // survive a new search.
                    updateAdapterList(response.body.nearby, response.body.online, currentAdapterList)
                    stateStream.accept(FeedSettingsState.RetailerSearchCompleted(response.body))
                } else {
                    stateStream.accept(FeedSettingsState.ShowErrorDialog)
                }
            }
            .addTo(subscriptions)
    }

    /**
     * The lint check is suppressed; a missing permission is handled in onError as
     * MissingLocationPermissionException.
     */
    @SuppressLint("MissingPermission")
    private fun searchForRetailersByCurrentLocation(action: FeedSettingsAction.FindLocationButtonTouched) {
        // The settings check must complete before getCurrentLocation runs, and the location is
        // then reverse-geocoded to an address. A failure at any step goes to onError.
        locationService
            .checkLocationSettings(LocationRequest.Builder(
                Priority.PRIORITY_HIGH_ACCURACY,
                LOCATION_DETECTION_TIMEOUT_MS.toLong()).build())
            .andThen(locationService.getCurrentLocation())
            .flatMap { locationService.getAddressFromLocation(it) }
            .subscribeBy(
                onSuccess = {
                    val zipCode = it.postalCode
                    if (zipCode != null) {
                        // When the address has a postal code, a new search starts with the range
                        // and list carried by the action; a null postal code counts as a failed
                        // detection.
                        stateStream.accept(FeedSettingsState.LocationFound(zipCode))
                        searchForRetailers(zipCode, action.range, action.currentAdapterList)
                    } else {
                        stateStream.accept(FeedSettingsState.LocationDetectionFailed)
                    }
                },
                onError = {
                    Timber.d(it, "Error while searching for retailers by location")
                    when (it) {
                        is MissingLocationPermissionException -> stateStream.accept(FeedSettingsState.LocationPermissionsDisabled)
                        is LocationServicesDisabledException -> stateStream.accept(
                            FeedSettingsState.PromptToEnableLocationServices(it.getPendingIntent())
                        )
                        else -> stateStream.accept(FeedSettingsState.LocationDetectionFailed)
                    }
                }
            )
            .addTo(subscriptions)
    }

    /**
     * Builds the adapter list: a nearby header, the nearby rows, an online header, then the online
     * rows. For example, 2 nearby and 3 online retailers give 7 items.
     */
    private fun updateAdapterList(
        nearbySelections: RetailerSelections,
        onlineSelections: RetailerSelections,
        currentAdapterList: List<FeedSettingsItem>? = null
    ) {
        // Looks up a row with the same retailer id and name in the current list. It returns that
        // row's isSelected, or null when there is no list or no match.
        fun findOldSelectedStateByRetailer(retailer: Retailer2): Boolean? {
            return currentAdapterList
                ?.filterIsInstance<FeedSettingsItem.RetailerRow>()
                ?.find { it.retailer.id == retailer.id && it.retailer.name == retailer.name }
                ?.isSelected
        }

        // A previous selection wins over the server's visibility. A hidden retailer that was
        // checked before stays selected, and a retailer with no earlier row defaults to true if
        // visible and false if hidden. Visible and hidden rows are then mixed together and sorted
        // by name.
        val nearby = (nearbySelections.visibleRetailers.map {
            FeedSettingsItem.RetailerRow(it.id, it, findOldSelectedStateByRetailer(it) ?: true)
        } + nearbySelections.hiddenRetailers.map {
            FeedSettingsItem.RetailerRow(it.id, it, findOldSelectedStateByRetailer(it) ?: false)
        }).sortedBy { it.retailer.name }

        // The online section follows the same rules as the nearby section.
        val online = (onlineSelections.visibleRetailers.map {
            FeedSettingsItem.RetailerRow(it.id, it, findOldSelectedStateByRetailer(it) ?: true)
        } + onlineSelections.hiddenRetailers.map {
            FeedSettingsItem.RetailerRow(it.id, it, findOldSelectedStateByRetailer(it) ?: false)
        }).sortedBy { it.retailer.name }

        val items = listOf<FeedSettingsItem>(
            FeedSettingsItem.HeaderRow(R.string.home_feed_nearby_label)) + nearby +
                listOf<FeedSettingsItem>(FeedSettingsItem.HeaderRow(R.string.home_feed_online_label)
                ) + online

        stateStream.accept(
            FeedSettingsState.UpdatedRetailerListsLoaded(items))
    }

    companion object {
        /**
         * This value of 10000 is passed, as a Long, as the interval argument of
         * LocationRequest.Builder.
         */
        private const val LOCATION_DETECTION_TIMEOUT_MS: Int = 10000
    }
}
