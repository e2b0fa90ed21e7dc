/*
 * Turns each reset-password action into ResetPasswordState values pushed onto the inherited
 * stateStream. Back, Cancel, Dismiss and Completed all emit Close, and SignIn and RequestNewReset
 * emit navigation states. ValidateForm is checked synchronously and yields one FormState for both
 * fields and the submit button. Submit runs the reset request on the io scheduler between
 * Progress(true) and Progress(false), and keeps the subscription in the shared
 * CompositeDisposable.
 */
package com.tornedex.btfe.onboarding.processor

import android.content.res.Resources

import androidx.lifecycle.Lifecycle

import app.shared.core.data.remote.RestService
import app.shared.core.error.ErrorType
import app.shared.core.network.request.ResetPasswordRequest
import app.shared.core.onboarding.mvi.ResetPasswordAction
import app.shared.core.onboarding.mvi.ResetPasswordState
import app.shared.core.onboarding.mvi.toResetPasswordState
import app.shared.core.ui.common.FieldState
import app.shared.core.util.addTo
import app.shared.core.util.isPasswordLowercaseReached
import app.shared.core.util.isPasswordMinLengthReached
import app.shared.core.util.isPasswordUppercaseReached

import com.tornedex.btfe.processor.BaseProcessor

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class ResetPasswordProcessor(
  private val restService: RestService,
  private val resources: Resources,
  lifecycle: Lifecycle,
  subscriptions: CompositeDisposable
) : BaseProcessor<ResetPasswordState, ResetPasswordAction>(lifecycle, subscriptions) {

  /**
   * The when is used as an expression, so it must cover every action; a new action type will not
   * compile until it is mapped here.
   */
  override fun handleAction(action: ResetPasswordAction) {
    return when (action) {
      ResetPasswordAction.Back -> handleBack()
      ResetPasswordAction.Cancel -> handleCancel()
      ResetPasswordAction.SignIn -> navigateToSignIn()
      is ResetPasswordAction.ValidateForm -> validateForm(action)
      ResetPasswordAction.RequestNewReset -> requestNewReset()
      is ResetPasswordAction.Submit -> submitPasswordReset(action)
      ResetPasswordAction.Dismiss -> handleDismiss()
      ResetPasswordAction.Completed -> handleCompleted()
    }
  }

  fun handleBack() {
    stateStream.accept(ResetPasswordState.Close)
  }

  fun handleCancel() {
    stateStream.accept(ResetPasswordState.Close)
  }

  fun navigateToSignIn() {
    stateStream.accept(ResetPasswordState.NavigateToSignIn)
  }

  /**
   * Every flag comes from the current text and the two field flags only, so the same input always
   * gives the same FormState however often it is sent.
   */
  fun validateForm(action: ResetPasswordAction.ValidateForm) {
    val passwordMinLength = action.password.isPasswordMinLengthReached()
    val passwordHasUppercase = action.password.isPasswordUppercaseReached()
    val passwordHasLowercase = action.password.isPasswordLowercaseReached()
    val isPasswordValid = passwordMinLength && passwordHasUppercase && passwordHasLowercase

    val passwordState = when {
      isPasswordValid -> FieldState.VALID
      // A failing password becomes INVALID only after the field has lost focus and has no errors
      // of its own; while it has errors it stays NONE and showPasswordHint covers it instead.
      !action.passwordFieldHasErrors && action.passwordFieldLostFocus -> FieldState.INVALID
      else -> FieldState.NONE
    }

    // The confirmation is only judged once it is at least as long as a non-empty password
    val isConfirmationShorterThanPassword = action.confirmation.length < action.password.length
    val doConfirmationAndPasswordMatch = action.password == action.confirmation
    val confirmationState = when {
      // With password Abc1, confirmation Abc is shorter and gives NONE, Abd1 gives INVALID and
      // Abc1 gives VALID; an empty password keeps the confirmation NONE whatever is typed.
      isConfirmationShorterThanPassword || action.password.isEmpty() -> FieldState.NONE
      doConfirmationAndPasswordMatch -> FieldState.VALID
      else -> FieldState.INVALID
    }

    // Built from the raw checks rather than the field states, so it needs a valid password and an
    // exact match.
    val showSubmitButton = isPasswordValid && doConfirmationAndPasswordMatch
    val showPasswordHint = action.passwordFieldHasErrors ||
      (!isPasswordValid && action.passwordFieldLostFocus)

    stateStream.accept(
      ResetPasswordState.FormState(
        passwordMinLength,
        passwordHasUppercase,
        passwordHasLowercase,
        passwordState,
        confirmationState,
        showPasswordHint,
        showSubmitButton
      )
    )
  }

  fun requestNewReset() {
    stateStream.accept(ResetPasswordState.NavigateToRequestReset)
  }

  fun submitPasswordReset(action: ResetPasswordAction.Submit) {
    val token = action.token
    val password = action.password

    // Any failure of the request or of toResetPasswordState becomes a generic Error, so the stream
    // completes normally and Progress(false) is still emitted.
    restService
      .resetPassword(ResetPasswordRequest(token, password))
      .map { result -> result.toResetPasswordState(resources) }
      .onErrorReturn { ResetPasswordState.Error(ErrorType.Generic) }
      .toObservable()
      .let {
        // concat subscribes in order, so the progress state is shown before the request starts and
        // hidden only after the result state.
        Observable.concat<ResetPasswordState>(
          Observable.just(ResetPasswordState.Progress(true)),
          it,
          Observable.just(ResetPasswordState.Progress(false))
        )
          .subscribeOn(Schedulers.io())
      }
      .subscribe(stateStream::accept)
      .addTo(subscriptions)
  }

  fun handleDismiss() {
    stateStream.accept(ResetPasswordState.Close)
  }

  fun handleCompleted() {
    stateStream.accept(ResetPasswordState.Close)
  }
}
