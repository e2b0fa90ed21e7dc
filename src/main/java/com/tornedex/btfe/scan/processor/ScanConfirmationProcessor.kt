/*
 * Turns scan confirmation screen events into ScanConfirmationState values pushed to stateStream.
 * handleAction routes each action to one handler, and most handlers read
 * repositoryService.currentUser right away to emit school and credit data, a navigation request or
 * a close request. Two handlers start RxJava chains held in subscriptions: handleViewCreated
 * follows later user changes, and handleReturnFromSwitchSchool sends a profile update and stores
 * the returned user. ViewCreated must arrive while a current user exists, because its handler
 * asserts one.
 */
package com.tornedex.btfe.scan.processor

import androidx.lifecycle.Lifecycle
import com.tornedex.btfe.models.SubmissionError
import com.tornedex.btfe.network.request.UpdateProfileRequest
import com.tornedex.btfe.network.response.NetworkResponse
import com.tornedex.btfe.processor.ActionProcessor
import com.tornedex.btfe.scan.ui.fragment.ScanConfirmationBottomSheet
import com.tornedex.btfe.service.analytics.AnalyticsService
import com.tornedex.btfe.service.http.BoxTopsApiService
import com.tornedex.btfe.service.repository.RepositoryService
import com.tornedex.btfe.ui.common.UserPreferences
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo

class ScanConfirmationProcessor(
    private val analyticsService: AnalyticsService,
    private val preferences: UserPreferences,
    private val repositoryService: RepositoryService,
    private val restService: BoxTopsApiService,
    lifecycle: Lifecycle,
    subscriptions: CompositeDisposable
) : ActionProcessor<ScanConfirmationAction>(lifecycle, subscriptions, PublishRelay.create()) {

  override fun handleAction(action: ScanConfirmationAction) {
    when (action) {
      is ScanConfirmationAction.ViewCreated -> handleViewCreated()
      is ScanConfirmationAction.CreditUpdateClick -> handleCreditUpdateClick(action)
      is ScanConfirmationAction.SwitchSchoolClick -> handleSwitchSchoolClick(action)
      is ScanConfirmationAction.SubmitButtonClick -> handleSubmitButtonClick()
      is ScanConfirmationAction.ReturnedFromSwitchSchool -> handleReturnFromSwitchSchool(action)
      is ScanConfirmationAction.CancelSchoolSwitchDialog -> handleCancelSchoolSwitchDialog()
    }
  }

  /**
   * Re-emits the stored user's school and credit data, so the screen goes back to the saved values
   * once the switch dialog is dismissed; with no current user it emits nothing.
   */
  private fun handleCancelSchoolSwitchDialog() {
    val currentUser = repositoryService.currentUser ?: return
    stateStream.accept(ScanConfirmationState.UpdateSchoolData(currentUser.currentSchool))
    stateStream.accept(
        ScanConfirmationState.UpdateCreditData(
            creditNoteToDisplay = currentUser.currentSchoolAttributionNote,
            creditOptionToDisplay = currentUser.currentSchoolAttributionSelection,
            hasCreditSelection = currentUser.currentSchoolAttributionSelection != null,
            showNewLeaderboardTag = preferences.isHasUserCreditBeenCleared
        )
    )
  }

  /**
   * With no current user, both attribution fields are passed as null; the event is tracked either
   * way.
   */
  private fun handleCreditUpdateClick(action: ScanConfirmationAction.CreditUpdateClick) {
    val user = repositoryService.currentUser
    analyticsService.trackGiveCreditScanConfirmation(action.scanSessionId)
    stateStream.accept(
        ScanConfirmationState.NavigateToGiveCredit(
            currentAttributionNote = user?.currentSchoolAttributionNote,
            currentAttributionSelection = user?.currentSchoolAttributionSelection
        )
    )
  }

  /**
   * A null user, a null school or a different id (stored "A", new "B") sends an update; only
   * matching ids skip it and emit no state.
   */
  private fun handleReturnFromSwitchSchool(action: ScanConfirmationAction.ReturnedFromSwitchSchool) {
    // if there is no current user or if there is and there is not a school
    // or if there is and there is and the ids don't match update the school
    if ((repositoryService.currentUser?.currentSchool?.id != action.newSchool.id)) {
      // Emitted before the request starts, so the view can show progress while updateAccount runs.
      stateStream.accept(ScanConfirmationState.ShowProcessing)
      // Thrown errors become the same retry dialog through onErrorReturn, so no error reaches
      // stateStream.
      restService.updateAccount(
          UpdateProfileRequest.ofSchool(action.newSchool)
      ).flatMapObservable { response ->
        if (response !is NetworkResponse.Success) {
          // The dialog carries the original action, so that action can be dispatched again to
          // repeat the request.
          Observable.just(ScanConfirmationState.ShowSwitchSchoolRetryDialog(
              SubmissionError.UnknownError, action))
        } else {
          // Success emits no state from this chain; the screen sees the new user only through the
          // currentUserObservable subscription made in handleViewCreated.
          repositoryService.currentUser = response.body
          Observable.empty()
        }
      }
          .onErrorReturn { error ->
            ScanConfirmationState.ShowSwitchSchoolRetryDialog(
                SubmissionError.UnknownError,
                action)
          }
          .subscribe(stateStream)
          .addTo(subscriptions)
      return
    }
  }

  private fun handleSubmitButtonClick() {
    stateStream.accept(
        ScanConfirmationState.CloseSheetWithResult(ScanConfirmationBottomSheet.NoArguments))
  }

  /**
   * The tap is always tracked, but navigation is emitted only when a current user exists.
   */
  private fun handleSwitchSchoolClick(action: ScanConfirmationAction.SwitchSchoolClick) {
    analyticsService.trackSwitchSchoolScanConfirmation(action.scanSessionId)
    val currentUser = repositoryService.currentUser
    if (currentUser != null) {
      stateStream.accept(
          ScanConfirmationState.NavigateToSwitchSchool(
              currentSchool = currentUser.currentSchool,
              savedSchools = currentUser.savedSchools
          )
      )
    }
  }

  private fun handleViewCreated() {
    // Throws NullPointerException when no user is stored; the first school and credit states are
    // sent at once, before listening for changes.
    val initialUser = repositoryService.currentUser!!
    stateStream.accept(ScanConfirmationState.UpdateSchoolData(initialUser.currentSchool))
    // hasCreditSelection is true whenever a selection exists; the leaderboard tag comes from the
    // preference here but is always false for later updates.
    stateStream.accept(
        ScanConfirmationState.UpdateCreditData(
            creditNoteToDisplay = initialUser.currentSchoolAttributionNote,
            creditOptionToDisplay = initialUser.currentSchoolAttributionSelection,
            hasCreditSelection = initialUser.currentSchoolAttributionSelection != null,
            showNewLeaderboardTag = preferences.isHasUserCreditBeenCleared
        )
    )
    // Each later user emission becomes two states, school then credit, emitted into stateStream in
    // that order.
    repositoryService.currentUserObservable
        .skip(1) // we want the user _updates_ so ignore initial, dispatch the current now.
        .map { user ->
          listOf<ScanConfirmationState>(
              ScanConfirmationState.UpdateSchoolData(user.currentSchool),
              ScanConfirmationState.UpdateCreditData(
                  creditNoteToDisplay = user.currentSchoolAttributionNote,
                  creditOptionToDisplay = user.currentSchoolAttributionSelection,
                  hasCreditSelection = user.currentSchoolAttributionSelection != null,
                  showNewLeaderboardTag = false
              )
          )
        }
        .flatMap { Observable.fromIterable(it) }
        .subscribe(stateStream)
        .addTo(subscriptions)
  }
}
