/*
 * Turns leaderboard-screen actions into view states pushed onto stateStream. handleAction routes
 * each action to a handler that either emits one state right away or starts an Rx chain whose
 * result is subscribed into stateStream and kept in subscriptions. Loading a school zips the
 * current leaderboard with its archive. A failed archive becomes an empty one, while a failed
 * leaderboard becomes an error dialog that retries with RefreshLeaderboard. Scan-menu choices get
 * a fresh attempt id that is shared by the analytics event and the navigation state. The paper
 * path checks the walkthrough flag first and then requests camera permission.
 */
package com.tornedex.btfe.earnings.processor

import android.Manifest
import android.content.res.Resources
import androidx.lifecycle.Lifecycle
import com.tornedex.btfe.earnings.R
import com.tornedex.btfe.earnings.processor.LeaderboardAction.InfoIconClicked
import com.tornedex.btfe.earnings.processor.LeaderboardAction.OnLeaderboardUpdated
import com.tornedex.btfe.earnings.processor.LeaderboardAction.OnScanMenuResult
import com.tornedex.btfe.earnings.processor.LeaderboardAction.OnViewCreated
import com.tornedex.btfe.earnings.processor.LeaderboardAction.PermissionsSettingsClicked
import com.tornedex.btfe.earnings.processor.LeaderboardAction.RefreshLeaderboard
import com.tornedex.btfe.earnings.processor.LeaderboardAction.ScanClicked
import com.tornedex.btfe.earnings.processor.LeaderboardAction.SeePastLeaderboardsClicked
import com.tornedex.btfe.earnings.processor.LeaderboardAction.UpClicked
import com.tornedex.btfe.earnings.processor.LeaderboardState.NavigateToDigitalReceipts
import com.tornedex.btfe.earnings.processor.LeaderboardState.NavigateToPermissionsSettings
import com.tornedex.btfe.earnings.processor.LeaderboardState.NavigateToScan
import com.tornedex.btfe.earnings.processor.LeaderboardState.NavigateToScanWalkthrough
import com.tornedex.btfe.earnings.processor.LeaderboardState.PopBackStack
import com.tornedex.btfe.earnings.processor.LeaderboardState.ShowErrorDialog
import com.tornedex.btfe.earnings.processor.LeaderboardState.ShowLeaderboardInfoDialog
import com.tornedex.btfe.earnings.processor.LeaderboardState.ShowLoading
import com.tornedex.btfe.earnings.processor.LeaderboardState.ShowPastLeaderboards
import com.tornedex.btfe.earnings.processor.LeaderboardState.ShowPermissionsError
import com.tornedex.btfe.earnings.processor.LeaderboardState.ShowScanMenuBottomSheet
import com.tornedex.btfe.earnings.processor.LeaderboardState.UpdateLeaderboard
import com.tornedex.btfe.earnings.transformer.LeaderboardEntryTransformer
import com.tornedex.btfe.models.Leaderboard
import com.tornedex.btfe.models.LeaderboardArchive
import com.tornedex.btfe.models.ResourceItem
import com.tornedex.btfe.models.SubmissionError.CustomError
import com.tornedex.btfe.models.SubmissionError.UnknownError
import com.tornedex.btfe.network.response.BindableError
import com.tornedex.btfe.network.response.NetworkResponse
import com.tornedex.btfe.processor.ActionProcessor
import com.tornedex.btfe.rx.transformer.withDelay
import com.tornedex.btfe.service.analytics.AnalyticsService
import com.tornedex.btfe.service.http.BoxTopsApiService
import com.tornedex.btfe.service.repository.RepositoryService
import com.tornedex.btfe.service.settings.ApplicationSettingsProvider
import com.tornedex.btfe.ui.common.UserPreferences
import com.tornedex.btfe.ui.scan.ScanMenuResult
import com.jakewharton.rxrelay3.PublishRelay
import com.tbruyelle.rxpermissions3.RxPermissions
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.UUID
import timber.log.Timber

/**
 * Every handler reports only through stateStream and the shared subscriptions, both from the
 * ActionProcessor base; it returns nothing to the caller.
 */
class LeaderboardProcessor constructor(
    private val analyticsService: AnalyticsService,
    private val appSettingsProvider: ApplicationSettingsProvider,
    private val preferences: UserPreferences,
    private val repositoryService: RepositoryService,
    private val resources: Resources,
    private val restService: BoxTopsApiService,
    private val rxPermissions: RxPermissions,
    private val transformer: LeaderboardEntryTransformer,
    lifecycle: Lifecycle,
    subscriptions: CompositeDisposable
) : ActionProcessor<LeaderboardAction>(lifecycle, subscriptions, PublishRelay.create()) {

    /**
     * Built once from a localized pattern and the default locale at construction, so a locale
     * change later is not picked up by this instance.
     */
    private val dateFormatter =
        DateTimeFormatter.ofPattern(resources.getString(R.string.leaderboard_date_format), Locale.getDefault())

    /**
     * The when is the returned expression, so adding a LeaderboardAction subtype requires a
     * matching branch here.
     */
    override fun handleAction(action: LeaderboardAction) {
        return when (action) {
            InfoIconClicked -> handleInfoIconClicked()
            is OnLeaderboardUpdated -> handleOnLeaderboardUpdated(action)
            OnViewCreated -> handleOnViewCreated()
            is OnScanMenuResult -> handleOnScanMenuResult(action)
            PermissionsSettingsClicked -> handlePermissionsSettingsClicked()
            is RefreshLeaderboard -> handleRefreshLeaderboard(action)
            ScanClicked -> handleScanClicked()
            UpClicked -> handleUpClicked()
            SeePastLeaderboardsClicked -> handlePastLeaderboardsClicked()
        }
    }

    // A failed archive request falls back to an empty archive
    private fun createLeaderboardArchiveRequest(schoolId: String): Single<LeaderboardArchive> =
        restService.getSchoolLeaderboardArchive(schoolId)
            .map {
                // Every non-success response variant maps to an empty archive, so archive problems
                // never reach the zip as a failure.
                when (it) {
                    is NetworkResponse.Success -> it.body
                    is NetworkResponse.ServiceError,
                    is NetworkResponse.NetworkError,
                    is NetworkResponse.Unauthorized -> {
                        Timber.w("Error occurred retrieving archived leaderboard data")
                        LeaderboardArchive(listOf())
                    }
                }
            }.onErrorResumeNext {
                // Thrown errors are also absorbed, which means the zip can fail only through the
                // main leaderboard request.
                Timber.d(it, "Error occurred retrieving archived leaderboard data")
                Single.just(LeaderboardArchive(listOf()))
            }

    private fun getLeaderboardData(school: ResourceItem) {
        // Emitted synchronously before the requests start, so the loading state always comes
        // before the result or error state.
        stateStream.accept(ShowLoading)

        // Zip waits for both Singles and builds one state from the pair; an error from
        // getSchoolLeaderboard skips the combiner and lands in onErrorReturn.
        Single.zip(
            restService.getSchoolLeaderboard(school.id.toString()),
            createLeaderboardArchiveRequest(school.id.toString()),
            { response, archive -> getLeaderboardViewState(response, archive, school) }
        )
            .onErrorReturn {
                Timber.d(it, "Error occurred retrieving leaderboard data")
                // The retry action carries the same school, so retrying reruns getLeaderboardData
                // for it without consulting the current user again.
                ShowErrorDialog(RefreshLeaderboard(school), UnknownError)
            }
            .withDelay(LEADERBOARD_DATA_MIN_DUR_MS)
            .subscribe(stateStream)
            .addTo(subscriptions)
    }

    /**
     * Returns either UpdateLeaderboard or ShowErrorDialog. Non-success responses are cast to
     * BindableError to get the dialog binding, so each of those variants must implement it or the
     * cast throws.
     */
    private fun getLeaderboardViewState(
        leaderboardResponse: NetworkResponse<Leaderboard>,
        leaderboardArchive: LeaderboardArchive,
        school: ResourceItem
    ) = when (leaderboardResponse) {
        is NetworkResponse.Success -> {
            val leaderboard = leaderboardResponse.body
            // Both dates are shifted to the America/Chicago zone before formatting, keeping the
            // same instant. percentComplete is scaled and truncated: 0.456 becomes 45.6 and then
            // 45.
            UpdateLeaderboard(
                title = leaderboard.title,
                eventEndDate = dateFormatter.format(
                    leaderboard.eventEndDate
                        .withZoneSameInstant(ZoneId.of("America/Chicago"))
                ),
                eventStartDate = dateFormatter.format(
                    leaderboard.eventStartDate
                        .withZoneSameInstant(ZoneId.of("America/Chicago"))
                ),
                eventTimeRemaining = leaderboard.eventTimeRemaining,
                percentComplete = (leaderboard.percentComplete * 100).toInt(),
                adapterList = transformer.buildEntryItems(leaderboard.leaderboardEntries),
                leaderboardArchive = leaderboardArchive
            )
        }
        is NetworkResponse.ServiceError,
        is NetworkResponse.NetworkError,
        is NetworkResponse.Unauthorized -> ShowErrorDialog(
            RefreshLeaderboard(school),
            (leaderboardResponse as BindableError).toBinding()
        )
    }

    /**
     * Reuses CustomError only to carry the title and body strings for the info dialog.
     */
    private fun handleInfoIconClicked() {
        stateStream.accept(
            ShowLeaderboardInfoDialog(
                CustomError(
                    resources.getString(R.string.leaderboard_info_title),
                    resources.getString(R.string.leaderboard_info_body)
                )
            )
        )
    }

    /**
     * Any title other than the give_credit string counts as a school leaderboard. The comparison
     * is exact against the resource in the current locale, so a title that differs in any
     * character is treated as a school.
     */
    private fun handleOnLeaderboardUpdated(action: OnLeaderboardUpdated) {
        val isSchoolType =
            action.leaderboardTitle != resources.getString(R.string.give_credit_leaderboard)
        analyticsService.trackLeaderboardView(isSchoolType)
    }

    private fun handleOnScanMenuResult(action: OnScanMenuResult) {
        // A new id is made per menu selection, and the same value goes to both the analytics call
        // and the navigation state so the two can be matched.
        val scanAttemptId = UUID.randomUUID().toString()
        when (action.result) {
            ScanMenuResult.DigitalReceiptClicked -> {
                analyticsService.trackScanDigitalSelect(scanAttemptId)
                stateStream.accept(NavigateToDigitalReceipts(scanAttemptId))
            }
            ScanMenuResult.PaperReceiptClicked -> {
                analyticsService.trackScanPaperSelect(scanAttemptId)
                navigateToScan(scanAttemptId)
            }
        }
    }

    /**
     * A missing current user yields an error dialog whose retry action is OnViewCreated, which
     * reruns this same handler.
     */
    private fun handleOnViewCreated() {
        repositoryService.currentUser?.run {
            getLeaderboardData(this.currentSchool)
        } ?: stateStream.accept(ShowErrorDialog(OnViewCreated, UnknownError))
    }

    private fun handlePastLeaderboardsClicked() {
        stateStream.accept(ShowPastLeaderboards)
    }

    private fun handlePermissionsSettingsClicked() {
        stateStream.accept(NavigateToPermissionsSettings)
    }

    /**
     * Uses the school carried by the action rather than re-reading the current user.
     */
    private fun handleRefreshLeaderboard(action: RefreshLeaderboard) {
        getLeaderboardData(action.school)
    }

    private fun handleScanClicked() {
        stateStream.accept(ShowScanMenuBottomSheet)
    }

    private fun handleUpClicked() {
        stateStream.accept(PopBackStack)
    }

    private fun navigateToScan(attemptId: String) {
        // Users who have not yet visited the scan screen get the walkthrough, and no permission
        // request is made on that path.
        if (preferences.isHasVisitedScanScreen) {
            // defer delays the permission request until subscription, and subscribeOn puts that
            // request on the main thread. observeOn moves the mapping and the emission into
            // stateStream onto the io scheduler. requestEach emits one result per requested
            // permission, so only CAMERA is reported here.
            Observable.defer { rxPermissions.requestEach(Manifest.permission.CAMERA) }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .map {
                    if (it.granted) {
                        NavigateToScan(attemptId)
                    } else {
                        // A denial passes along the result's rationale flag, which lets the view
                        // distinguish the two kinds of refusal.
                        ShowPermissionsError(it.shouldShowRequestPermissionRationale)
                    }
                }
                .subscribe(stateStream)
                .addTo(subscriptions)
        } else {
            stateStream.accept(NavigateToScanWalkthrough(attemptId))
        }
    }

    companion object {
        /**
         * The value in milliseconds handed to withDelay for the leaderboard load chain.
         */
        private const val LEADERBOARD_DATA_MIN_DUR_MS = 750L
    }
}
