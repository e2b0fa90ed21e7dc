/*
 * Turns user actions on a retailer receipt form into states pushed onto stateStream, which the
 * screen observes. handleAction routes each action to one handler. Most handlers emit a single
 * state right away. Submitting and switching school instead run Rx chains that emit a loading
 * state first, then a result or a dialog, and add their subscriptions to the shared
 * CompositeDisposable. The processor keeps no form data of its own, so the note and the selected
 * file URIs must arrive inside each action that needs them. The current user is read from
 * repositoryService and is written back after a successful school update.
 */
package com.tornedex.btfe.scan.processor

import android.content.res.Resources
import android.net.Uri

import androidx.annotation.StringRes
import androidx.lifecycle.Lifecycle

import com.tornedex.btfe.models.DigitalReceiptRetailer
import com.tornedex.btfe.models.ResourceItem
import com.tornedex.btfe.models.SubmissionError
import com.tornedex.btfe.network.request.UpdateProfileRequest
import com.tornedex.btfe.network.response.NetworkResponse
import com.tornedex.btfe.processor.ActionProcessor
import com.tornedex.btfe.scan.R
import com.tornedex.btfe.service.analytics.AnalyticsService
import com.tornedex.btfe.service.http.BoxTopsApiService
import com.tornedex.btfe.service.repository.RepositoryService
import com.tornedex.btfe.utility.UriParser
import com.jakewharton.rxrelay3.PublishRelay

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo

import timber.log.Timber

/**
 * The lifecycle, the subscriptions and a new PublishRelay go to ActionProcessor, which provides
 * the stateStream and subscriptions that the handlers below use.
 */
class RetailerNativeFormProcessor(
    private val analyticsService: AnalyticsService,
    private val fileManager: UriParser,
    private val repositoryService: RepositoryService,
    private val resources: Resources,
    private val restService: BoxTopsApiService,
    lifecycle: Lifecycle,
    subscriptions: CompositeDisposable,
) : ActionProcessor<RetailerNativeFormProcessor.RetailerNativeFormAction>(lifecycle, subscriptions, PublishRelay.create()) {
    companion object {
        /**
         * handleNotesChanged raises the limit flag once the note length reaches this value. A
         * 500-character note already counts as reaching the limit.
         */
        private const val NOTES_FIELD_MAX_LENGTH = 500
    }

    /**
     * Actions carry the form data each handler needs, such as the note, the retailer and the URIs,
     * because the processor stores none of it between calls.
     */
    sealed class RetailerNativeFormAction {
        data object OnViewCreated : RetailerNativeFormAction()
        data class OnResumed(val pendingState: RetailerNativeFormState?) : RetailerNativeFormAction()
        data class SubmitClicked(
            val attemptId: String,
            val note: String?,
            val retailer: DigitalReceiptRetailer,
            val selectedFileUris: List<Uri>,
        ) : RetailerNativeFormAction()
        data class ReturnedFromFileUploadBottomSheet(val result: FileUploadMethodResult) : RetailerNativeFormAction()
        data class FilesSelected(val uris: List<Uri>) : RetailerNativeFormAction()
        data class NotesTextChanged(val note: CharSequence?) : RetailerNativeFormAction()
        data object UploadButtonClicked : RetailerNativeFormAction()
        data object SwitchSchoolClicked : RetailerNativeFormAction()
        /**
         * The uploaded URIs travel with this action so the success state can decide whether to
         * show Submit. The same instance is reused as the retry action if the update fails.
         */
        data class ReturnedFromSwitchSchool(val newSchool: ResourceItem, val uploadedUris: List<Uri>) : RetailerNativeFormAction()
        data class CancelSchoolSwitchDialog(val uploadedUris: List<Uri>) : RetailerNativeFormAction()
        data class BackClicked(val note: String?, val selectedFileUris: List<Uri>) : RetailerNativeFormAction()
        data object ConfirmDismissWarning : RetailerNativeFormAction()
    }

    /**
     * Each state is something the screen should render or a navigation it should perform. The
     * processor never reads these states back.
     */
    sealed class RetailerNativeFormState {
        data class ShowUserSchool(val currentSchool: ResourceItem, val showSubmit: Boolean) : RetailerNativeFormState()
        data object ShowFileUploadBottomSheet : RetailerNativeFormState()
        data object LaunchFilePicker : RetailerNativeFormState()
        data object LaunchImagePicker : RetailerNativeFormState()
        data class ShowFilesUploaded(val uris: List<Uri>) : RetailerNativeFormState()
        data object ShowSubmitLoading : RetailerNativeFormState()
        data object SubmitSuccess : RetailerNativeFormState()
        data class ShowFileTooLarge(@StringRes val okId: Int, val binding: SubmissionError) : RetailerNativeFormState()
        data class ShowErrorDialog(@StringRes val okId: Int, val binding: SubmissionError) : RetailerNativeFormState()
        data object ShowSchoolLoading : RetailerNativeFormState()
        data class UpdateNoteFieldError(val showMaxCharacterReached: Boolean) : RetailerNativeFormState()
        data class NavigateToSwitchSchool(val currentSchool: ResourceItem, val savedSchools: List<ResourceItem>) : RetailerNativeFormState()
        /**
         * retryAction is the exact action to send again if the user chooses to retry.
         */
        data class ShowSwitchSchoolRetryDialog(val dialogBinding: SubmissionError, val retryAction: RetailerNativeFormAction) : RetailerNativeFormState()
        data class ShowDismissWarningDialog(val binding: SubmissionError) : RetailerNativeFormState()
        data object CloseScreen : RetailerNativeFormState()
    }

    override fun handleAction(action: RetailerNativeFormAction) {
        when (action) {
            RetailerNativeFormAction.OnViewCreated -> handleOnViewCreated()
            is RetailerNativeFormAction.OnResumed -> handleOnResumed(action)

            is RetailerNativeFormAction.SubmitClicked -> handleSubmitClicked(action)
            is RetailerNativeFormAction.NotesTextChanged -> handleNotesChanged(action)
            is RetailerNativeFormAction.FilesSelected -> handleFilesSelected(action)
            is RetailerNativeFormAction.ReturnedFromFileUploadBottomSheet -> handleReturnedFromFileUploadBottomSheet(action)
            RetailerNativeFormAction.UploadButtonClicked -> handleUploadButtonClicked()

            RetailerNativeFormAction.SwitchSchoolClicked -> handleSwitchSchoolClicked()
            is RetailerNativeFormAction.ReturnedFromSwitchSchool -> handleReturnedFromSwitchSchool(action)
            is RetailerNativeFormAction.CancelSchoolSwitchDialog -> handleCancelSchoolSwitchDialog(action)
            is RetailerNativeFormAction.BackClicked -> handleBackClicked(action)
            is RetailerNativeFormAction.ConfirmDismissWarning -> handleConfirmDismissWarning()
        }
    }

    /**
     * The subscription stays open, so every current-user emission re-emits the user's school with
     * Submit hidden.
     */
    private fun handleOnViewCreated() {
        repositoryService.currentUserObservable
            .map { RetailerNativeFormState.ShowUserSchool(it.currentSchool, false) }
            .subscribe(stateStream)
            .addTo(subscriptions)
    }

    /**
     * Re-emits a state the screen held back while paused. A null pendingState emits nothing.
     */
    private fun handleOnResumed(action: RetailerNativeFormAction.OnResumed) = action.pendingState?.let(stateStream::accept)

    /**
     * Tracks the submit in analytics and shows a loading state. It then parses the files, uploads
     * them with the retailer name and note, and maps the outcome to exactly one final state.
     */
    private fun handleSubmitClicked(action: RetailerNativeFormAction.SubmitClicked) {
        analyticsService.trackScanDigitalFormSubmit(action.retailer.id, action.retailer.name, action.attemptId)

        stateStream.accept(RetailerNativeFormState.ShowSubmitLoading)
        // Parsing runs inside fromCallable, so the URIs are parsed only on subscription. A parse
        // exception becomes an Rx error that onErrorReturn turns into the generic dialog.
        Single.fromCallable {
            action.selectedFileUris.map { fileManager.parse(it) }
        }
            .flatMap { files ->
                restService.uploadDigitalReceipt(
                    files = files,
                    retailerName = action.retailer.name,
                    note = action.note,
                )
            }
            .map {
                // A ServiceError whose isTooLarge is true gets the payload-size message. Any other
                // ServiceError, a NetworkError or an Unauthorized response shows the generic error
                // dialog.
                when (it) {
                    is NetworkResponse.Success -> {
                        Timber.d(it.body.toString())
                        RetailerNativeFormState.SubmitSuccess
                    }

                    is NetworkResponse.ServiceError ->
                        if (it.isTooLarge()) {
                            RetailerNativeFormState.ShowFileTooLarge(
                                com.tornedex.btfe.R.string.ok_button,
                                SubmissionError.CustomError(
                                    title = resources.getString(R.string.retailer_native_form_error_payload_title),
                                    message = resources.getString(R.string.retailer_native_form_error_payload_desc),
                                ),
                            )
                        } else {
                            RetailerNativeFormState.ShowErrorDialog(
                                com.tornedex.btfe.R.string.ok_button,
                                SubmissionError.CustomError(
                                    title = resources.getString(R.string.retailer_native_form_error_title),
                                    message = resources.getString(R.string.retailer_native_form_error_desc),
                                ),
                            )
                        }

                    is NetworkResponse.NetworkError,
                    is NetworkResponse.Unauthorized,
                    -> RetailerNativeFormState.ShowErrorDialog(
                        com.tornedex.btfe.R.string.ok_button,
                        SubmissionError.CustomError(
                            title = resources.getString(R.string.retailer_native_form_error_title),
                            message = resources.getString(R.string.retailer_native_form_error_desc),
                        ),
                    )
                }
            }
            .onErrorReturn { t ->
                Timber.d(t, "File upload failed")
                // Errors thrown anywhere upstream also end in the generic dialog, so the chain
                // finishes with a state rather than an error.
                RetailerNativeFormState.ShowErrorDialog(
                    com.tornedex.btfe.R.string.ok_button,
                    SubmissionError.CustomError(
                        title = resources.getString(R.string.retailer_native_form_error_title),
                        message = resources.getString(R.string.retailer_native_form_error_desc),
                    ),
                )
            }
            .subscribe(stateStream)
            .addTo(subscriptions)
    }

    /**
     * A null note counts as length 0, so no error shows. A note of 499 characters gives false, and
     * one of 500 or more gives true.
     */
    private fun handleNotesChanged(action: RetailerNativeFormAction.NotesTextChanged) {
        stateStream.accept(
            RetailerNativeFormState.UpdateNoteFieldError(
                showMaxCharacterReached = (action.note?.length ?: 0) >= NOTES_FIELD_MAX_LENGTH,
            ),
        )
    }

    /**
     * The when is used as an expression, so adding a new FileUploadMethodResult forces a matching
     * state to be chosen here.
     */
    private fun handleReturnedFromFileUploadBottomSheet(action: RetailerNativeFormAction.ReturnedFromFileUploadBottomSheet) {
        stateStream.accept(
            when (action.result) {
                FileUploadMethodResult.UploadFile -> RetailerNativeFormState.LaunchFilePicker
                FileUploadMethodResult.UploadImages -> RetailerNativeFormState.LaunchImagePicker
            },
        )
    }

    /**
     * The selected URIs are forwarded unchanged. No size or type checks happen at this point.
     */
    private fun handleFilesSelected(action: RetailerNativeFormAction.FilesSelected) {
        stateStream.accept(RetailerNativeFormState.ShowFilesUploaded(action.uris))
    }

    private fun handleUploadButtonClicked() {
        stateStream.accept(RetailerNativeFormState.ShowFileUploadBottomSheet)
    }

    /**
     * Without a current user, nothing is emitted and the screen does not navigate.
     */
    private fun handleSwitchSchoolClicked() {
        repositoryService.currentUser?.let { user ->
            stateStream.accept(
                RetailerNativeFormState.NavigateToSwitchSchool(
                    currentSchool = user.currentSchool,
                    savedSchools = user.savedSchools,
                ),
            )
        }
    }

    /**
     * Updates the account to the chosen school and reports either the new school or a retry
     * dialog.
     */
    private fun handleReturnedFromSwitchSchool(action: RetailerNativeFormAction.ReturnedFromSwitchSchool) {
        // If currentUser is null, the id comparison below is false, so the update still runs.
        val currentUser = repositoryService.currentUser
        // Nothing to update when the chosen school is already the current one
        if (currentUser?.currentSchool?.id == action.newSchool.id) {
            return
        }

        // Loading is shown only after the same-school check passes.
        stateStream.accept(RetailerNativeFormState.ShowSchoolLoading)
        restService.updateAccount(
            UpdateProfileRequest.ofSchool(action.newSchool),
        )
            .flatMapObservable {
                when (it) {
                    is NetworkResponse.Success -> {
                        // The returned user replaces the stored one before the new school is
                        // shown.
                        repositoryService.currentUser = it.body
                        // Submit is shown only when files were already chosen. For example, empty
                        // uploadedUris gives showSubmit false.
                        Observable.just(
                            RetailerNativeFormState.ShowUserSchool(
                                currentSchool = action.newSchool,
                                showSubmit = action.uploadedUris.isNotEmpty(),
                            ),
                        )
                    }
                    else -> {
                        // Any non-success response offers a retry that re-sends this same action,
                        // so it goes through the same-school check and the update again.
                        Observable.just(
                            RetailerNativeFormState.ShowSwitchSchoolRetryDialog(
                                dialogBinding = SubmissionError.UnknownError,
                                retryAction = action,
                            ),
                        )
                    }
                }
            }
            .onErrorReturn { t ->
                Timber.e(t)

                // A thrown error gets the same retry dialog as a failed response.
                RetailerNativeFormState.ShowSwitchSchoolRetryDialog(
                    dialogBinding = SubmissionError.UnknownError,
                    retryAction = action,
                )
            }
            .subscribe(stateStream)
            .addTo(subscriptions)
    }

    /**
     * Restores the stored school after the switch dialog is cancelled. If there is no current
     * user, the elvis return leaves the function before anything is emitted.
     */
    private fun handleCancelSchoolSwitchDialog(action: RetailerNativeFormAction.CancelSchoolSwitchDialog) {
        stateStream.accept(
            RetailerNativeFormState.ShowUserSchool(
                currentSchool = repositoryService.currentUser?.currentSchool ?: return,
                showSubmit = action.uploadedUris.isNotEmpty(),
            ),
        )
    }

    private fun handleBackClicked(action: RetailerNativeFormAction.BackClicked) {
        // A warning is shown if the note has non-whitespace text or any file is selected. For
        // example, a null note gives null == false, which is false. A note of "  " is blank, so
        // that part is also false, and with no files the screen closes.
        val shouldShowWarning = action.note?.isBlank() == false || action.selectedFileUris.isNotEmpty()
        val state = if (shouldShowWarning) {
            RetailerNativeFormState.ShowDismissWarningDialog(
                binding = SubmissionError.CustomError(
                    title = resources.getString(R.string.retailer_native_form_dismiss_title),
                    message = resources.getString(R.string.retailer_native_form_dismiss_message),
                ),
            )
        } else {
            // Nothing would be lost, so the screen closes without asking.
            RetailerNativeFormState.CloseScreen
        }

        stateStream.accept(state)
    }

    /**
     * The user has accepted losing the form data, so the screen closes with no further checks.
     */
    private fun handleConfirmDismissWarning() {
        stateStream.accept(RetailerNativeFormState.CloseScreen)
    }
}
