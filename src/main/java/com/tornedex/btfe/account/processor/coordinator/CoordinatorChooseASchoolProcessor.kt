/*
 * Runs the coordinator choose-a-school screen: handleAction sends each ChooseASchoolAction to a
 * handler, and every handler pushes ChooseASchoolState values into the shared stateStream relay.
 * On view creation it follows the current user and rebuilds the school list on each emission.
 * Sign-up takes two requests in order: first it assigns the coordinator school, and only if that
 * succeeds does it update the account with the same school; every outcome becomes a state instead
 * of an error. The chosen row's loading flag is switched on before the requests and off when the
 * streams end. Both long-lived subscriptions go into the shared CompositeDisposable.
 */
package com.tornedex.btfe.account.processor.coordinator

import androidx.lifecycle.Lifecycle
import com.tornedex.btfe.account.processor.coordinator.ChooseASchoolAction.ManageSchoolsClicked
import com.tornedex.btfe.account.processor.coordinator.ChooseASchoolAction.OnResumed
import com.tornedex.btfe.account.processor.coordinator.ChooseASchoolAction.OnViewCreated
import com.tornedex.btfe.account.processor.coordinator.ChooseASchoolAction.SignUpButtonClicked
import com.tornedex.btfe.account.transformer.SchoolListTransformer
import com.tornedex.btfe.account.ui.adapter.SchoolListItem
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
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import timber.log.Timber

/**
 * stateStream is a PublishRelay, so a state accepted while nothing is subscribed is dropped rather
 * than kept for a later subscriber.
 */
class CoordinatorChooseASchoolProcessor(
    private val repositoryService: RepositoryService,
    private val transformer: SchoolListTransformer,
    private val restService: BoxTopsApiService,
    private val analyticsService: AnalyticsService,
    lifecycle: Lifecycle,
    subscriptions: CompositeDisposable
) : ActionProcessor<ChooseASchoolAction>(
    lifecycle = lifecycle,
    subscriptions = subscriptions,
    stateStream = PublishRelay.create()
) {
    override fun handleAction(action: ChooseASchoolAction) {
        when (action) {
            is OnResumed -> handleOnResumed(action)
            OnViewCreated -> handleOnViewCreated()
            is SignUpButtonClicked -> handleSignUp(action)
            ManageSchoolsClicked -> handleManageSchoolsClicked()
        }
    }

    /**
     * Second step of sign-up, subscribed only from handleSignUp's success branch. Its errors carry
     * retryAction = null, unlike the first step, so a failure here offers no retry of the action.
     * Because this stream has its own doFinally, on the full success path setSchoolLoading(false)
     * runs here and again in handleSignUp.
     */
    private fun getUpdateUserSchool(action: SignUpButtonClicked): Observable<com.tornedex.btfe.account.processor.coordinator.ChooseASchoolState> =
        restService.updateAccount(UpdateProfileRequest.ofSchool(action.school))
            .flatMapObservable<com.tornedex.btfe.account.processor.coordinator.ChooseASchoolState> { networkResponse ->
                when (networkResponse) {
                    is NetworkResponse.Success -> {
                        // Replaces the cached user with the body the server returned before
                        // SignUpSuccess is emitted.
                        repositoryService.currentUser = networkResponse.body
                        analyticsService.trackCoordinatorChooseASchoolSuccess()
                        Observable.just(com.tornedex.btfe.account.processor.coordinator.ChooseASchoolState.SignUpSuccess(action.school.name))
                    }
                    is NetworkResponse.NetworkError -> {
                        analyticsService.trackNetworkErrorModalView()
                        Observable.just(
                            com.tornedex.btfe.account.processor.coordinator.ChooseASchoolState.OnError(
                                retryAction = null,
                                binding = SubmissionError.NetworkError
                            )
                        )
                    }
                    is NetworkResponse.ServiceError -> {
                        // The method name passed here picks which endpoint and HTTP method the
                        // server-error analytics event reports.
                        val adapter = restService.getHttpMethodAndEndpoint("updateAccount")
                        analyticsService.trackServerErrorModalView(adapter.endpoint, adapter.httpMethod)

                        Observable.just(
                            com.tornedex.btfe.account.processor.coordinator.ChooseASchoolState.OnError(
                                retryAction = null,
                                binding = SubmissionError.ServerError(networkResponse.code)
                            )
                        )
                    }
                    else -> Observable.just(
                        com.tornedex.btfe.account.processor.coordinator.ChooseASchoolState.OnError(
                            retryAction = null,
                            binding = SubmissionError.UnknownError
                        )
                    )
                }
            }
            .onErrorReturn {
                // Any exception from the request or the mapping above becomes a single
                // UnknownError state, so the flattened stream completes normally.
                Timber.d(it, "Failed to update coordinator account")
                com.tornedex.btfe.account.processor.coordinator.ChooseASchoolState.OnError(
                    retryAction = null,
                    binding = SubmissionError.UnknownError
                )
            }
            .doFinally {
                // doFinally runs on completion, error or disposal, so the row stops loading
                // however this step ends.
                setSchoolLoading(
                    school = action.school,
                    currentList = action.currentList,
                    isLoading = false
                )
            }

    private fun handleManageSchoolsClicked() {
        stateStream.accept(com.tornedex.btfe.account.processor.coordinator.ChooseASchoolState.NavigateToManageSchools)
    }

    private fun handleOnResumed(action: OnResumed) {
        // A null pendingState emits nothing; otherwise that state is pushed to subscribers
        // unchanged.
        action.pendingState?.let { stateStream.accept(it) }
    }

    private fun handleOnViewCreated() {
        analyticsService.trackCoordinatorChooseASchoolView()

        // Each user emission rebuilds the whole list from the current school and the saved
        // schools, and the result goes out as UpdateAdapterList without a scroll index.
        repositoryService.currentUserObservable
            .map<com.tornedex.btfe.account.processor.coordinator.ChooseASchoolState> {
                com.tornedex.btfe.account.processor.coordinator.ChooseASchoolState.UpdateAdapterList(
                    transformer.buildSchoolList(
                        currentSchool = it.currentSchool.toSchool(),
                        savedSchools = it.savedSchools
                    )
                )
            }
            .onErrorReturn {
                // After onErrorReturn emits its one OnError the stream completes, so later user
                // changes stop reaching the list until the view is created again.
                Timber.d(it, "Error occurred while observing user")
                nonFatalLogger.logNonFatal(NonFatalException.UserObservableException(it))
                com.tornedex.btfe.account.processor.coordinator.ChooseASchoolState.OnError(
                    retryAction = null,
                    binding = SubmissionError.UnknownError
                )
            }
            .subscribe(stateStream)
            .addTo(subscriptions)
    }

    // Assigns the coordinator school first, then updates the account with the chosen school.
    private fun handleSignUp(action: SignUpButtonClicked) {
        analyticsService.trackCoordinatorChooseASchoolSelect()
        // Shows the row as loading before either request is sent, using the list the action
        // carried.
        setSchoolLoading(
            school = action.school,
            currentList = action.currentList,
            isLoading = true
        )

        // The account update in getUpdateUserSchool is chained only after this call returns
        // Success.
        restService.updateUsersCoordinatorSchool(action.school.id)
            .flatMapObservable<com.tornedex.btfe.account.processor.coordinator.ChooseASchoolState> { response ->
                when (response) {
                    is NetworkResponse.Success -> {
                        repositoryService.currentUser = response.body
                        // The inner stream's states, success or error, flow into the same
                        // stateStream through this flatMap.
                        getUpdateUserSchool(action)
                    }
                    is NetworkResponse.NetworkError -> {
                        analyticsService.trackNetworkErrorModalView()
                        // Errors at this first step carry the original action as retryAction, so
                        // the same SignUpButtonClicked can be sent again.
                        Observable.just(
                            com.tornedex.btfe.account.processor.coordinator.ChooseASchoolState.OnError(
                                retryAction = action,
                                binding = response.toBinding()
                            )
                        )
                    }
                    is NetworkResponse.ServiceError -> {
                        val adapter = restService.getHttpMethodAndEndpoint("updateUsersCoordinatorSchool")
                        analyticsService.trackServerErrorModalView(adapter.endpoint, adapter.httpMethod)

                        Observable.just(
                            com.tornedex.btfe.account.processor.coordinator.ChooseASchoolState.OnError(
                                retryAction = action,
                                binding = response.toBinding()
                            )
                        )
                    }
                    else -> Observable.just(
                        com.tornedex.btfe.account.processor.coordinator.ChooseASchoolState.OnError(
                            retryAction = action,
                            binding = (response as BindableError).toBinding()
                        )
                    )
                }
            }
            .onErrorReturn {
                Timber.d(it, "Failed to update coordinator account")
                com.tornedex.btfe.account.processor.coordinator.ChooseASchoolState.OnError(
                    retryAction = action,
                    binding = SubmissionError.UnknownError
                )
            }
            .doFinally {
                setSchoolLoading(
                    school = action.school,
                    currentList = action.currentList,
                    isLoading = false
                )
            }
            .subscribe(stateStream)
            .addTo(subscriptions)
    }

    /**
     * Finds the SchoolItem whose school id matches, sets its isLoading flag and emits a copied
     * list with that index. The loop does not stop early, so the last match wins. For example,
     * with [header, school id 5, school id 7] and school id 7, the index is 2 and
     * UpdateAdapterList(list, 2) is emitted. If nothing matches, nothing is emitted.
     */
    private fun setSchoolLoading(
        school: ResourceItem,
        currentList: List<SchoolListItem>,
        isLoading: Boolean
    ) {
        // toMutableList copies the list but not its items, so the isLoading change below also
        // shows through currentList's item.
        val list = currentList.toMutableList()
        var updatedSchool: SchoolListItem.SchoolItem? = null
        var schoolIndex: Int? = null

        list.withIndex().forEach { (index, item) ->
            if (item is SchoolListItem.SchoolItem && item.school.id == school.id) {
                schoolIndex = index
                updatedSchool = item
            }
        }

        updatedSchool?.isLoading = isLoading
        if (updatedSchool != null && schoolIndex != null) {
            list[schoolIndex!!] = updatedSchool!!
            stateStream.accept(com.tornedex.btfe.account.processor.coordinator.ChooseASchoolState.UpdateAdapterList(list, schoolIndex!!))
        }
    }
}
