/*
 * Sign-up screen that turns field edits, focus changes and clicks into CreateAccountAction values
 * and renders the CreateAccountState values it receives. onViewCreated merges the button and field
 * streams, moves them to the main thread and feeds actionStream; handleStateChanges dispatches
 * each state to one render or navigation method. The two focus flags start false, become true the
 * first time their field loses focus, and are then sent in every SignUpFieldsChanged snapshot. A
 * verify-email fragment result is also turned into an action that carries the current password
 * fields. Every subscription made here is added to the inherited subscriptions.
 */
package com.tornedex.btfe.onboarding.ui.fragment

import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResultListener
import com.tornedex.btfe.extensions.requirecontext.clickActions
import com.tornedex.btfe.extensions.requirecontext.dismissDialogs
import com.tornedex.btfe.extensions.requirecontext.isNightMode
import com.tornedex.btfe.extensions.requirecontext.openUrl
import com.tornedex.btfe.extensions.requirecontext.setLightStatusBar
import com.tornedex.btfe.extensions.requirecontext.showActionDialog
import com.tornedex.btfe.extensions.throttleClicks
import com.tornedex.btfe.models.SubmissionError
import com.tornedex.btfe.navigation.FragmentNavigator
import com.tornedex.btfe.navigation.intent.OnboardingIntents
import com.tornedex.btfe.onboarding.R
import com.tornedex.btfe.onboarding.databinding.FragmentCreateAccountBinding
import com.tornedex.btfe.onboarding.di.OnboardingComponent
import com.tornedex.btfe.onboarding.processor.CreateAccountAction
import com.tornedex.btfe.onboarding.processor.CreateAccountProcessor
import com.tornedex.btfe.onboarding.processor.CreateAccountState
import com.tornedex.btfe.onboarding.ui.activity.InvalidBirthdateActivity
import com.tornedex.btfe.onboarding.ui.activity.TermsActivity
import com.tornedex.btfe.onboarding.ui.base.BaseBindingFragment
import com.tornedex.btfe.ui.common.FieldValidity
import com.tornedex.btfe.utility.NotWhitespaceMatcher
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.addTo

/**
 * The type arguments tie the base fragment to this screen's state, action, processor and
 * view-binding types.
 */
internal class CreateAccountFragment :
  BaseBindingFragment<CreateAccountState, CreateAccountAction, CreateAccountProcessor, FragmentCreateAccountBinding>() {

  /**
   * Becomes true once, the first time the email field loses focus; nothing in this class sets it
   * back to false.
   */
  private var emailFocused = false
  /**
   * Same rule as emailFocused, for the password field.
   */
  private var passwordFocused = false

  /**
   * Inflated with attachToParent false, so the fragment machinery attaches the view to the
   * container.
   */
  override fun onBindView(inflater: LayoutInflater, container: ViewGroup?) =
    FragmentCreateAccountBinding.inflate(inflater, container, false)

  /**
   * Always returns true, so the back press counts as handled once this screen is popped.
   */
  override fun onBackPressedHandled(): Boolean {
    navigationManager.navigateBack()
    return true
  }

  override fun injectFragmentComponent(fc: OnboardingComponent) {
    fc.inject(this)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Uses a light status bar appearance only outside night mode, over a transparent status bar.
    activity?.setLightStatusBar(!requireContext().isNightMode())
    setStatusBarColor(R.color.transparent)

    // inject actions from the verify email result
    setFragmentResultListener("VerifyEmailRequest") { _, bundle ->
      with(bundle) {
        // API 33 added the class-typed getParcelable, and older versions use the deprecated
        // untyped overload. If there is no result, ?.run skips the action; otherwise the password
        // fields are read at the moment the result arrives.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
          getParcelable(
            "VerifyEmailResult",
            OnboardingIntents.VerifyEmailResult::class.java,
          )
        else
          @Suppress("DEPRECATION")
          getParcelable<OnboardingIntents.VerifyEmailResult>("VerifyEmailResult")
      }?.run {

        // accept the action
        actionStream.accept(
          CreateAccountAction.OnVerifyEmailResult(
            result = this,
            password = viewBinding.passwordFormField.getText().toString(),
            confirmPassword = viewBinding.confirmPasswordFormField.getText().toString(),
          ),
        )
      }
    }

    viewBinding.run {
      // set the input ids
      emailFormField.fieldEditText.id = R.id.createAccountEmailEditText
      passwordFormField.fieldEditText.id = R.id.createAccountPasswordEditText
      confirmPasswordFormField.fieldEditText.id = R.id.createAccountConfirmPasswordEditText

      // Toolbar navigation goes through the activity's back dispatcher, the same path a system
      // back press takes.
      toolbar.setNavigationOnClickListener(::onNavigationClick)
    }

    // record the first time each field loses focus
    viewBinding.emailFormField.focusChangedEvents.filter(
      EmailUnfocusedFilter.instance
    ).take(1).subscribe {
      // The filter keeps only false (focus lost) values and take(1) completes after the first, so
      // gaining focus does nothing and the flag flips once per subscription.
      emailFocused = true
    }.addTo(subscriptions)

    // Assigning the array replaces any filters already on this edit text, so only this input
    // filter applies.
    viewBinding.emailFormField.fieldEditText.filters = arrayOf(NotWhitespaceMatcher.instance)

    viewBinding.passwordFormField.focusChangedEvents.filter(
      PasswordUnfocusedFilter.instance
    ).take(1).subscribe {
      // Same once-only pattern as the email flag.
      passwordFocused = true
    }.addTo(subscriptions)

    // bind the buttons and fields to the processor
    Observable.merge(
      buttonActions(),
      fieldChangeActions()
    )
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(actionStream)
      .addTo(subscriptions)
  }

  /**
   * The view parameter is unused; it is there so the method fits the click listener reference.
   */
  private fun onNavigationClick(view: View) {
    requireActivity().onBackPressedDispatcher.onBackPressed()
  }

  // handle UI changes based off of process state
  override fun handleStateChanges(state: CreateAccountState) {
    // States without data are matched by equality and those with data by type. A state with no
    // branch is ignored.
    when {
      state == CreateAccountState.DismissErrorDialog -> dismissDialog()
      state is CreateAccountState.FormValidityChanged -> renderFormValidity(state)
      state == CreateAccountState.NavigateToAgeGate -> navigateToAgeGate()
      state == CreateAccountState.NavigateToPrivacyPolicy -> openPrivacyPolicy()
      state == CreateAccountState.NavigateToSocialGate -> navigateToSocialGate()
      state == CreateAccountState.NavigateToTermsScreen -> navigateToTerms()
      state == CreateAccountState.NavigateToWelcomeBack -> navigateToWelcomeBack()
      state is CreateAccountState.PerformingWork -> showProcessing(state)
      state == CreateAccountState.RefocusEmailInput -> refocusEmailInput()
      state == CreateAccountState.ShowCancelSignUpDialog -> showCancelSignUpDialog()
      state == CreateAccountState.ShowEmailAlreadyTakenDialog -> showEmailAlreadyTakenDialog()
      state is CreateAccountState.ShowEmailVerificationSheet -> showVerificationSheet(state)
      state is CreateAccountState.ShowSignUpError -> showSignUpError(state)
      state is CreateAccountState.ShowInvalidEmailBriteVerifyError -> showInvalidEmailError(state)
    }
  }

  private fun dismissDialog() {
    dismissDialogs()
  }

  /**
   * Requests focus first and then shows the keyboard for that same edit text.
   */
  private fun focusEmailInput() {
    viewBinding.emailFormField.fieldEditText.requestFocus()
    showKeyboard(viewBinding.emailFormField.fieldEditText)
  }

  /**
   * The activity is started through the fragment, then the transition is set, which must follow
   * startActivity to apply to it. Finishing the host activity means back does not return to
   * sign-up.
   */
  private fun navigateToAgeGate() = with(requireActivity()) {
    this@CreateAccountFragment.startActivity(
      InvalidBirthdateActivity.createIntent(
        this,
      )
    )
    overridePendingTransition(
      com.tornedex.btfe.R.anim.slide_in_from_right,
      com.tornedex.btfe.R.anim.slide_out_to_left,
    )
    finish()
  }

  /**
   * Closes any open dialog and the "VerifyEmailSheet" sheet, then pops this screen back to the
   * social gate.
   */
  private fun navigateToSocialGate() {
    // Dialogs and the sheet are closed before navigating back, so neither is left on top of the
    // previous screen.
    dismissDialogs()
    navigationManager.dismissDialog(
      "VerifyEmailSheet",
    )
    navigationManager.navigateBack()
  }

  private fun navigateToTerms() {
    val activity = requireActivity()
    startActivity(TermsActivity.createIntent(activity))
    // Unlike the age gate, the host activity is not finished here, so returning from terms lands
    // back on this screen.
    activity.overridePendingTransition(
      com.tornedex.btfe.R.anim.slide_in_from_right,
      com.tornedex.btfe.R.anim.slide_out_to_left,
    )
  }

  private fun navigateToWelcomeBack() {
    dismissDialogs()
    // Open dialogs are dismissed first, then the welcome-back fragment is added under its tag with
    // a horizontal slide.
    navigationManager.addFragment(
      WelcomeBackFragment.create(),
      "WelcomeBackFragment",
      FragmentNavigator.slideHorizontal,
    )
  }

  private fun openPrivacyPolicy() {
    openUrl(getString(R.string.privacy_url))
  }

  private fun refocusEmailInput() {
    // Focus is posted 100 ms later on the email field's queue instead of being taken during the
    // state change.
    viewBinding.emailFormField.postDelayed({ focusEmailInput() }, 100)
  }

  /**
   * Maps one validity snapshot onto all three fields and the button. Email shows either an error
   * or nothing, never success. For the password field, expanding and the icon are set separately:
   * showPasswordValidity false with VALID collapses the field but still shows the success icon.
   * Confirm password expands only when INVALID.
   */
  private fun renderFormValidity(state: CreateAccountState.FormValidityChanged) = with(viewBinding) {
    // email field
    if (state.showEmailValidity) {
      emailFormField.expand()
      emailFormField.showError()
    } else {
      emailFormField.collapse()
      emailFormField.clearIcons()
    }

    // password rule field
    passwordValidityView.updateRequirementIcons(
      characterCountValid = state.isPasswordWithinCharacterLimit,
      mixOfCharactersValid = state.isPasswordValidMix,
      noSpacesValid = state.isPasswordValidSpaces,
      withFailureExclamation = state.passwordState == FieldValidity.INVALID,
    )

    // password field
    if (state.showPasswordValidity) {
      passwordFormField.expand()
    } else {
      passwordFormField.collapse()
    }
    when (state.passwordState) {
      FieldValidity.NONE -> passwordFormField.clearIcons()
      FieldValidity.VALID -> {
        passwordFormField.showSuccess()
      }

      FieldValidity.INVALID -> passwordFormField.showError()
    }

    // confirm password field
    when (state.confirmPasswordState) {
      FieldValidity.NONE -> {
        confirmPasswordFormField.clearIcons()
        confirmPasswordFormField.collapse()
      }

      FieldValidity.VALID -> {
        confirmPasswordFormField.showSuccess()
        confirmPasswordFormField.collapse()
      }

      FieldValidity.INVALID -> {
        confirmPasswordFormField.showError()
        confirmPasswordFormField.expand()
      }
    }

    // button, disable depending
    submitButton.isEnabled = state.enableSubmitButton
    // When the button is disabled, the error description is put before the button label by plain
    // concatenation, with no separator.
    submitButton.contentDescription = if (state.enableSubmitButton) {
      getString(R.string.sign_up_email_button)
    } else {
      getString(R.string.sign_up_email_button_error_content_description) + getString(R.string.sign_up_email_button)
    }
  }

  /**
   * Passes CancelSignUpClick as the dialog's action, with OK and Cancel labels.
   */
  private fun showCancelSignUpDialog() = showActionDialog(
    processor,
    CreateAccountAction.CancelSignUpClick,
    SubmissionError.CustomError(
      title = getString(R.string.reject_terms_sign_up),
      message = getString(R.string.reject_terms_sign_up_message),
    ),
    R.string.ok_button,
    R.string.cancel_button,
  )

  private fun showEmailAlreadyTakenDialog() {
    // Only one button label is passed here, and the dialog action is SignInClick.
    showActionDialog(
      processor,
      CreateAccountAction.SignInClick,
      SubmissionError.CustomError(
        title = getString(R.string.create_account_email_exists_title),
        message = getString(R.string.create_account_email_exists_message),
      ),
      R.string.create_account_email_exists_button,
    )
  }

  /**
   * Dismissing this dialog sends DismissErrorDialogAndRefocusEmailInput, which pairs with the
   * RefocusEmailInput state.
   */
  private fun showInvalidEmailError(state: CreateAccountState.ShowInvalidEmailBriteVerifyError) =
    with(viewBinding) {

      val title =
        getString(com.tornedex.btfe.R.string.brite_verify_invalid_email_title)

      // text part 1
      val textOneString =
        getString(com.tornedex.btfe.R.string.brite_verify_invalid_email_message_one) +
            "\n\n"

      // email address
      val textEmailAddress =
        "${state.email}\n\n"
      val textEmail = SpannableString(textEmailAddress)
      textEmail.setSpan(
        StyleSpan(Typeface.BOLD),
        0,
        textEmail.length,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
      )

      // text part 2
      val textTwoString =
        getString(com.tornedex.btfe.R.string.brite_verify_invalid_email_message_two)

      // combine all the different text together
      val body = SpannableStringBuilder()
        .append(textOneString)
        .append(textEmail)
        .append(textTwoString)

      // build out the custom error
      showActionDialog(
        processor,
        CreateAccountAction.DismissErrorDialogAndRefocusEmailInput,
        SubmissionError.CustomError(
          title = title,
          message = body,
        ),
        okRes = com.tornedex.btfe.R.string.brite_verify_invalid_email_button,
      )
    }

  /**
   * While work runs, the keyboard is hidden, the spinner and frame are shown, and the button text
   * is cleared. On completion the label comes back and both views are hidden. The keyboard is not
   * shown again.
   */
  private fun showProcessing(state: CreateAccountState.PerformingWork) = with(viewBinding) {
    val isComplete = state.isComplete
    if (!isComplete) {
      hideKeyboard()
    }
    processingSpinner.visibility = if (isComplete) View.GONE else View.VISIBLE
    submitButton.text = if (isComplete) getString(R.string.sign_up_email_button) else null
    processingFrame.visibility = if (isComplete) View.GONE else View.VISIBLE
  }

  private fun showSignUpError(state: CreateAccountState.ShowSignUpError) {
    // The error payload from the state is passed unchanged; DismissErrorDialogClick is the
    // dialog's action.
    showActionDialog(
      processor,
      CreateAccountAction.DismissErrorDialogClick,
      state.binding,
    )
  }

  private fun showVerificationSheet(state: CreateAccountState.ShowEmailVerificationSheet) =
    with(OnboardingIntents) {
      // The sheet is made by the OnboardingIntents factory extension on the parent's fragment
      // factory and shown under the tag "VerifyEmailSheet", which is the same tag
      // navigateToSocialGate dismisses.
      parentFragmentManager.fragmentFactory.createVerifyEmailSheet(state.email).show(
        parentFragmentManager,
        "VerifyEmailSheet",
      )
    }

  /**
   * Click actions from the buttons and the keyboard's done key, throttled
   * @return --The Actions
   */
  private fun buttonActions() =
    Observable.merge(
      viewBinding.reviewPolicyButton.clickActions(PrivacyPolicyClickProvider.instance),
      viewBinding.signInButton.clickActions(SignInClickProvider.instance),
      viewBinding.submitButton.clickActions {
        // send the email event to our processor
        CreateAccountAction.SignUpClick(
          email = viewBinding.emailFormField.getText().toString(),
        )
      },
      viewBinding.confirmPasswordFormField.softKeyboardDoneButtonEvents.flatMap {
        // The keyboard's done key submits only while the submit button is enabled, so it follows
        // the same validity rule. Otherwise it hides the keyboard and returns never(), so that key
        // press emits no action. throttleClicks is applied to the merged stream of all four
        // sources.
        val event: Observable<out CreateAccountAction> = if (viewBinding.submitButton.isEnabled) {
          Observable.just(
            CreateAccountAction.SignUpClick(
              email = viewBinding.emailFormField.getText().toString(),
            ),
          )
        } else {
          hideKeyboard()
          Observable.never()
        }
        event
      },
    ).throttleClicks()

  /**
   * Sends the current field values and focus flags whenever a field changes
   * @return --The actions
   */
  private fun fieldChangeActions() = Observable.merge(
    viewBinding.emailFormField.afterTextChangeEvents,
    viewBinding.passwordFormField.afterTextChangeEvents,
    Observable.merge(
      viewBinding.emailFormField.focusChangedEvents,
      viewBinding.passwordFormField.focusChangedEvents,
    ),
    viewBinding.confirmPasswordFormField.afterTextChangeEvents,
  ).map {
    // Each event's payload is ignored and all three fields are read again, so every action is a
    // full snapshot. Confirm-field text changes trigger a snapshot, but its focus changes do not.
    // The focus flags are read when the event is mapped.
    CreateAccountAction.SignUpFieldsChanged(
      email = viewBinding.emailFormField.getText().toString(),
      password = viewBinding.passwordFormField.getText().toString(),
      confirmPassword = viewBinding.confirmPasswordFormField.getText().toString(),
      isPasswordFocused = viewBinding.passwordFormField.isFieldFocused(),
      hasEmailFieldLostFocus = emailFocused,
      hasPasswordFieldLostFocus = passwordFocused,
    )
  }

  companion object {
    fun create() = CreateAccountFragment()
  }
}
