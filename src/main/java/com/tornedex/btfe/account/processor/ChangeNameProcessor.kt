/*
 * Turns change-name screen actions into ChangeNameState values pushed on stateStream.
 * ViewWillAppear emits the stored user's names, and each InputChanged shows or hides the submit
 * button. SubmitClicked shows progress and sends the names through updateAccount. On success it
 * replaces repositoryService.currentUser before emitting Success. The request's subscription is
 * added to the shared subscriptions container, so it is disposed along with the processor's
 * others.
 */
package com.tornedex.btfe.account.processor

import androidx.lifecycle.Lifecycle
import com.tornedex.btfe.models.SubmissionError
import com.tornedex.btfe.network.request.UpdateProfileRequest
import com.tornedex.btfe.network.response.ErrorResponse
import com.tornedex.btfe.network.response.NetworkResponse
import com.tornedex.btfe.processor.ActionProcessor
import com.tornedex.btfe.service.analytics.AnalyticsService
import com.tornedex.btfe.service.http.BoxTopsApiService
import com.tornedex.btfe.service.repository.RepositoryService
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo

class ChangeNameProcessor(
  private val repositoryService: RepositoryService,
  private val restService: BoxTopsApiService,
  private val analyticsService: AnalyticsService,
  lifecycle: Lifecycle,
  subscriptions: CompositeDisposable
) : ActionProcessor<ChangeNameProcessor.ChangeNameAction>(
  lifecycle = lifecycle,
  subscriptions = subscriptions
) {

    override fun handleAction(action: ChangeNameAction) = when (action) {
        is ChangeNameAction.ViewWillAppear -> {
            handleViewWillAppear()
        }

        is ChangeNameAction.InputChanged -> {
            handleInputChanged(action)
        }

        is ChangeNameAction.SubmitClicked -> {
            handleSubmitClick(action)
        }
    }

    /**
     * Both names must contain a non-whitespace character. For example, firstName "Ann" with
     * lastName "  " emits HIDE.
     */
    private fun handleInputChanged(action: ChangeNameAction.InputChanged) =
      if (action.firstName.isNotBlank() && action.lastName.isNotBlank()) {
          stateStream.accept(ChangeNameState.ShowSubmit(ChangeNameState.SubmitState.SUBMIT))
      } else {
          stateStream.accept(ChangeNameState.ShowSubmit(ChangeNameState.SubmitState.HIDE))
      }

    private fun handleSubmitClick(action: ChangeNameAction.SubmitClicked) {
        analyticsService.trackNameChange()

        // PROGRESS is emitted before the request starts, and nothing here sets SUBMIT again; the
        // outcome arrives later as Success or Error.
        stateStream.accept(ChangeNameState.ShowSubmit(ChangeNameState.SubmitState.PROGRESS))

        restService.updateAccount(
          request = UpdateProfileRequest.ofPersonal(
            currentUser = repositoryService.currentUser,
            firstName = action.firstName,
            lastName = action.lastName
          )
        ).subscribe(
          { networkResponse ->
              when (networkResponse) {
                  is NetworkResponse.Success -> {
                      // Storing the returned body means later reads of currentUser, such as in
                      // handleViewWillAppear, see the updated names.
                      repositoryService.currentUser = networkResponse.body
                      stateStream.accept(ChangeNameState.Success)
                  }

                  is NetworkResponse.NetworkError ->
                      stateStream.accept(ChangeNameState.Error(networkResponse.toBinding()))

                  is NetworkResponse.Unauthorized ->
                      stateStream.accept(ChangeNameState.Error(networkResponse.toBinding()))

                  is NetworkResponse.ServiceError -> {
                      // Only a Validation payload is used for its errors list. Any other extra
                      // becomes null and falls through to the generic binding below.
                      val errorResponse = networkResponse.extra as? ErrorResponse.Validation
                      val registrationError = errorResponse?.errors?.firstOrNull()

                      // The first validation message is wrapped in a CustomError whose first
                      // argument is empty. If the list is missing or empty, the response's own
                      // toBinding() is used instead.
                      registrationError?.let {
                          stateStream.accept(
                            ChangeNameState.Error(
                              SubmissionError.CustomError("", it.message)
                            )
                          )
                      } ?: stateStream.accept(ChangeNameState.Error(networkResponse.toBinding()))
                  }
              }
          },
          {
              // Errors signalled on the stream itself, rather than as a NetworkResponse value, all
              // collapse to UnknownError.
              stateStream.accept(ChangeNameState.Error(SubmissionError.UnknownError))
          }
        ).addTo(subscriptions)
    }

    private fun handleViewWillAppear() {
        analyticsService.trackAccountNameView()

        // With no stored user, both fields start as empty strings.
        val currentUser = repositoryService.currentUser
        stateStream.accept(
          ChangeNameState.ShowName(
            currentUser?.firstName ?: "",
            currentUser?.lastName ?: ""
          )
        )
    }

    /**
     * Inputs the screen sends. InputChanged and SubmitClicked carry the current text of both
     * fields.
     */
    sealed class ChangeNameAction {
        object ViewWillAppear : ChangeNameAction()

        data class InputChanged(
            val firstName: String,
            val lastName: String
        ) : ChangeNameAction()

        data class SubmitClicked(
            val firstName: String,
            val lastName: String
        ) : ChangeNameAction()
    }

    /**
     * Outputs for the screen. ShowSubmit moves the button between HIDE, SUBMIT and PROGRESS.
     */
    sealed class ChangeNameState {
        object Success : ChangeNameState()

        data class ShowName(
            val firstName: String,
            val lastName: String
        ) : ChangeNameState()

        enum class SubmitState {
            HIDE,
            SUBMIT,
            PROGRESS
        }

        data class ShowSubmit(
            val submitState: SubmitState
        ) : ChangeNameState()

        data class Error(
            val binding: SubmissionError
        ) : ChangeNameState()
    }
}
