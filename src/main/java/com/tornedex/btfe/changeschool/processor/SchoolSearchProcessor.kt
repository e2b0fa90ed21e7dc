/*
 * Turns school-search screen actions into a sequence of view states pushed to stateStream.
 * Handlers either emit states directly or subscribe to Rx chains over the location service and
 * school search API. Searches run by typed text (with five-digit zip geocoding), by device
 * location or by map area. Each search's response becomes a list of states through
 * handleSchoolResponse, which picks the list layout and map camera. Two Disposable fields hold the
 * running search and the running profile update so that later actions can cancel them. Choosing a
 * school either completes with that school or saves it to the profile and stores the returned user
 * in the repository.
 */
package com.tornedex.btfe.changeschool.processor

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.app.Activity
import android.content.pm.PackageManager
import android.content.res.Resources
import androidx.lifecycle.Lifecycle
import com.tornedex.btfe.changeschool.R
import com.tornedex.btfe.changeschool.ui.adapter.SchoolSearchAdapterItem
import com.tornedex.btfe.changeschool.ui.map.SchoolMarker
import com.tornedex.btfe.models.Geolocation
import com.tornedex.btfe.models.ResourceItem.School
import com.tornedex.btfe.models.SubmissionError
import com.tornedex.btfe.navigation.intent.SchoolSearchNavigation
import com.tornedex.btfe.network.request.UpdateProfileRequest
import com.tornedex.btfe.network.response.BindableError
import com.tornedex.btfe.network.response.NetworkResponse
import com.tornedex.btfe.network.response.SchoolSearchResponse
import com.tornedex.btfe.processor.ActionProcessor
import com.tornedex.btfe.processor.exception.LocationServicesDisabledException
import com.tornedex.btfe.rx.transformer.withDelay
import com.tornedex.btfe.service.analytics.AnalyticsService
import com.tornedex.btfe.service.analytics.TrackingEvent
import com.tornedex.btfe.service.analytics.currentRegAction
import com.tornedex.btfe.service.http.BoxTopsApiService
import com.tornedex.btfe.service.location.LocationService
import com.tornedex.btfe.service.repository.RepositoryService
import com.tornedex.btfe.service.settings.ApplicationSettingsProvider
import com.tornedex.btfe.utility.FeatureFlag
import com.google.android.gms.location.LocationRequest
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import timber.log.Timber
import java.time.Duration
import java.util.Optional

/**
 * The activity is used only for location permission checks, the resources only for strings, and
 * the repository for the sign-up form and the current user. The lifecycle and the
 * CompositeDisposable go to ActionProcessor, and the profile update and text search subscriptions
 * are also added to that same CompositeDisposable.
 */
class SchoolSearchProcessor(
    private val activity: Activity,
    private val analyticsService: AnalyticsService,
    val apiService: BoxTopsApiService,
    private val applicationSettingsProvider: ApplicationSettingsProvider,
    private val locationService: LocationService,
    private val repository: RepositoryService,
    private val resources: Resources,
    lifecycle: Lifecycle,
    subscriptions: CompositeDisposable,
) : ActionProcessor<SchoolSearchAction>(lifecycle, subscriptions) {
    /**
     * Holds the latest search chain, whether current location, map area or text. Each new search
     * disposes it first, so a slow earlier response cannot push its states after the newer
     * search's states.
     */
    private var searchSubscription: Disposable? = null
    /**
     * Holds the in-flight updateAccount call. Back, learn more, school selection, search box,
     * search button and current location actions dispose it, so a save that is still pending
     * cannot complete the screen after the user has moved on.
     */
    private var updateSchoolSubscription: Disposable? = null
    /**
     * High-accuracy request built with a 10,000 ms interval argument. It is used only to ask
     * checkLocationSettings whether device location settings allow a fix before the
     * current-location search runs.
     */
    private val locationRequest: LocationRequest =
        LocationRequest
            .Builder(
                LocationRequest.PRIORITY_HIGH_ACCURACY,
                10_000,
            ).build()
    /**
     * Matches exactly five digits and nothing else. For example "12345" matches, while
     * "12345-6789", " 12345" and "1234" do not, so those are treated as name searches.
     */
    private val zipCodeRegex = Regex("^\\d{5}$")

    override fun handleAction(action: SchoolSearchAction) {
        // Routes each action to one handler. The object actions carry no data and are matched by
        // identity, while the rest are matched by type so their properties can be read.
        when (action) {
            is SchoolSearchAction.ViewCreated -> handleViewCreated(action)
            is SchoolSearchAction.BackButtonTouched -> handleBackButtonTouched(action)
            is SchoolSearchAction.CurrentLocationSearchAction -> handleCurrentLocationSearchAction(action)
            SchoolSearchAction.MapCameraMoved -> handleMapCameraMoved()
            is SchoolSearchAction.SearchBoxTouched -> handleSearchBoxTouched(action)
            is SchoolSearchAction.SearchButtonTouched -> handleSearchButtonTouched(action)
            is SchoolSearchAction.SearchMapAreaTouched -> handleMapSearchAreaTouched(action)
            is SchoolSearchAction.SearchMapLocationFound -> handleMapSearchLocationFound(action)
            is SchoolSearchAction.SchoolSelected -> handleSchoolSelected(action)
            is SchoolSearchAction.SelectSchoolButtonTouched -> handleSelectSchoolButtonTouched(action)
            SchoolSearchAction.GoToSettingsButtonTouched -> handleGoToSettingsButtonTouched()
            is SchoolSearchAction.GoToSettingsPromptDismissed -> handleGoToSettingsPromptDismissed(action)
            is SchoolSearchAction.MapViewShown -> handleMapViewShow(action)
            SchoolSearchAction.LearnMoreTouched -> handleLearnMoreTouched()
        }
    }

    /**
     * Header shown above current-location results, with a separate string when results are
     * filtered to Title 1.
     */
    private fun getCurrentLocationSearchHeaderText(filterToTitle1: Boolean): String =
        if (filterToTitle1) {
            resources.getString(R.string.school_search_result_header_current_location_title_one)
        } else {
            resources.getString(R.string.school_search_result_header_current_location)
        }

    /**
     * Resolves the device location, then searches near it. A feature flag picks between searching
     * by latitude and longitude or by the postal code of the reverse-geocoded address. Both
     * branches pair the response with the device geolocation so the camera can later center on it.
     * This should only run after permission is granted and checkLocationSettings has completed,
     * which handleCurrentLocationSearchWhenHasPermission ensures with andThen.
     */
    private fun getCurrentLocationStatesWithServicesAndPermission(
        filterToTitle1: Boolean,
        headerText: String,
        emptySubtitleTextRes: Int,
    ): Observable<SchoolSearchState> {
        val currentLocationSearch =
            locationService
                .getCurrentLocation()
                .flatMap { location ->
                    val geolocation = Geolocation(location.latitude, location.longitude)
                    // With the flag on, the API receives the raw coordinates and no reverse
                    // geocoding happens. With it off, two lookups run in sequence: address first,
                    // then a zip search.
                    if (applicationSettingsProvider.getSettingForFeatureFlag(FeatureFlag.UseLatitudeLongitudeSchoolSearch)) {
                        apiService
                            .searchForSchoolsWithGeo(
                                geolocation,
                                filterToTitle1,
                                0,
                            ).map { nearbySchools -> geolocation to nearbySchools }
                    } else {
                        // The address lookup turns the device coordinates into an address whose
                        // postalCode becomes the text query. A failure here fails the whole
                        // Single, and handleCurrentLocationSearchWhenHasPermission turns that into
                        // LocationDetectionFailed.
                        locationService
                            .getAddressFromLocation(location)
                            .flatMap { address ->
                                val zipCode = address.postalCode
                                apiService.searchForSchools(zipCode, filterToTitle1, 0)
                            }.map { nearbySchools -> geolocation to nearbySchools }
                    }
                }

        // The combined Single passes through withDelay with MINIMUM_CURRENT_LOCATION_DURATION_MS
        // before any result state is emitted. The pair is then flattened into an ordered stream:
        // first the search text state, then every state from handleSchoolResponse.
        return currentLocationSearch.withDelay(
            MINIMUM_CURRENT_LOCATION_DURATION_MS,
        ).flatMapObservable { currentLocationAndNearbySchools ->
            val (currentLocation, nearbySchools) = currentLocationAndNearbySchools

            // Before the search, handleCurrentLocationSearchAction put the "getting" string in the
            // query field with an empty hint. Here the roles are reversed: the current-location
            // label becomes the query text and the "getting" string moves to the hint.
            val searchingHint = resources.getString(R.string.school_search_current_location_getting)
            val searchingText = resources.getString(R.string.school_search_current_location)

            Observable.fromIterable(
                listOf(
                    SchoolSearchState.ShowSearchText(
                        queryText = searchingText,
                        hintText = searchingHint,
                    ),
                ) +
                    handleSchoolResponse(
                        ShowSchoolsCatalyst.InitialLoad.CurrentLocationSearch(
                            searchLocation = currentLocation,
                        ),
                        headerText,
                        emptySubtitleTextRes,
                        filterToTitle1,
                        nearbySchools,
                    ),
            )
        }
    }

    /**
     * Returns a string resource id rather than text, which ShowResultsView receives as
     * emptySubtitleTextRes.
     */
    private fun getEmptySubtitleTextRes(filterToTitle1: Boolean): Int =
        if (filterToTitle1) {
            R.string.school_search_empty_subtitle_title_one
        } else {
            R.string.school_search_empty_subtitle
        }

    /**
     * Picks how the map camera frames results. For a first load, the framing depends on how the
     * search started. An area search keeps the zoom and shows the nearest school around the
     * searched map center. A text search animates to fit every school and resets the zoom. A
     * current-location search fits the schools while centering on the device location. For a later
     * selection, only the selected school's position is used. selectedSchoolPosition must be a
     * valid index into schools, which showSchoolItems checks before calling.
     */
    private fun getMapCameraOptions(
        showSchoolsCatalyst: ShowSchoolsCatalyst,
        schools: List<School>,
        selectedSchoolPosition: Int,
    ): MapCameraOptions =
        if (showSchoolsCatalyst is ShowSchoolsCatalyst.InitialLoad) {
            // Every school contributes its address geolocation, so the position list has the same
            // order and size as the school list.
            val schoolPositions = schools.map { it.address.geolocation }

            when (showSchoolsCatalyst) {
                is ShowSchoolsCatalyst.InitialLoad.AreaSearch -> {
                    MapCameraOptions.Movement.Positions.ShowNearestPosition(
                        center = showSchoolsCatalyst.searchLocation,
                        positions = schoolPositions,
                        shouldAnimate = true,
                        shouldResetZoom = false,
                    )
                }
                is ShowSchoolsCatalyst.InitialLoad.TextSearch -> {
                    MapCameraOptions.Movement.Positions.ShowPositions(
                        shouldAnimate = true,
                        shouldResetZoom = true,
                        positions = schoolPositions,
                    )
                }
                is ShowSchoolsCatalyst.InitialLoad.CurrentLocationSearch -> {
                    MapCameraOptions.Movement.Positions.ShowPositionsCenteredOn(
                        shouldAnimate = true,
                        shouldResetZoom = true,
                        center = showSchoolsCatalyst.searchLocation,
                        positions = schoolPositions,
                    )
                }
            }
        } else {
            // Only reposition the camera if the selected school is off screen
            val schoolPositions = schools[selectedSchoolPosition].address.geolocation

            MapCameraOptions.Movement.ShowPositionIfNotVisible(
                true,
                true,
                schoolPositions,
            )
        }

    /**
     * Builds the list rows. Each school becomes one row, and only the row whose id equals the
     * resolved selection is checked. When the backend returned a corrected search term, the rows
     * are wrapped with a message above and a not-found row below. For example, three schools with
     * corrected term "Lincoln" give five rows: message, three schools, not-found. A null or empty
     * term gives just the three school rows.
     */
    private fun getSchoolItems(
        schools: List<School>,
        resolvedSelectedSchoolId: Int?,
        correctedSearchTerm: String?,
    ): List<SchoolSearchAdapterItem> {
        // Shadows the schools parameter with the mapped adapter rows for the rest of the method.
        val schools =
            schools.map { school ->
                SchoolSearchAdapterItem.SchoolItem(
                    isChecked = resolvedSelectedSchoolId != null && school.id == resolvedSelectedSchoolId,
                    title = school.name,
                    subtitle = school.cityState,
                    schoolId = school.id,
                )
            }

        return if (correctedSearchTerm.isNullOrEmpty()) {
            schools
        } else {
            val schoolSummary =
                resources.getString(
                    R.string.school_search_corrected_search_term,
                    correctedSearchTerm,
                )

            // The message text is the corrected-term string with the corrected term passed as its
            // format argument.
            listOf(SchoolSearchAdapterItem.MessageItem(schoolSummary)) +
                schools +
                listOf(SchoolSearchAdapterItem.NotFoundItem())
        }
    }

    // Check if the query text should be treated as a zip code and return that location
    private fun getSearchLocation(queryText: String): Single<Optional<Geolocation>> =
        if (queryText.matches(zipCodeRegex)) {
            // The ",US" suffix limits geocoding to the United States. For example, "12345" is
            // looked up as "12345,US".
            val locationName = "$queryText,US"
            locationService
                .getAddressFromLocationName(locationName)
                .map { Optional.of(Geolocation(it.latitude, it.longitude)) }
                .onErrorResumeNext { throwable ->
                    Timber.d(throwable, "Error retrieving address from location name: $locationName")
                    // A failed geocode becomes an empty Optional instead of an error, so the zip
                    // lookup alone never fails the zipped search in handleSearchButtonTouched. The
                    // search then proceeds as if no location were known.
                    Single.just(Optional.empty())
                }
        } else {
            // Name queries skip geocoding entirely. The search then has no location, and an empty
            // result shows the conterminous US in showNoSchools.
            Single.just(Optional.empty())
        }

    /**
     * Chooses between the zip-code header and the by-name header, each in a Title 1 variant. For
     * example, "12345" with no filter gives the zip header with "12345" formatted in. "Lincoln
     * Elementary" gives the by-name header, which takes no argument.
     */
    private fun getTextSearchHeaderText(
        queryText: String,
        filterToTitle1: Boolean,
    ): String =
        if (queryText.matches(zipCodeRegex)) {
            if (filterToTitle1) {
                resources.getString(
                    R.string.school_search_result_header_zip_code_title_one,
                    queryText,
                )
            } else {
                resources.getString(
                    R.string.school_search_result_header_zip_code,
                    queryText,
                )
            }
        } else {
            if (filterToTitle1) {
                resources.getString(
                    R.string.school_search_result_header_by_name_title_one,
                )
            } else {
                resources.getString(
                    R.string.school_search_result_header_by_name,
                )
            }
        }

    /**
     * Cancels any pending profile save and clears the button spinner before completing. This keeps
     * a late save result from following the cancel. The completion result depends on the mode: a
     * canceled selection when returning a school, a canceled save when updating the profile.
     */
    private fun handleBackButtonTouched(action: SchoolSearchAction.BackButtonTouched) {
        updateSchoolSubscription?.dispose()

        stateStream.accept(SchoolSearchState.ShowLoadingSelectSchoolButton(isLoading = false))

        stateStream.accept(
            SchoolSearchState.Completed(
                when (action.schoolSearchMode) {
                    SchoolSearchNavigation.SchoolSearchMode.RETURN_SCHOOL_AS_RESULT ->
                        SchoolSearchNavigation.SchoolSearchResult.SelectionResult.CanceledSelection
                    SchoolSearchNavigation.SchoolSearchMode.UPDATE_USER_PROFILE ->
                        SchoolSearchNavigation.SchoolSearchResult.SaveResult.CanceledSave
                },
            ),
        )
    }

    /**
     * Every current-location action passes through here: the first tap, the return from the
     * permission prompt and the return from the location services prompt. Both subscriptions are
     * cancelled, the loading prompt is shown, the "getting" text goes into the search box, and the
     * keyboard is hidden. Only then does permission decide the next step.
     */
    private fun handleCurrentLocationSearchAction(action: SchoolSearchAction.CurrentLocationSearchAction) {
        updateSchoolSubscription?.dispose()
        searchSubscription?.dispose()

        stateStream.accept(SchoolSearchState.ShowLoadingSelectSchoolButton(isLoading = false))
        stateStream.accept(SchoolSearchState.ShowLoadingPromptView(isCurrentLocationSearch = true))
        stateStream.accept(SchoolSearchState.UsingLocation)

        val searchingText = resources.getString(R.string.school_search_current_location_getting)
        val searchingHint = ""
        stateStream.accept(SchoolSearchState.ShowSearchText(searchingText, searchingHint))
        stateStream.accept(SchoolSearchState.ClearFocusAndHideKeyboard)

        // With permission already granted, the action's subtype is passed along, because it
        // decides whether a services prompt may be shown.
        if (activity.checkSelfPermission(ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            handleCurrentLocationSearchWhenHasPermission(action, action.filterToTitle1)
        } else if (action is SchoolSearchAction.CurrentLocationSearchAction.LocationPermissionResponded) {
            // Prompt the user to go into the settings app if permission has been permanently
            // denied, otherwise reset the prompt view
            val isPermanentlyDenied =
                !activity.shouldShowRequestPermissionRationale(ACCESS_COARSE_LOCATION) &&
                    action.requestPermissionDuration <= Duration.ofMillis(INFER_PERMANENTLY_DENIED_DURATION_MS)

            if (isPermanentlyDenied) {
                stateStream.accept(SchoolSearchState.PromptToGoToSettings)
            } else {
                showPromptView(resetSearchText = true, action.filterToTitle1)
                    .forEach(stateStream::accept)
            }
        } else if (action is SchoolSearchAction.CurrentLocationSearchAction.LocationServicesResponded ||
            action is SchoolSearchAction.CurrentLocationSearchAction.UseCurrentLocationTouched
        ) {
            // A first tap, or a return from the services prompt, without permission asks for the
            // permission. A LocationPermissionResponded without permission never reaches this
            // branch, so a single denial cannot trigger a repeated request.
            stateStream.accept(SchoolSearchState.PromptForLocationPermission)
        }
    }

    /**
     * Emits HasLocationPermission, then runs the settings check and location search as
     * searchSubscription. Every error becomes states through onErrorResumeNext, so failures reach
     * the view as prompt or error states rather than as a stream error passed into stateStream.
     */
    private fun handleCurrentLocationSearchWhenHasPermission(
        action: SchoolSearchAction.CurrentLocationSearchAction,
        filterToTitle1: Boolean,
    ) {
        stateStream.accept(SchoolSearchState.HasLocationPermission)

        val headerText = getCurrentLocationSearchHeaderText(filterToTitle1)
        val emptySubtitleTextRes = getEmptySubtitleTextRes(filterToTitle1)

        searchSubscription =
            locationService
                .checkLocationSettings(locationRequest)
                .andThen(getCurrentLocationStatesWithServicesAndPermission(filterToTitle1, headerText, emptySubtitleTextRes))
                .onErrorResumeNext { throwable ->
                    if (throwable is LocationServicesDisabledException) {
                        // Directly prompt for enabling location services if the app has permission and the user
                        // just finished responding to a location permission request, or if the user started a new
                        // location request when the app has permission.  Otherwise, don't show the prompt for
                        // enabling location services
                        if (action is SchoolSearchAction.CurrentLocationSearchAction.LocationPermissionResponded ||
                            action is SchoolSearchAction.CurrentLocationSearchAction.UseCurrentLocationTouched
                        ) {
                            // The pending intent comes from the exception and lets the view open
                            // the system dialog for enabling location services.
                            Observable.just(
                                SchoolSearchState.PromptToEnableLocationServices(
                                    throwable.getPendingIntent(),
                                ),
                            )
                        } else {
                            // A LocationServicesResponded action that still finds services
                            // disabled lands here. The prompt view is reset with cleared text and
                            // no new services prompt is shown.
                            Observable.fromIterable(showPromptView(resetSearchText = true, filterToTitle1))
                        }
                    } else {
                        // Location, geocoding and thrown search errors all end here. The prompt
                        // view is reset and LocationDetectionFailed is appended after it.
                        Timber.d(throwable, "Error while searching by location")
                        Observable.fromIterable(
                            showPromptView(resetSearchText = true, filterToTitle1) +
                                SchoolSearchState.LocationDetectionFailed,
                        )
                    }
                }.subscribe(stateStream)
    }

    private fun handleGoToSettingsButtonTouched() {
        stateStream.accept(SchoolSearchState.LaunchSettings)
    }

    /**
     * Closing the settings prompt without going to settings returns to the empty prompt view with
     * cleared text and the hint that matches the filter.
     */
    private fun handleGoToSettingsPromptDismissed(action: SchoolSearchAction.GoToSettingsPromptDismissed) {
        showPromptView(resetSearchText = true, action.filterToTitle1).forEach(stateStream::accept)
    }

    /**
     * Cancels a pending save so it cannot complete the screen while the information screen is
     * open.
     */
    private fun handleLearnMoreTouched() {
        updateSchoolSubscription?.dispose()
        stateStream.accept(SchoolSearchState.LaunchTitle1Information)
    }

    /**
     * Any camera movement offers the search-this-area control. The search only runs when the user
     * then touches that control.
     */
    private fun handleMapCameraMoved() {
        stateStream.accept(SchoolSearchState.ShowSearchMapArea)
    }

    /**
     * Starts a map area search without calling the API. It shows the results view and area
     * loading, then emits FindCurrentMapLocation. The actual search runs in
     * handleMapSearchLocationFound, using the geolocation carried by a SearchMapLocationFound
     * action. The header uses the schools-in-need wording when filtering to Title 1.
     */
    private fun handleMapSearchAreaTouched(action: SchoolSearchAction.SearchMapAreaTouched) {
        val headerText =
            if (action.filterToTitle1) {
                resources.getString(R.string.school_search_schools_in_need_results)
            } else {
                resources.getString(R.string.school_search_school_results)
            }
        val emptySubtitleTextRes = getEmptySubtitleTextRes(action.filterToTitle1)

        Observable
            .fromIterable(
                listOf(
                    SchoolSearchState.ShowSearchText(
                        queryText = resources.getString(R.string.school_search_map_area),
                        hintText = resources.getString(R.string.school_search_map_area),
                    ),
                    SchoolSearchState.ShowResultsView(
                        headerText = headerText,
                        emptySubtitleTextRes = emptySubtitleTextRes,
                    ),
                    SchoolSearchState.ShowSearchMapAreaLoading,
                    SchoolSearchState.FindCurrentMapLocation,
                ),
            ).subscribe(stateStream)
    }

    /**
     * Runs the area search at the geolocation from the action, replacing any earlier search.
     * Non-success responses go through handleSchoolResponse with the AreaSearch catalyst. Thrown
     * errors go to onErrorResumeNext instead, which still shows the results view, marks the area
     * search as failed and reports an unknown error.
     */
    private fun handleMapSearchLocationFound(action: SchoolSearchAction.SearchMapLocationFound) {
        val headerText =
            if (action.filterToTitle1) {
                resources.getString(R.string.school_search_schools_in_need_results)
            } else {
                resources.getString(R.string.school_search_school_results)
            }
        val emptySubtitleTextRes = getEmptySubtitleTextRes(action.filterToTitle1)

        searchSubscription?.dispose()
        searchSubscription =
            apiService
                .searchForSchoolsWithGeo(
                    action.geolocation,
                    action.filterToTitle1,
                    0,
                ).flatMapObservable { response ->
                    Observable.fromIterable(
                        listOf(
                            SchoolSearchState.ShowSearchText(
                                queryText = resources.getString(R.string.school_search_map_area),
                                hintText = resources.getString(R.string.school_search_map_area),
                            ),
                        ) +
                            handleSchoolResponse(
                                ShowSchoolsCatalyst.InitialLoad.AreaSearch(action.geolocation),
                                headerText,
                                emptySubtitleTextRes,
                                filterToTitle1 = action.filterToTitle1,
                                response,
                            ),
                    )
                }.onErrorResumeNext { error ->
                    Timber.d(error, "Error while searching map area")

                    Observable.fromIterable(
                        listOf(
                            SchoolSearchState.ShowSearchText(
                                queryText = resources.getString(R.string.school_search_map_area),
                                hintText = resources.getString(R.string.school_search_map_area),
                            ),
                            SchoolSearchState.ShowResultsView(
                                headerText = headerText,
                                emptySubtitleTextRes = emptySubtitleTextRes,
                            ),
                            SchoolSearchState.ShowSearchMapAreaError,
                            SchoolSearchState.SchoolSearchError(
                                binding = SubmissionError.UnknownError,
                                searchInitiatedFrom = SchoolSearchState.SchoolSearchError.SearchInitialization.AreaSearch,
                            ),
                        ),
                    )
                }.subscribe(stateStream)
    }

    /**
     * Analytics only. The map view is tracked only during registration, tagged with the action
     * derived from the repository's sign-up form.
     */
    private fun handleMapViewShow(action: SchoolSearchAction.MapViewShown) {
        if (action.isInRegFlow) {
            analyticsService.trackRegSchoolMapView(
                eventType = TrackingEvent.RegSchoolMapView,
                regAction = repository.signUpForm.currentRegAction(),
            )
        }
    }

    /**
     * Converts one search response into ordered states. On success, the school list or empty state
     * comes first, then the results view, then SchoolsReturned with the raw schools and corrected
     * term. On any other response, the view that comes back depends on the catalyst, followed by
     * SchoolSearchError. The cast requires every non-Success NetworkResponse to also be a
     * BindableError.
     */
    private fun handleSchoolResponse(
        showSchoolsCatalyst: ShowSchoolsCatalyst.InitialLoad,
        headerText: String,
        emptySubtitleTextRes: Int,
        filterToTitle1: Boolean,
        response: NetworkResponse<SchoolSearchResponse>,
    ): List<SchoolSearchState> =
        when (response) {
            is NetworkResponse.Success -> {
                // showLoadedSchools passes a null selection, so the first returned school becomes
                // selected.
                showLoadedSchools(
                    showSchoolsCatalyst,
                    response.body.data.schools,
                    response.body.data.correctedSearchTerm,
                ) +
                    listOf(
                        SchoolSearchState.ShowResultsView(
                            headerText = headerText,
                            emptySubtitleTextRes = emptySubtitleTextRes,
                        ),
                        SchoolSearchState.SchoolsReturned(
                            schools = response.body.data.schools,
                            correctedSearchTerm = response.body.data.correctedSearchTerm,
                        ),
                    )
            }
            else -> {
                Timber.w("Error searching for schools: $response")

                val isAreaSearch = showSchoolsCatalyst is ShowSchoolsCatalyst.InitialLoad.AreaSearch

                (
                    when {
                        // A failed area search stays on the results view with the area error
                        // shown. A failed current-location search resets the prompt and clears the
                        // text. A failed text search resets the prompt but keeps the user's typed
                        // query.
                        isAreaSearch ->
                            listOf(
                                SchoolSearchState.ShowResultsView(
                                    headerText = headerText,
                                    emptySubtitleTextRes = emptySubtitleTextRes,
                                ),
                                SchoolSearchState.ShowSearchMapAreaError,
                            )
                        showSchoolsCatalyst is ShowSchoolsCatalyst.InitialLoad.CurrentLocationSearch ->
                            showPromptView(resetSearchText = true, filterToTitle1)
                        else -> showPromptView(resetSearchText = false, filterToTitle1)
                    }
                ) +
                    listOf(
                        SchoolSearchState.SchoolSearchError(
                            binding = (response as BindableError).toBinding(),
                            searchInitiatedFrom =
                                when {
                                    // The error records its origin using the same three-way split
                                    // as the view states above.
                                    isAreaSearch -> SchoolSearchState.SchoolSearchError.SearchInitialization.AreaSearch
                                    showSchoolsCatalyst is ShowSchoolsCatalyst.InitialLoad.CurrentLocationSearch ->
                                        SchoolSearchState.SchoolSearchError.SearchInitialization.LocationSearch
                                    else -> SchoolSearchState.SchoolSearchError.SearchInitialization.TextSearch
                                },
                        ),
                    )
            }
        }

    /**
     * Re-renders the current results with a new selection and cancels any pending save for the
     * previous school. A null or empty list only clears the button spinner, because
     * showSchoolItems requires at least one school. A null corrected term becomes "", which
     * getSchoolItems treats as no correction.
     */
    private fun handleSchoolSelected(action: SchoolSearchAction.SchoolSelected) {
        updateSchoolSubscription?.dispose()

        stateStream.accept(SchoolSearchState.ShowLoadingSelectSchoolButton(isLoading = false))

        if (action.schools.isNullOrEmpty()) {
            return
        }

        showSchoolItems(
            showSchoolsCatalyst = ShowSchoolsCatalyst.SchoolSelected,
            schools = action.schools,
            selectedSchoolId = action.selectedSchoolId,
            correctedSearchTerm = action.correctedSearchTerm ?: "",
        ).forEach(stateStream::accept)
    }

    /**
     * Cancels the running search and save so that late results cannot replace the prompt view the
     * user is returning to. The text is cleared only when results were showing or current location
     * was in use. Otherwise the prompt view appears without touching the typed text.
     */
    private fun handleSearchBoxTouched(action: SchoolSearchAction.SearchBoxTouched) {
        updateSchoolSubscription?.dispose()
        searchSubscription?.dispose()

        stateStream.accept(SchoolSearchState.ShowLoadingSelectSchoolButton(isLoading = false))

        val shouldShowPromptView = action.isShowingResults || action.isUsingCurrentLocation
        showPromptView(shouldShowPromptView, action.filterToTitle1).forEach(stateStream::accept)
    }

    /**
     * Runs a text search after cancelling earlier work. An empty query emits only the spinner
     * reset and returns, leaving the current view alone. For a non-empty query, geocoding and the
     * API search run together through Single.zip. The location is null for name queries or failed
     * geocodes. The subscription is kept as searchSubscription and also added to subscriptions.
     */
    private fun handleSearchButtonTouched(action: SchoolSearchAction.SearchButtonTouched) {
        updateSchoolSubscription?.dispose()
        searchSubscription?.dispose()

        stateStream.accept(SchoolSearchState.ShowLoadingSelectSchoolButton(isLoading = false))

        // An empty query returns before the loading prompt appears, so the view is left unchanged
        // apart from the spinner reset.
        if (action.queryText.isEmpty()) {
            // Don't allow searching for an empty text query
            return
        } else {
            stateStream.accept(SchoolSearchState.ShowLoadingPromptView(isCurrentLocationSearch = false))
            stateStream.accept(SchoolSearchState.ClearFocusAndHideKeyboard)
        }

        val headerText = getTextSearchHeaderText(action.queryText, action.filterToTitle1)
        val emptySubtitleTextRes = getEmptySubtitleTextRes(action.filterToTitle1)

        searchSubscription =
            Single
                .zip(
                    getSearchLocation(action.queryText),
                    apiService.searchForSchools(action.queryText, action.filterToTitle1, 0),
                ) { location, searchResponse -> location.orElse(null) to searchResponse }
                .map { locationAndSearchResponse ->
                    handleSchoolResponse(
                        ShowSchoolsCatalyst.InitialLoad.TextSearch(locationAndSearchResponse.first),
                        headerText,
                        emptySubtitleTextRes,
                        filterToTitle1 = action.filterToTitle1,
                        response = locationAndSearchResponse.second,
                    )
                }.subscribe(
                    { stateToSend ->
                        stateToSend.forEach(stateStream::accept)
                    },
                    { error ->
                        Timber.d(error, "Error while searching by text")
                        (
                            showPromptView(resetSearchText = false, action.filterToTitle1) +
                                SchoolSearchState.SchoolSearchError(
                                    binding = SubmissionError.UnknownError,
                                    searchInitiatedFrom = SchoolSearchState.SchoolSearchError.SearchInitialization.TextSearch,
                                )
                        ).forEach(stateStream::accept)
                    },
                ).addTo(subscriptions)
    }

    /**
     * Ends the flow with the chosen school. The school is looked up by id in the action's list,
     * and a null list or unknown id returns without emitting anything. When returning the school
     * as a result, the screen completes at once. When updating the profile, the spinner shows
     * while updateAccount runs. Success stores the returned user and completes the screen without
     * clearing the spinner. Every other outcome clears the spinner and emits UpdateSchoolError.
     */
    private fun handleSelectSchoolButtonTouched(action: SchoolSearchAction.SelectSchoolButtonTouched) {
        val schools = action.schools ?: emptyList()
        val selectedSchool = schools.find { it.id == action.selectedSchoolId } ?: return

        when (action.schoolSearchMode) {
            SchoolSearchNavigation.SchoolSearchMode.RETURN_SCHOOL_AS_RESULT -> {
                stateStream.accept(
                    SchoolSearchState.Completed(
                        SchoolSearchNavigation.SchoolSearchResult.SelectionResult.SchoolChosen(selectedSchool),
                    ),
                )
            }
            // Any earlier save is cancelled before the new one starts, so only the latest
            // selection can complete the screen.
            SchoolSearchNavigation.SchoolSearchMode.UPDATE_USER_PROFILE -> {
                stateStream.accept(SchoolSearchState.ShowLoadingSelectSchoolButton(isLoading = true))

                updateSchoolSubscription?.dispose()
                updateSchoolSubscription =
                    apiService
                        .updateAccount(UpdateProfileRequest.ofSchool(selectedSchool))
                        .subscribeBy(
                            onError = { error ->
                                Timber.e(error)
                                stateStream.accept(SchoolSearchState.ShowLoadingSelectSchoolButton(isLoading = false))
                                stateStream.accept(SchoolSearchState.UpdateSchoolError(SubmissionError.UnknownError))
                            },
                            onSuccess = { response ->
                                when (response) {
                                    is NetworkResponse.Success -> {
                                        analyticsService.trackUpdateSchool()

                                        // The repository's current user is replaced with the
                                        // account returned by the server before the screen
                                        // completes.
                                        repository.currentUser = response.body
                                        stateStream.accept(
                                            SchoolSearchState.Completed(
                                                SchoolSearchNavigation.SchoolSearchResult.SaveResult.CompletedSave,
                                            ),
                                        )
                                    }
                                    is NetworkResponse.Unauthorized -> {
                                        stateStream.accept(SchoolSearchState.ShowLoadingSelectSchoolButton(isLoading = false))
                                        stateStream.accept(
                                            SchoolSearchState.UpdateSchoolError(
                                                response.toBinding(),
                                            ),
                                        )
                                    }
                                    is NetworkResponse.ServiceError -> {
                                        // The endpoint and HTTP method are looked up by the name
                                        // "updateAccount" so the server error view can be tracked
                                        // against that call.
                                        val updateAccountLoggingData = apiService.getHttpMethodAndEndpoint("updateAccount")

                                        analyticsService.trackServerErrorModalView(
                                            endpoint = updateAccountLoggingData.endpoint,
                                            httpMethod = updateAccountLoggingData.httpMethod,
                                        )

                                        stateStream.accept(SchoolSearchState.ShowLoadingSelectSchoolButton(isLoading = false))
                                        stateStream.accept(
                                            SchoolSearchState.UpdateSchoolError(
                                                response.toBinding(),
                                            ),
                                        )
                                    }
                                    is NetworkResponse.NetworkError -> {
                                        analyticsService.trackNetworkErrorModalView()

                                        stateStream.accept(SchoolSearchState.ShowLoadingSelectSchoolButton(isLoading = false))
                                        stateStream.accept(
                                            SchoolSearchState.UpdateSchoolError(
                                                response.toBinding(),
                                            ),
                                        )
                                    }
                                }
                            },
                        ).addTo(subscriptions)
            }
        }
    }

    /**
     * Sets the initial screen: static titles for the filter mode, search text, the image prompt,
     * and NotUsingLocation. HasLocationPermission is emitted only when permission is already
     * granted. When the previous search used current location, the query is blanked instead of
     * restoring the "getting" text.
     */
    private fun handleViewCreated(action: SchoolSearchAction.ViewCreated) {
        stateStream.accept(
            if (action.filterToTitle1) {
                SchoolSearchState.ShowStaticViews(
                    findSchoolTitle = resources.getString(R.string.school_search_find_title_one_title),
                    findSchoolSubtitle = resources.getString(R.string.school_search_find_title_one_subtitle),
                    emptyTitle = resources.getString(R.string.school_search_empty_title_title_one),
                )
            } else {
                SchoolSearchState.ShowStaticViews(
                    findSchoolTitle = resources.getString(R.string.school_search_find_title),
                    findSchoolSubtitle = resources.getString(R.string.school_search_find_subtitle),
                    emptyTitle = resources.getString(R.string.school_search_empty_title),
                )
            },
        )

        // Don't show text for searching for the current location
        val hint =
            if (action.filterToTitle1) {
                resources.getString(R.string.school_search_hint_title_one)
            } else {
                resources.getString(R.string.school_search_hint)
            }

        stateStream.accept(
            SchoolSearchState.ShowSearchText(
                queryText = if (action.isUsingCurrentLocation) "" else action.queryText,
                hintText = hint,
            ),
        )
        stateStream.accept(SchoolSearchState.ShowImagePromptView)
        stateStream.accept(SchoolSearchState.NotUsingLocation)
        // No state is sent without permission, so the view keeps whatever default it has until a
        // current-location search emits HasLocationPermission.
        if (activity.checkSelfPermission(ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            stateStream.accept(SchoolSearchState.HasLocationPermission)
        }
    }

    /**
     * Chooses the empty state for zero schools. Otherwise it shows the list with no prior
     * selection, so the first school becomes selected.
     */
    private fun showLoadedSchools(
        showSchoolsCatalyst: ShowSchoolsCatalyst,
        schools: List<School>,
        correctedSearchTerm: String?,
    ): List<SchoolSearchState> =
        if (schools.isEmpty()) {
            showNoSchools(
                showSchoolsCatalyst = showSchoolsCatalyst,
            )
        } else {
            showSchoolItems(
                showSchoolsCatalyst = showSchoolsCatalyst,
                schools = schools,
                selectedSchoolId = null,
                correctedSearchTerm = correctedSearchTerm,
            )
        }

    /**
     * Builds the empty-result state, and its only variation is the map camera, with no animation
     * in every case. An area search keeps the nearest-position framing with no positions. A
     * current-location search centers on the device location. A text search centers on the
     * geocoded location, or shows the conterminous US when the query geocoded to nothing.
     */
    private fun showNoSchools(showSchoolsCatalyst: ShowSchoolsCatalyst): List<SchoolSearchState> {
        val mapOptions: MapCameraOptions =
            when (showSchoolsCatalyst) {
                is ShowSchoolsCatalyst.InitialLoad.TextSearch -> {
                    if (showSchoolsCatalyst.searchLocation == null) {
                        // Show the contiguous US if the text given cannot correspond to a
                        // physical location
                        MapCameraOptions.Movement.Companion.ShowConterminousUS(
                            shouldAnimate = false,
                        )
                    } else {
                        // Center on the given location
                        MapCameraOptions.Movement.Positions.ShowPositionsCenteredOn(
                            shouldResetZoom = false,
                            shouldAnimate = false,
                            center = showSchoolsCatalyst.searchLocation,
                            positions = emptyList(),
                        )
                    }
                }
                is ShowSchoolsCatalyst.InitialLoad.AreaSearch -> {
                    MapCameraOptions.Movement.Positions.ShowNearestPosition(
                        shouldResetZoom = false,
                        shouldAnimate = false,
                        center = showSchoolsCatalyst.searchLocation,
                        positions = emptyList(),
                    )
                }
                is ShowSchoolsCatalyst.InitialLoad.CurrentLocationSearch -> {
                    MapCameraOptions.Movement.Positions.ShowPositionsCenteredOn(
                        shouldResetZoom = false,
                        shouldAnimate = false,
                        center = showSchoolsCatalyst.searchLocation,
                        positions = emptyList(),
                    )
                }
                // A selection re-render leaves the camera where it is.
                ShowSchoolsCatalyst.SchoolSelected -> MapCameraOptions.NoMovement
            }

        return listOf(
            SchoolSearchState.ShowNoSchools(
                mapCameraOptions = mapOptions,
            ),
        )
    }

    /**
     * Returns the states that bring back the image prompt, always ending with ShowImagePromptView
     * and NotUsingLocation. With resetSearchText true, a ShowSearchText that blanks the query and
     * restores the hint for the filter comes first, for three states in total. With false, only
     * those two states come back, so the typed query stays visible.
     */
    private fun showPromptView(
        resetSearchText: Boolean,
        filterToTitle1: Boolean,
    ): List<SchoolSearchState> =
        (
            if (resetSearchText) {
                val hint =
                    if (filterToTitle1) {
                        resources.getString(R.string.school_search_hint_title_one)
                    } else {
                        resources.getString(R.string.school_search_hint)
                    }

                listOf(
                    SchoolSearchState.ShowSearchText(
                        queryText = "",
                        hintText = hint,
                    ),
                )
            } else {
                emptyList()
            }
        ) +
            listOf(
                SchoolSearchState.ShowImagePromptView,
                SchoolSearchState.NotUsingLocation,
            )

    /**
     * Builds the single ShowSchools state that keeps the list rows, map markers, scroll position
     * and camera on the same selection. schools must not be empty, and require throws
     * IllegalArgumentException otherwise.
     */
    private fun showSchoolItems(
        showSchoolsCatalyst: ShowSchoolsCatalyst,
        schools: List<School>,
        selectedSchoolId: Int?,
        correctedSearchTerm: String?,
    ): List<SchoolSearchState> {
        require(schools.isNotEmpty())

        // Keep the selected school id if it is among the schools returned.  If the selected
        // school is not available then make the first school the newly selected one.
        val resolvedSelectedSchoolId =
            if (schools.any { selectedSchoolId != null && it.id == selectedSchoolId }) {
                selectedSchoolId
            } else {
                schools.first().id
            }

        val selectedSchoolPosition =
            schools.indexOfFirst {
                resolvedSelectedSchoolId != null && it.id == resolvedSelectedSchoolId
            }
        // The resolution above always picks an id that is in the list, so this check holds. The
        // index is then reused for scrolling and camera framing.
        check(selectedSchoolPosition >= 0)
        val schoolItems = getSchoolItems(schools, resolvedSelectedSchoolId, correctedSearchTerm)
        val schoolMarkers =
            schools.map { school ->
                val schoolIdentifier = school.id.toString()
                val geolocation = school.address.geolocation
                // The selected and unselected markers use different content description strings,
                // each formatted with the school name and city/state. This lets accessibility
                // services announce which marker is selected.
                val schoolContentDescription =
                    resources.getString(
                        if (resolvedSelectedSchoolId == null ||
                            school.id != resolvedSelectedSchoolId
                        ) {
                            R.string.school_search_result_not_selected_marker_content_description
                        } else {
                            R.string.school_search_result_selected_marker_content_description
                        },
                        school.name,
                        school.cityState,
                    )
                val isSelected =
                    resolvedSelectedSchoolId != null && school.id == resolvedSelectedSchoolId

                SchoolMarker(
                    schoolIdentifier,
                    geolocation,
                    schoolContentDescription,
                    isSelected,
                )
            }
        // Scrolls the list to the resolved selection, which is position 0 after a fresh search.
        val scrollOption = SchoolSearchState.ShowSchools.ScrollOptions.ScrollToPosition(selectedSchoolPosition)
        val mapCameraOption =
            getMapCameraOptions(
                showSchoolsCatalyst,
                schools,
                selectedSchoolPosition,
            )

        return listOf(
            SchoolSearchState.ShowSchools(
                items = schoolItems,
                markers = schoolMarkers,
                selectedSchoolId = resolvedSelectedSchoolId,
                scrollOptions = scrollOption,
                mapCameraOptions = mapCameraOption,
            ),
        )
    }

    /**
     * Records why schools are being shown, and this drives camera choices in getMapCameraOptions
     * and showNoSchools. InitialLoad variants come from a new search and carry the location it
     * used. SchoolSelected is a re-render after the user picked a school. TextSearch alone allows
     * a null location, because name queries and failed zip geocodes have none.
     */
    sealed class ShowSchoolsCatalyst {
        data object SchoolSelected : ShowSchoolsCatalyst()

        sealed class InitialLoad : ShowSchoolsCatalyst() {
            abstract val searchLocation: Geolocation?

            data class AreaSearch(
                override val searchLocation: Geolocation,
            ) : InitialLoad()

            data class CurrentLocationSearch(
                override val searchLocation: Geolocation,
            ) : InitialLoad()

            data class TextSearch(
                override val searchLocation: Geolocation?,
            ) : InitialLoad()
        }
    }

    companion object {
        /**
         * A permission response that returns within 250 ms while the rationale flag is false is
         * treated as a permanent denial.
         */
        private const val INFER_PERMANENTLY_DENIED_DURATION_MS = 250L
        /**
         * Passed to withDelay on the current-location search before its result states are emitted.
         */
        private const val MINIMUM_CURRENT_LOCATION_DURATION_MS = 1000L
    }
}
