/*
 * Turns My Earnings screen actions into MyEarningsState values, emitted on the inherited
 * stateStream rather than returned. handleAction sends each action to a private handler. Some
 * handlers emit one state at once. Others build Rx chains around the earnings-page and
 * activity-stats requests and add each subscription to the shared subscriptions container. Every
 * failed request maps to a store state flagged as an error, followed by a ShowErrorDialog.
 * UserPreferences flags decide the one-time tooltip and whether scanning shows the walkthrough or
 * asks for camera permission.
 */
package com.tornedex.btfe.earnings.processor

import android.Manifest
import android.content.res.Resources

import androidx.lifecycle.Lifecycle

import com.tornedex.btfe.earnings.R
import com.tornedex.btfe.earnings.transformer.EarningsItemTransformer
import com.tornedex.btfe.earnings.ui.adapter.EarningsItem
import com.tornedex.btfe.models.Earning
import com.tornedex.btfe.models.SubmissionError
import com.tornedex.btfe.network.response.BindableError
import com.tornedex.btfe.network.response.NetworkResponse
import com.tornedex.btfe.processor.ActionProcessor
import com.tornedex.btfe.rx.transformer.withDelay
import com.tornedex.btfe.service.analytics.AnalyticsService
import com.tornedex.btfe.service.http.BoxTopsApiService
import com.tornedex.btfe.service.settings.ApplicationSettingsProvider
import com.tornedex.btfe.ui.common.UserPreferences
import com.tornedex.btfe.ui.scan.ScanMenuResult
import com.jakewharton.rxrelay3.PublishRelay
import com.tbruyelle.rxpermissions3.RxPermissions
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import java.math.BigDecimal
import java.util.UUID
import java.util.concurrent.TimeUnit
import timber.log.Timber

/**
 * lifecycle, subscriptions and a new PublishRelay go to ActionProcessor. Each handler below emits
 * through stateStream and adds its Rx subscription to subscriptions, so every chain started here
 * is held in that one container.
 */
class MyEarningsProcessor(
    private val analyticsService: AnalyticsService,
    private val appSettingsProvider: ApplicationSettingsProvider,
    private val preferences: UserPreferences,
    private val rxPermissions: RxPermissions,
    private val restService: BoxTopsApiService,
    private val transformer: EarningsItemTransformer,
    private val resources: Resources,
    lifecycle: Lifecycle,
    subscriptions: CompositeDisposable
) : ActionProcessor<MyEarningsAction>(
    lifecycle,
    subscriptions,
    PublishRelay.create()
) {

    /**
     * Every handler returns Unit, so results reach the view only through stateStream. Object
     * actions are matched by equality and data-carrying actions by type.
     */
    override fun handleAction(action: MyEarningsAction) {
        @Suppress("IMPLICIT_CAST_TO_ANY")
        when (action) {
            is MyEarningsAction.Created -> handleCreated(action)
            MyEarningsAction.ConnectedAccountsClicked -> handleConnectedAccountsClicked()
            is MyEarningsAction.EarningsClicked -> handleEarningsClicked(action)
            is MyEarningsAction.GetNextPage -> handleGetNextPage(action)
            is MyEarningsAction.InfoIconClicked -> handleInfoIconClicked()
            is MyEarningsAction.NewDataReceived -> handleNewDataReceived(action)
            is MyEarningsAction.OnResume -> handleOnResume(action)
            is MyEarningsAction.OnScanMenuResult -> handleOnScanMenuResult(action)
            MyEarningsAction.PermissionsSettingsClicked -> handlePermissionsSettingsClicked()
            MyEarningsAction.RefreshEarningsClicked -> handleRefreshEarningsClicked()
            MyEarningsAction.RefreshStatsClicked -> handleRefreshStatsClicked()
            is MyEarningsAction.ReturnedFromEarningsDetail -> handleReturnedFromEarningsDetail(action)
            MyEarningsAction.ScanClicked -> handleScanClicked()
            MyEarningsAction.UpClicked -> handleUpClicked()
        }
    }

    /**
     * Unlike handleAction, this returns its states directly. Initialize yields exactly one
     * UpdateList of skeleton items built without any network call.
     */
    fun handleSynchronousAction(action: SynchronousMyEarningsAction): List<MyEarningsState> {
        return when (action) {
            SynchronousMyEarningsAction.Initialize -> listOf(
                MyEarningsState.UpdateList(
                    items = transformer.buildSkeletonItems()
                )
            )
        }
    }

    private fun checkForDigitalReceiptsTooltip() {
        // Shows the tooltip only for a user who has visited the digital receipt retailer screen
        // and has not yet seen it. The flag is set before emitting, so a later Created action will
        // not show it again.
        if (!preferences.isHasSeenMyEarningsTooltip && preferences.isHasVisitedDigitalReceiptRetailerScreen) {
            preferences.isHasSeenMyEarningsTooltip = true

            stateStream.accept(
                MyEarningsState.ShowDigitalReceiptsTooltip(
                    tooltipBoldSection = resources.getString(R.string.my_earnings_one_time_tooltip_bold),
                    tooltipMessage = resources.getString(R.string.my_earnings_one_time_tooltip_message)
                )
            )
        }
    }

    /**
     * Always asks for the first page, index 0, with PAGE_COUNT 50, and marks the result
     * shouldReplaceItems so it stands in for any stored list. Each failure branch emits two states
     * in order: StoreEarnings with an empty list, null metadata and isError true, then the dialog.
     */
    private fun getMyEarnings(): Observable<MyEarningsState> {
        return restService.getMyEarnings(0, PAGE_COUNT)
            .flatMapObservable { response ->
                when (response) {
                    is NetworkResponse.Success -> {
                        // filterIsInstance drops any response item that is not an Earning, so the
                        // stored page may hold fewer than 50 entries.
                        Observable.just(
                            MyEarningsState.StoreEarnings(
                                items = response.body.items.filterIsInstance<Earning>(),
                                metadata = response.body.metadata,
                                shouldReplaceItems = true,
                                isError = false
                            )
                        )
                    }
                    is NetworkResponse.NetworkError -> {
                        // Network failures record a network-error modal view. Service errors
                        // record a server-error modal with endpoint and method. Unauthorized
                        // records nothing.
                        Timber.d(response.throwable, "Failed to get MyEarningsActivity.")

                        analyticsService.trackNetworkErrorModalView()

                        Observable.just(
                            MyEarningsState.StoreEarnings(
                                items = emptyList(),
                                metadata = null,
                                shouldReplaceItems = true,
                                isError = true
                            ),
                            MyEarningsState.ShowErrorDialog(
                                dialogViewBinding = response.toBinding()
                            )
                        )
                    }
                    is NetworkResponse.ServiceError -> {
                        Timber.w("Failed to get MyEarningsActivity.")

                        // The endpoint and HTTP method for analytics are looked up by the API
                        // method's name given as a string.
                        val httpMethodAndEndpoint = restService.getHttpMethodAndEndpoint("getMyEarnings")
                        analyticsService.trackServerErrorModalView(
                            httpMethodAndEndpoint.endpoint,
                            httpMethodAndEndpoint.httpMethod
                        )

                        Observable.just(
                            MyEarningsState.StoreEarnings(
                                items = emptyList(),
                                metadata = null,
                                shouldReplaceItems = true,
                                isError = true
                            ),
                            MyEarningsState.ShowErrorDialog(
                                dialogViewBinding = response.toBinding()
                            )
                        )
                    }
                    is NetworkResponse.Unauthorized -> {
                        Timber.w("Failed to get MyEarningsActivity.")

                        Observable.just(
                            MyEarningsState.StoreEarnings(
                                items = emptyList(),
                                metadata = null,
                                shouldReplaceItems = true,
                                isError = true
                            ),
                            MyEarningsState.ShowErrorDialog(
                                dialogViewBinding = response.toBinding()
                            )
                        )
                    }
                }
            }
            .onErrorResumeNext { throwable: Throwable ->
                Timber.d(throwable, "Failed to get School Earnings Dashboard.")

                // Catches exceptions thrown by the request or inside flatMapObservable. With no
                // response to bind, the dialog uses SubmissionError.UnknownError.
                Observable.just(
                    MyEarningsState.StoreEarnings(
                        items = emptyList(),
                        metadata = null,
                        shouldReplaceItems = true,
                        isError = true
                    ),
                    MyEarningsState.ShowErrorDialog(
                        dialogViewBinding = SubmissionError.UnknownError
                    )
                )
            }
    }

    /**
     * Mirrors getMyEarnings for the stats request. Failures emit StoreStats with null stats and
     * isError true, followed by the dialog.
     */
    private fun getMyEarningsActivityStats(): Observable<MyEarningsState> {
        return restService.getMyEarningsActivityStats()
            .flatMapObservable { response ->
                val state = when (response) {
                    is NetworkResponse.Success -> {
                        // The flag is only ever set here, never cleared. A total of 12.50 sets it.
                        // A total of 0.00 leaves it unchanged, because BigDecimal comparison
                        // ignores scale and 0.00 is not greater than ZERO.
                        if (response.body.totalAmount > BigDecimal.ZERO) {
                            preferences.isHasUserWithEarningsSeenMyEarningsScreen = true
                        }

                        Observable.just(
                            MyEarningsState.StoreStats(
                                stats = response.body,
                                isError = false
                            )
                        )
                    }
                    is NetworkResponse.NetworkError -> {
                        Timber.d(response.throwable, "Failed to get MyEarningsActivityStats.")

                        analyticsService.trackNetworkErrorModalView()

                        Observable.just(
                            MyEarningsState.StoreStats(
                                stats = null,
                                isError = true
                            ),
                            MyEarningsState.ShowErrorDialog(
                                dialogViewBinding = response.toBinding()
                            )
                        )
                    }
                    is NetworkResponse.ServiceError -> {
                        Timber.w("Failed to get MyEarningsActivityStats.")

                        val httpMethodAndEndpoint = restService.getHttpMethodAndEndpoint("getMyEarningsActivityStats")
                        analyticsService.trackServerErrorModalView(
                            httpMethodAndEndpoint.endpoint,
                            httpMethodAndEndpoint.httpMethod
                        )

                        Observable.just(
                            MyEarningsState.StoreStats(
                                stats = null,
                                isError = true
                            ),
                            MyEarningsState.ShowErrorDialog(
                                dialogViewBinding = response.toBinding()
                            )
                        )
                    }
                    is NetworkResponse.Unauthorized -> {
                        Timber.w("Failed to get MyEarningsActivityStats.")

                        Observable.just(
                            MyEarningsState.StoreStats(
                                stats = null,
                                isError = true
                            ),
                            MyEarningsState.ShowErrorDialog(
                                dialogViewBinding = response.toBinding()
                            )
                        )
                    }
                }

                // The when expression yields an Observable for each response variant, and that
                // Observable is returned to flatMapObservable.
                return@flatMapObservable state
            }
            .onErrorResumeNext { throwable: Throwable ->
                Timber.d(throwable, "Failed to get School Earnings Dashboard.")

                Observable.just(
                    MyEarningsState.StoreStats(
                        stats = null,
                        isError = true
                    ),
                    MyEarningsState.ShowErrorDialog(
                        dialogViewBinding = SubmissionError.UnknownError
                    )
                )
            }
    }

    private fun handleConnectedAccountsClicked() {
        stateStream.accept(MyEarningsState.NavigateToConnectedAccounts)
    }

    /**
     * Fetches only the data the action does not already carry. If items is null but stats is
     * present, only earnings are requested. If stats is null but items is present, only stats are
     * requested. If both are present, the list is rebuilt locally with no request. If both are
     * null, both requests run in parallel.
     */
    private fun handleCreated(action: MyEarningsAction.Created) {
        checkForDigitalReceiptsTooltip()

        // In the merge branch, states from the two requests interleave in arrival order, so the
        // stats and earnings states may arrive in either order.
        val observable = when {
            action.stats != null && action.items == null -> getMyEarnings()
            action.stats == null && action.items != null -> getMyEarningsActivityStats()
            action.stats != null && action.items != null -> {
                val items = transformer.buildEarningsItems(
                    earningsItems = action.items,
                    activityStatsItem = action.stats,
                    metadata = action.metadata,
                    hasError = action.isEarningsError,
                    hasStatsError = action.isStatsError
                )

                Observable.just(
                    MyEarningsState.UpdateList(
                        items = items
                    )
                )
            }
            else -> Observable.merge(
                getMyEarnings(),
                getMyEarningsActivityStats()
            )
        }

        // The subscription joins subscriptions, the container every other chain in this class
        // uses.
        observable.subscribe(stateStream).addTo(subscriptions)
    }

    private fun handleEarningsClicked(action: MyEarningsAction.EarningsClicked) {
        stateStream.accept(
            MyEarningsState.NavigateToEarningsDetail(
                earningsActivity = action.earningsActivity
            )
        )
    }

    /**
     * Does nothing when metadata is null or the current page equals totalPages. For example, page
     * 3 of 3 emits nothing and makes no request. Otherwise metadata.page is passed unchanged as
     * the page argument.
     */
    private fun handleGetNextPage(action: MyEarningsAction.GetNextPage) {
        if (action.metadata == null || action.metadata.page == action.metadata.totalPages) {
            return
        }

        // The response passes through withDelay with REQUEST_MIN_DURATION_MS, 750 milliseconds,
        // before it is mapped to a state.
        restService.getMyEarnings(action.metadata.page, PAGE_COUNT)
            .withDelay(
                delay = REQUEST_MIN_DURATION_MS,
                timeUnit = TimeUnit.MILLISECONDS
            )
            .map { response ->
                when (response) {
                    is NetworkResponse.Success -> {
                        // shouldReplaceItems is false here, whereas first-page loads pass true, so
                        // this page is marked as additional items.
                        MyEarningsState.StoreEarnings(
                            items = response.body.items.filterIsInstance<Earning>(),
                            metadata = response.body.metadata,
                            shouldReplaceItems = false,
                            isError = false
                        )
                    }
                    else -> {
                        // The throwable is used only for logging. A NetworkError supplies its own.
                        // Any other failure gets a new Throwable naming the page.
                        val throwable = (response as? NetworkResponse.NetworkError)?.throwable
                            ?: Throwable("Failed to acquire MyEarningsActivity page ${action.metadata.page}.")

                        Timber.e(throwable)

                        when (response) {
                            is NetworkResponse.NetworkError -> analyticsService.trackNetworkErrorModalView()
                            is NetworkResponse.ServiceError -> {
                                val httpMethodAndEndpoint = restService.getHttpMethodAndEndpoint("getMyEarnings")
                                analyticsService.trackServerErrorModalView(
                                    httpMethodAndEndpoint.endpoint,
                                    httpMethodAndEndpoint.httpMethod
                                )
                            }
                            else -> Unit
                        }

                        // On failure only the dialog is emitted, with no StoreEarnings, so the
                        // error leaves any stored items and metadata unchanged. If the cast to
                        // BindableError throws, the exception reaches onErrorReturn below.
                        MyEarningsState.ShowErrorDialog(
                            dialogViewBinding = (response as BindableError).toBinding()
                        )
                    }
                }
            }
            .onErrorReturn { throwable: Throwable ->
                Timber.d(throwable, "Failed to acquire MyEarningsActivity page ${action.metadata.page}.")

                // Any exception in the chain, including one thrown inside map, becomes a single
                // UnknownError dialog.
                MyEarningsState.ShowErrorDialog(
                    dialogViewBinding = SubmissionError.UnknownError
                )
            }
            .subscribe(stateStream)
            .addTo(subscriptions)
    }

    private fun handleInfoIconClicked() {
        stateStream.accept(MyEarningsState.ShowMyEarningsTooltip)
    }

    /**
     * Emits the rebuilt list first, so it is in place before any deep-link navigation. A null
     * deeplinkReceiptId ends here.
     */
    private fun handleNewDataReceived(action: MyEarningsAction.NewDataReceived) {
        val items = transformer.buildEarningsItems(
            earningsItems = action.items,
            activityStatsItem = action.stats,
            metadata = action.metadata,
            hasError = action.isEarningsError,
            hasStatsError = action.isStatsError
        )

        stateStream.accept(
            MyEarningsState.UpdateList(
                items = items
            )
        )

        if (action.deeplinkReceiptId == null) return

        // Only Receipt earnings carry a receiptId, so other earning types never match. If nothing
        // matches, only the list update is emitted.
        val earnings = items
            .filterIsInstance<EarningsItem.EarningsEntry>()
            .firstOrNull { (it.earningsActivity as? Earning.Receipt)?.receiptId == action.deeplinkReceiptId }

        if (earnings != null) {
            stateStream.accept(
                MyEarningsState.NavigateToEarningsDetail(
                    earningsActivity = earnings.earningsActivity
                )
            )
        }
    }

    /**
     * Replays a state saved for resume. A null pendingState emits nothing.
     */
    private fun handleOnResume(action: MyEarningsAction.OnResume) {
        if (action.pendingState != null) {
            stateStream.accept(action.pendingState)
        }
    }

    private fun handleOnScanMenuResult(action: MyEarningsAction.OnScanMenuResult) {
        // A new id for each menu choice is passed to both the analytics event and the navigation
        // state, so the two share one attempt id.
        val attemptId = UUID.randomUUID().toString()

        when (action.result) {
            ScanMenuResult.DigitalReceiptClicked -> {
                analyticsService.trackScanDigitalSelect(attemptId)
                stateStream.accept(MyEarningsState.NavigateToDigitalReceipts(attemptId))
            }
            ScanMenuResult.PaperReceiptClicked -> {
                analyticsService.trackScanPaperSelect(attemptId)
                navigateToScan(attemptId)
            }
        }
    }

    private fun handlePermissionsSettingsClicked() {
        stateStream.accept(MyEarningsState.NavigateToPermissionsSettings)
    }

    /**
     * The loading state has null items and isError false. concat emits it before subscribing to
     * getMyEarnings, so it always precedes the result states.
     */
    private fun handleRefreshEarningsClicked() {
        val loading = MyEarningsState.StoreEarnings(
            items = null,
            metadata = null,
            shouldReplaceItems = true,
            isError = false
        )

        val earnings = Observable.concat(
            Observable.just(loading),
            getMyEarnings()
        )

        earnings.subscribe(stateStream).addTo(subscriptions)
    }

    /**
     * Same pattern for stats: StoreStats with null stats and isError false comes first, then the
     * fetched or error states.
     */
    private fun handleRefreshStatsClicked() {
        val loading = MyEarningsState.StoreStats(
            stats = null,
            isError = false
        )

        val stats = Observable.concat(
            Observable.just(loading),
            getMyEarningsActivityStats()
        )

        stats.subscribe(stateStream).addTo(subscriptions)
    }

    /**
     * Needs both the stored items and the metadata. If either is null, nothing is emitted, not
     * even the adapter update.
     */
    private fun handleReturnedFromEarningsDetail(action: MyEarningsAction.ReturnedFromEarningsDetail) {
        if (action.items == null || action.metadata == null) return

        val earning = action.result.updatedEarningsActivityItem
        // Swap in the updated entry that matches both id and concrete type
        val newItems = action.items.map { oldEarning ->
            when {
                // The class check stops a match between two earnings of different subclasses that
                // share an id. For example, a Receipt with id 7 does not replace another earning
                // type with id 7.
                oldEarning.id == earning.id && oldEarning.javaClass == earning.javaClass -> earning
                else -> oldEarning
            }
        }

        // The visible list is patched through the transformer from the current adapter list. Then
        // the stored earnings are replaced with newItems, and the existing metadata is kept.
        stateStream.accept(
            MyEarningsState.UpdateList(
                items = transformer.replaceActivityItem(
                    currentAdapterList = action.currentAdapterList,
                    updatedEarningsActivityItem = earning
                )
            )
        )

        stateStream.accept(
            MyEarningsState.StoreEarnings(
                items = newItems,
                metadata = action.metadata,
                shouldReplaceItems = true,
                isError = false
            )
        )
    }

    private fun handleScanClicked() {
        stateStream.accept(MyEarningsState.ShowScanMenuBottomSheet)
    }

    private fun handleUpClicked() {
        stateStream.accept(MyEarningsState.PopBackStack)
    }

    /**
     * A user who has already visited the scan screen is asked for camera permission. Anyone else
     * gets the walkthrough state without a permission request.
     */
    private fun navigateToScan(attemptId: String) {
        when {
            preferences.isHasVisitedScanScreen -> {
                // defer creates the permission request only when the chain is subscribed. That
                // subscription happens on the main thread, where the request is issued. The
                // mapping and emission to stateStream then run on an io thread.
                Observable.defer {
                    rxPermissions.requestEach(Manifest.permission.CAMERA)
                }
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(Schedulers.io())
                    .map { permission ->
                        when {
                            // Only CAMERA is requested, so requestEach delivers one result. A
                            // grant moves on to scanning with the same attempt id.
                            permission.granted -> {
                                MyEarningsState.NavigateToScan(
                                    sessionId = attemptId
                                )
                            }
                            else -> {
                                // A refusal passes on whether a rationale should be shown, so the
                                // view can choose how to explain the denied permission.
                                MyEarningsState.ShowPermissionsError(
                                    shouldShowRequestPermissionRationale = permission.shouldShowRequestPermissionRationale
                                )
                            }
                        }
                    }
                    .subscribe(stateStream)
                    .addTo(subscriptions)
            }
            else -> {
                stateStream.accept(MyEarningsState.NavigateToScanWalkthrough(attemptId))
            }
        }
    }

    /**
     * PAGE_COUNT is the page size for both first and later page requests. REQUEST_MIN_DURATION_MS
     * is the 750 millisecond value given to withDelay when loading later pages.
     */
    companion object {
        private const val PAGE_COUNT = 50
        private const val REQUEST_MIN_DURATION_MS = 750L
    }
}
