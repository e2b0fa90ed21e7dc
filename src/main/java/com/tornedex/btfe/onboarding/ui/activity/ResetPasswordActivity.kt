/*
 * Hosts the reset-password form: text, focus, keyboard-done and submit-button events become
 * actions on actionStream, and renderState draws each ResetPasswordState it receives. The reset
 * token and optional email come from the launching intent, or from saved instance state after
 * recreation. FormState drives the requirement list, both field states and the submit button,
 * while Progress, completion and error states show a spinner, a bottom sheet or a dialog. All Rx
 * subscriptions go into the inherited subscriptions container.
 */
package com.tornedex.btfe.onboarding.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import app.shared.core.navigation.destination.ResetPasswordDestination
import app.shared.core.onboarding.databinding.ActivityResetPasswordBinding
import app.shared.core.onboarding.di.OnboardingComponent
import app.shared.core.onboarding.mvi.ResetPasswordAction
import app.shared.core.onboarding.mvi.ResetPasswordState
import app.shared.core.onboarding.ui.base.BaseOnboardingActivity
import app.shared.core.ui.common.FieldState
import app.shared.core.ui.common.MessageBottomSheet
import app.shared.core.util.StatusBarUtil
import app.shared.core.util.addTo
import app.shared.core.util.throttleClicks

import com.tornedex.btfe.onboarding.R
import com.tornedex.btfe.onboarding.processor.ResetPasswordProcessor
import com.jakewharton.rxbinding3.view.clicks

import io.reactivex.Observable

class ResetPasswordActivity :
  BaseOnboardingActivity<ResetPasswordState, ResetPasswordAction, ResetPasswordProcessor, ActivityResetPasswordBinding>() {

  override fun inject(ac: OnboardingComponent) = ac.inject(this)

  /**
   * Set by the first focus loss of the password field and sent with every later ValidateForm, so
   * the processor marks the field INVALID only after the user has left it.
   */
  private var passwordFieldLostFocus: Boolean = false
  /**
   * Kept so a new completion sheet can dismiss the earlier one first.
   */
  private var bottomSheet: MessageBottomSheet? = null
  private lateinit var passwordResetToken: String
  private var email: String? = null

  fun setupWindow() {
    StatusBarUtil.setLightStatusBar(this, true)
    window.statusBarColor = Color.WHITE
    setSupportActionBar(viewBinding.toolbar)
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_action_close)
    // Arguments follow the order used in applyFormState: length, uppercase and lowercase
    // requirements met, then the invalid flag.
    viewBinding.passwordRequirements.setRequirementStates(false, false, true, true)
  }

  override fun renderState(state: ResetPasswordState) {
    return when (state) {
      is ResetPasswordState.FormState -> applyFormState(state)
      ResetPasswordState.NavigateToSignIn -> navigateToSignIn()
      ResetPasswordState.NavigateToRequestReset -> navigateToRequest()
      ResetPasswordState.Close -> closeScreen()
      is ResetPasswordState.Progress -> showProgress(state)
      is ResetPasswordState.ResetComplete -> showResetCompleteSheet(state)
      is ResetPasswordState.SubmitError -> showSubmitError(state)
      is ResetPasswordState.Error -> showErrorMessage(state)
    }
  }

  /**
   * Closes this screen and opens the request screen, passing the email, which may be null.
   */
  fun navigateToRequest() {
    finish()
    startActivity(RequestPasswordResetActivity.newIntent(this, email))
    overridePendingTransition(R.anim.push_down_in, R.anim.none)
  }

  fun closeScreen() {
    finish()
  }

  fun bindEvents() {
    // Remembers that the password field lost its focus at least once
    viewBinding
      .password
      .focusChangedEvents
      .filter { hasFocus -> !hasFocus }
      .take(1)
      .subscribe { passwordFieldLostFocus = true }
      .addTo(subscriptions)

    // Every text or focus change sends a ValidateForm built from the fields' current text, while
    // keyboard done and throttled submit clicks may send a Submit.
    Observable.merge(
      Observable.merge(
        viewBinding.password.afterTextChangeEvents,
        viewBinding.password.focusChangedEvents,
        viewBinding.passwordConfirmation.afterTextChangeEvents
      )
        .map {
          ResetPasswordAction.ValidateForm(
            password = viewBinding.password.text.orEmpty(),
            confirmation = viewBinding.passwordConfirmation.text.orEmpty(),
            passwordFieldHasErrors = viewBinding.password.shouldShowLabel,
            passwordFieldLostFocus = passwordFieldLostFocus
          )
        },
      Observable.merge(
        viewBinding.passwordConfirmation.softKeyboardDoneButtonEvents,
        viewBinding.submitButton.clicks().throttleClicks()
      ).flatMap {
        val text = viewBinding.password.text
          ?: return@flatMap Observable.empty<ResetPasswordAction.Submit>()
        // Keyboard done also fires while the button is hidden, so Submit is sent only when the
        // form allows it; hiding the button at once means it returns only with a later FormState
        // that shows it.
        if (viewBinding.submitButton.isOrWillBeShown) {
          hideKeyboard()
          viewBinding.submitButton.hide()
          ResetPasswordAction.Submit(passwordResetToken, text).let { Observable.just(it) }
        } else {
          Observable.empty<ResetPasswordAction.Submit>()
        }
      }
    )
      .subscribe(actionStream)
      .addTo(subscriptions)
  }

  override fun createViewBinding(): ActivityResetPasswordBinding =
    ActivityResetPasswordBinding.inflate(layoutInflater)

  fun restoreArguments(savedInstanceState: Bundle?) {
    // A missing extra or token throws, so the screen cannot run without a token.
    val arguments = intent.getParcelableExtra<ResetPasswordDestination.Args>("arguments")

    passwordResetToken = arguments?.token
      ?: throw IllegalStateException("Password reset token required")
    email = arguments?.email

    // Saved values take precedence over the intent after recreation, and each getString falls back
    // to the intent value when its key is absent.
    if (null != savedInstanceState) {
      passwordResetToken = savedInstanceState.getString(KEY_RESET_TOKEN, passwordResetToken)
      email = savedInstanceState.getString(KEY_EMAIL, email)
    }
  }

  fun showProgress(state: ResetPasswordState.Progress) {
    viewBinding.resetProgress.visibility = when {
      state.isVisible -> View.VISIBLE
      else -> View.GONE
    }
  }

  /**
   * Only the first event from the sheet is turned into Dismiss, which the processor answers with
   * Close.
   */
  fun showResetCompleteSheet(state: ResetPasswordState.ResetComplete) {
    bottomSheet?.dismiss()
    val newBottomSheet = MessageBottomSheet.newInstance(state.message)

    newBottomSheet
      .events
      .take(1)
      .map { ResetPasswordAction.Dismiss }
      .subscribe(actionStream)
      .addTo(subscriptions)

    newBottomSheet.show(supportFragmentManager, "reset_complete")
    bottomSheet = newBottomSheet
  }

  /**
   * The hidden submit button comes back only when a later FormState shows it.
   */
  fun showSubmitError(state: ResetPasswordState.SubmitError) {
    showMessageDialog(
      rootView,
      state.resend,
      state.title,
      state.message,
      state.buttonText
    )

    viewBinding.submitButton.hide()
  }

  /**
   * SignIn is handed to showError; the processor maps that action to NavigateToSignIn.
   */
  fun showErrorMessage(state: ResetPasswordState.Error) {
    showError(
      state.error,
      rootView,
      ResetPasswordAction.SignIn
    )

    viewBinding.submitButton.hide()
  }

  /**
   * The requirement list is flagged invalid only for INVALID, not for NONE.
   */
  fun applyFormState(state: ResetPasswordState.FormState) {
    viewBinding.passwordRequirements.setRequirementStates(
      state.requirementLengthMet,
      state.requirementUpperMet,
      state.requirementLowerMet,
      state.passwordFieldState == FieldState.INVALID
    )

    if (state.showPasswordHint) {
      viewBinding.password.showMessage()
    } else {
      viewBinding.password.hideMessage()
    }

    when (state.passwordFieldState) {
      FieldState.VALID -> viewBinding.password.showValidState()
      FieldState.INVALID -> viewBinding.password.showInvalidState()
      FieldState.NONE -> viewBinding.password.showNeutralState()
    }

    val passwordConfirmationFieldState = state.passwordConfirmationFieldState
    when (passwordConfirmationFieldState) {
      FieldState.VALID -> {
        viewBinding.passwordConfirmation.showValidState()
        viewBinding.passwordConfirmation.hideMessage()
      }
      FieldState.INVALID -> {
        viewBinding.passwordConfirmation.showInvalidState()
        viewBinding.passwordConfirmation.hideMessage()
      }
      // Only the neutral confirmation state shows the field's message; valid and invalid states
      // hide it.
      FieldState.NONE -> {
        viewBinding.passwordConfirmation.showNeutralState()
        viewBinding.passwordConfirmation.showMessage()
      }
    }

    if (state.showSubmitButton) {
      viewBinding.submitButton.show()
    } else {
      viewBinding.submitButton.hide()
    }
  }

  /**
   * Every finish, including those from closeScreen and navigateToRequest, plays the push_down_out
   * exit animation.
   */
  override fun finish() {
    super.finish()
    overridePendingTransition(0, R.anim.push_down_out)
  }

  override val fallbackId: Int = -1

  /**
   * restoreArguments must run before bindEvents, since the Submit branch reads passwordResetToken.
   */
  override fun onCreate(bundle: Bundle?) {
    super.onCreate(bundle)
    restoreArguments(bundle)
    setupWindow()
    bindEvents()
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    outState.putString(KEY_RESET_TOKEN, passwordResetToken)
    outState.putString(KEY_EMAIL, email)
  }

  /**
   * Returns true for any item; only the home button hides the keyboard and sends Cancel, which the
   * processor turns into Close.
   */
  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    super.onOptionsItemSelected(item)

    if (item.itemId == android.R.id.home) {
      hideKeyboard()
      actionStream.accept(ResetPasswordAction.Cancel)
    }

    return true
  }

  companion object {
    /**
     * Bundle keys written in onSaveInstanceState and read back in restoreArguments.
     */
    private const val KEY_RESET_TOKEN = "key_reset_token"
    private const val KEY_EMAIL = "key_email"
  }
}
