/*
 * Turns password-reset screen actions into RequestPasswordResetState values and pushes them onto
 * the inherited stateStream. Navigation and dialog actions map straight to one state. Send and
 * resend first emit a progress state, call requestPasswordReset, then map each result case to a
 * state, logging analytics for server and network errors. Email validation runs locally with no
 * request. Each network subscription is added to the shared CompositeDisposable.
 */
package com.tornedex.btfe.onboarding.processor

import android.content.res.Resources
import androidx.lifecycle.Lifecycle
import com.tornedex.btfe.extensions.isValidEmail
import com.tornedex.btfe.models.SubmissionError
import com.tornedex.btfe.network.request.PasswordResetRequest
import com.tornedex.btfe.network.response.NetworkResponse
import com.tornedex.btfe.network.response.RequestPasswordResetResult.*
import com.tornedex.btfe.onboarding.R
import com.tornedex.btfe.onboarding.processor.RequestPasswordResetAction.*
import com.tornedex.btfe.onboarding.processor.RequestPasswordResetState.*
import com.tornedex.btfe.processor.ActionProcessor
import com.tornedex.btfe.service.analytics.AnalyticsService
import com.tornedex.btfe.service.http.BoxTopsApiService
import com.tornedex.btfe.ui.common.BottomSheetFragment
import com.tornedex.btfe.ui.common.SnackBarState
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo

/**
 * The lifecycle and subscriptions are only handed to ActionProcessor. The other three dependencies
 * serve the send, resend and error branches below.
 */
class RequestPasswordResetProcessor constructor(
    private val analyticsService: AnalyticsService,
    private val restService: BoxTopsApiService,
    private val resources: Resources,
    lifecycle: Lifecycle,
    subscriptions: CompositeDisposable
) : ActionProcessor<RequestPasswordResetAction>(lifecycle, subscriptions) {

    override fun handleAction(action: RequestPasswordResetAction) {
        when (action) {
            // Closing and finishing lead to the same place: both return to sign-in.
            CloseButtonTouched, DoneButtonTouched -> stateStream.accept(NavigateToSignIn)
            is OkButtonTouchedOnErrorDialog -> stateStream.accept(DismissErrorDialog)
            is ReSendPasswordResetEmail -> handleReSendPasswordResetEmail(action)
            SignUpButtonTouched -> stateStream.accept(NavigateToSignUp)
            is SendPasswordResetEmail -> handleSendPasswordResetEmail(action)
            is ValidateEmail -> handleValidateEmail(action.email)
        }
    }

    /**
     * Resend emits ShowEmailIsBeingResent at once and the mapped result later. Unlike the first
     * send, it emits no ShowPerformingWork pair.
     */
    private fun handleReSendPasswordResetEmail(action: ReSendPasswordResetEmail) {
        stateStream.accept(ShowEmailIsBeingResent)

        // onErrorReturn turns any error in this chain into an UnknownError dialog, including one
        // thrown inside map such as a failed resource lookup. The pipeline therefore ends with a
        // state rather than an error.
        restService.requestPasswordReset(PasswordResetRequest(action.email))
            .map {
                when (it) {
                    is Success -> {
                        // The icon comes from the app-level R, hence the full package name,
                        // because the imported R is the onboarding module's.
                        val buttonState = SnackBarState.WorkCompleted(
                            resources.getString(R.string.reset_pw_resend_email_result),
                            com.tornedex.btfe.R.drawable.ic_check
                        )

                        ShowResetEmailWasResent(buttonState)
                    }
                    is EmailNotFound -> ShowEmailNotFound
                    is ServiceError -> {
                        // The string is the key for the API method. The returned endpoint and HTTP
                        // method go to analytics before the server-error dialog state is returned.
                        val endpoint = restService.getHttpMethodAndEndpoint("requestPasswordReset")
                        analyticsService.trackServerErrorModalView(endpoint.endpoint, endpoint.httpMethod)
                        ShowErrorDialog(SubmissionError.ServerError(it.code))
                    }
                    is NetworkError -> {
                        analyticsService.trackNetworkErrorModalView()
                        ShowErrorDialog(SubmissionError.NetworkError)
                    }
                    is Unauthorized -> ShowErrorDialog(NetworkResponse.Unauthorized(it.code).toBinding())
                    is SignUpRequired -> ShowSignUpRequired
                }

            }
            .onErrorReturn { ShowErrorDialog(SubmissionError.UnknownError) }
            .subscribe(stateStream)
            .addTo(subscriptions)
    }

    private fun handleSendPasswordResetEmail(action: SendPasswordResetEmail) {
        // ShowPerformingWork(false) marks the start of work. The matching true comes from
        // doFinally, which runs after the result state is delivered and also on disposal.
        stateStream.accept(ShowPerformingWork(false))

        restService.requestPasswordReset(PasswordResetRequest(action.email))
            .map {
                when (it) {
                    is Success -> {
                        // Success opens the sent sheet with its resend button in the normal state.
                        // It also carries the address that was submitted.
                        ShowResetEmailWasSent(
                            BottomSheetFragment.DialogContent(
                                title = resources.getString(R.string.reset_pw_sent_sheet_title),
                                message = resources.getString(R.string.reset_pw_sent_sheet_message),
                                imageResId = R.drawable.ic_check_email,
                                buttonState = SnackBarState.Normal(resources.getString(R.string.reset_pw_resend_email_button))
                            ), action.email
                        )
                    }
                    is EmailNotFound -> ShowEmailNotFound
                    is ServiceError -> {
                        val endpoint = restService.getHttpMethodAndEndpoint("requestPasswordReset")
                        analyticsService.trackServerErrorModalView(endpoint.endpoint, endpoint.httpMethod)
                        ShowErrorDialog(SubmissionError.ServerError(it.code))
                    }
                    is NetworkError -> {
                        // Network failures are tracked without endpoint details, unlike server
                        // errors.
                        analyticsService.trackNetworkErrorModalView()
                        ShowErrorDialog(SubmissionError.NetworkError)
                    }
                    is Unauthorized -> ShowErrorDialog(NetworkResponse.Unauthorized(it.code).toBinding())
                    is SignUpRequired -> ShowSignUpRequired
                }
            }
            .onErrorReturn { ShowErrorDialog(SubmissionError.UnknownError) }
            .doFinally { stateStream.accept(ShowPerformingWork(true)) }
            .subscribe(stateStream)
            .addTo(subscriptions)
    }

    private fun handleValidateEmail(email: String) {
        // Validation is synchronous: each ValidateEmail emits exactly one result state.
        ShowEmailValidationResult(email.isValidEmail())
            .let { stateStream.accept(it) }
    }
}
