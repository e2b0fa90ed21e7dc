/*
 * Turns create-account screen actions into CreateAccountState values pushed on the inherited
 * stateStream. Field edits are checked locally, and the result is published as one
 * FormValidityChanged state. A sign-up click only opens an email verification sheet; only its
 * LooksGood result reaches createAccount. That method either diverts to the age gate or stores the
 * form in repositoryService and calls validateRegistrationInfo. Each response type becomes a
 * navigation or error state, with service errors decoded by onValidationServiceError; the request
 * subscription is added to the base class's subscriptions.
 */
package com.tornedex.btfe.onboarding.processor

import android.content.res.Resources
import androidx.lifecycle.Lifecycle
import com.tornedex.btfe.extensions.hasLetterAndDigit
import com.tornedex.btfe.extensions.hasNoSpaces
import com.tornedex.btfe.extensions.hasValidLength
import com.tornedex.btfe.extensions.isValidEmail
import com.tornedex.btfe.models.SubmissionError
import com.tornedex.btfe.navigation.intent.OnboardingIntents
import com.tornedex.btfe.network.request.ValidateRegistrationInfoRequest
import com.tornedex.btfe.network.response.ErrorResponse
import com.tornedex.btfe.network.response.NetworkResponse
import com.tornedex.btfe.onboarding.R
import com.tornedex.btfe.processor.ActionProcessor
import com.tornedex.btfe.service.analytics.AnalyticsService
import com.tornedex.btfe.service.analytics.ErrorLocation
import com.tornedex.btfe.service.analytics.RegAction
import com.tornedex.btfe.service.http.BoxTopsApiService
import com.tornedex.btfe.service.repository.RepositoryService
import com.tornedex.btfe.ui.common.FieldValidity
import com.tornedex.btfe.ui.common.UserPreferences
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import timber.log.Timber

class CreateAccountProcessor(
    private val analyticsService: AnalyticsService,
    private val preferences: UserPreferences,
    private val repositoryService: RepositoryService,
    private val resources: Resources,
    private val restService: BoxTopsApiService,
    lifecycle: Lifecycle,
    subscriptions: CompositeDisposable
) : ActionProcessor<CreateAccountAction>(lifecycle, subscriptions, PublishRelay.create()) {

    /**
     * Object actions are matched by equality and data-carrying actions by type, so each action
     * reaches exactly one handler.
     */
    public override fun handleAction(action: CreateAccountAction) {
        when (action) {
            CreateAccountAction.CancelSignUpClick -> handleCancelSignUpClick()
            CreateAccountAction.DismissErrorDialogClick -> handleDismissErrorDialogClick()
            CreateAccountAction.DismissErrorDialogAndRefocusEmailInput -> handleDismissErrorDialogAndRefocusEmailInput()
            is CreateAccountAction.OnVerifyEmailResult -> handleOnVerifyEmailResult(action)
            CreateAccountAction.PrivacyPolicyClick -> handlePrivacyPolicyClick()
            CreateAccountAction.SignInClick -> handleSignInClick()
            is CreateAccountAction.SignUpFieldsChanged -> handleSignUpFieldsChanged(action)
            is CreateAccountAction.SignUpClick -> handleSignUpClick(action)
        }
    }

    /**
     * When the age gate flag is set, nothing is stored or sent and the passed email and passwords
     * are dropped; only the age gate navigation is emitted.
     */
    private fun createAccount(email: String, password: String, confirmPassword: String) {
        if (preferences.isAgeGates) {
            analyticsService.trackAgeGateView()
            stateStream.accept(CreateAccountState.NavigateToAgeGate)
        } else {
            // Tracked before the form is replaced, using the gateType already in the stored form;
            // copy keeps that gateType and changes only the three credential fields.
            analyticsService.trackSignUpWithEmail(repositoryService.signUpForm.gateType)
            repositoryService.signUpForm = repositoryService.signUpForm.copy(
                email = email,
                password = password,
                confirmPassword = confirmPassword
            )
            // The request carries only email and password; the confirmation is kept in the stored
            // form but not sent.
            val request = ValidateRegistrationInfoRequest.createEmailRequest(email, password)
            // doOnSubscribe emits PerformingWork(false) before the call and doFinally emits
            // PerformingWork(true) after success or error, so both outcomes close the working
            // state.
            restService.validateRegistrationInfo(request)
                .doOnSubscribe { stateStream.accept(CreateAccountState.PerformingWork(false)) }
                .doFinally { stateStream.accept(CreateAccountState.PerformingWork(true)) }
                .subscribeBy(
                    onError = {
                        Timber.d(it, "Error occurred when validating registration info")
                        stateStream.accept(CreateAccountState.ShowSignUpError(SubmissionError.UnknownError))
                    },
                    onSuccess = {
                        when (it) {
                            is NetworkResponse.NetworkError -> stateStream.accept(CreateAccountState.ShowSignUpError(it.toBinding()))
                            is NetworkResponse.ServiceError -> onValidationServiceError(it, email)
                            is NetworkResponse.Success -> {
                                // Only a Success response records completion and moves on to the
                                // terms screen.
                                analyticsService.trackRegCreateAccountComplete(RegAction.EmailPassword)
                                stateStream.accept(CreateAccountState.NavigateToTermsScreen)
                            }
                            is NetworkResponse.Unauthorized -> {
                                // Unauthorized is tracked with its code but without validation
                                // details, unlike service errors.
                                analyticsService.trackUserValidationError(it.code, ErrorLocation.CreateAccount, repositoryService.signUpForm.gateType)
                                stateStream.accept(CreateAccountState.ShowSignUpError(it.toBinding()))
                            }
                        }
                    }
                )
                .addTo(subscriptions)
        }
    }

    private fun handleCancelSignUpClick() {
        // User data is cleared before navigating, so the social gate does not see the partly
        // filled form.
        repositoryService.clearUserRelatedData()
        stateStream.accept(CreateAccountState.NavigateToSocialGate)
    }

    private fun handleDismissErrorDialogAndRefocusEmailInput() {
        // Dismiss is emitted before refocus, so the dialog is closed when the email input takes
        // focus again.
        stateStream.accept(CreateAccountState.DismissErrorDialog)
        stateStream.accept(CreateAccountState.RefocusEmailInput)
    }

    private fun handleDismissErrorDialogClick() {
        stateStream.accept(CreateAccountState.DismissErrorDialog)
    }

    /**
     * Back press asks for cancel confirmation and edit-email refocuses the input. LooksGood
     * creates the account with the email from the verification result, not the typed one, plus the
     * passwords carried by the action.
     */
    private fun handleOnVerifyEmailResult(action: CreateAccountAction.OnVerifyEmailResult) {
        when (action.result) {
            OnboardingIntents.VerifyEmailResult.BackPressedResult -> stateStream.accept(CreateAccountState.ShowCancelSignUpDialog)
            OnboardingIntents.VerifyEmailResult.EditEmailResult -> stateStream.accept(CreateAccountState.RefocusEmailInput)
            is OnboardingIntents.VerifyEmailResult.LooksGoodResult -> createAccount(
                (action.result as OnboardingIntents.VerifyEmailResult.LooksGoodResult).email,
                action.password,
                action.confirmPassword
            )
        }
    }

    private fun handlePrivacyPolicyClick() {
        stateStream.accept(CreateAccountState.NavigateToPrivacyPolicy)
    }

    private fun handleSignInClick() {
        stateStream.accept(CreateAccountState.NavigateToWelcomeBack)
    }

    private fun handleSignUpClick(action: CreateAccountAction.SignUpClick) {
        // No request is made here; the typed email is only shown in the verification sheet.
        stateStream.accept(CreateAccountState.ShowEmailVerificationSheet(action.email))
    }

    private fun handleSignUpFieldsChanged(action: CreateAccountAction.SignUpFieldsChanged) {
        val hasValidPasswordLength = action.password.hasValidLength()
        val hasValidPasswordPattern = action.password.hasLetterAndDigit()
        val hasNoSpaces = action.password.hasNoSpaces()
        val isPasswordValid = hasValidPasswordLength && hasValidPasswordPattern && hasNoSpaces
        // Password is VALID as soon as length, letter-and-digit and no-space rules all pass.
        // Otherwise it is INVALID only when the field is unfocused and has lost focus before; in
        // every other case it is NONE.
        val isPasswordValidFieldValidity = if (isPasswordValid) {
            FieldValidity.VALID
        } else {
            if (!action.isPasswordFocused && action.hasPasswordFieldLostFocus) {
                FieldValidity.INVALID
            } else {
                FieldValidity.NONE
            }
        }
        // Confirmation stays NONE while it is shorter than the password or the password is empty.
        // Example: password "abc123" with confirm "abc1" gives NONE, "abc124" gives INVALID,
        // "abc1234" gives INVALID, and "abc123" gives VALID.
        val confirmPasswordFieldValidity = if (action.confirmPassword.length < action.password.length || action.password.isEmpty()) {
            FieldValidity.NONE
        } else {
            if (action.password == action.confirmPassword) {
                FieldValidity.VALID
            } else {
                FieldValidity.INVALID
            }
        }
        val isEmailValid = action.email.isValidEmail()
        // The email error is shown only for a non-empty invalid address after the email field has
        // lost focus, so an empty field never shows it.
        val isEmailInvalid = !isEmailValid && action.email.isNotEmpty() && action.hasEmailFieldLostFocus
        // Enabling submit ignores focus flags and needs an exact password match together with a
        // valid email and password.
        val isEnabled = isEmailValid && isPasswordValid && action.password == action.confirmPassword
        // && binds tighter than ||, so the hints show whenever the password field is focused, even
        // for a valid password, or when the password is invalid after focus was lost.
        val isPasswordInvalid = action.isPasswordFocused || !isPasswordValid && action.hasPasswordFieldLostFocus
        stateStream.accept(
            CreateAccountState.FormValidityChanged(
                showEmailValidity = isEmailInvalid,
                showPasswordValidity = isPasswordInvalid,
                isPasswordWithinCharacterLimit = hasValidPasswordLength,
                isPasswordValidMix = hasValidPasswordPattern,
                isPasswordValidSpaces = hasNoSpaces,
                enableSubmitButton = isEnabled,
                passwordState = isPasswordValidFieldValidity,
                confirmPasswordState = confirmPasswordFieldValidity
            )
        )
    }

    private fun onValidationServiceError(serviceError: NetworkResponse.ServiceError, email: String) {
        // errors is null when extra is not a Validation response; it is then passed to analytics
        // as null.
        val errors = (serviceError.extra as? ErrorResponse.Validation)?.errors
        analyticsService.trackUserValidationError(serviceError.code, ErrorLocation.CreateAccount, repositoryService.signUpForm.gateType, errors)
        // A conflict is checked first and wins over any validation details.
        if (serviceError.isConflict()) {
            stateStream.accept(CreateAccountState.ShowEmailAlreadyTakenDialog)
        } else {
            // Only the first error's ruleId is matched against briteVerifyInvalidEmailRulesIds; a
            // 422 whose first error has another rule falls through to the generic path.
            if (serviceError.isHTTPUnprocessableEntity() && errors != null && errors.firstOrNull()?.ruleId in ErrorResponse.briteVerifyInvalidEmailRulesIds) {
                stateStream.accept(CreateAccountState.ShowInvalidEmailBriteVerifyError(email))
            } else {
                // Prefer the server's first validation message when one is present
                val error = serviceError.toBinding().let {
                    // Reads extra from the converted binding. When a first message exists it is
                    // formatted with the binding's code into a CustomError; otherwise the binding
                    // is shown unchanged.
                    val response = it.extra as? ErrorResponse.Validation
                    response
                        ?.errors
                        ?.firstOrNull()
                        ?.message
                        ?.let { message ->
                            SubmissionError.CustomError(
                                resources.getString(R.string.error_dialog_title),
                                resources.getString(
                                    R.string.error_dialog_server_message_format_extra,
                                    it.code,
                                    message
                                )
                            )
                        } ?: it
                }
                // Exactly one error state is emitted for this path, whichever form the error took
                // above.
                stateStream.accept(CreateAccountState.ShowSignUpError(error))
            }
        }
    }
}
