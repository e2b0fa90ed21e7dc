/*
 * Turns coordinator-account screen actions into CoordinatorAccountState values pushed onto
 * stateStream, a PublishRelay handed to the base ActionProcessor. handleAction routes each action:
 * simple actions emit one state at once, while signing up and leaving the program call the REST
 * service and map its NetworkResponse to either a result state or an OnError that carries the
 * action to retry. Sign-up makes two calls in order: it updates the coordinator school first, and
 * only if that succeeds does it update the profile's current school and rebuild the list. The
 * signed-in user is shared through repositoryService.currentUser, and both REST subscriptions are
 * added to the shared CompositeDisposable.
 */
package com.tornedex.btfe.account.processor.coordinator

import android.content.res.Resources

import androidx.lifecycle.Lifecycle

import com.tornedex.btfe.R
import com.tornedex.btfe.account.transformer.SupportedSchoolsTransformer
import com.tornedex.btfe.account.ui.adapter.SchoolRow
import com.tornedex.btfe.account.ui.adapter.SchoolRow.CoordinatorSchoolRow
import com.tornedex.btfe.account.ui.adapter.SchoolRow.SupportedSchoolRow
import com.tornedex.btfe.models.ResourceItem
import com.tornedex.btfe.models.SubmissionError
import com.tornedex.btfe.network.request.UpdateProfileRequest
import com.tornedex.btfe.network.response.BindableError
import com.tornedex.btfe.network.response.NetworkResponse
import com.tornedex.btfe.processor.ActionProcessor
import com.tornedex.btfe.service.analytics.AnalyticsService
import com.tornedex.btfe.service.analytics.NonFatalException
import com.tornedex.btfe.service.http.BoxTopsApiService
import com.tornedex.btfe.service.repository.RepositoryService
import com.tornedex.btfe.utility.AppEnvironment
import com.jakewharton.rxrelay3.PublishRelay
import com.livefront.debugger.environment.EnvironmentProvider

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo

import timber.log.Timber

/**
 * Because stateStream is a PublishRelay, states are not replayed, so a state emitted before the
 * screen subscribes is lost; OnResumed can carry a pendingState to re-deliver one.
 */
class CoordinatorAccountProcessor(
    private val btfeEnvironmentsSwitcher: EnvironmentProvider,
    private val resources: Resources,
    private val repositoryService: RepositoryService,
    private val transformer: SupportedSchoolsTransformer,
    private val restService: BoxTopsApiService,
    private val analyticsService: AnalyticsService,
    lifecycle: Lifecycle,
    subscriptions: CompositeDisposable,
) : ActionProcessor<CoordinatorAccountAction>(
    lifecycle = lifecycle,
    subscriptions = subscriptions,
    stateStream = PublishRelay.create()
) {

    /**
     * Routes every action to one handler; the handler either emits states on the relay itself or
     * subscribes a network chain whose results are sent to the relay.
     */
    override fun handleAction(action: CoordinatorAccountAction) {
        when (action) {
            is CoordinatorAccountAction.CoordinatorSignUp -> handleCoordinatorSignUp(action)
            CoordinatorAccountAction.CheckScheduledEmails -> handleReviewScheduledEmails()
            CoordinatorAccountAction.CancelScheduledEmailsCheck -> handleCancelScheduledEmailsCheck()
            CoordinatorAccountAction.LeaveCoordinatorProgram -> handleLeaveCoordinatorProgram()
            CoordinatorAccountAction.LeaveDialogButtonClicked -> handleLeaveDialogButtonClicked()
            CoordinatorAccountAction.ManageSchools -> handleManageSchoolsClicked()
            CoordinatorAccountAction.NavigateUp -> handleUpClicked()
            CoordinatorAccountAction.OnViewCreated -> handleOnViewCreated()
            is CoordinatorAccountAction.OnResumed -> handleOnResumed(action)
            is CoordinatorAccountAction.ConfirmSwitchSchools -> handleConfirmSwitchSchools(action)
        }
    }

    /**
     * Second step of sign-up, run only after the coordinator school call succeeds: it sets the
     * profile's school to the one the user picked and turns the result into a rebuilt list, or
     * into OnError with the same sign-up action so the view can retry the whole flow.
     */
    private fun getUpdateUserSchool(
        action: CoordinatorAccountAction.CoordinatorSignUp,
        schools: List<ResourceItem>
    ): Observable<CoordinatorAccountState> =
        restService.updateAccount(
            UpdateProfileRequest.ofSchool(action.schoolClicked)
        ).flatMapObservable { response ->
            when (response) {
                is NetworkResponse.Success -> {
                    // The stored user is replaced with the server's copy before the list is built,
                    // so later reads of currentUser, such as when leaving the program, see the new
                    // coordinator school.
                    repositoryService.currentUser = response.body
                    // A null coordinator id is passed on as 0; findCoordinatorSchoolName also
                    // treats 0 as having no coordinator school.
                    val newCoordinatorSchoolId = response.body.coordinatorSchoolId
                    return@flatMapObservable Observable.just(
                        CoordinatorAccountState.UpdateCoordinatorAccountList(
                            coordinatorAccountAdapterList = transformer.buildSchoolListWithSelection(
                                schoolId = newCoordinatorSchoolId ?: 0,
                                currentSchool = response.body.currentSchool,
                                supportedSchools = schools
                            )
                        )
                    )
                }

                is NetworkResponse.ServiceError -> {
                    // Looks up the HTTP method and endpoint recorded for updateAccount so the
                    // server-error analytics event names the call that failed.
                    restService.let {
                        it.getHttpMethodAndEndpoint("updateAccount").apply {
                            analyticsService.trackServerErrorModalView(endpoint, httpMethod)
                        }
                    }
                    return@flatMapObservable Observable.just(
                        CoordinatorAccountState.OnError(
                            action,
                            SubmissionError.ServerError(response.code)
                        )
                    )
                }

                is NetworkResponse.NetworkError -> {
                    analyticsService.trackNetworkErrorModalView()
                    return@flatMapObservable Observable.just(
                        CoordinatorAccountState.OnError(
                            action,
                            SubmissionError.NetworkError
                        )
                    )
                }

                else -> return@flatMapObservable Observable.just(
                    CoordinatorAccountState.OnError(
                        action,
                        SubmissionError.UnknownError
                    )
                )
            }
        }.onErrorReturn { throwable ->
            Timber.d(throwable, "Failed to update current school")
            // Any exception in the request or in the mapping above is reduced to an UnknownError
            // state, so the stream ends with a value and never with an error.
            CoordinatorAccountState.OnError(action, SubmissionError.UnknownError)
        }

    /**
     * Searches currentSchool first and then the saved schools for the coordinator id. Example: id
     * 7, current school 3, saved [5, 7] gives the name of school 7. Id 0, null saved schools or no
     * match all give an empty string.
     */
    private fun findCoordinatorSchoolName(
        coordinatorId: Int,
        currentSchool: ResourceItem,
        supportedSchools: List<ResourceItem>?
    ): String =
        if (coordinatorId != 0 && supportedSchools != null) {
            val list = mutableListOf<ResourceItem>()
            list.add(currentSchool)
            list.addAll(supportedSchools)

            val coordinatorSchool = list.firstOrNull {
                it.id == coordinatorId
            }

            coordinatorSchool?.name ?: ""
        } else {
            ""
        }

    private fun handleCancelScheduledEmailsCheck() {
        stateStream.accept(CoordinatorAccountState.DismissedScheduledEmailDialog)
    }

    /**
     * Only asks the view to confirm a switch; nothing is sent to the server until the view sends a
     * CoordinatorSignUp.
     */
    private fun handleConfirmSwitchSchools(action: CoordinatorAccountAction.ConfirmSwitchSchools) {
        stateStream.accept(
            CoordinatorAccountState.ShowConfirmSwitchSchools(
                schoolClicked = action.schoolClicked,
                currentSchool = action.currentSchool,
                currentList = action.currentList
            )
        )
    }

    private fun handleCoordinatorSignUp(action: CoordinatorAccountAction.CoordinatorSignUp) {
        // The switch warning is closed first, and the clicked row then shows its loading state
        // while the requests run.
        stateStream.accept(CoordinatorAccountState.DismissSwitchWarningDialog)
        setSchoolLoading(action.schoolClicked, action.currentList, true)
        // Saved schools without the newly chosen one, plus the previous coordinator school
        val savedSchools = action.currentList.filterIsInstance<SupportedSchoolRow>()
            .map { it.school }
            .filterNot { it.id == action.schoolClicked.id }

        // Only the last CoordinatorSchoolRow is kept. Example: rows Supported A(1), Supported
        // B(2), Coordinator C(9); clicking B gives schoolsList [A, C], so the old coordinator
        // school goes back into the saved list.
        val previousSchool =
            action.currentList.filterIsInstance<CoordinatorSchoolRow>().lastOrNull()
        val schoolsList = savedSchools.toMutableList()
        previousSchool?.school?.let { it ->
            schoolsList.add(it)
        }
        // On success the loading flag is not cleared here, because getUpdateUserSchool emits a
        // freshly built list that replaces these rows.
        restService.updateUsersCoordinatorSchool(action.schoolClicked.id)
            .flatMapObservable { response ->
                when (response) {
                    is NetworkResponse.Success -> {
                        analyticsService.trackCoordinatorSwitchSchoolSuccess()
                        getUpdateUserSchool(action, schoolsList)
                    }

                    is NetworkResponse.ServiceError -> {
                        setSchoolLoading(action.schoolClicked, action.currentList, false)
                        // When isHTTPUnprocessableEntity reports true, the view shows the
                        // scheduled-emails error instead of the generic server error.
                        if (response.isHTTPUnprocessableEntity()) {
                            analyticsService.trackScheduledEmailsErrorView()
                            Observable.just(CoordinatorAccountState.ScheduledEmailsError)
                        } else {
                            restService.let {
                                it.getHttpMethodAndEndpoint("updateUsersCoordinatorSchool").apply {
                                    analyticsService.trackServerErrorModalView(endpoint, httpMethod)
                                }
                            }
                            Observable.just(
                                CoordinatorAccountState.OnError(
                                    action,
                                    SubmissionError.ServerError(response.code)
                                )
                            )
                        }
                    }

                    else -> {
                        setSchoolLoading(action.schoolClicked, action.currentList, false)
                        if (response is NetworkResponse.NetworkError) {
                            analyticsService.trackNetworkErrorModalView()
                        }
                        // This cast assumes every remaining response type implements
                        // BindableError; if one does not, the ClassCastException thrown inside
                        // flatMapObservable reaches onErrorReturn below and becomes an
                        // UnknownError.
                        Observable.just(
                            CoordinatorAccountState.OnError(action, (response as BindableError).toBinding())
                        )
                    }
                }
            }.onErrorReturn { throwable ->
                Timber.d(throwable, "Failed to update coordinator account")
                // Clears the spinner on the clicked row so the user can try again after a thrown
                // error.
                setSchoolLoading(action.schoolClicked, action.currentList, false)
                CoordinatorAccountState.OnError(action, SubmissionError.UnknownError)
            }.subscribe(stateStream)
            .addTo(subscriptions)
    }

    /**
     * The leave-program success event is tracked here, when the warning dialog is requested, and
     * not after the server confirms that the user has left.
     */
    private fun handleLeaveCoordinatorProgram() {
        analyticsService.trackLeaveCoordinatorProgramSuccess()
        val currentUser = repositoryService.currentUser
        val coordinatorId = currentUser?.coordinatorSchoolId
        // With no stored user or no coordinator id, the dialog gets an empty school name.
        val coordinatorSchoolName = if (currentUser != null && coordinatorId != null) {
            findCoordinatorSchoolName(
                coordinatorId = coordinatorId,
                currentSchool = currentUser.currentSchool,
                supportedSchools = currentUser.savedSchools
            )
        } else ""

        stateStream.accept(CoordinatorAccountState.LeaveProgramWarningDialog(coordinatorSchoolName))
    }

    private fun handleLeaveDialogButtonClicked() {
        // The dialog is dismissed even when no request follows: if the stored user has no
        // coordinator school id, no further state is emitted.
        stateStream.accept(CoordinatorAccountState.DismissedLeaveWarningDialog)
        val schoolId = repositoryService.currentUser?.coordinatorSchoolId

        schoolId?.let {
            restService.removeCoordinatorFromSchool(it).map { response ->
                when (response) {
                    is NetworkResponse.Success -> {
                        // The user returned by the server replaces the stored one before
                        // LeftCoordinatorProgram is emitted.
                        repositoryService.currentUser = response.body
                        CoordinatorAccountState.LeftCoordinatorProgram
                    }

                    is NetworkResponse.ServiceError -> {
                        if (response.isHTTPUnprocessableEntity()) {
                            analyticsService.trackScheduledEmailsErrorView()
                            CoordinatorAccountState.ScheduledEmailsError
                        } else {
                            restService.let {
                                it.getHttpMethodAndEndpoint("removeCoordinatorFromSchool")
                                    .apply {
                                        analyticsService.trackServerErrorModalView(
                                            endpoint,
                                            httpMethod
                                        )
                                    }
                            }
                            // Every failure branch retries with LeaveDialogButtonClicked, which
                            // reads the coordinator id again from the stored user.
                            CoordinatorAccountState.OnError(
                                retryAction = CoordinatorAccountAction.LeaveDialogButtonClicked,
                                binding = SubmissionError.ServerError(response.code)
                            )
                        }
                    }

                    is NetworkResponse.NetworkError -> {
                        analyticsService.trackNetworkErrorModalView()
                        CoordinatorAccountState.OnError(
                            retryAction = CoordinatorAccountAction.LeaveDialogButtonClicked,
                            binding = SubmissionError.NetworkError
                        )
                    }

                    else -> CoordinatorAccountState.OnError(
                        retryAction = CoordinatorAccountAction.LeaveDialogButtonClicked,
                        binding = SubmissionError.UnknownError
                    )
                }
            }.onErrorReturn { throwable ->
                Timber.d(throwable, "Failed to remove coordinator from school")
                CoordinatorAccountState.OnError(
                    retryAction = CoordinatorAccountAction.LeaveDialogButtonClicked,
                    binding = SubmissionError.UnknownError
                )
            }.subscribe(stateStream)
                .addTo(subscriptions)
        }
    }

    private fun handleManageSchoolsClicked() {
        stateStream.accept(CoordinatorAccountState.NavigateToManageSchools)
    }

    /**
     * A null pendingState emits nothing.
     */
    private fun handleOnResumed(action: CoordinatorAccountAction.OnResumed) =
        action.pendingState?.let { stateStream.accept(it) }

    private fun handleOnViewCreated() {
        analyticsService.trackCoordinatorAccountView()
        // The default list is emitted first so the screen has rows before the user observable
        // produces anything.
        stateStream.accept(
            CoordinatorAccountState.UpdateCoordinatorAccountList(
                transformer.buildDefaultList()
            )
        )

        // Each user emission rebuilds the list, so any later update of the stored user refreshes
        // the screen while this subscription lasts.
        repositoryService.currentUserObservable.map<CoordinatorAccountState> { user ->
            CoordinatorAccountState.UpdateCoordinatorAccountList(
                coordinatorAccountAdapterList = transformer.buildSchoolListWithSelection(
                    schoolId = user.coordinatorSchoolId ?: 0,
                    currentSchool = user.currentSchool.toSchool(),
                    supportedSchools = user.savedSchools
                )
            )
        }.onErrorReturn { throwable ->
            nonFatalLogger.logNonFatal(NonFatalException.UserObservableException(throwable))
            // After this error state the chain has completed, so later user changes no longer
            // reach the screen until OnViewCreated runs again.
            CoordinatorAccountState.OnError(
                CoordinatorAccountAction.OnViewCreated,
                SubmissionError.UnknownError
            )
        }.subscribe(stateStream)
            .addTo(subscriptions)
    }

    private fun handleReviewScheduledEmails() {
        // Only the QA environment gets the QA prefix; every other environment gets the production
        // prefix.
        val environmentString =
            if (btfeEnvironmentsSwitcher.provideConfig() == AppEnvironment.QA) {
                resources.getString(R.string.coordinator_environment_prefix_qa)
            } else {
                resources.getString(R.string.coordinator_environment_prefix_prod)
            }

        // Formats the link string with the environment prefix and the stored refresh token, in
        // that argument order.
        val webviewUrl = resources.getString(
            R.string.link_coordinator_check_scheduled_emails,
            environmentString,
            repositoryService.refreshToken
        )
        stateStream.accept(
            CoordinatorAccountState.NavigatedToWebBrowser(webviewUrl)
        )
    }

    private fun handleUpClicked() {
        stateStream.accept(CoordinatorAccountState.PopBackStack)
    }

    /**
     * Sets the loading flag on the first SupportedSchoolRow whose school id matches and emits the
     * list with notifyIndex, so only that row is redrawn. Example: the match at position 2 emits
     * notifyIndex 2. If no row matches, nothing is emitted.
     */
    private fun setSchoolLoading(
        school: ResourceItem,
        currentList: List<SchoolRow>,
        loading: Boolean
    ) {
        val updatedList = currentList.toMutableList()
        for (row in updatedList) {
            if (row is SupportedSchoolRow && row.school.id == school.id) {
                val index = updatedList.indexOf(row)
                // The flag is set on the row object itself, which is shared with currentList, so
                // the caller's list sees the change too; the copied list keeps the same row
                // objects.
                row.schoolSubmitLoading = loading
                updatedList[index] = row
                stateStream.accept(
                    CoordinatorAccountState.UpdateCoordinatorAccountList(
                        coordinatorAccountAdapterList = updatedList,
                        notifyIndex = index
                    )
                )
                // Stops after the first match, so a duplicate row for the same school keeps its
                // old state.
                break
            }
        }
    }
}
