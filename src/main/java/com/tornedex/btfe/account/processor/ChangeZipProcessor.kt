/*
 * Turns zip-editing screen actions into ChangeZipState values pushed on the inherited stateStream.
 * ViewWillAppear shows the stored user's zip, and InputChanged shows or hides the submit button by
 * zip validity. SubmitClicked shows progress, sends an update built from the current user and the
 * new zip, then emits Success or Error. A successful reply replaces repositoryService.currentUser,
 * so a later ViewWillAppear shows the server's zip. The request subscription joins the shared
 * CompositeDisposable.
 */
package com.tornedex.btfe.account.processor

import androidx.lifecycle.Lifecycle
import com.tornedex.btfe.extensions.isValidZip
import com.tornedex.btfe.models.SubmissionError
import com.tornedex.btfe.models.User
import com.tornedex.btfe.network.request.UpdateProfileRequest
import com.tornedex.btfe.network.response.NetworkResponse
import com.tornedex.btfe.processor.ActionProcessor
import com.tornedex.btfe.service.analytics.AnalyticsService
import com.tornedex.btfe.service.http.BoxTopsApiService
import com.tornedex.btfe.service.repository.RepositoryService
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo

class ChangeZipProcessor(
    private val repositoryService: RepositoryService,
    private val restService: BoxTopsApiService,
    private val analyticsService: AnalyticsService,
    lifecycle: Lifecycle,
    subscriptions: CompositeDisposable
) : ActionProcessor<ChangeZipProcessor.ChangeZipAction>(lifecycle, subscriptions) {

    /**
     * SubmitClicked's zip is sent as given; only InputChanged runs the validity check.
     */
    sealed class ChangeZipAction {
        data class InputChanged(val zip: String) : ChangeZipAction()
        data class SubmitClicked(val zip: String) : ChangeZipAction()
        data object ViewWillAppear : ChangeZipAction()
    }

    sealed class ChangeZipState {
        /**
         * HIDE follows invalid input, SUBMIT follows valid input, and PROGRESS lasts while the
         * update request is outstanding.
         */
        enum class SubmitState {
            HIDE, SUBMIT, PROGRESS
        }
        data class ShowZip(val zip: String): ChangeZipState()
        data class ShowSubmit(val submitState: SubmitState): ChangeZipState()
        data object Success : ChangeZipState()
        data class Error(val binding: SubmissionError) : ChangeZipState()
    }

    override fun handleAction(action: ChangeZipAction) {
        when (action) {
            is ChangeZipAction.ViewWillAppear -> handleViewWillAppear()
            is ChangeZipAction.InputChanged -> handleInputChanged(action)
            is ChangeZipAction.SubmitClicked -> handleSubmitClicked(action)
        }
    }

    /**
     * A ShowSubmit is emitted on each input change, even when the result matches the previous one.
     */
    private fun handleInputChanged(action: ChangeZipAction.InputChanged) {
        if (action.zip.isValidZip()) {
            stateStream.accept(
                ChangeZipState.ShowSubmit(
                    ChangeZipState.SubmitState.SUBMIT
                )
            )
        } else {
            stateStream.accept(
                ChangeZipState.ShowSubmit(
                    ChangeZipState.SubmitState.HIDE
                )
            )
        }
    }

    private fun handleSubmitClicked(action: ChangeZipAction.SubmitClicked) {
        // Tracking runs before the request, so it counts attempts rather than completed changes.
        analyticsService.trackZipChange()
        stateStream.accept(
            ChangeZipState.ShowSubmit(
                ChangeZipState.SubmitState.PROGRESS
            )
        )
        // currentUser can be null, as the handler below allows, and the request is still built and
        // sent in that case.
        restService.updateAccount(
            UpdateProfileRequest.ofZip(
                repositoryService.currentUser,
                action.zip
            )
        ).subscribe({ it: NetworkResponse<User> ->
            when (it) {
                is NetworkResponse.Success -> {
                    // Storing the returned user lets later reads of currentUser see the updated
                    // zip.
                    repositoryService.currentUser = it.body
                    stateStream.accept(
                        ChangeZipState.Success
                    )
                }
                is NetworkResponse.Unauthorized -> {
                    // Each failure kind maps to its own SubmissionError through toBinding; no
                    // ShowSubmit follows, so PROGRESS is the last submit state emitted.
                    stateStream.accept(ChangeZipState.Error(it.toBinding()))
                }
                is NetworkResponse.ServiceError -> {
                    stateStream.accept(ChangeZipState.Error(it.toBinding()))
                }
                is NetworkResponse.NetworkError -> {
                    stateStream.accept(ChangeZipState.Error(it.toBinding()))
                }
            }
        }, {
            // Errors raised by the stream itself, not wrapped in a NetworkResponse, become
            // UnknownError.
            stateStream.accept(ChangeZipState.Error(SubmissionError.UnknownError))
        }).addTo(subscriptions)
    }

    private fun handleViewWillAppear() {
        analyticsService.trackAccountZIPView()
        // With no current user the field is filled with an empty string.
        stateStream.accept(
            ChangeZipState.ShowZip(
                repositoryService.currentUser?.zip ?: ""
            )
        )
    }
}
