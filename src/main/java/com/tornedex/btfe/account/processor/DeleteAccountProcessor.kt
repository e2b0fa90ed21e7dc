/*
 * Turns delete-account screen actions into DeleteAccountState values pushed onto stateStream,
 * which comes from the inherited ActionProcessor along with subscriptions. Most actions map
 * straight to one state. The confirm action first emits DeletingAccount, then calls the deletion
 * endpoint and emits Success or Error once the response arrives. Analytics and local user data
 * clearing happen only after a successful deletion.
 */
package com.tornedex.btfe.account.processor

import androidx.lifecycle.Lifecycle
import com.tornedex.btfe.account.processor.DeleteAccountAction.CloseButtonClicked
import com.tornedex.btfe.account.processor.DeleteAccountAction.ConfirmDeleteAccountClicked
import com.tornedex.btfe.account.processor.DeleteAccountAction.DeleteAccountButtonClicked
import com.tornedex.btfe.account.processor.DeleteAccountAction.DeleteAccountReasonTextChanged
import com.tornedex.btfe.account.processor.DeleteAccountAction.TermsAndConditionsClicked
import com.tornedex.btfe.models.SubmissionError
import com.tornedex.btfe.network.response.BindableError
import com.tornedex.btfe.network.response.NetworkResponse
import com.tornedex.btfe.processor.ActionProcessor
import com.tornedex.btfe.service.analytics.AnalyticsService
import com.tornedex.btfe.service.http.BoxTopsApiService
import com.tornedex.btfe.service.user.ClearUserDataManager
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import timber.log.Timber

class DeleteAccountProcessor(
    private val restService: BoxTopsApiService,
    private val analyticsService: AnalyticsService,
    private val clearUserDataManager: ClearUserDataManager,
    lifecycle: Lifecycle,
    subscriptions: CompositeDisposable
) : ActionProcessor<DeleteAccountAction>(lifecycle, subscriptions) {
    /**
     * Plain action objects are matched by equality, while the two actions that carry a
     * deleteReason need is checks to expose it.
     */
    override fun handleAction(action: DeleteAccountAction) {
        when (action) {
            TermsAndConditionsClicked -> handleTermsAndConditionsClicked()
            DeleteAccountButtonClicked -> handleDeleteAccountButtonClicked()
            is DeleteAccountReasonTextChanged -> handleDeleteAccountReasonTextChanged(action)
            is ConfirmDeleteAccountClicked -> handleConfirmDeleteAccountClicked(action)
            CloseButtonClicked -> handleCloseButtonClicked()
        }
    }

    private fun handleCloseButtonClicked() {
        stateStream.accept(DeleteAccountState.NavigateToAccount)
    }

    private fun handleConfirmDeleteAccountClicked(action: ConfirmDeleteAccountClicked) {
        // This is emitted synchronously before the request is subscribed, so the view shows the
        // in-progress state ahead of any result.
        stateStream.accept(DeleteAccountState.DeletingAccount)

        restService.deleteUser().map { response ->
            when (response) {
                is NetworkResponse.Success -> {
                    // Tracking and clearing run inside map before Success is returned, so the
                    // reason is recorded only for a deletion the server accepted, and user data is
                    // already cleared when the view reacts.
                    analyticsService.trackAccountDeletion(action.deleteReason)
                    clearUserDataManager.clearUserData()
                    DeleteAccountState.Success
                }

                is NetworkResponse.NetworkError,
                is NetworkResponse.ServiceError,
                is NetworkResponse.Unauthorized -> DeleteAccountState.Error((response as BindableError).toBinding())
            }
        }
            .onErrorReturn {
                // An error thrown by deleteUser or inside the map ends up here and becomes a
                // generic UnknownError state, so stateStream receives an Error state rather than
                // an error signal.
                Timber.d(it, "Failed to delete user.")
                DeleteAccountState.Error(SubmissionError.UnknownError)
            }
            .subscribe(stateStream)
            .addTo(subscriptions)
    }

    private fun handleDeleteAccountButtonClicked() {
        stateStream.accept(DeleteAccountState.ShowConfirmDeleteAccountDialog)
    }

    private fun handleDeleteAccountReasonTextChanged(action: DeleteAccountReasonTextChanged) {
        // Only an exact empty string disables the button; a reason of just spaces, such as "  ",
        // still enables it because isNotEmpty does not trim.
        if (action.deleteReason.isNotEmpty()) {
            stateStream.accept(DeleteAccountState.EnableDeleteAccountButton)
        } else {
            stateStream.accept(DeleteAccountState.DisableDeleteAccountButton)
        }
    }

    private fun handleTermsAndConditionsClicked() {
        stateStream.accept(DeleteAccountState.ShowTermsAndConditions)
    }
}
