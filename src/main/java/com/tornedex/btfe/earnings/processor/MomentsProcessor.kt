/*
 * Turns moments-screen actions into MomentsState values pushed onto stateStream, either directly
 * or through Rx chains whose subscriptions join the shared CompositeDisposable. handleAction
 * routes each asynchronous action to a private handler, while handleSynchronousAction returns
 * states for its caller to apply at once. Created and RefreshClicked both load the school's
 * earnings through getEarningsDashboard, which maps each response kind, and any stream error, to
 * either a list update or an error pair. The paper-receipt path checks a stored preference and
 * then the camera permission before choosing between scan, walkthrough and permission-error
 * states.
 */
package com.tornedex.btfe.earnings.processor

import android.Manifest
import androidx.lifecycle.Lifecycle
import com.tornedex.btfe.earnings.transformer.EarningsMomentTransformer
import com.tornedex.btfe.models.ResourceItem
import com.tornedex.btfe.models.SubmissionError
import com.tornedex.btfe.network.response.NetworkResponse
import com.tornedex.btfe.network.response.earnings.SchoolEarningsResponse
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
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber
import java.util.UUID
import java.util.concurrent.TimeUnit

class MomentsProcessor(
    private val analyticsService: AnalyticsService,
    private val appSettingsProvider: ApplicationSettingsProvider,
    private val preferences: UserPreferences,
    private val restService: BoxTopsApiService,
    private val rxPermissions: RxPermissions,
    private val transformer: EarningsMomentTransformer,
    lifecycle: Lifecycle,
    subscriptions: CompositeDisposable
) : ActionProcessor<MomentsAction>(
    lifecycle,
    subscriptions,
    PublishRelay.create()
) {
    /**
     * Each branch hands off to one handler and returns nothing, so results reach the screen only
     * through stateStream.
     */
    override fun handleAction(action: MomentsAction) {
        when (action) {
            is MomentsAction.Created -> handleCreated(action)
            is MomentsAction.RefreshClicked -> handleRefreshClicked(action)
            is MomentsAction.ScanClicked -> handleScanClicked()
            is MomentsAction.PermissionsSettingsClicked -> handlePermissionsSettingsClicked()
            is MomentsAction.OnScanMenuResult -> handleOnScanMenuResult(action)
            is MomentsAction.UpClicked -> handleUpClicked()
        }
    }

    /**
     * Returns states instead of emitting them, so the caller can render them synchronously;
     * Initialize yields one UpdateList of skeleton items shown before any network result.
     */
    fun handleSynchronousAction(action: SynchronousMomentsAction): List<MomentsState> =
        when (action) {
            SynchronousMomentsAction.Initialize -> listOf(
                MomentsState.UpdateList(items = transformer.buildSkeletonItems())
            )
        }

    // region Created action
    private fun handleCreated(action: MomentsAction.Created) {
        // The chain emits one UpdateList on success, or ShowError followed by ShowErrorDialog on
        // failure; adding it to subscriptions ties its lifetime to the shared disposable.
        getEarningsDashboard(action.school)
            .subscribe(stateStream)
            .addTo(subscriptions)
    }

    /**
     * The school id is sent as a string, and the single response is passed through withDelay with
     * the 750 ms constant before being flattened into an Observable, so failure cases can emit two
     * states in order.
     */
    private fun getEarningsDashboard(school: ResourceItem) =
        restService.getSchoolEarnings(school.id.toString())
            .withDelay(MINIMUM_REQUEST_DURATION_MS, TimeUnit.MILLISECONDS)
            .flatMapObservable { response: NetworkResponse<SchoolEarningsResponse> ->
                when (response) {
                    is NetworkResponse.Success -> Observable.just(
                        MomentsState.UpdateList(items = transformer.groupByMonth(response.body.schoolActivity))
                    )

                    is NetworkResponse.NetworkError -> {
                        // Network errors are logged at debug level and tracked as a network-error
                        // modal view before the ShowError and ShowErrorDialog pair is emitted.
                        Timber.d(response.throwable, "Failed to get School Earnings History.")
                        analyticsService.trackNetworkErrorModalView()
                        Observable.just(
                            MomentsState.ShowError,
                            MomentsState.ShowErrorDialog(response.toBinding())
                        )
                    }

                    is NetworkResponse.ServiceError -> {
                        Timber.w("Failed to get School Earnings History.")
                        // Server errors are tracked with the HTTP method and endpoint that
                        // getHttpMethodAndEndpoint returns for the getSchoolEarnings key, so
                        // analytics can tell which call failed.
                        val httpMethodAndEndpoint = restService.getHttpMethodAndEndpoint("getSchoolEarnings")
                        analyticsService.trackServerErrorModalView(
                            httpMethodAndEndpoint.endpoint,
                            httpMethodAndEndpoint.httpMethod
                        )
                        Observable.just(
                            MomentsState.ShowError,
                            MomentsState.ShowErrorDialog(response.toBinding())
                        )
                    }

                    is NetworkResponse.Unauthorized -> {
                        // Unauthorized responses are logged but send no analytics event, unlike
                        // the other two failure kinds.
                        Timber.w("Failed to get School Earnings History.")
                        Observable.just(
                            MomentsState.ShowError,
                            MomentsState.ShowErrorDialog(response.toBinding())
                        )
                    }
                }
            }
            .onErrorResumeNext(Function { throwable ->
                Timber.d(throwable, "Failed to get School Earnings History.")
                // Errors thrown by the request or the mapping become the same two-state pair with
                // UnknownError, so the chain completes instead of passing an error on to
                // stateStream.
                Observable.just(
                    MomentsState.ShowError,
                    MomentsState.ShowErrorDialog(SubmissionError.UnknownError)
                )
            })
    // endregion

    // region OnScanMenuResult action
    private fun handleOnScanMenuResult(action: MomentsAction.OnScanMenuResult) {
        // A fresh id for each menu choice links the analytics select event to the later navigation
        // state; for example, the same UUID goes to trackScanPaperSelect and then to
        // NavigateToScan.
        val scanSessionId = UUID.randomUUID().toString()
        when (action.result) {
            ScanMenuResult.DigitalReceiptClicked -> {
                analyticsService.trackScanDigitalSelect(scanSessionId)
                stateStream.accept(MomentsState.NavigateToDigitalReceipts(scanSessionId))
            }

            ScanMenuResult.PaperReceiptClicked -> {
                analyticsService.trackScanPaperSelect(scanSessionId)
                navigateToScan(scanSessionId)
            }
        }
    }

    private fun navigateToScan(attemptId: String) {
        // Users who have not visited the scan screen get the walkthrough first and are not asked
        // for the camera permission here.
        if (preferences.isHasVisitedScanScreen) {
            Observable
                .defer {
                    // defer builds the permission request only on subscription, and subscribeOn
                    // puts that on the main thread; requestEach emits one Permission result per
                    // requested permission, here only CAMERA.
                    rxPermissions.requestEach(
                        Manifest.permission.CAMERA
                    )
                }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .map { permission ->
                    if (permission.granted) {
                        // A granted camera permission leads straight to scanning with the same
                        // attempt id.
                        MomentsState.NavigateToScan(attemptId)
                    } else {
                        // Passes on whether Android suggests showing a rationale, so the screen
                        // can react differently to the two kinds of denial.
                        MomentsState.ShowPermissionsError(permission.shouldShowRequestPermissionRationale)
                    }
                }
                .subscribe(stateStream)
                .addTo(subscriptions)
        } else {
            // The walkthrough receives the attempt id, so the session stays linked to the
            // paper-select event.
            stateStream.accept(MomentsState.NavigateToScanWalkthrough(attemptId))
        }
    }
    // endregion

    // region PermissionsSettingsClicked action
    private fun handlePermissionsSettingsClicked() {
        stateStream.accept(MomentsState.NavigateToPermissionsSettings)
    }
    // endregion

    // region RefreshClicked action
    private fun handleRefreshClicked(action: MomentsAction.RefreshClicked) {
        // concat emits the skeleton list first and subscribes to the request only afterwards, so
        // the list is reset to placeholders before the refreshed data or the error states arrive.
        Observable
            .concat(
                Observable.just(MomentsState.UpdateList(items = transformer.buildSkeletonItems())),
                getEarningsDashboard(action.school)
            )
            .subscribe(stateStream)
            .addTo(subscriptions)
    }
    // endregion

    // region ScanClicked action
    private fun handleScanClicked() {
        stateStream.accept(MomentsState.ShowScanMenuBottomSheet)
    }
    // endregion

    // region UpClicked action
    private fun handleUpClicked() {
        stateStream.accept(MomentsState.PopBackStack)
    }
    // endregion

    companion object {
        /**
         * Duration in milliseconds that getEarningsDashboard passes to withDelay for the earnings
         * request.
         */
        private const val MINIMUM_REQUEST_DURATION_MS = 750L
    }
}
