/*
 * Turns each manage-schools screen action into ManageSchoolsState values pushed onto stateStream.
 * handleAction routes every action to one handler. Simple handlers emit a single navigation or
 * dialog state. The others call the REST service and map each NetworkResponse to an ordered run of
 * states. A success stores the returned user in repositoryService.currentUser. A failure records
 * analytics and usually restores the previous list and emits OnError carrying the action for
 * retry. Deleting a coordinator's school first removes the coordinator and only then deletes the
 * saved school, and every subscription is added to the shared CompositeDisposable.
 */
package com.tornedex.btfe.account.processor

import android.content.res.Resources
import androidx.lifecycle.Lifecycle
import com.tornedex.btfe.R
import com.tornedex.btfe.account.processor.ManageSchoolsAction.DeleteConfirmationCancel
import com.tornedex.btfe.account.processor.ManageSchoolsAction.DeleteConfirmationClick
import com.tornedex.btfe.account.processor.ManageSchoolsAction.SavedSchoolClick
import com.tornedex.btfe.account.processor.ManageSchoolsAction.SchoolRowSwiped
import com.tornedex.btfe.account.processor.ManageSchoolsState.DismissDialog
import com.tornedex.btfe.account.processor.ManageSchoolsState.NavigateToAccountScreen
import com.tornedex.btfe.account.processor.ManageSchoolsState.NavigateToAddSchool
import com.tornedex.btfe.account.processor.ManageSchoolsState.NavigateToSchoolsInNeedFaq
import com.tornedex.btfe.account.processor.ManageSchoolsState.NavigatedToWebBrowser
import com.tornedex.btfe.account.processor.ManageSchoolsState.OnError
import com.tornedex.btfe.account.processor.ManageSchoolsState.PopStack
import com.tornedex.btfe.account.processor.ManageSchoolsState.ResetRow
import com.tornedex.btfe.account.processor.ManageSchoolsState.ScheduledEmailsError
import com.tornedex.btfe.account.processor.ManageSchoolsState.ShowDeleteConfirmationDialog
import com.tornedex.btfe.account.processor.ManageSchoolsState.UpdateAdapterList
import com.tornedex.btfe.account.transformer.ManageSchoolsTransformer
import com.tornedex.btfe.account.ui.adapter.ManageSchoolsItem
import com.tornedex.btfe.account.ui.adapter.ManageSchoolsItem.SchoolItem
import com.tornedex.btfe.models.ResourceItem.School
import com.tornedex.btfe.models.SubmissionError
import com.tornedex.btfe.models.User
import com.tornedex.btfe.network.request.UpdateProfileRequest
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
 * The base class receives a new PublishRelay for incoming actions, plus the lifecycle and the
 * disposable container that each subscription below is added to.
 */
class ManageSchoolsProcessor(
  private val analyticsService: AnalyticsService,
  private val repositoryService: RepositoryService,
  private val restService: BoxTopsApiService,
  private val transformer: ManageSchoolsTransformer,
  private val btfeEnvironmentsSwitcher: EnvironmentProvider,
  private val resources: Resources,
  lifecycle: Lifecycle,
  subscriptions: CompositeDisposable
) : ActionProcessor<ManageSchoolsAction>(
  lifecycle,
  subscriptions,
  PublishRelay.create()
) {

  companion object {
    /**
     * Substituted when the user has no coordinator school, so the transformer always receives a
     * non-null Int.
     */
    const val EMPTY_COORDINATOR_ID = -1
  }

  /**
   * The when is exhaustive over ManageSchoolsAction; object actions are matched by equality and
   * data-carrying actions by type.
   */
  override fun handleAction(action: ManageSchoolsAction) {
    when (action) {
      ManageSchoolsAction.AddASchoolClick -> handleAddASchoolClick()
      ManageSchoolsAction.CheckScheduledEmails -> handleCheckScheduledEmails()
      is ManageSchoolsAction.DeleteConfirmationCancel -> handleDeleteConfirmationCancel(action)
      is ManageSchoolsAction.DeleteConfirmationClick -> handleDeleteConfirmationClick(action)
      ManageSchoolsAction.DialogDismissed -> handleDialogDismissed()
      is ManageSchoolsAction.OnResumed -> handleOnResumed(action)
      ManageSchoolsAction.OnViewCreated -> handleOnViewCreated()
      is ManageSchoolsAction.SavedSchoolClick -> handleSavedSchoolClick(action)
      ManageSchoolsAction.SchoolsInNeedClick -> handleSchoolsInNeedClick()
      is ManageSchoolsAction.SchoolRowSwiped -> handleSchoolRowSwiped(action)
    }
  }

  private fun handleSchoolsInNeedClick() {
    stateStream.accept(NavigateToSchoolsInNeedFaq)
  }

  private fun handleAddASchoolClick() {
    analyticsService.trackAddSchool()
    stateStream.accept(NavigateToAddSchool)
  }

  private fun handleCheckScheduledEmails() {
    // A QA config picks the QA prefix; every other config falls through to the production prefix.
    val environmentStringBuilder = when (btfeEnvironmentsSwitcher.provideConfig()) {
      AppEnvironment.QA -> resources.getString(R.string.coordinator_environment_prefix_qa)
      else -> resources.getString(R.string.coordinator_environment_prefix_prod)
    }
    // The URL is built by formatting the string resource with the environment prefix and the
    // stored refresh token, in that argument order.
    val coordinatorUrl = resources.getString(
      R.string.link_coordinator_check_scheduled_emails,
      environmentStringBuilder,
      repositoryService.refreshToken
    )
    stateStream.accept(NavigatedToWebBrowser(coordinatorUrl))
  }

  private fun handleDeleteConfirmationCancel(action: DeleteConfirmationCancel) {
    // If the school is no longer in the list, indexOfSchool gives null and no ResetRow is emitted.
    indexOfSchool(action.currentList, action.school)?.let { index ->
      stateStream.accept(ResetRow(index))
    }
  }

  private fun handleDeleteConfirmationClick(action: DeleteConfirmationClick) {
    // The coordinator path already emits single states, while deleteSavedSchool emits whole lists
    // that must be flattened into individual states before reaching stateStream.
    if (action.isUserCoordinator) {
      removeSchoolAsCoordinatorThenDelete(action)
        .subscribe(stateStream)
        .addTo(subscriptions)
    } else {
      deleteSavedSchool(action)
        .flatMap { Observable.fromIterable(it) }
        .subscribe(stateStream)
        .addTo(subscriptions)
    }
  }

  private fun handleDialogDismissed() {
    // Closing the dialog is handled by popping the navigation stack.
    stateStream.accept(PopStack)
  }

  private fun handleOnResumed(action: ManageSchoolsAction.OnResumed) {
    // A state held back while the screen was paused is replayed on resume; null means nothing is
    // pending.
    action.pendingState?.let { stateStream.accept(it) }
  }

  private fun handleOnViewCreated() {
    analyticsService.trackManageSchoolsView()

    // Every user emission rebuilds the full list with loading off, so any later user change
    // refreshes the screen.
    repositoryService.currentUserObservable
      .map<ManageSchoolsState> { user ->
        UpdateAdapterList(
          transformer.buildManageSchoolsItems(
            currentSchool = user.currentSchool.toSchool(),
            savedSchools = user.savedSchools,
            isLoading = false,
            coordinatorId = user.coordinatorSchoolId ?: EMPTY_COORDINATOR_ID
          )
        )
      }
      .onErrorReturn { error ->
        Timber.d(error, "Error occurred while observing user")
        // The error is logged as non-fatal, and onErrorReturn ends the stream with one OnError
        // that has no retry action.
        nonFatalLogger.logNonFatal(NonFatalException.UserObservableException(error))
        OnError(retryAction = null, binding = SubmissionError.UnknownError)
      }
      .subscribe(stateStream)
      .addTo(subscriptions)
  }

  private fun handleSavedSchoolClick(action: SavedSchoolClick) {
    // Clicking the school that is already current does nothing.
    if (action.currentSchoolClicked) {
      return
    }

    val allSchools = action.currentList
      .filterIsInstance<SchoolItem>()

    // The clicked school becomes current, so it is removed from the saved list. For example,
    // SchoolItems with ids 1, 2 and 3 and a click on 2 give current 2 and saved [1, 3].
    val updatedSavedSchools = allSchools
      .map { it.school }
      .filter { it.id != action.school.id }

    // The coordinator flag is read from the first item marked isUserCoordinator, because the
    // action carries no separate coordinator id.
    val coordinatorSchoolId = allSchools
      .firstOrNull { it.isUserCoordinator }
      ?.school
      ?.id

    stateStream.accept(DismissDialog)

    val loadingListItems = transformer
      .buildManageSchoolsItems(
        currentSchool = action.school,
        savedSchools = updatedSavedSchools,
        isLoading = true,
        coordinatorId = coordinatorSchoolId ?: -1
      )

    // The loading list is shown before the request completes. The failure branches below restore
    // action.currentList.
    stateStream.accept(UpdateAdapterList(loadingListItems))

    val request = UpdateProfileRequest.ofSchool(action.school)

    restService
      .updateAccount(request)
      .flatMapObservable { response ->
        when (response) {
          is NetworkResponse.Success -> {
            analyticsService.trackUpdateSchool()
            // On success no state is emitted here; the stored user is replaced with the response
            // body.
            repositoryService.currentUser = response.body
            Observable.empty<ManageSchoolsState>()
          }
          else -> {
            val error = when (response) {
              is NetworkResponse.NetworkError -> {
                analyticsService.trackNetworkErrorModalView()
                SubmissionError.NetworkError
              }

              is NetworkResponse.ServiceError -> {
                // The endpoint and method for the analytics event are looked up by the service
                // method name.
                val httpMethodAndEndpoint = restService.getHttpMethodAndEndpoint("updateAccount")
                analyticsService.trackServerErrorModalView(
                  httpMethodAndEndpoint.endpoint,
                  httpMethodAndEndpoint.httpMethod
                )
                SubmissionError.ServerError(response.code)
              }

              else -> SubmissionError.UnknownError
            }

            // The original list is re-emitted before the error, so the optimistic loading list
            // does not stay on screen.
            Observable.just(
              UpdateAdapterList(action.currentList),
              OnError(action, error)
            )
          }
        }
      }
      .onErrorResumeNext { error: Throwable ->
        Timber.d(error, "Failed to update school")
        // Exceptions thrown by the request get the same recovery as an unrecognised response:
        // restore the list, then show an unknown error.
        Observable.just(
          UpdateAdapterList(action.currentList),
          OnError(action, SubmissionError.UnknownError)
        )
      }
      .subscribe(stateStream)
      .addTo(subscriptions)
  }

  private fun handleSchoolRowSwiped(action: SchoolRowSwiped) {
    // A swipe only asks for confirmation; deletion starts with DeleteConfirmationClick.
    stateStream.accept(
      ShowDeleteConfirmationDialog(
        school = action.schoolToDelete,
        isUserCoordinator = action.isUserCoordinator
      )
    )
  }

  /**
   * Items are matched by comparing the item id string with the school id converted to a string.
   * indexOfFirst returns -1 when nothing matches, and takeIf turns that into null.
   */
  private fun indexOfSchool(
    list: List<ManageSchoolsItem>,
    school: School
  ): Int? = list.indexOfFirst { it.id == school.id.toString() }
    .takeIf { it >= 0 }

  /**
   * Emits exactly one list per request. On success, NavigateToAccountScreen is pushed directly
   * onto stateStream as a side effect, and the list returned is empty.
   */
  private fun deleteSavedSchool(action: DeleteConfirmationClick): Observable<List<ManageSchoolsState>> {
    // The final flatMapObservable prepends DismissDialog only when the list lacks it. The empty
    // success list therefore becomes [DismissDialog], while error lists from getResetStates
    // already start with it.
    return restService.deleteSavedSchool(action.schoolToDelete.id)
      .map { response ->
        when (response) {
          is NetworkResponse.Success -> {
            analyticsService.trackRemoveSchool()
            repositoryService.currentUser = response.body
            stateStream.accept(NavigateToAccountScreen)
            emptyList<ManageSchoolsState>()
          }

          else -> {
            val error = when (response) {
              is NetworkResponse.NetworkError -> {
                analyticsService.trackNetworkErrorModalView()
                SubmissionError.NetworkError
              }

              is NetworkResponse.ServiceError -> {
                // The function reference name yields the string "deleteSavedSchool" for the
                // endpoint lookup.
                val httpMethodAndEndpoint = restService.getHttpMethodAndEndpoint(::deleteSavedSchool.name)
                analyticsService.trackServerErrorModalView(
                  httpMethodAndEndpoint.endpoint,
                  httpMethodAndEndpoint.httpMethod
                )
                SubmissionError.ServerError(response.code)
              }

              else -> SubmissionError.UnknownError
            }

            getResetStates(action, OnError(action, error))
          }
        }
      }
      .onErrorReturn {
        // A thrown error is converted into the same reset sequence as an unknown response, so the
        // stream completes without an error signal.
        getResetStates(action, OnError(action, SubmissionError.UnknownError))
      }
      .flatMapObservable { response ->
        if (response.contains(DismissDialog)) Observable.just(response)
        else Observable.just(listOf(DismissDialog) + response)
      }
  }

  /**
   * The fixed order is DismissDialog, the original list, an optional ResetRow, then the error. For
   * a school at index 2 this is [DismissDialog, UpdateAdapterList, ResetRow(2), error]; if the
   * school is not found, ResetRow is left out.
   */
  private fun getResetStates(action: DeleteConfirmationClick, errorAction: ManageSchoolsState): List<ManageSchoolsState> {
    val states = mutableListOf<ManageSchoolsState>()
    states.add(DismissDialog)
    states.add(UpdateAdapterList(action.currentList))
    indexOfSchool(action.currentList, action.schoolToDelete)?.let {
      states.add(ResetRow(it))
    }
    states.add(errorAction)
    return states
  }

  /**
   * The saved school is deleted only after coordinator removal succeeds. The user returned by that
   * removal is passed on so it can be stored if the delete then fails.
   */
  private fun removeSchoolAsCoordinatorThenDelete(action: DeleteConfirmationClick): Observable<ManageSchoolsState> {
    return restService.removeCoordinatorFromSchool(action.schoolToDelete.id)
      .flatMapObservable { response ->
        if (response is NetworkResponse.Success) {
          deleteSavedSchool(action)
            .flatMap { processDeleteSavedSchoolResult(it, response.body, action) }
        } else {
          when (response) {
            is NetworkResponse.ServiceError -> {
              when {
                // An unprocessable-entity response is reported as a scheduled-emails error. It is
                // wrapped in the same reset sequence so the swiped row is restored.
                response.isHTTPUnprocessableEntity() -> {
                  analyticsService.trackScheduledEmailsErrorView()
                  val resetStates = getResetStates(
                    action,
                    ScheduledEmailsError(
                      school = action.schoolToDelete,
                      currentList = action.currentList
                    )
                  )
                  Observable.fromIterable(resetStates)
                }

                else -> {
                  val httpMethodAndEndpoint =
                    restService.getHttpMethodAndEndpoint("removeCoordinatorFromSchool")
                  analyticsService.trackServerErrorModalView(
                    httpMethodAndEndpoint.endpoint,
                    httpMethodAndEndpoint.httpMethod
                  )
                  // Other service errors dismiss the dialog and show a server error with retry,
                  // but do not restore the list or reset the row.
                  Observable.fromIterable(
                    listOf(
                      DismissDialog,
                      OnError(
                        retryAction = action,
                        binding = SubmissionError.ServerError(response.code)
                      )
                    )
                  )
                }
              }
            }

            is NetworkResponse.NetworkError -> {
              analyticsService.trackNetworkErrorModalView()
              // A network error emits only OnError, with no DismissDialog or row reset.
              Observable.just(
                OnError(retryAction = action, binding = SubmissionError.NetworkError)
              )
            }

            else -> Observable.just(
              OnError(retryAction = action, binding = SubmissionError.UnknownError)
            )
          }
        }
      }
      .onErrorReturn { error ->
        Timber.d(error, "Failed to remove coordinator from school")
        // A thrown exception becomes a single unknown-error OnError that keeps the action for
        // retry.
        OnError(retryAction = action, binding = SubmissionError.UnknownError)
      }
  }

  // When the delete failed, the user returned by the coordinator removal is stored
  // and only the dialog dismissal, the first error and the row reset are emitted.
  private fun processDeleteSavedSchoolResult(
    result: List<ManageSchoolsState>,
    user: User,
    action: DeleteConfirmationClick
  ): Observable<ManageSchoolsState> {
    // With no OnError present, the states from deleteSavedSchool pass through unchanged, for
    // example the single DismissDialog of a successful delete.
    return if (result.none { it is OnError }) {
      Observable.fromIterable(result)
    } else {
      repositoryService.currentUser = user
      // For a failed delete such as [DismissDialog, UpdateAdapterList, ResetRow(1), OnError], the
      // emitted run is [DismissDialog, OnError, ResetRow(1)]. If the school is not found, ResetRow
      // receives -1 instead of being omitted.
      val states = listOf(
        DismissDialog,
        result.first { it is OnError },
        ResetRow(indexOfSchool(action.currentList, action.schoolToDelete) ?: -1)
      )
      Observable.fromIterable(states)
    }
  }
}
