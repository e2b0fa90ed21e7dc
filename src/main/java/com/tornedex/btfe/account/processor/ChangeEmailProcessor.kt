/*
 * Runs the change-email screen by turning each ChangeEmailAction into ChangeEmailState values
 * pushed to stateStream. Opening the screen subscribes to the current user and shows their email,
 * and typing toggles the submit button. Submitting only opens a verification sheet, and only a
 * LooksGoodResult from that sheet sends the update request. The response becomes one or two
 * states: success stores the returned user and closes the screen, while service, network and
 * unexpected failures reset the submit button and show an inline error or an error dialog. Both
 * long-lived subscriptions are added to subscriptions.
 */
package com.tornedex.btfe.account.processor

import android.content.res.Resources
import androidx.lifecycle.Lifecycle
import com.tornedex.btfe.account.R
import com.tornedex.btfe.models.SubmissionError
import com.tornedex.btfe.navigation.intent.OnboardingIntents
import com.tornedex.btfe.network.request.UpdateProfileRequest
import com.tornedex.btfe.network.response.BindableError
import com.tornedex.btfe.network.response.ErrorResponse
import com.tornedex.btfe.network.response.NetworkResponse
import com.tornedex.btfe.processor.ActionProcessor
import com.tornedex.btfe.service.analytics.AnalyticsService
import com.tornedex.btfe.service.analytics.ErrorLocation
import com.tornedex.btfe.service.http.BoxTopsApiService
import com.tornedex.btfe.service.repository.RepositoryService
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import timber.log.Timber

class ChangeEmailProcessor(
    private val repositoryService: RepositoryService,
    private val resources: Resources,
    private val restService: BoxTopsApiService,
    private val analyticsService: AnalyticsService,
    lifecycle: Lifecycle,
    subscriptions: CompositeDisposable,
) : ActionProcessor<ChangeEmailAction>(lifecycle, subscriptions, PublishRelay.create()) {

    companion object {
        /**
         * HTTP 409 Conflict and 422 Unprocessable Entity, compared against ServiceError.code in
         * changeEmail; each gets its own inline message, and any other code falls through to the
         * error dialog.
         */
        private const val EMAIL_ALREADY_EXISTS = 409
        private const val INVALID_EMAIL = 422
    }

    /**
     * The when is exhaustive over the actions handled here, and each branch delegates to one
     * handler that only pushes states or starts a request.
     */
    override fun handleAction(action: ChangeEmailAction) {
        when (action) {
            ChangeEmailAction.OnViewCreated -> handleOnCreate()
            is ChangeEmailAction.SubmitClicked -> handleSubmitClicked(action)
            is ChangeEmailAction.InputChanged -> handleInputChanged(action)
            is ChangeEmailAction.OnVerifyEmailResult -> handleOnVerifyEmailResult(action)
            is ChangeEmailAction.DismissErrorDialogAndRefocusEmailInput -> handleDismissErrorDialogAndRefocusEmailInput()
        }
    }

    /**
     * Emits two states in order, so the dialog is dismissed before focus is sent back to the email
     * field.
     */
    private fun handleDismissErrorDialogAndRefocusEmailInput() {
        stateStream.accept(ChangeEmailState.DismissErrorDialog)
        stateStream.accept(ChangeEmailState.RefocusEmailInput)
    }

    private fun handleInputChanged(action: ChangeEmailAction.InputChanged) {
        // isNotBlank treats whitespace-only input such as "  " as empty, so submit stays hidden
        // until a real character is typed.
        val submitState = if (action.email.isNotBlank()) {
            ChangeEmailState.SubmitState.SHOW
        } else {
            ChangeEmailState.SubmitState.HIDE
        }
        // Every keystroke also hides any inline error, which clears a 409 or 422 message as soon
        // as the user edits the address.
        stateStream.accept(
            ChangeEmailState.ShowEmailValidityStates(
                emailInputState = EmailInputState.HideError,
                submitState = submitState,
            )
        )
    }

    /**
     * Each OnViewCreated adds a new subscription, and every user emitted by currentUserObservable
     * pushes a fresh ShowEmailInfo.
     */
    private fun handleOnCreate() {
        analyticsService.trackAccountEmailView()
        repositoryService.currentUserObservable
            .map { user ->
                ChangeEmailState.ShowEmailInfo(
                    email = user.email,
                    hasPassword = user.hasPassword,
                )
            }
            .subscribe(stateStream)
            .addTo(subscriptions)
    }

    private fun handleOnVerifyEmailResult(action: ChangeEmailAction.OnVerifyEmailResult) {
        // BackPressedResult only closes the sheet, EditEmailResult returns focus to the input, and
        // only LooksGoodResult goes on to the network.
        when (val result = action.result) {
            OnboardingIntents.VerifyEmailResult.BackPressedResult ->
                stateStream.accept(ChangeEmailState.DismissEmailVerificationSheet)
            is OnboardingIntents.VerifyEmailResult.LooksGoodResult -> changeEmail(result.email, action)
            OnboardingIntents.VerifyEmailResult.EditEmailResult -> stateStream.accept(ChangeEmailState.RefocusEmailInput)
        }
    }

    private fun handleSubmitClicked(action: ChangeEmailAction.SubmitClicked) {
        // Submitting never calls the server; the update only runs once the verification sheet
        // returns LooksGoodResult, using the email from that result.
        stateStream.accept(ChangeEmailState.ShowEmailVerificationSheet(action.email))
    }

    /**
     * The triggering action is carried into every ShowErrorDialog this method emits, so the dialog
     * state holds the action that caused it.
     */
    private fun changeEmail(
        newEmail: String,
        action: ChangeEmailAction,
    ) {
        // Progress is shown before the request starts; each outcome below then replaces it with
        // SHOW or HIDE.
        stateStream.accept(
            ChangeEmailState.ShowEmailValidityStates(
                emailInputState = EmailInputState.HideError,
                submitState = ChangeEmailState.SubmitState.PROGRESS,
            )
        )

        // flatMapObservable turns the single response into a short sequence of states that is
        // forwarded in order into stateStream.
        restService.updateAccount(UpdateProfileRequest.ofEmail(newEmail))
            .flatMapObservable {
                when (it) {
                    is NetworkResponse.Success -> {
                        analyticsService.trackEmailChange()
                        repositoryService.currentUser = it.body
                        Observable.just(ChangeEmailState.CloseScreen)
                    }
                    is NetworkResponse.ServiceError -> {
                        // errors is null whenever extra is not a Validation response, which skips
                        // the BriteVerify branch.
                        val errors = (it.extra as? ErrorResponse.Validation)?.errors

                        // Check for BriteVerify errors so we can be more specific with the
                        // message we show the user
                        if (errors != null && errors.firstOrNull()?.ruleId in ErrorResponse.briteVerifyInvalidEmailRulesIds) {
                            analyticsService.trackUserValidationError(
                                code = it.code,
                                location = ErrorLocation.ChangeEmail,
                                gateType = repositoryService.signUpForm.gateType,
                                errors = errors,
                            )
                            // Returning early here skips the generic tracking and server-error
                            // modal tracking below, so a BriteVerify failure is reported only
                            // once.
                            return@flatMapObservable Observable.just(
                                ChangeEmailState.ShowEmailValidityStates(
                                    emailInputState = EmailInputState.HideError,
                                    submitState = ChangeEmailState.SubmitState.HIDE,
                                ),
                                ChangeEmailState.ShowInvalidEmailBriteVerifyError(newEmail),
                            )
                        }

                        analyticsService.trackUserValidationError(
                            code = it.code,
                            location = ErrorLocation.ChangeEmail,
                            gateType = repositoryService.signUpForm.gateType,
                            errors = errors,
                        )
                        // The server-error modal view is tracked for every non-BriteVerify service
                        // error, including 409 and 422, which show an inline message rather than a
                        // dialog.
                        val httpMethodAndEndpoint = restService.getHttpMethodAndEndpoint("updateAccount")
                        analyticsService.trackServerErrorModalView(httpMethodAndEndpoint.endpoint, httpMethodAndEndpoint.httpMethod)

                        // For example, code 409 shows the already-exists text under the input with
                        // submit hidden, while a 500 hides the inline error and emits a dialog
                        // built from the response.
                        when (it.code) {
                            EMAIL_ALREADY_EXISTS -> Observable.just(
                                ChangeEmailState.ShowEmailValidityStates(
                                    emailInputState = EmailInputState.ShowError(resources.getString(R.string.change_email_already_exists)),
                                    submitState = ChangeEmailState.SubmitState.HIDE,
                                )
                            )
                            INVALID_EMAIL -> Observable.just(
                                ChangeEmailState.ShowEmailValidityStates(
                                    emailInputState = EmailInputState.ShowError(resources.getString(R.string.change_email_invalid)),
                                    submitState = ChangeEmailState.SubmitState.HIDE,
                                )
                            )
                            else -> Observable.just(
                                ChangeEmailState.ShowEmailValidityStates(
                                    emailInputState = EmailInputState.HideError,
                                    submitState = ChangeEmailState.SubmitState.HIDE,
                                ),
                                ChangeEmailState.ShowErrorDialog(it.toBinding(), action),
                            )
                        }
                    }
                    else -> {
                        // This branch takes every response that is neither Success nor
                        // ServiceError, but only NetworkError records the network error modal
                        // view.
                        if (it is NetworkResponse.NetworkError) {
                            analyticsService.trackNetworkErrorModalView()
                        }
                        // Unlike service errors, submit is shown again here so the same address
                        // can be resubmitted; the cast assumes each such response is a
                        // BindableError.
                        Observable.just(
                            ChangeEmailState.ShowEmailValidityStates(
                                emailInputState = EmailInputState.HideError,
                                submitState = ChangeEmailState.SubmitState.SHOW,
                            ),
                            ChangeEmailState.ShowErrorDialog((it as BindableError).toBinding(), action),
                        )
                    }
                }
            }
            .onErrorResumeNext { error ->
                Timber.d(error, "Failed to update email")
                // An exception from the request or from the mapping above, such as a failed cast,
                // ends here and becomes an UnknownError dialog with submit shown again.
                Observable.just(
                    ChangeEmailState.ShowEmailValidityStates(
                        emailInputState = EmailInputState.HideError,
                        submitState = ChangeEmailState.SubmitState.SHOW,
                    ),
                    ChangeEmailState.ShowErrorDialog(SubmissionError.UnknownError, action),
                )
            }
            .subscribe(stateStream)
            .addTo(subscriptions)
    }
}
