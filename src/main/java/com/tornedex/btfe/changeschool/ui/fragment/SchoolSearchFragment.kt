/*
 * Runs a map-based school search screen: taps, editor actions, focus changes, camera moves, marker
 * clicks and permission results become SchoolSearchAction values pushed into actionStream, and
 * SchoolSearchState values arriving in handleStateChanges are drawn onto the search box, the
 * results sheet, the map and dialogs. Fields such as schools, selectedSchoolId and
 * correctedSearchTerm hold what the latest states delivered, and the action lambdas read them when
 * each event fires. Map work runs in viewLifecycleOwner coroutines, and each redraw of markers
 * cancels the previous one through showSchoolsJob. A Completed state publishes the chosen result
 * with setFragmentResult.
 */
package com.tornedex.btfe.changeschool.ui.fragment

import android.Manifest
import android.animation.ObjectAnimator
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.activity.addCallback
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.Keep
import androidx.core.graphics.Insets
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.tornedex.btfe.R as BaseR
import com.tornedex.btfe.changeschool.R
import com.tornedex.btfe.changeschool.databinding.FragmentSchoolSearchBinding
import com.tornedex.btfe.changeschool.di.SchoolSearchComponent
import com.tornedex.btfe.changeschool.processor.MapCameraOptions
import com.tornedex.btfe.changeschool.processor.MapCameraOptions.Movement
import com.tornedex.btfe.changeschool.processor.MapCameraOptions.Movement.Positions
import com.tornedex.btfe.changeschool.processor.MapCameraOptions.Movement.Positions.ShowNearestPosition
import com.tornedex.btfe.changeschool.processor.MapCameraOptions.Movement.Positions.ShowPositions
import com.tornedex.btfe.changeschool.processor.MapCameraOptions.Movement.Positions.ShowPositionsCenteredOn
import com.tornedex.btfe.changeschool.processor.MapCameraOptions.Movement.ShowPositionIfNotVisible
import com.tornedex.btfe.changeschool.processor.SchoolSearchAction
import com.tornedex.btfe.changeschool.processor.SchoolSearchAction.BackButtonTouched
import com.tornedex.btfe.changeschool.processor.SchoolSearchAction.CurrentLocationSearchAction.UseCurrentLocationTouched
import com.tornedex.btfe.changeschool.processor.SchoolSearchAction.GoToSettingsPromptDismissed
import com.tornedex.btfe.changeschool.processor.SchoolSearchAction.SchoolSelected
import com.tornedex.btfe.changeschool.processor.SchoolSearchAction.SearchBoxTouched
import com.tornedex.btfe.changeschool.processor.SchoolSearchAction.SearchButtonTouched
import com.tornedex.btfe.changeschool.processor.SchoolSearchAction.SearchMapAreaTouched
import com.tornedex.btfe.changeschool.processor.SchoolSearchAction.SearchMapLocationFound
import com.tornedex.btfe.changeschool.processor.SchoolSearchAction.SelectSchoolButtonTouched
import com.tornedex.btfe.changeschool.processor.SchoolSearchAction.ViewCreated
import com.tornedex.btfe.changeschool.processor.SchoolSearchProcessor
import com.tornedex.btfe.changeschool.processor.SchoolSearchState
import com.tornedex.btfe.changeschool.processor.SchoolSearchState.ClearFocusAndHideKeyboard
import com.tornedex.btfe.changeschool.processor.SchoolSearchState.Completed
import com.tornedex.btfe.changeschool.processor.SchoolSearchState.FindCurrentMapLocation
import com.tornedex.btfe.changeschool.processor.SchoolSearchState.HasLocationPermission
import com.tornedex.btfe.changeschool.processor.SchoolSearchState.LaunchSettings
import com.tornedex.btfe.changeschool.processor.SchoolSearchState.LaunchTitle1Information
import com.tornedex.btfe.changeschool.processor.SchoolSearchState.LocationDetectionFailed
import com.tornedex.btfe.changeschool.processor.SchoolSearchState.NotUsingLocation
import com.tornedex.btfe.changeschool.processor.SchoolSearchState.PromptForLocationPermission
import com.tornedex.btfe.changeschool.processor.SchoolSearchState.PromptToEnableLocationServices
import com.tornedex.btfe.changeschool.processor.SchoolSearchState.PromptToGoToSettings
import com.tornedex.btfe.changeschool.processor.SchoolSearchState.SchoolSearchError
import com.tornedex.btfe.changeschool.processor.SchoolSearchState.SchoolsReturned
import com.tornedex.btfe.changeschool.processor.SchoolSearchState.ShowImagePromptView
import com.tornedex.btfe.changeschool.processor.SchoolSearchState.ShowLoadingPromptView
import com.tornedex.btfe.changeschool.processor.SchoolSearchState.ShowLoadingSelectSchoolButton
import com.tornedex.btfe.changeschool.processor.SchoolSearchState.ShowNoSchools
import com.tornedex.btfe.changeschool.processor.SchoolSearchState.ShowResultsView
import com.tornedex.btfe.changeschool.processor.SchoolSearchState.ShowSchools
import com.tornedex.btfe.changeschool.processor.SchoolSearchState.ShowSearchMapArea
import com.tornedex.btfe.changeschool.processor.SchoolSearchState.ShowSearchMapAreaError
import com.tornedex.btfe.changeschool.processor.SchoolSearchState.ShowSearchMapAreaLoading
import com.tornedex.btfe.changeschool.processor.SchoolSearchState.ShowSearchText
import com.tornedex.btfe.changeschool.processor.SchoolSearchState.ShowStaticViews
import com.tornedex.btfe.changeschool.processor.SchoolSearchState.UpdateSchoolError
import com.tornedex.btfe.changeschool.processor.SchoolSearchState.UsingLocation
import com.tornedex.btfe.changeschool.ui.adapter.SchoolSearchAdapter
import com.tornedex.btfe.changeschool.ui.base.BaseInjectedFragment
import com.tornedex.btfe.changeschool.ui.insets.bindInsets
import com.tornedex.btfe.changeschool.ui.map.MapStyle
import com.tornedex.btfe.changeschool.ui.map.MapViewport
import com.tornedex.btfe.changeschool.ui.map.SuspendingMapView
import com.tornedex.btfe.changeschool.ui.map.computeMarkerLayout
import com.tornedex.btfe.changeschool.ui.map.fitCenterAndZoom
import com.tornedex.btfe.changeschool.ui.map.toLatLng
import com.tornedex.btfe.changeschool.ui.map.viewportBounds
import com.tornedex.btfe.changeschool.ui.map.zoomForRadius
import com.tornedex.btfe.changeschool.ui.map.zoomToFit
import com.tornedex.btfe.extensions.awaitTransitionComplete
import com.tornedex.btfe.extensions.createClickableText
import com.tornedex.btfe.extensions.withBounds
import com.tornedex.btfe.extensions.requirecontext.appSettingsIntent
import com.tornedex.btfe.extensions.requirecontext.applyInsetListener
import com.tornedex.btfe.extensions.requirecontext.clickEvents
import com.tornedex.btfe.extensions.requirecontext.dismissKeyboard
import com.tornedex.btfe.extensions.requirecontext.openUrl
import com.tornedex.btfe.extensions.requirecontext.showErrorDialog
import com.tornedex.btfe.extensions.requirecontext.showPermissionDialog
import com.tornedex.btfe.extensions.throttleClicks
import com.tornedex.btfe.models.Geolocation
import com.tornedex.btfe.models.ResourceItem
import com.tornedex.btfe.models.SubmissionError
import com.tornedex.btfe.navigation.intent.SchoolSearchNavigation
import com.tornedex.btfe.ui.common.submitItems
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.jakewharton.rxbinding4.view.focusChanges
import com.jakewharton.rxbinding4.widget.editorActionEvents
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.addTo
import java.time.Duration
import java.time.Instant
import kotlin.math.hypot
import kotlin.math.min
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.asObservable

@Keep
class SchoolSearchFragment :
    BaseInjectedFragment<SchoolSearchState, SchoolSearchAction, SchoolSearchProcessor, FragmentSchoolSearchBinding>() {
    /**
     * Created in onViewCreated and set to null in onDestroyView, so it only exists while a view
     * does. All access goes through the schoolSearchAdapter getter.
     */
    private var _schoolSearchAdapter: SchoolSearchAdapter? = null
    /**
     * Cached from the latest SchoolsReturned state and passed along with every SchoolSelected
     * action. It is reset to null when the results view is hidden.
     */
    private var correctedSearchTerm: String? = null
    /**
     * Holds the subscription to the "learn more" clickable text. It is replaced each time
     * showResultsView rebuilds that text.
     */
    private var emptySubtitleDisposable: Disposable? = null
    /**
     * Records whether the results view is currently shown. updateResultsViewVisibility compares
     * against it so the fade transition runs only on a real change, and SearchBoxTouched reports
     * it to the processor.
     */
    private var isShowingResults: Boolean = false
    /**
     * Set by the UsingLocation and NotUsingLocation states. It is saved in the instance state
     * bundle and sent with ViewCreated and SearchBoxTouched, so a recreated view resumes in the
     * same location mode.
     */
    private var isUsingCurrentLocation: Boolean = false
    /**
     * The school list from the latest SchoolsReturned state. The selection and select-button
     * actions carry it. It becomes an empty list, not null, when the results view is hidden.
     */
    private var schools: List<ResourceItem.School>? = null
    /**
     * The school chosen in the last ShowSchools state. It is cleared whenever markers and results
     * are wiped, so the select button's action then carries null.
     */
    private var selectedSchoolId: Int? = null

    /**
     * Read lazily from the fragment arguments. It uses the typed getParcelable overload on API 33
     * and newer, and the deprecated one below that. It throws IllegalStateException on first
     * access if the arguments or the parcelable are absent.
     */
    private val schoolSearchArguments: SchoolSearchNavigation.SchoolSearchArguments by lazy {
        arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("school_searchi_key_args", SchoolSearchNavigation.SchoolSearchArguments::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<SchoolSearchNavigation.SchoolSearchArguments>("school_searchi_key_args")
            }
        } ?: error("Missing arguments. Did you use SchoolSearchFragment.newInstance?")
    }

    /**
     * Stamped in promptForLocationPermission and read by the permission result callback to measure
     * how long the system prompt stayed open.
     */
    private var locationPermissionRequestStartTime: Instant = Instant.EPOCH
    /**
     * Lives with the fragment rather than the view, so the merged action stream and each new
     * clickable-text subscription can share it. Each "learn more" tap is pushed into it as
     * LearnMoreTouched.
     */
    private var learnMoreTouchedRelay: PublishRelay<SchoolSearchAction> = PublishRelay.create()
    /**
     * Starts as an already completed Job so the first cancel() has nothing to stop and no null
     * check is needed. After that it holds the latest coroutine that clears or redraws the map
     * objects.
     */
    private var showSchoolsJob: Job = Job().apply { complete() }
    /**
     * Same pattern as showSchoolsJob, for the delayed loading spinner started in
     * showLoadingPromptView.
     */
    private var showSchoolSearchLoadingSpinnerJob: Job = Job().apply { complete() }
    /**
     * Throws NullPointerException if used before onViewCreated or after onDestroyView, because the
     * backing field is only set in between.
     */
    private val schoolSearchAdapter get() = _schoolSearchAdapter!!

    /**
     * Registered during construction, as the Activity Result API requires before the fragment is
     * created. The callback sends the filter flag and the time elapsed since
     * locationPermissionRequestStartTime. The boolean grant result is not passed on.
     */
    private val locationRequestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            actionStream.accept(
                SchoolSearchAction.CurrentLocationSearchAction.LocationPermissionResponded(
                    filterToTitle1 = schoolSearchArguments.filterToTitle1,
                    requestPermissionDuration = Duration.between(locationPermissionRequestStartTime, Instant.now())
                )
            )
        }

    /**
     * Launched with the state's pending intent when location services must be turned on. Whatever
     * the result, the callback tells the processor that the user responded.
     */
    private val locationServicesLauncher =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {
            actionStream.accept(
                SchoolSearchAction.CurrentLocationSearchAction.LocationServicesResponded(
                    filterToTitle1 = schoolSearchArguments.filterToTitle1
                )
            )
        }

    /**
     * Dispatches each state to one render method. The when is exhaustive over SchoolSearchState,
     * so adding a state type forces a new branch here.
     */
    override fun handleStateChanges(state: SchoolSearchState) {
        when (state) {
            is Completed -> completed(state)
            is ShowStaticViews -> showStaticViews(state)
            is ShowSearchText -> showSearchText(state)
            ClearFocusAndHideKeyboard -> clearFocusAndKeyboard()
            NotUsingLocation -> notUsingLocation()
            UsingLocation -> usingLocation()
            is SchoolsReturned -> schoolsReturned(state)
            ShowImagePromptView -> showImagePromptView()
            is ShowLoadingPromptView -> showLoadingPromptView(state)
            is ShowResultsView -> showResultsView(state)
            PromptForLocationPermission -> promptForLocationPermission()
            is PromptToEnableLocationServices -> promptToEnableLocationServices(state)
            PromptToGoToSettings -> promptToGoToSettings()
            LaunchSettings -> launchSettings()
            is ShowNoSchools -> showNoSchools(state)
            is ShowSchools -> showSchools(state)
            HasLocationPermission -> hasLocationPermission()
            LocationDetectionFailed -> locationDetectionFailed()
            FindCurrentMapLocation -> findCurrentMapLocation()
            ShowSearchMapArea -> showSearchAreaButton()
            ShowSearchMapAreaError -> handleSearchMapAreaError()
            ShowSearchMapAreaLoading -> showSearchMapAreaLoading()
            is SchoolSearchError -> schoolSearchError(state)
            LaunchTitle1Information -> launchTitle1Information()
            is ShowLoadingSelectSchoolButton -> showLoadingSelectSchoolButton(state)
            is UpdateSchoolError -> updateSchoolError(state)
        }
    }

    /**
     * Inflates without attaching to the container, because the fragment manager attaches the
     * returned root itself.
     */
    override fun onBindView(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentSchoolSearchBinding.inflate(inflater, container, false)

    /**
     * Sets up the map, the adapter and the listeners. Order matters: the adapter must exist before
     * listenToEvents reads getSchoolTouches, and the map must be created before it is started or
     * configured.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new adapter per view, since onDestroyView drops the previous one.
        _schoolSearchAdapter = SchoolSearchAdapter()

        // Restores the map view's own saved state from the nested bundle written in
        // onSaveInstanceState. On a first launch it passes null.
        viewBinding.map.create(savedInstanceState?.getBundle(MAPVIEW_BUNDLE_KEY))

        // Falls back to the current field value both when there is no saved bundle and when the
        // key is missing.
        isUsingCurrentLocation = savedInstanceState?.getBoolean(
            IS_USING_CURRENT_LOCATION_BUNDLE_KEY,
            isUsingCurrentLocation
        ) ?: isUsingCurrentLocation

        // Map configuration runs in the view lifecycle scope, so it is cancelled if the view is
        // destroyed first.
        viewLifecycleOwner.lifecycleScope.launch {
            viewBinding.map.updateUiSettings { isMapToolbarEnabled = false }
            viewBinding.map.setMapType(MapStyle.NORMAL)
            viewBinding.map.setMapStyleRes(R.raw.school_search_map_style)
        }

        viewBinding.resultsRecyclerView.apply {
            adapter = schoolSearchAdapter
            // Change animations are turned off so updating an existing row, such as a selection
            // change, does not cross-fade the item.
            itemAnimator = DefaultItemAnimator().apply { supportsChangeAnimations = false }
        }

        showKeyboard(viewBinding.searchTextField)
        setupInsetHandling()
        listenToEvents()
    }

    /**
     * Sends ViewCreated here rather than in onViewCreated because, by this point, Android has
     * restored the search field's text. The processor therefore sees the restored query, or an
     * empty string if there is none.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        actionStream.accept(
            ViewCreated(
                schoolSearchArguments.filterToTitle1,
                isUsingCurrentLocation,
                viewBinding.searchTextField.text?.toString().orEmpty()
            )
        )
    }

    override fun onStart() {
        super.onStart()
        // The map lifecycle calls follow the fragment's: start and resume after super, pause and
        // stop before super.
        viewBinding.map.start()
    }

    override fun onResume() {
        super.onResume()
        viewBinding.map.resume()
    }

    override fun onPause() {
        viewBinding.map.pause()
        super.onPause()
    }

    override fun onStop() {
        viewBinding.map.stop()
        super.onStop()
    }

    /**
     * If super already placed a map bundle under MAPVIEW_BUNDLE_KEY, the map saves into that
     * bundle. Otherwise a new bundle is filled and stored. When the binding is gone, an empty
     * bundle is still stored.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.getBundle(MAPVIEW_BUNDLE_KEY)?.also {
            nullableViewBinding?.map?.saveState(it)
        } ?: Bundle().also {
            nullableViewBinding?.map?.saveState(it)
            outState.putBundle(MAPVIEW_BUNDLE_KEY, it)
        }

        outState.putBoolean(IS_USING_CURRENT_LOCATION_BUNDLE_KEY, isUsingCurrentLocation)
    }

    override fun onDestroyView() {
        // The map is destroyed while the binding still exists, before super tears down the view.
        viewBinding.map.destroy()
        _schoolSearchAdapter = null
        super.onDestroyView()
    }

    /**
     * Uses the nullable binding because this callback can arrive when no view exists.
     */
    override fun onLowMemory() {
        super.onLowMemory()
        nullableViewBinding?.map?.lowMemory()
    }

    override fun resolveDependencies(fc: SchoolSearchComponent) = fc.injectSchoolSearchFragment(this)

    /**
     * Requesting focus on the root after clearing the field keeps focus from jumping back into the
     * search field.
     */
    private fun clearFocusAndKeyboard() {
        hideKeyboard()
        viewBinding.searchTextField.clearFocus()
        viewBinding.root.requestFocus()
    }

    /**
     * The same string is used as both the request key and the bundle key, so a listener must use
     * it for both.
     */
    private fun completed(state: Completed) {
        setFragmentResult(
            "SchoolSearchFragmentResultKey",
            bundleOf("SchoolSearchFragmentResultKey" to state.schoolSearchResult)
        )
    }

    /**
     * Returns the camera target and zoom for a Positions option, using the viewport left after
     * marker insets. The current camera position only matters for ShowNearestPosition.
     */
    private fun computeCenterAndZoom(
        mapViewport: MapViewport,
        mapCameraOptions: Positions,
        cameraPosition: CameraPosition
    ): Pair<LatLng, Double> {
        val positions = mapCameraOptions.positions.map { it.toLatLng() }
        return when (mapCameraOptions) {
            is ShowPositions -> {
                // A single school is shown at the zoom that fits a one-mile radius around it,
                // instead of fitting one point.
                if (positions.size == 1) {
                    val center = positions.first()
                    // 1609.344 meters is one mile
                    val zoom = zoomForRadius(center, 1609.344, mapViewport, resources)
                    center to zoom
                } else {
                    fitCenterAndZoom(positions, mapViewport, resources)
                }
            }

            is ShowPositionsCenteredOn -> {
                val center = mapCameraOptions.center.toLatLng()
                // With no positions there is nothing to fit, so the one-mile radius around the
                // given center is used.
                val zoom = if (positions.isEmpty()) {
                    zoomForRadius(center, 1609.344, mapViewport, resources)
                } else {
                    zoomToFit(center, positions, mapViewport, resources)
                }
                center to zoom
            }

            is ShowNearestPosition -> {
                val center = mapCameraOptions.center.toLatLng()
                val zoom = if (positions.isEmpty()) {
                    // With no positions, the current zoom is kept and only the center changes.
                    cameraPosition.zoom.toDouble()
                } else {
                    // Ranks positions by straight-line distance in raw degrees from the center and
                    // keeps only the closest. For example, with center (40.0, -75.0), a school at
                    // (40.01, -75.0) beats one at (40.0, -75.02) because 0.01 is less than 0.02.
                    val nearestPosition = listOf(
                        positions.sortedWith { first, second ->
                            hypot(first.latitude - center.latitude, first.longitude - center.longitude)
                                .compareTo(hypot(second.latitude - center.latitude, second.longitude - center.longitude))
                        }.first()
                    )
                    // Taking the minimum means the camera can zoom out to bring the nearest school
                    // into view but never zooms in past the current level. If fitting needs 11
                    // while the map is at 13, the result is 11. If fitting allows 15, the zoom
                    // stays at 13.
                    min(zoomToFit(center, nearestPosition, mapViewport, resources), cameraPosition.zoom.toDouble())
                }
                center to zoom
            }
        }
    }

    /**
     * Reads the map's current camera target in a coroutine and reports it as the point for a
     * map-area search.
     */
    private fun findCurrentMapLocation() {
        viewLifecycleOwner.lifecycleScope.launch {
            val mapPosition = viewBinding.map.getCameraPosition()
            val mapLocation = Geolocation(latitude = mapPosition.target.latitude, longitude = mapPosition.target.longitude)
            actionStream.accept(
                SearchMapLocationFound(
                    filterToTitle1 = schoolSearchArguments.filterToTitle1,
                    geolocation = mapLocation
                )
            )
        }
    }

    /**
     * Returns the map-area button to a tappable state and wipes the results list, the markers and
     * the selection.
     */
    private fun handleSearchMapAreaError() {
        val textLightPrimary = viewBinding.root.context.getColor(BaseR.color.text_light_primary)
        viewBinding.resultsProgressBar.isVisible = false
        viewBinding.searchAreaButton.setTextColor(textLightPrimary)
        viewBinding.searchAreaButton.isClickable = true
        viewBinding.searchAreaButton.isVisible = true
        viewBinding.searchAreaProgressBar.isVisible = false
        viewBinding.selectSchoolButton.isVisible = false
        viewBinding.selectSchoolButtonGradient.isVisible = false
        schoolSearchAdapter.submitItems(emptyList())
        showSchoolsJob.cancel()
        // The clear runs as showSchoolsJob, so a following ShowSchools or ShowNoSchools cancels it
        // before drawing.
        showSchoolsJob = viewLifecycleOwner.lifecycleScope.launch { viewBinding.map.clearMapObjects() }
        selectedSchoolId = null
    }

    private fun hasLocationPermission() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Enables the map's own my-location layer once the processor reports that permission
            // is held.
            viewBinding.map.setMyLocationEnabled(true)
        }
    }

    /**
     * The keyboard is dismissed before the app settings screen opens over this one.
     */
    private fun launchSettings() {
        dismissKeyboard()
        startActivity(requireContext().appSettingsIntent())
    }

    private fun launchTitle1Information() {
        openUrl(getString(BaseR.string.title_one_information_url))
    }

    @SuppressWarnings("LongMethod")
    private fun listenToEvents() {
        // Bound to viewLifecycleOwner, so the back callback is removed when the view is destroyed.
        // System back and the on-screen back button send the same action.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            actionStream.accept(BackButtonTouched(schoolSearchMode = schoolSearchArguments.schoolSearchMode))
        }

        val backButtonTouchedStream =
            viewBinding.backButton.clickEvents { BackButtonTouched(schoolSearchMode = schoolSearchArguments.schoolSearchMode) }

        val currentLocationButtonTouchedStream = viewBinding
            .currentLocationButton
            .clickEvents {
                UseCurrentLocationTouched(filterToTitle1 = schoolSearchArguments.filterToTitle1)
            }

        val searchAreaButtonTouchedStream = viewBinding
            .searchAreaButton
            .clickEvents {
                SearchMapAreaTouched(filterToTitle1 = schoolSearchArguments.filterToTitle1)
            }

        // Only the IME search action becomes a search. The query is read from the field when the
        // action fires.
        val searchTextTouchedStream = viewBinding
            .searchTextField
            .editorActionEvents { it.actionId == EditorInfo.IME_ACTION_SEARCH }
            .map {
                SearchButtonTouched(
                    filterToTitle1 = schoolSearchArguments.filterToTitle1,
                    queryText = viewBinding.searchTextField.text?.toString().orEmpty()
                )
            }

        // The lambda reads schools and correctedSearchTerm when each touch happens, so it uses the
        // latest cached results rather than values from subscription time.
        val schoolSelectedStream = schoolSearchAdapter
            .getSchoolTouches()
            .map { schoolId ->
                SchoolSelected(
                    schools = schools,
                    selectedSchoolId = schoolId,
                    correctedSearchTerm = correctedSearchTerm
                )
            }

        val cameraMovedStream = viewBinding
            .map
            .cameraMoves()
            .map { SchoolSearchAction.MapCameraMoved }
            .asObservable()

        // Marker ids are parsed with toInt() as school ids, so a marker id that is not numeric
        // throws NumberFormatException at click time.
        val markerClickedStream = viewBinding
            .map
            .markerClicks<SchoolSearchAction> { emit, markerId ->
                emit(
                    SchoolSelected(
                        schools = schools,
                        selectedSchoolId = markerId.toInt(),
                        correctedSearchTerm = correctedSearchTerm
                    )
                )
                true
            }
            .asObservable()

        // Carries the currently cached selection and list when tapped, so it depends on
        // showSchools having stored selectedSchoolId.
        val selectSchoolTouchedStream = viewBinding
            .selectSchoolButton
            .clickEvents {
                SelectSchoolButtonTouched(
                    schools = schools,
                    selectedSchoolId = selectedSchoolId,
                    schoolSearchMode = schoolSearchArguments.schoolSearchMode
                )
            }

        // This local val shadows the base class's actionStream. The subscription below uses
        // this.actionStream to reach the inherited sink.
        val actionStream: Observable<SchoolSearchAction> = Observable.mergeArray(
            backButtonTouchedStream,
            currentLocationButtonTouchedStream,
            searchAreaButtonTouchedStream,
            searchTextTouchedStream,
            schoolSelectedStream,
            cameraMovedStream,
            markerClickedStream,
            selectSchoolTouchedStream,
            learnMoreTouchedRelay.hide()
        ).throttleClicks()

        // Focus gains are merged after throttleClicks, so SearchBoxTouched is not throttled
        // together with the taps. Only gaining focus counts, because filter keeps true values. The
        // subscription is added to subscriptions so it can be disposed with the others.
        Observable.merge(
            actionStream,
            viewBinding.searchTextField.focusChanges().filter { it }.map {
                SearchBoxTouched(
                    filterToTitle1 = schoolSearchArguments.filterToTitle1,
                    isShowingResults = isShowingResults,
                    isUsingCurrentLocation = isUsingCurrentLocation
                )
            }
        ).subscribe(this.actionStream).addTo(subscriptions)
    }

    /**
     * Offers a retry that resends UseCurrentLocationTouched with the same filter.
     */
    private fun locationDetectionFailed() {
        showErrorDialog(
            processor = processor,
            action = UseCurrentLocationTouched(filterToTitle1 = schoolSearchArguments.filterToTitle1),
            binding = SubmissionError.CustomError(
                title = getString(R.string.school_search_current_location_error_title),
                message = getString(R.string.school_search_current_location_error_message)
            ),
            okRes = R.string.retry,
            cancelRes = R.string.cancel_button,
            cancelTextColor = BaseR.color.text_dark_secondary_2
        )
    }

    /**
     * Turns the location icon grey. The flag it clears is later saved and reported to the
     * processor.
     */
    private fun notUsingLocation() {
        isUsingCurrentLocation = false
        viewBinding.currentLocationIcon.imageTintList =
            ColorStateList.valueOf(requireContext().getColor(BaseR.color.gray_4))
    }

    private fun promptForLocationPermission() {
        // The timestamp must be taken just before launch so the callback's Duration covers only
        // the time the prompt was shown.
        locationPermissionRequestStartTime = Instant.now()
        locationRequestPermissionLauncher.launch(Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    /**
     * Hands the state's pending intent to the intent-sender launcher. Its result comes back
     * through locationServicesLauncher.
     */
    private fun promptToEnableLocationServices(state: PromptToEnableLocationServices) {
        locationServicesLauncher.launch(IntentSenderRequest.Builder(state.pendingIntent).build())
    }

    private fun promptToGoToSettings() {
        // Above a font scale of 1.3, the permission dialog variant is used. Otherwise the error
        // dialog is used with the same text, actions and dismiss action.
        if (resources.configuration.fontScale > API_33_MAX_FONT_SCALE) {
            showPermissionDialog(
                processor = processor,
                action = SchoolSearchAction.GoToSettingsButtonTouched,
                binding = SubmissionError.CustomError(
                    title = getString(R.string.school_search_no_perm_title),
                    message = getString(R.string.school_search_no_perm_message)
                ),
                okRes = R.string.school_search_no_perm_settings_button,
                cancelRes = R.string.cancel_button,
                cancelTextColor = BaseR.color.text_dark_secondary_2,
                dismissAction = GoToSettingsPromptDismissed(schoolSearchArguments.filterToTitle1)
            )
        } else {
            showErrorDialog(
                processor = processor,
                action = SchoolSearchAction.GoToSettingsButtonTouched,
                binding = SubmissionError.CustomError(
                    title = getString(R.string.school_search_no_perm_title),
                    message = getString(R.string.school_search_no_perm_message)
                ),
                okRes = R.string.school_search_no_perm_settings_button,
                cancelRes = R.string.cancel_button,
                cancelTextColor = BaseR.color.text_dark_secondary_2,
                dismissAction = GoToSettingsPromptDismissed(schoolSearchArguments.filterToTitle1)
            )
        }
    }

    /**
     * Picks the retry action from where the failed search started. A text search is retried with
     * whatever the field holds when the error is shown.
     */
    private fun schoolSearchError(state: SchoolSearchError) {
        val action = when (state.searchInitiatedFrom) {
            SchoolSearchError.SearchInitialization.AreaSearch -> {
                SearchMapAreaTouched(filterToTitle1 = schoolSearchArguments.filterToTitle1)
            }

            SchoolSearchError.SearchInitialization.LocationSearch -> {
                UseCurrentLocationTouched(filterToTitle1 = schoolSearchArguments.filterToTitle1)
            }

            SchoolSearchError.SearchInitialization.TextSearch -> {
                SearchButtonTouched(
                    filterToTitle1 = schoolSearchArguments.filterToTitle1,
                    queryText = viewBinding.searchTextField.text?.toString().orEmpty()
                )
            }
        }
        showErrorDialog(
            processor = processor,
            action = action,
            binding = state.binding,
            okRes = R.string.try_again,
            cancelRes = R.string.cancel_button,
            cancelTextColor = BaseR.color.text_dark_secondary_2
        )
    }

    /**
     * Only caches the data. Drawing happens in later ShowSchools or ShowNoSchools states.
     */
    private fun schoolsReturned(state: SchoolsReturned) {
        schools = state.schools
        correctedSearchTerm = state.correctedSearchTerm
    }

    /**
     * Sizes system-bar spacers and map padding from window insets and layout changes, so markers
     * are not framed behind the search box or the results sheet.
     */
    private fun setupInsetHandling() {
        viewBinding.statusBarBackground.applyInsetListener { view, insets ->
            view.updateLayoutParams { height = insets.top }
        }

        viewBinding.scrollView.applyInsetListener { view, insets ->
            view.updatePadding(bottom = insets.bottom)
        }

        bindInsets(
            motionLayout = viewBinding.scrollViewContainer,
            bottomSystemBarsSpace = viewBinding.bottomSystemBarsSpace,
            imeMinusBottomSystemBarsSpace = viewBinding.imeMinusBottomSystemBarsSpace,
            imeSpace = viewBinding.imeSpace
        )

        viewBinding.emptyResultsScrollView.applyInsetListener { view, insets ->
            view.updatePadding(bottom = insets.bottom)
        }

        viewBinding.searchContainer.applyInsetListener { view, insets ->
            view.updateLayoutParams<ViewGroup.MarginLayoutParams> { topMargin = insets.top }
        }

        viewBinding.selectSchoolButton.applyInsetListener { view, insets ->
            view.updateLayoutParams<ViewGroup.MarginLayoutParams> { bottomMargin = insets.bottom }
        }

        // Keep the space below the results as tall as the select button including its margin
        viewBinding.selectSchoolButton.addOnLayoutChangeListener { view, _, _, _, _, _, _, _, _ ->
            viewBinding.selectSchoolButtonSpace.updateLayoutParams {
                // For example, a 48 px button with a 24 px bottom margin gives a 72 px space. A
                // non-margin layout params counts as 0 margin.
                height = view.height + ((view.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
            }
        }

        viewBinding.searchContainer.addOnLayoutChangeListener { view, _, _, _, _, _, _, _, _ ->
            viewLifecycleOwner.lifecycleScope.launch {
                // The map's top padding is the search container's bottom edge plus the marker
                // padding. A container ending at 200 px with 16 px padding gives 216 px. It is
                // recomputed on every layout change of the container.
                val mapPaddingInsets = Insets.of(
                    0,
                    view.bottom + view.resources.getDimensionPixelOffset(R.dimen.map_marker_padding),
                    0,
                    0
                )
                viewBinding.map.updatePadding { withBounds(top = mapPaddingInsets.top) }
            }
        }

        viewBinding.resultsSheet.addOnLayoutChangeListener { view, _, _, _, _, _, _, _, _ ->
            viewLifecycleOwner.lifecycleScope.launch {
                // The bottom padding follows the results sheet's height, so camera fitting leaves
                // out the area the sheet covers.
                viewBinding.map.updatePadding { withBounds(bottom = view.height) }
            }
        }
    }

    /**
     * Returns to the initial prompt. The results state is wiped, the loading spinner and its
     * pending job are stopped, and the location button is made tappable again.
     */
    private fun showImagePromptView() {
        updateResultsViewVisibility(showResults = false)

        viewBinding.findASchoolContainer.isVisible = true

        showSchoolSearchLoadingSpinnerJob.cancel()
        viewBinding.schoolSearchLoadingSpinner.isVisible = false

        viewBinding.currentLocationButton.isClickable = true
        viewBinding.currentLocationIcon.isVisible = true
        viewBinding.currentLocationLoadingSpinner.isVisible = false

        viewBinding.resultsProgressBar.isVisible = false

        viewBinding.searchAreaButton.isVisible = false
        viewBinding.searchAreaProgressBar.isVisible = false
    }

    /**
     * Hides the results and the prompt while a search loads. The location button turns into a
     * spinner only for a current-location search.
     */
    private fun showLoadingPromptView(state: ShowLoadingPromptView) {
        dismissKeyboard()
        updateResultsViewVisibility(showResults = false)

        viewBinding.findASchoolContainer.isVisible = false

        viewBinding.currentLocationButton.isClickable = !state.isCurrentLocationSearch
        viewBinding.currentLocationIcon.isVisible = !state.isCurrentLocationSearch
        viewBinding.currentLocationLoadingSpinner.isVisible = state.isCurrentLocationSearch

        viewBinding.resultsProgressBar.isVisible = false

        viewBinding.searchAreaButton.isVisible = false
        viewBinding.searchAreaProgressBar.isVisible = false

        // A new request cancels any pending spinner job first, so only the latest one can show the
        // spinner. The spinner waits for the motion layout to reach the imeClosed state, so it
        // appears after the keyboard has gone.
        showSchoolSearchLoadingSpinnerJob.cancel()
        showSchoolSearchLoadingSpinnerJob = viewLifecycleOwner.lifecycleScope.launch {
            try {
                viewBinding.scrollViewContainer.awaitTransitionComplete(R.id.imeClosed)
            } catch (e: TimeoutCancellationException) { // Show the spinner even if the transition never completes
            }
            viewBinding.schoolSearchLoadingSpinner.isVisible = true
        }
    }

    /**
     * While loading, the button is not clickable and its label is emptied so only the progress bar
     * shows. When loading ends, the label is set again.
     */
    private fun showLoadingSelectSchoolButton(state: ShowLoadingSelectSchoolButton) {
        if (state.isLoading) {
            dismissKeyboard()
        }
        viewBinding.selectSchoolButton.isClickable = !state.isLoading
        viewBinding.selectSchoolButton.text =
            if (state.isLoading) "" else getString(R.string.school_search_select_school)
        viewBinding.selectSchoolProgressBar.isVisible = state.isLoading
    }

    /**
     * Insets markers by the marker padding on the left, right and bottom, and by a separate top
     * dimension. The layout is computed from those insets before a move is chosen. NoMovement
     * leaves the camera as it is.
     */
    internal suspend fun showMapCameraOptions(map: SuspendingMapView, mapCameraOptions: MapCameraOptions) {
        when (mapCameraOptions) {
            is Movement -> {
                val padding = map.resources.getDimensionPixelOffset(R.dimen.map_marker_padding)
                val markerInsets = Insets.of(
                    padding,
                    map.resources.getDimensionPixelOffset(R.dimen.map_marker_padding_top),
                    padding,
                    padding
                )
                val mapViewport = computeMarkerLayout(map, markerInsets)
                when (mapCameraOptions) {
                    is Positions -> showPositions(map, mapCameraOptions, mapViewport)
                    is ShowPositionIfNotVisible -> showPositionIfNotVisible(map, mapCameraOptions, mapViewport)
                }
            }

            MapCameraOptions.NoMovement -> Unit // Do nothing
        }
    }

    /**
     * Shows the empty-results view and clears the list and selection. The marker clear and camera
     * move run in one cancellable job, so a later result can replace them.
     */
    private fun showNoSchools(state: ShowNoSchools) {
        viewBinding.selectSchoolButton.isVisible = false
        viewBinding.selectSchoolButtonGradient.isVisible = false
        viewBinding.resultsRecyclerView.isVisible = false
        viewBinding.emptyResultsScrollView.isVisible = true
        schoolSearchAdapter.submitItems(emptyList())

        showSchoolsJob.cancel()
        showSchoolsJob = viewLifecycleOwner.lifecycleScope.launch {
            viewBinding.map.clearMapObjects()
            showMapCameraOptions(viewBinding.map, state.mapCameraOptions)
        }
        selectedSchoolId = null
    }

    /**
     * Keeps the current zoom and only re-centres, with bearing and tilt at 0, when the target lies
     * outside the bounds the viewport covers at the current camera. A target already on screen
     * causes no move.
     */
    private suspend fun showPositionIfNotVisible(
        map: SuspendingMapView,
        mapCameraOptions: ShowPositionIfNotVisible,
        mapViewport: MapViewport
    ) {
        val cameraPosition = map.getCameraPosition()
        val viewportBounds = mapViewport.viewportBounds(
            cameraPosition.zoom,
            cameraPosition.target,
            map.resources
        )
        val center = mapCameraOptions.center.toLatLng()
        if (viewportBounds.contains(center)) {
            return
        }

        map.animateCamera(
            CameraPosition(
                center,
                cameraPosition.zoom,
                0f,
                0f
            ),
            mapCameraOptions.shouldAnimate
        )
    }

    /**
     * With shouldResetZoom set, the camera is first placed ZOOM_IN_OFFSET levels further out
     * without animation, then moved to the computed zoom. A computed zoom of 14 therefore starts
     * at 11 and ends at 14.
     */
    private suspend fun showPositions(
        map: SuspendingMapView,
        mapCameraOptions: Positions,
        mapViewport: MapViewport
    ) {
        val (center, zoom) = computeCenterAndZoom(mapViewport, mapCameraOptions, map.getCameraPosition())
        if (mapCameraOptions.shouldResetZoom) {
            map.animateCamera(
                CameraPosition(
                    center,
                    zoom.toFloat() + ZOOM_IN_OFFSET,
                    0f,
                    0f
                ),
                false
            )
        }

        map.animateCamera(
            CameraPosition(
                center,
                zoom.toFloat(),
                0f,
                0f
            ),
            mapCameraOptions.shouldAnimate
        )
    }

    /**
     * Tells the processor that the map view appeared, then shows the results sheet, sets the
     * header and rebuilds the clickable "learn more" subtitle.
     */
    private fun showResultsView(state: ShowResultsView) {
        actionStream.accept(SchoolSearchAction.MapViewShown(schoolSearchArguments.isInRegFlow))

        updateResultsViewVisibility(showResults = true)
        viewBinding.resultsHeader.text = state.headerText

        val mutableText = SpannableString(getString(state.emptySubtitleTextRes))
        // The previous clickable-text subscription is disposed first so repeated calls do not
        // leave several sources feeding learnMoreTouchedRelay.
        emptySubtitleDisposable?.dispose()
        emptySubtitleDisposable = mutableText.createClickableText(
            context = requireContext(),
            source = getString(R.string.school_search_title_one_learn_more),
            color = requireContext().getColor(BaseR.color.text_interaction_blue)
        ).map { SchoolSearchAction.LearnMoreTouched }.subscribe(learnMoreTouchedRelay)

        // The link movement method lets the clickable span in the subtitle receive taps.
        viewBinding.emptySubtitle.movementMethod = LinkMovementMethod.getInstance()
        viewBinding.emptySubtitle.setText(mutableText, TextView.BufferType.SPANNABLE)

        viewBinding.currentLocationButton.isClickable = true
        viewBinding.currentLocationIcon.isVisible = true
        viewBinding.currentLocationLoadingSpinner.isVisible = false

        viewBinding.resultsProgressBar.isVisible = false

        viewBinding.searchAreaButton.isVisible = false
        viewBinding.searchAreaProgressBar.isVisible = false

        val height = viewBinding.resultsSheet.height.toFloat()
        // Slides the sheet up from one full height below its place to its resting position. A 600
        // px sheet animates its translation from 600 to 0.
        ObjectAnimator.ofFloat(viewBinding.resultsSheet, View.TRANSLATION_Y, height, 0f).start()
    }

    /**
     * Shows the list and the select button, then redraws the map state in showSchoolsJob after
     * cancelling the previous draw. The selection is cached for the select button.
     */
    private fun showSchools(state: ShowSchools) {
        viewBinding.selectSchoolButton.isVisible = true
        viewBinding.selectSchoolButtonGradient.isVisible = true
        viewBinding.resultsRecyclerView.isVisible = true
        viewBinding.emptyResultsScrollView.isVisible = false
        schoolSearchAdapter.submitList(state.items, ScrollToSchoolPosition(state, this))

        showSchoolsJob.cancel()
        showSchoolsJob = viewLifecycleOwner.lifecycleScope.launch {
            applyMapState(state, this@SchoolSearchFragment)
        }
        selectedSchoolId = state.selectedSchoolId
    }

    private fun showSearchAreaButton() {
        val textLightPrimary = viewBinding.root.context.getColor(BaseR.color.text_light_primary)
        viewBinding.searchAreaButton.setTextColor(textLightPrimary)
        viewBinding.searchAreaButton.isClickable = true
        viewBinding.searchAreaProgressBar.isVisible = false

        // The delayed transition must start before the visibility change so the button's
        // appearance is animated.
        TransitionManager.beginDelayedTransition(viewBinding.root, AutoTransition())
        viewBinding.searchAreaButton.isVisible = true
    }

    private fun showSearchMapAreaLoading() {
        dismissKeyboard()
        // Making the text transparent hides the label while the button stays visible beneath its
        // progress bar.
        val color = viewBinding.root.context.getColor(BaseR.color.transparent)
        viewBinding.searchAreaButton.setTextColor(color)
        viewBinding.searchAreaButton.isVisible = true
        viewBinding.searchAreaButton.isClickable = false
        viewBinding.searchAreaProgressBar.isVisible = true
        viewBinding.selectSchoolButton.isVisible = false

        schoolSearchAdapter.submitItems(emptyList())
        viewBinding.resultsProgressBar.isVisible = true
    }

    private fun showSearchText(state: ShowSearchText) {
        viewBinding.searchTextField.hint = state.hintText
        // setText runs only when the text differs, so an identical query does not reset the cursor
        // or fire extra text-change events.
        if (viewBinding.searchTextField.text?.toString().orEmpty() != state.queryText) {
            viewBinding.searchTextField.setText(state.queryText)
        }
    }

    /**
     * Fills the texts that come from the processor and makes sure the map-area controls start
     * hidden.
     */
    private fun showStaticViews(state: ShowStaticViews) {
        viewBinding.findASchoolTitle.text = state.findSchoolTitle
        viewBinding.findASchoolSubtitle.text = state.findSchoolSubtitle

        viewBinding.emptyTitle.text = state.emptyTitle

        viewBinding.searchAreaButton.isVisible = false
        viewBinding.searchAreaProgressBar.isVisible = false
    }

    /**
     * Switches between the search prompt and the map with results. Hiding the results also drops
     * the cached schools, the selection, the corrected term and the markers. The sheet and the map
     * are blocked from focus and hidden from accessibility while the prompt is showing.
     */
    private fun updateResultsViewVisibility(showResults: Boolean) {
        if (!showResults) {
            schoolSearchAdapter.submitItems(emptyList())
            // Set to an empty list rather than null, so actions sent afterwards carry an empty
            // list.
            schools = emptyList()
            selectedSchoolId = null
            correctedSearchTerm = null
            showSchoolsJob.cancel()
            showSchoolsJob = viewLifecycleOwner.lifecycleScope.launch { viewBinding.map.clearMapObjects() }
        }

        viewBinding.resultsSheet.descendantFocusability = if (showResults) {
            ViewGroup.FOCUS_BEFORE_DESCENDANTS
        } else {
            ViewGroup.FOCUS_BLOCK_DESCENDANTS
        }
        viewBinding.resultsSheet.importantForAccessibility = if (showResults) {
            View.IMPORTANT_FOR_ACCESSIBILITY_NO
        } else {
            View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
        }

        viewBinding.map.isFocusable = showResults
        viewBinding.map.descendantFocusability = if (showResults) {
            ViewGroup.FOCUS_BEFORE_DESCENDANTS
        } else {
            ViewGroup.FOCUS_BLOCK_DESCENDANTS
        }
        viewBinding.map.importantForAccessibility = if (showResults) {
            View.IMPORTANT_FOR_ACCESSIBILITY_YES
        } else {
            View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
        }

        // The transition must begin before the visibility changes for them to fade over
        // FADE_DURATION. It runs only when the shown state changes.
        if (showResults != isShowingResults) TransitionManager.beginDelayedTransition(
            viewBinding.root,
            AutoTransition().apply { duration = FADE_DURATION }
        )
        viewBinding.searchContainerScrim.isVisible = !showResults
        viewBinding.scrollViewContainer.isVisible = !showResults

        // Updated last so the transition check above compares against the previous state.
        isShowingResults = showResults
    }

    /**
     * Offers a retry that rebuilds SelectSchoolButtonTouched from the cached list and selection as
     * they stand when the dialog is built.
     */
    private fun updateSchoolError(state: UpdateSchoolError) {
        showErrorDialog(
            processor = processor,
            action = SelectSchoolButtonTouched(
                schools = schools,
                selectedSchoolId = selectedSchoolId,
                schoolSearchMode = schoolSearchArguments.schoolSearchMode
            ),
            binding = state.binding,
            okRes = R.string.try_again,
            cancelRes = R.string.cancel_button,
            cancelTextColor = BaseR.color.text_dark_secondary_2
        )
    }

    /**
     * Tints the location icon blue and sets the flag that is saved across recreation.
     */
    private fun usingLocation() {
        isUsingCurrentLocation = true
        viewBinding.currentLocationIcon.imageTintList =
            ColorStateList.valueOf(requireContext().getColor(BaseR.color.interaction_blue_2))
    }

    companion object {
        const val TAG = "SchoolSearchFragment"
        /**
         * Length in milliseconds of the fade between the prompt and the results.
         */
        private const val FADE_DURATION = 100L
        private const val MAPVIEW_BUNDLE_KEY = "MapViewBundleKey"
        private const val IS_USING_CURRENT_LOCATION_BUNDLE_KEY = "IsUsingCurrentLocationBundleKey"
        /**
         * Font-scale threshold checked in promptToGoToSettings.
         */
        private const val API_33_MAX_FONT_SCALE = 1.3f
        /**
         * Added to the computed zoom for the first camera step in showPositions. Being negative,
         * it starts the camera farther out.
         */
        private const val ZOOM_IN_OFFSET = -3f
    }
}
