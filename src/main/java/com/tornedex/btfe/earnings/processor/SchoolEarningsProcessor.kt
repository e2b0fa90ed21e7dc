/*
 * Turns school earnings screen actions into states pushed onto the inherited stateStream.
 * handleAction sends each action to one handler. A handler either accepts states directly or
 * builds an Observable. That Observable puts placeholder states before the network-backed result;
 * stateStream subscribes to it and the subscription goes into the shared CompositeDisposable.
 * getEarningsDashboard is the common fetch path for creation, refresh and the fallback after a
 * school change, and it maps every response kind and thrown error to states, so failures reach the
 * screen as error dialogs with a retry action. Toolbar text and the list's boolean argument come
 * from the FocusedFunds feature flag setting, which is read afresh on each call.
 */
package com.tornedex.btfe.earnings.processor

import android.content.res.Resources
import androidx.lifecycle.Lifecycle
import com.tornedex.btfe.earnings.R
import com.tornedex.btfe.earnings.transformer.SchoolDashboardTransformer
import com.tornedex.btfe.models.ResourceItem
import com.tornedex.btfe.models.SubmissionError
import com.tornedex.btfe.models.feed.FeedFund
import com.tornedex.btfe.models.feed.FocusedFundType
import com.tornedex.btfe.network.request.UpdateProfileRequest
import com.tornedex.btfe.network.response.NetworkResponse
import com.tornedex.btfe.processor.ActionProcessor
import com.tornedex.btfe.rx.transformer.withDelay
import com.tornedex.btfe.service.analytics.AnalyticsService
import com.tornedex.btfe.service.http.BoxTopsApiService
import com.tornedex.btfe.service.repository.RepositoryService
import com.tornedex.btfe.service.settings.ApplicationSettingsProvider
import com.tornedex.btfe.utility.FeatureFlag
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import java.util.concurrent.TimeUnit
import timber.log.Timber

/**
 * Hands the base class a new PublishRelay together with the lifecycle and the CompositeDisposable,
 * and every Rx chain built below is added to that same CompositeDisposable through addTo.
 */
class SchoolEarningsProcessor(
    private val appSettingsProvider: ApplicationSettingsProvider,
    private val restService: BoxTopsApiService,
    private val repositoryService: RepositoryService,
    private val resources: Resources,
    private val transformer: SchoolDashboardTransformer,
    private val analyticsService: AnalyticsService,
    lifecycle: Lifecycle,
    subscriptions: CompositeDisposable
) : ActionProcessor<SchoolEarningsAction>(lifecycle, subscriptions, PublishRelay.create()) {

    /**
     * Object actions such as UpClicked are matched by equality and data-carrying ones by type
     * check; each branch calls exactly one private handler.
     */
    override fun handleAction(action: SchoolEarningsAction) {
        when (action) {
            is SchoolEarningsAction.Created -> handleCreated(action)
            SchoolEarningsAction.CurrentLeaderClick -> handleCurrentLeaderClick()
            is SchoolEarningsAction.InfoIconClicked -> handleInfoIconClicked(action)
            SchoolEarningsAction.MomentsClicked -> handleMomentsClicked()
            is SchoolEarningsAction.OnResume -> handleOnResume(action)
            is SchoolEarningsAction.RefreshClicked -> handleRefreshClicked(action)
            is SchoolEarningsAction.ReturnCachedDashboardData -> handleReturnedCachedDashboardData(action)
            is SchoolEarningsAction.SchoolSelected -> handleSchoolSelected(action)
            SchoolEarningsAction.SwitchSchoolClick -> handleSwitchSchoolClick()
            SchoolEarningsAction.UpClicked -> handleUpClicked()
        }
    }

    /**
     * Returns the states instead of emitting them, so a caller can apply an empty dashboard before
     * any async work; with the flag on and no fund in the flag, the subtitle here is the empty
     * string.
     */
    fun handleSynchronousAction(action: SynchronousSchoolEarningsAction): List<SchoolEarningsState> {
        return when (action) {
            SynchronousSchoolEarningsAction.Initialize ->
                listOf(
                    SchoolEarningsState.UpdateList(
                        transformer.buildEmptyDashboardItems(),
                        isFocusedFundFeatureFlagOn(),
                        null,
                        getToolbarSubtitleText(null)
                    )
                )
        }
    }

    /**
     * With a current user, the school state comes first and is followed by either the dashboard
     * passed in or a freshly fetched one. Without a user, only an error dialog is emitted, and its
     * retry replays Created with the same dashboard. The flag-change subscription below is set up
     * in both cases.
     */
    private fun handleCreated(action: SchoolEarningsAction.Created) {
        val user = repositoryService.currentUser
        if (user != null) {
            val schoolEarningsDashboard = action.schoolEarningsDashboard
            // Null when no dashboard was passed or when its earnings carry no focused fund type.
            val focusedFund = schoolEarningsDashboard?.earnings?.focusedFundType
            val immediateStates = Observable.just(
                SchoolEarningsState.UpdateSchool(user.currentSchool)
            )
            val upstreamStates: Observable<SchoolEarningsState> =
                if (schoolEarningsDashboard != null) {
                    // A supplied dashboard is shown at once with false as the boolean argument, as
                    // on a successful fetch, and no request is made.
                    Observable.just(
                        SchoolEarningsState.UpdateList(
                            transformer.buildDashboardItems(schoolEarningsDashboard),
                            false,
                            getToolbarBoldSection(focusedFund),
                            getToolbarSubtitleText(focusedFund)
                        )
                    )
                } else {
                    // No dashboard exists yet to read a fund from, so null is passed and the
                    // toolbar relies on the flag's own fund, if any.
                    getEarningsDashboard(null, user.currentSchool)
                }
            // concat subscribes to the fetch only after the single UpdateSchool completes, so the
            // school always reaches the screen before any list state.
            Observable.concat(immediateStates, upstreamStates)
                .subscribe(stateStream)
                .addTo(subscriptions)
        } else {
            // The second argument is true here, as on every dialog whose retry action is meant to
            // repeat the request.
            stateStream.accept(
                SchoolEarningsState.ShowErrorDialog(
                    SubmissionError.UnknownError, true, SchoolEarningsAction.Created(action.schoolEarningsDashboard)
                )
            )
        }
        // Skip the current flag value; later changes ask for the cached dashboard again
        appSettingsProvider.getSettingChangesForFeatureFlag<Boolean>(FeatureFlag.FocusedFunds)
            .skip(1)
            .map { SchoolEarningsState.RequestCachedDashboardData }
            .subscribe(stateStream)
            .addTo(subscriptions)
    }

    private fun handleCurrentLeaderClick() {
        stateStream.accept(SchoolEarningsState.NavigateToGiveCreditLeaderboard)
    }

    /**
     * Resolves the action type's string resource here, so the tooltip state carries finished text
     * plus the tap coordinates.
     */
    private fun handleInfoIconClicked(action: SchoolEarningsAction.InfoIconClicked) {
        stateStream.accept(
            SchoolEarningsState.ShowTooltip(
                resources.getString(action.type.stringRes),
                action.xPosition,
                action.yPosition
            )
        )
    }

    /**
     * Analytics are tracked only when a user exists; in the error case the retry action is
     * Created(null), which on replay fetches the dashboard for the user's school.
     */
    private fun handleMomentsClicked() {
        val user = repositoryService.currentUser
        if (user != null) {
            analyticsService.trackEarningMomentsView()
            stateStream.accept(SchoolEarningsState.NavigateToMoments(user.currentSchool))
        } else {
            stateStream.accept(
                SchoolEarningsState.ShowErrorDialog(
                    SubmissionError.UnknownError, true, SchoolEarningsAction.Created(null)
                )
            )
        }
    }

    /**
     * Emits nothing when pendingState is null; otherwise it forwards the stored state unchanged.
     */
    private fun handleOnResume(action: SchoolEarningsAction.OnResume) =
        action.pendingState?.let {
            stateStream.accept(it)
        }

    /**
     * Emits DismissDialog, the school and an empty list, then the fetch results. Passing
     * currentFocusedFund keeps the fund's subtitle visible while loading. getEarningsDashboard
     * uses RefreshClicked as its retry action, so a failed fetch can come back through this
     * handler.
     */
    private fun handleRefreshClicked(action: SchoolEarningsAction.RefreshClicked) {
        Observable.concat(
            Observable.just(
                SchoolEarningsState.DismissDialog,
                SchoolEarningsState.UpdateSchool(action.school),
                SchoolEarningsState.UpdateList(
                    transformer.buildEmptyDashboardItems(),
                    isFocusedFundFeatureFlagOn(),
                    null,
                    getToolbarSubtitleText(action.currentFocusedFund)
                )
            ),
            getEarningsDashboard(action.currentFocusedFund, action.school)
        )
            .subscribe(stateStream)
            .addTo(subscriptions)
    }

    /**
     * A null dashboard is ignored; apply makes the dashboard the receiver, so earnings and this
     * refer to it, and the toolbar text is rebuilt against the flag value current at this moment.
     */
    private fun handleReturnedCachedDashboardData(action: SchoolEarningsAction.ReturnCachedDashboardData) {
        action.schoolEarningsDashboard?.apply {
            val focusedFund = earnings.focusedFundType
            stateStream.accept(
                SchoolEarningsState.UpdateList(
                    transformer.buildDashboardItems(this),
                    false,
                    getToolbarBoldSection(focusedFund),
                    getToolbarSubtitleText(focusedFund)
                )
            )
        }
    }

    /**
     * Does nothing when there is no user or when the selected school has the same id as the
     * current one, so re-picking the current school sends no request.
     */
    private fun handleSchoolSelected(action: SchoolEarningsAction.SchoolSelected) {
        val user = repositoryService.currentUser
        if (user != null && user.currentSchool.id != action.selectedSchool.id) {
            val focusedFund = action.currentDashboardData?.earnings?.focusedFundType
            // These three states are accepted synchronously before the request starts, so the new
            // school and an empty list show at once and the old values are restored only on
            // failure.
            stateStream.accept(SchoolEarningsState.DismissDialog)
            stateStream.accept(SchoolEarningsState.UpdateSchool(action.selectedSchool))
            stateStream.accept(
                SchoolEarningsState.UpdateList(
                    transformer.buildEmptyDashboardItems(),
                    isFocusedFundFeatureFlagOn(),
                    null,
                    getToolbarSubtitleText(focusedFund)
                )
            )
            // On success the returned user replaces the stored one, and the dashboard is fetched
            // for response.body.currentSchool, the school the server reports, not for
            // action.selectedSchool.
            restService
                .updateAccount(UpdateProfileRequest.ofSchool(action.selectedSchool))
                .flatMapObservable { response ->
                    when (response) {
                        is NetworkResponse.Success -> {
                            repositoryService.currentUser = response.body
                            analyticsService.trackUpdateSchool()
                            getEarningsDashboard(null, response.body.currentSchool)
                        }
                        is NetworkResponse.NetworkError,
                        is NetworkResponse.ServiceError,
                        is NetworkResponse.Unauthorized -> {
                            // Rolls the screen back: the school captured in user before the
                            // request, the list the action carried and the toolbar from the old
                            // dashboard's fund; the dialog's retry is this same action, with false
                            // as its boolean argument.
                            Observable.just(
                                SchoolEarningsState.UpdateSchool(user.currentSchool),
                                SchoolEarningsState.UpdateList(
                                    action.currentList,
                                    false,
                                    getToolbarBoldSection(focusedFund),
                                    getToolbarSubtitleText(focusedFund)
                                ),
                                SchoolEarningsState.ShowErrorDialog(
                                    SubmissionError.CustomError(
                                        resources.getString(com.tornedex.btfe.R.string.change_school_error_title),
                                        resources.getString(com.tornedex.btfe.R.string.change_school_error_message)
                                    ),
                                    false,
                                    action
                                )
                            )
                        }
                    }
                }
                .onErrorResumeNext {
                    // Same rollback for errors thrown anywhere upstream, including by
                    // updateAccount, that were not returned as a NetworkResponse.
                    Observable.just(
                        SchoolEarningsState.UpdateSchool(user.currentSchool),
                        SchoolEarningsState.UpdateList(
                            action.currentList,
                            false,
                            getToolbarBoldSection(focusedFund),
                            getToolbarSubtitleText(focusedFund)
                        ),
                        SchoolEarningsState.ShowErrorDialog(
                            SubmissionError.CustomError(
                                resources.getString(com.tornedex.btfe.R.string.change_school_error_title),
                                resources.getString(com.tornedex.btfe.R.string.change_school_error_message)
                            ),
                            false,
                            action
                        )
                    )
                }
                .subscribe(stateStream)
                .addTo(subscriptions)
        }
    }

    /**
     * The picker state gets both the current school and the saved schools; with no user the retry
     * action is SwitchSchoolClick itself.
     */
    private fun handleSwitchSchoolClick() {
        val currentUser = repositoryService.currentUser
        if (currentUser != null) {
            analyticsService.trackSwitchSchoolDashboard()
            stateStream.accept(
                SchoolEarningsState.ShowSwitchSchool(currentUser.currentSchool, currentUser.savedSchools)
            )
        } else {
            stateStream.accept(
                SchoolEarningsState.ShowErrorDialog(
                    SubmissionError.UnknownError, true, SchoolEarningsAction.SwitchSchoolClick
                )
            )
        }
    }

    private fun handleUpClicked() {
        stateStream.accept(SchoolEarningsState.PopBackStack)
    }

    /**
     * Success emits StoreSchoolEarningsDashboard before UpdateList, so the dashboard is handed on
     * for storage before it is shown. Every failure emits loading items plus an error dialog whose
     * retry is RefreshClicked with the same fund and school, and the stream then completes
     * normally.
     */
    private fun getEarningsDashboard(
        currentFocusedFund: FocusedFundType?,
        school: ResourceItem
    ): Observable<SchoolEarningsState> {
        // The school id is sent as a string, and MINIMUM_REQUEST_DURATION_MS is applied through
        // withDelay before the response is mapped.
        return restService.getSchoolEarningsDashboard(school.id.toString())
            .withDelay(MINIMUM_REQUEST_DURATION_MS, TimeUnit.MILLISECONDS)
            .flatMapObservable { response ->
                when (response) {
                    is NetworkResponse.Success -> {
                        // The toolbar uses the fund from the fresh response, not the
                        // currentFocusedFund argument.
                        val focusedFund = response.body.earnings.focusedFundType
                        Observable.just(
                            SchoolEarningsState.StoreSchoolEarningsDashboard(response.body),
                            SchoolEarningsState.UpdateList(
                                transformer.buildDashboardItems(response.body),
                                false,
                                getToolbarBoldSection(focusedFund),
                                getToolbarSubtitleText(focusedFund)
                            )
                        )
                    }
                    is NetworkResponse.NetworkError -> {
                        // NetworkError is logged at debug level with its throwable, while
                        // ServiceError and Unauthorized are logged at warn level without one; both
                        // paths emit identical states.
                        Timber.d(response.throwable, "Failed to get School Earnings Dashboard.")
                        // The boolean is true only when the flag is on and no fund is known, for
                        // example after a failed first load; a refresh that already knew a fund
                        // gets false.
                        Observable.just(
                            SchoolEarningsState.UpdateList(
                                transformer.buildLoadingItems(),
                                isFocusedFundFeatureFlagOn() && currentFocusedFund == null,
                                getToolbarBoldSection(currentFocusedFund),
                                getToolbarSubtitleText(currentFocusedFund)
                            ),
                            SchoolEarningsState.ShowErrorDialog(
                                response.toBinding(),
                                true,
                                SchoolEarningsAction.RefreshClicked(currentFocusedFund, school)
                            )
                        )
                    }
                    is NetworkResponse.ServiceError,
                    is NetworkResponse.Unauthorized -> {
                        Timber.w("Failed to get School Earnings Dashboard.")
                        Observable.just(
                            SchoolEarningsState.UpdateList(
                                transformer.buildLoadingItems(),
                                isFocusedFundFeatureFlagOn() && currentFocusedFund == null,
                                getToolbarBoldSection(currentFocusedFund),
                                getToolbarSubtitleText(currentFocusedFund)
                            ),
                            SchoolEarningsState.ShowErrorDialog(
                                response.toBinding(),
                                true,
                                SchoolEarningsAction.RefreshClicked(currentFocusedFund, school)
                            )
                        )
                    }
                }
            }
            .onErrorResumeNext { throwable: Throwable ->
                Timber.d(throwable, "Failed to get School Earnings Dashboard")
                // Thrown errors have no response to convert, so the dialog gets UnknownError
                // instead of toBinding().
                Observable.just(
                    SchoolEarningsState.UpdateList(
                        transformer.buildLoadingItems(),
                        isFocusedFundFeatureFlagOn() && currentFocusedFund == null,
                        getToolbarBoldSection(currentFocusedFund),
                        getToolbarSubtitleText(currentFocusedFund)
                    ),
                    SchoolEarningsState.ShowErrorDialog(
                        SubmissionError.UnknownError,
                        true,
                        SchoolEarningsAction.RefreshClicked(currentFocusedFund, school)
                    )
                )
            }
    }

    /**
     * The flag's own focusedFundType takes precedence over the argument. For example, with the
     * flag on, no fund in the flag and argument X, it returns X's name. It returns null when the
     * flag is off, no fund is found or the fund has no name resource. The cast requires the stored
     * setting to be a FeedFund.
     */
    private fun getToolbarBoldSection(focusedFundParam: FocusedFundType?): String? {
        val focusedFundFeatureFlag = appSettingsProvider
            .getSettingForFeatureFlag(FeatureFlag.FocusedFunds) as FeedFund
        val focusedFund = focusedFundFeatureFlag.focusedFundType ?: focusedFundParam
        return if (focusedFundFeatureFlag.isOn && focusedFund != null) {
            focusedFund.nameStringRes?.let { resources.getString(it) }
        } else null
    }

    /**
     * Uses the same fund lookup as getToolbarBoldSection, and the first matching case wins.
     */
    private fun getToolbarSubtitleText(focusedFundParam: FocusedFundType?): String {
        val focusedFundFeatureFlag = appSettingsProvider
            .getSettingForFeatureFlag(FeatureFlag.FocusedFunds) as FeedFund
        val focusedFund = focusedFundFeatureFlag.focusedFundType ?: focusedFundParam
        val nameStringRes = focusedFund?.nameStringRes
        return when {
            // An empty subtitle while the flag is on but no fund is known yet.
            focusedFundFeatureFlag.isOn && focusedFund == null -> {
                ""
            }
            // Flag on with a fund that has a name resource gives the formatted subtitle; a fund
            // without nameStringRes falls through to the generic subtitle.
            focusedFundFeatureFlag.isOn && nameStringRes != null -> {
                resources.getString(
                    R.string.school_earnings_focused_fund_subtitle_format,
                    resources.getString(nameStringRes)
                )
            }
            else -> {
                resources.getString(R.string.school_earnings_subtitle)
            }
        }
    }

    /**
     * Reads the setting on each call, so states built after a flag change already reflect it.
     */
    private fun isFocusedFundFeatureFlagOn(): Boolean {
        val focusedFundFeatureFlag = appSettingsProvider
            .getSettingForFeatureFlag(FeatureFlag.FocusedFunds) as FeedFund
        return focusedFundFeatureFlag.isOn
    }

    companion object {
        /**
         * Passed to withDelay in milliseconds for every dashboard request.
         */
        private const val MINIMUM_REQUEST_DURATION_MS = 750L
    }
}
