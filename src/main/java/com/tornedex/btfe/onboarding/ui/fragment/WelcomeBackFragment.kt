/*
 * Drives the sign-in screen for returning users. Field edits, button taps and the keyboard's done
 * key become WelcomeBackAction values pushed into actionStream. Each WelcomeBackState the
 * processor sends back updates views, shows or dismisses dialogs, or starts another activity. The
 * streams are built again on each view creation and added to subscriptions. An optional
 * WelcomeBackArguments parcel read in onCreate can ask the screen to open the password-reset
 * activity once, as soon as its view exists.
 */
package com.tornedex.btfe.onboarding.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.tornedex.btfe.R as CoreR
import com.tornedex.btfe.extensions.requirecontext.dismissDialogs
import com.tornedex.btfe.extensions.requirecontext.openUrl
import com.tornedex.btfe.extensions.requirecontext.showDialog
import com.tornedex.btfe.extensions.throttleClicks
import com.tornedex.btfe.models.SubmissionError
import com.tornedex.btfe.navigation.intent.MainUINavigator
import com.tornedex.btfe.onboarding.R
import com.tornedex.btfe.onboarding.databinding.WelcomeBackBinding
import com.tornedex.btfe.onboarding.di.OnboardingComponent
import com.tornedex.btfe.onboarding.processor.WelcomeBackAction
import com.tornedex.btfe.onboarding.processor.WelcomeBackProcessor
import com.tornedex.btfe.onboarding.processor.WelcomeBackState
import com.tornedex.btfe.onboarding.ui.activity.CompleteProfileActivity
import com.tornedex.btfe.onboarding.ui.activity.RequestPasswordResetActivity
import com.tornedex.btfe.onboarding.ui.activity.TermsActivity
import com.tornedex.btfe.onboarding.ui.base.BaseBindingFragment
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.kotlin.addTo
import kotlinx.parcelize.Parcelize

class WelcomeBackFragment : BaseBindingFragment<WelcomeBackState, WelcomeBackAction, WelcomeBackProcessor, WelcomeBackBinding>() {

    override fun onBindView(
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ): WelcomeBackBinding {
        // Passing false for attachToParent leaves adding the inflated view to the fragment host.
        return WelcomeBackBinding.inflate(layoutInflater, container, false)
    }

    /**
     * Back presses are always consumed here and routed through the navigation manager.
     */
    override fun onBackPressedHandled(): Boolean {
        navigationManager.navigateBack()
        return true
    }

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The typed getParcelable overload exists only from API 33 (TIRAMISU). Older versions use
        // the untyped call, which is why the deprecation warning is suppressed. With no arguments
        // or no parcel, the safe-call chain yields null instead of false.
        showResetPassword = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable(WELCOME_GATE_ARGUMENTS, WelcomeBackArguments::class.java)
        } else {
            arguments?.getParcelable<WelcomeBackArguments>(WELCOME_GATE_ARGUMENTS)
        }?.showResetPassword
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(viewBinding) {
            // Android saves and restores view state by id. Giving each inner edit text its own id
            // lets the two fields be told apart.
            emailFormField.fieldEditText.id = R.id.welcomeBackEmailEditText
            passwordFormField.fieldEditText.id = R.id.welcomeBackPasswordEditText

            // Going through the dispatcher makes the toolbar arrow follow the same back path as
            // the system back button.
            toolbar.setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }

            Observable.merge(
                passwordFormField.afterTextChangeEvents,
                emailFormField.afterTextChangeEvents
            ).map {
                // A change in either field sends both current texts. For example, typing in the
                // email field still reports the password, so the processor always judges the full
                // pair.
                WelcomeBackAction.LoginFieldsChanged(
                    emailFormField.getText().toString(),
                    passwordFormField.getText().toString()
                )
            }.subscribe(actionStream).addTo(subscriptions)

            // All four sources are merged first, so throttleClicks is applied to a single stream
            // that covers every button and the done key together.
            Observable.merge(
                resetPasswordButton.clicks().map(ResetPasswordClickMapper),
                reviewPolicyButton.clicks().map(PrivacyPolicyClickMapper),
                submitButton.clicks().map {
                    WelcomeBackAction.SignInClick(
                        emailFormField.getText().toString(),
                        passwordFormField.getText().toString()
                    )
                },
                passwordFormField.softKeyboardDoneButtonEvents
                    .flatMap {
                        // The done key submits only while the submit button is enabled, which
                        // follows UserCanSubmit. Otherwise the keyboard is hidden and
                        // Observable.never() emits no action for that press.
                        if (submitButton.isEnabled) {
                            Observable.just(
                                WelcomeBackAction.SignInClick(
                                    emailFormField.getText().toString(),
                                    passwordFormField.getText().toString()
                                )
                            )
                        } else {
                            hideKeyboard()
                            Observable.never()
                        }
                    },
            )
                .throttleClicks()
                .subscribe(actionStream)
                .addTo(subscriptions)
        }

        // This runs on every view creation, not only the first, so the flag and its argument are
        // cleared once the reset screen opens.
        if (showResetPassword == true) {
            showResetPassword = false
            // Fragment arguments are kept when the fragment is recreated. Removing the parcel
            // stops onCreate from reading true again and reopening the reset screen.
            arguments?.remove(WELCOME_GATE_ARGUMENTS)
            navigateToResetPassword()
        }
    }

    /**
     * The when is used as an expression, so it must cover every WelcomeBackState subtype, and each
     * branch returns Unit.
     */
    override fun handleStateChanges(
        state: WelcomeBackState,
    ) = when (state) {
        is WelcomeBackState.NavigateToTerms -> handleNavigateToTerms(state)
        is WelcomeBackState.UserCanSubmit -> updateSubmitButton(state)
        is WelcomeBackState.ShowLoginErrorDialog -> showLoginErrorDialog(state)
        WelcomeBackState.ShowAuthorizationErrorDialog -> showAuthorizationErrorDialog()
        WelcomeBackState.ShowSignUpDialog -> showSignUpDialog()
        WelcomeBackState.DismissErrorDialog -> dismissErrorDialog()
        is WelcomeBackState.PerformingWork -> showPerformingWork(state)
        is WelcomeBackState.NavigateToActivity -> navigateToActivity(state)
        is WelcomeBackState.NavigateToMainUI -> navigateToMainUi()
        is WelcomeBackState.NavigateToCompleteProfile -> navigateToCompleteProfile(state)
        WelcomeBackState.NavigateToResetPassword -> navigateToResetPassword()
        WelcomeBackState.NavigateToSignUp -> navigateToSignUp()
        WelcomeBackState.NavigateToPrivacyPolicy -> openPrivacyPolicy()
    }

    fun updateSubmitButton(state: WelcomeBackState.UserCanSubmit) {
        with(viewBinding) {
            submitButton.isEnabled = state.canSubmit
            // When submitting is blocked, the description is the error text joined directly to the
            // button label, with no separator. Screen readers then hear why the button is
            // disabled.
            submitButton.contentDescription = if (state.canSubmit) {
                getString(R.string.welcome_back_email_button)
            } else {
                getString(
                    R.string.welcome_back_email_button_error_content_description
                ) + getString(
                    R.string.welcome_back_email_button
                )
            }
        }
    }

    fun handleNavigateToTerms(
        state: WelcomeBackState.NavigateToTerms,
    ) {
        // Terms acceptance leads to REGISTRATION when the profile still needs completing next, and
        // to HOME otherwise.
        val acceptedDestination = if (state.navigateToCompleteProfileNext) {
            TermsActivity.AcceptDestination.REGISTRATION
        } else {
            TermsActivity.AcceptDestination.HOME
        }
        val activity = requireActivity()
        startActivity(
            TermsActivity.createIntent(
                activity,
                acceptedDestination,
            )
        )
        // overrideActivityTransition was added in API 34, so the check is strictly greater than
        // TIRAMISU (33). Older versions fall back to the deprecated overridePendingTransition with
        // the same slide animations.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            activity.overrideActivityTransition(
                Activity.OVERRIDE_TRANSITION_OPEN,
                CoreR.anim.slide_in_from_right,
                CoreR.anim.slide_out_to_left,
            )
        } else {
            @Suppress("DEPRECATION")
            activity.overridePendingTransition(
                CoreR.anim.slide_in_from_right,
                CoreR.anim.slide_out_to_left,
            )
        }
    }

    fun showPerformingWork(state: WelcomeBackState.PerformingWork) {
        val isComplete = state.isComplete
        // While work runs (isComplete false), the keyboard is hidden, the spinner and the blocking
        // frame are shown, and the button text is cleared. When work finishes, the label is
        // restored and both views are hidden.
        if (!isComplete) {
            hideKeyboard()
        }
        with(viewBinding) {
            processingSpinner.isVisible = !isComplete
            submitButton.text =
                if (isComplete) getString(R.string.welcome_back_email_button) else null
            processingFrame.isVisible = !isComplete
        }
    }

    fun showAuthorizationErrorDialog() {
        // The dialog helper receives the processor and OkButtonErrorDialogClick for its button.
        // The title and message come from this screen's no-account strings, not from the state.
        showDialog(
            processor = processor,
            action = WelcomeBackAction.OkButtonErrorDialogClick,
            binding = SubmissionError.CustomError(
                title = getString(R.string.welcome_back_no_account_title),
                message = getString(R.string.welcome_back_no_account_message),
            )
        )
    }

    fun showLoginErrorDialog(state: WelcomeBackState.ShowLoginErrorDialog) {
        // Unlike the authorization dialog, the error content comes from the state's binding.
        showDialog(
            processor = processor,
            action = WelcomeBackAction.OkButtonErrorDialogClick,
            binding = state.binding
        )
    }

    fun showSignUpDialog() {
        // The button is relabelled with the subscription string and sends SignUpClick instead of
        // the OK action used by the error dialogs.
        showDialog(
            processor = processor,
            action = WelcomeBackAction.SignUpClick,
            binding = SubmissionError.CustomError(
                title = getString(R.string.welcome_back_subscription_title),
                message = getString(R.string.welcome_back_subscription_message),
            ),
            okRes = R.string.welcome_back_subscription_button
        )
    }

    private fun dismissErrorDialog() {
        dismissDialogs()
    }

    override fun injectFragmentComponent(onboardingComponent: OnboardingComponent) {
        onboardingComponent.inject(this)
    }

    fun navigateToActivity(state: WelcomeBackState.NavigateToActivity) {
        val activity = requireActivity()
        // The destination builds a list of intents from the same link data. Only the first intent,
        // the root of the new stack, gets its flags replaced, not combined. CLEAR_TASK then makes
        // the started stack replace the current task before this activity finishes.
        val intent = state.kochavaLinkData.destination
            .getIntentsForDestination(state.kochavaLinkData)
        intent[0].flags =
            Intent.FLAG_ACTIVITY_SINGLE_TOP or
                Intent.FLAG_ACTIVITY_CLEAR_TOP or
                Intent.FLAG_ACTIVITY_CLEAR_TASK
        activity.startActivities(intent.toTypedArray())
        activity.finish()
    }

    fun navigateToCompleteProfile(state: WelcomeBackState.NavigateToCompleteProfile) {
        val activity = requireActivity()
        startActivity(
            CompleteProfileActivity.createIntent(
                activity,
                if (state.hasSchool) CompleteProfileActivity.Step.STEP_TWO else CompleteProfileActivity.Step.STEP_ONE,
                true
            )
        )
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            activity.overrideActivityTransition(
                Activity.OVERRIDE_TRANSITION_OPEN,
                CoreR.anim.slide_in_from_right,
                CoreR.anim.slide_out_to_left,
            )
        } else {
            @Suppress("DEPRECATION")
            activity.overridePendingTransition(
                CoreR.anim.slide_in_from_right,
                CoreR.anim.slide_out_to_left,
            )
        }
    }

    fun navigateToMainUi() {
        startActivity(MainUINavigator.createMainUIIntent())
        // finishAffinity closes this activity and the ones below it in the task with the same
        // affinity, so back does not return to onboarding.
        requireActivity().finishAffinity()
    }

    fun navigateToResetPassword() {
        val activity = requireActivity()
        startActivity(RequestPasswordResetActivity.newIntent(activity))
    }

    fun navigateToSignUp() {
        // Open dialogs are dismissed before navigating back, so none is left over the previous
        // screen.
        dismissDialogs()
        navigationManager.navigateBack()
    }

    private fun openPrivacyPolicy() {
        openUrl(getString(R.string.privacy_url))
    }

    /**
     * Both mappers ignore the Unit click value and always return the same singleton action.
     */
    private object ResetPasswordClickMapper : Function<Unit, WelcomeBackAction.ResetPasswordClick> {
        override fun apply(t: Unit) = WelcomeBackAction.ResetPasswordClick
    }

    private object PrivacyPolicyClickMapper : Function<Unit, WelcomeBackAction.PrivacyPolicyClick> {
        override fun apply(t: Unit) = WelcomeBackAction.PrivacyPolicyClick
    }

    /**
     * showResetPassword is nullable, and only true triggers the reset screen.
     */
    @Parcelize
    data class WelcomeBackArguments(val showResetPassword: Boolean?) : Parcelable

    companion object {
        /**
         * The same key is used by createWithResetPassword to write the parcel and by onCreate to
         * read it.
         */
        private const val WELCOME_GATE_ARGUMENTS = "welcome_gate_key_args"

        /**
         * Without arguments, onCreate sets showResetPassword to null, so the reset screen is never
         * opened automatically.
         */
        fun create(): WelcomeBackFragment {
            return WelcomeBackFragment()
        }

        fun createWithResetPassword(showResetPassword: Boolean) =
            WelcomeBackFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(
                        WELCOME_GATE_ARGUMENTS,
                        WelcomeBackArguments(showResetPassword)
                    )
                }
            }
    }

    /**
     * The initial false is overwritten in onCreate with the parsed value, or with null when no
     * parcel is present.
     */
    private var showResetPassword: Boolean? = false
}
