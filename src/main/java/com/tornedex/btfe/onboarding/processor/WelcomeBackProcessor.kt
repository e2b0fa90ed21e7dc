/*
 * Turns each welcome-back action into WelcomeBackState values pushed onto the stateStream
 * inherited from ActionProcessor. handleAction dispatches each action: most map straight to one
 * navigation or dialog state. Sign-in first copies the credentials into
 * repositoryService.signUpForm. It then calls login and maps each NetworkResponse variant to a
 * state. stateStream is subscribed to that result, and the subscription is added to subscriptions.
 * Service errors can write tokens and profile data into the shared sign-up form, and then choose
 * between the terms, complete-profile and sign-up flows.
 */
package com.tornedex.btfe.onboarding.processor

import androidx.lifecycle.Lifecycle
import com.tornedex.btfe.models.SubmissionError
import com.tornedex.btfe.network.request.LoginRequest
import com.tornedex.btfe.network.response.ErrorResponse
import com.tornedex.btfe.network.response.LoginError
import com.tornedex.btfe.network.response.NetworkResponse
import com.tornedex.btfe.processor.ActionProcessor
import com.tornedex.btfe.service.analytics.AnalyticsService
import com.tornedex.btfe.service.analytics.ErrorLocation
import com.tornedex.btfe.service.deeplink.KochavaLinksWrapper
import com.tornedex.btfe.service.http.BoxTopsApiService
import com.tornedex.btfe.service.repository.RepositoryService
import com.tornedex.btfe.ui.common.UserPreferences
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber

/**
 * A fresh PublishRelay is passed to ActionProcessor as the action relay, so only actions accepted
 * after subscription are delivered.
 */
class WelcomeBackProcessor(
  private val analyticsService: AnalyticsService,
  private val kochavaLinksWrapper: KochavaLinksWrapper,
  private val preferences: UserPreferences,
  private val repositoryService: RepositoryService,
  private val restService: BoxTopsApiService,
  lifecycle: Lifecycle,
  subscriptions: CompositeDisposable
) : ActionProcessor<WelcomeBackAction>(
  lifecycle,
  subscriptions,
  PublishRelay.create()
) {

  companion object {
    /**
     * Key passed to getHttpMethodAndEndpoint so server-error analytics report the login endpoint
     * and method.
     */
    private const val LOGIN = "login"
  }

  override fun handleAction(action: WelcomeBackAction) {
    when (action) {
      is WelcomeBackAction.LoginFieldsChanged -> handleLoginFieldsChanged(action)
      WelcomeBackAction.OkButtonErrorDialogClick -> handleOkButtonErrorDialogClick()
      WelcomeBackAction.PrivacyPolicyClick -> handlePrivacyPolicyClick()
      WelcomeBackAction.ResetPasswordClick -> handleResetPasswordClick()
      is WelcomeBackAction.SignInClick -> handleSignInClick(action)
      WelcomeBackAction.SignUpClick -> handleSignUpClick()
    }
  }

  private fun handleLoginFieldsChanged(action: WelcomeBackAction.LoginFieldsChanged) {
    val canSubmit = action.email.isNullOrBlank().not() && action.password.isNullOrBlank().not()
    stateStream.accept(WelcomeBackState.UserCanSubmit(canSubmit))
  }

  private fun handleOkButtonErrorDialogClick() {
    stateStream.accept(WelcomeBackState.DismissErrorDialog)
  }

  private fun handlePrivacyPolicyClick() {
    stateStream.accept(WelcomeBackState.NavigateToPrivacyPolicy)
  }

  private fun handleResetPasswordClick() {
    stateStream.accept(WelcomeBackState.NavigateToResetPassword)
  }

  private fun handleSignInClick(action: WelcomeBackAction.SignInClick) {
    analyticsService.trackSignInWithEmail(gateType = repositoryService.signUpForm.gateType)

    // The form is replaced by a copy, and confirmPassword mirrors password. This keeps the stored
    // credentials even when login fails and the user moves on to the terms or profile screens.
    repositoryService.signUpForm = repositoryService.signUpForm.copy(
      email = action.email,
      password = action.password,
      confirmPassword = action.password
    )

    val request = LoginRequest.createEmailRequest(action.email, action.password)
    // The chain emits exactly one state. That state is either from the response mapping or from
    // onErrorReturn, so stateStream never receives an error. It is bracketed by
    // PerformingWork(false) on subscribe and PerformingWork(true) when it ends.
    restService.login(request)
      .flatMap { response ->
        when (response) {
          is NetworkResponse.Success -> {
            analyticsService.trackLogin(gateType = repositoryService.signUpForm.gateType)

            // A successful login clears the stored anonymous id.
            preferences.anonymousId = null
            val deeplinkData = repositoryService.consumePendingDeeplink()
            if (deeplinkData != null) {
              // The pending deeplink's destination is resolved on the io scheduler, and the result
              // is observed on the main thread before being mapped.
              kochavaLinksWrapper.getDeeplinkData(deeplinkData.destination)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map {
                  // The resolved deeplink object is mutated to carry the logged-in user before
                  // being wrapped in NavigateToActivity.
                  it.user = response.body.user
                  WelcomeBackState.NavigateToActivity(it)
                }
            } else {
              Single.just(WelcomeBackState.NavigateToMainUI)
            }
          }
          is NetworkResponse.ServiceError -> {
            restService.getHttpMethodAndEndpoint(LOGIN).let {
              analyticsService.trackServerErrorModalView(it.endpoint, it.httpMethod)
            }
            Single.just(onLoginServiceError(response))
          }
          is NetworkResponse.Unauthorized -> {
            Single.just(WelcomeBackState.ShowAuthorizationErrorDialog)
          }
          is NetworkResponse.NetworkError -> {
            Timber.d(response.throwable, "Error attempting to login")
            analyticsService.trackNetworkErrorModalView()
            Single.just(WelcomeBackState.ShowLoginErrorDialog(response.toBinding()))
          }
        }
      }
      .onErrorReturn { throwable ->
        Timber.d(throwable, "Error during login")
        // Any throwable from login or the deeplink lookup ends up here. It is reported as a
        // network error modal and shown with the generic network error.
        analyticsService.trackNetworkErrorModalView()
        WelcomeBackState.ShowLoginErrorDialog(SubmissionError.NetworkError)
      }
      .doOnSubscribe { stateStream.accept(WelcomeBackState.PerformingWork(false)) }
      .doFinally { stateStream.accept(WelcomeBackState.PerformingWork(true)) }
      .subscribe(stateStream)
      .addTo(subscriptions)
  }

  private fun handleSignUpClick() {
    stateStream.accept(WelcomeBackState.NavigateToSignUp)
  }

  private fun onLoginServiceError(response: NetworkResponse.ServiceError): WelcomeBackState {
    analyticsService.trackUserAuthenticationError(
      location = ErrorLocation.WelcomeBack,
      gateType = repositoryService.signUpForm.gateType,
      code = response.code
    )

    // Falls back to the generic error dialog when extra is not an ErrorResponse.Login or when it
    // lists no errors.
    val errorResponse = response.extra as? ErrorResponse.Login
    return if (errorResponse == null || errorResponse.errors.isEmpty()) {
      WelcomeBackState.ShowLoginErrorDialog(response.toBinding())
    } else {
      // Tokens from the error body are stored even though login failed, for use by the follow-up
      // terms or profile steps.
      repositoryService.authorizationToken = errorResponse.token
      repositoryService.refreshToken = errorResponse.refreshToken

      // Defaults to accepted before the loop. Only a MustAcceptTermsAndConditions entry flips it
      // to false, and the check further down relies on that.
      repositoryService.signUpForm.didAcceptTermsAndConditions = true
      errorResponse.errors.forEach { error ->
        when (error.loginErrorType) {
          LoginError.Type.IncompleteUserProfile -> {
            // Each profile field is overwritten, with null if the payload or field is absent.
            repositoryService.signUpForm.selectedSchool = error.payload?.school?.toSchool()
            repositoryService.signUpForm.firstName = error.payload?.firstName
            repositoryService.signUpForm.lastName = error.payload?.lastName
            repositoryService.signUpForm.zipCode = error.payload?.zip
          }
          LoginError.Type.MustAcceptTermsAndConditions -> {
            repositoryService.signUpForm.didAcceptTermsAndConditions = false
          }
          // This is a return from onLoginServiceError itself, not just from the lambda. It skips
          // any remaining errors, but tokens and fields already written stay set.
          LoginError.Type.SubscriptionOnly -> return WelcomeBackState.ShowSignUpDialog
          else -> {}
        }
      }

      if (repositoryService.signUpForm.didAcceptTermsAndConditions == false) {
        // For example, errors [MustAcceptTermsAndConditions, IncompleteUserProfile] give
        // NavigateToTerms(true), and [MustAcceptTermsAndConditions] alone gives
        // NavigateToTerms(false).
        val includeCompleteProfile = errorResponse.errors.map { it.loginErrorType }
          .contains(LoginError.Type.IncompleteUserProfile)

        WelcomeBackState.NavigateToTerms(navigateToCompleteProfileNext = includeCompleteProfile)
      } else {
        // Reached whenever terms remain accepted, including when every error has an unhandled
        // type. hasSchool reflects any school stored from an IncompleteUserProfile payload.
        WelcomeBackState.NavigateToCompleteProfile(hasSchool = repositoryService.signUpForm.selectedSchool != null)
      }
    }
  }
}
