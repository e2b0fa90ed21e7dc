/*
 * Runs the screen where a user asks for a password reset email. Each user input (typing, the
 * keyboard Done key, button taps, the toolbar close button, the success sheet's button) becomes a
 * RequestPasswordResetAction pushed into actionStream. Each RequestPasswordResetState that comes
 * back reaches handleStateChanges and applyState, which update the views. The step field and the
 * bottomSheet reference carry state between these calls, and every Rx subscription is added to
 * subscriptions.
 */
package com.tornedex.btfe.onboarding.ui.activity

import android.animation.LayoutTransition
import android.app.Activity
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.MenuItem
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.tornedex.btfe.R
import com.tornedex.btfe.extensions.applyClickSpan
import com.tornedex.btfe.extensions.getIntegerAsLong
import com.tornedex.btfe.extensions.isValidEmail
import com.tornedex.btfe.extensions.requirecontext.clickActions
import com.tornedex.btfe.extensions.requirecontext.isDarkMode
import com.tornedex.btfe.extensions.requirecontext.setLightStatusBar
import com.tornedex.btfe.extensions.throttleClicks
import com.tornedex.btfe.models.SubmissionError
import com.tornedex.btfe.navigation.intent.OnboardingIntents
import com.tornedex.btfe.onboarding.R as OnboardingR
import com.tornedex.btfe.onboarding.databinding.ActivityRequestPasswordResetBinding
import com.tornedex.btfe.onboarding.di.ActivityComponent
import com.tornedex.btfe.onboarding.processor.RequestPasswordResetAction
import com.tornedex.btfe.onboarding.processor.RequestPasswordResetState
import com.tornedex.btfe.onboarding.ui.base.BaseActivity
import com.tornedex.btfe.ui.common.BottomSheetFragment
import com.tornedex.btfe.ui.common.SnackBarState
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.ofType

/**
 * The first type argument is the generated view binding for this screen, and the second is the
 * state type that handleStateChanges receives.
 */
class RequestPasswordResetActivity : BaseActivity<
        ActivityRequestPasswordResetBinding,
        RequestPasswordResetState>() {

    companion object {
        private const val EXTRA_EMAIL = "email"

        /**
         * The email is optional. When it is null, onCreate finds no extra and leaves the field
         * empty and unvalidated.
         */
        fun newIntent(context: Context, email: String? = null) = Intent(
            context,
            RequestPasswordResetActivity::class.java
        )
            .putExtra(EXTRA_EMAIL, email)
    }

    /**
     * Only showResetEmailSent moves through these steps, and onResume reads the current step to
     * decide whether to open the keyboard.
     */
    enum class Step {
        /** The initial step, when requesting a password reset */
        ENTER_EMAIL,

        /** The success step, after the password reset email has been submitted successfully once */
        EMAIL_SENT,

        /** The success step, after the password reset email has been submitted successfully twice */
        SECOND_EMAIL_SENT
    }

    private var step = Step.ENTER_EMAIL
    private val initialTheme = -1

    /**
     * Holds the success sheet shown most recently, so later states can update its button, or
     * dismiss it before an error dialog or a replacement sheet appears.
     */
    private var bottomSheet: BottomSheetFragment? = null

    /**
     * Reports the constant -1 held in initialTheme.
     */
    override val containerId: Int
        get() = initialTheme

    override fun inflateViewBinding() = ActivityRequestPasswordResetBinding.inflate(layoutInflater)

    override fun injectComponent(ac: ActivityComponent) = ac.inject(this)

    // MARK: Activity Overrides

    override fun finish() {
        // The close transition mirrors the opening one: this screen slides down and out while the
        // screen beneath stays still.
        super.finish()
        // Above API 33 the per-activity overrideActivityTransition is used, and older versions
        // fall back to the deprecated overridePendingTransition.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            overrideActivityTransition(
                Activity.OVERRIDE_TRANSITION_CLOSE,
                R.anim.do_nothing, R.anim.slide_out_to_bottom
            )
        } else {
            @Suppress("DEPRECATION")
            overridePendingTransition(
                R.anim.do_nothing, R.anim.slide_out_to_bottom
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            overrideActivityTransition(
                Activity.OVERRIDE_TRANSITION_OPEN,
                R.anim.slide_in_from_bottom, R.anim.do_nothing
            )
        } else {
            @Suppress("DEPRECATION")
            overridePendingTransition(
                R.anim.slide_in_from_bottom, R.anim.do_nothing
            )
        }

        // Dark status bar icons are requested only in light mode, so the icons stay readable
        // against the secondary background colour.
        setLightStatusBar(!isDarkMode)
        window.statusBarColor = getColor(com.tornedex.btfe.R.color.background_secondary)

        // Animates the layout's size changes when the error labels and buttons below are shown or
        // hidden.
        viewBinding.resetLayout.apply {
            val transition = LayoutTransition()
            transition.enableTransitionType(LayoutTransition.CHANGING)
            layoutTransition = transition
        }

        // The up button is drawn as a close icon, and its tap is handled in onOptionsItemSelected.
        setSupportActionBar(viewBinding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close)

        // A prefilled email is validated at once, so the submit button and error icon match the
        // passed-in value before the user types anything.
        intent.getStringExtra(EXTRA_EMAIL)?.let {
            viewBinding.emailFormField.setText(it)
            actionStream.accept(
                RequestPasswordResetAction.ValidateEmail(it)
            )
        }

        // validate the email as it's entered
        viewBinding.emailFormField.afterTextChangeEvents
            .map { RequestPasswordResetAction.ValidateEmail(viewBinding.emailFormField.getText().toString()) }
            .subscribe {
                // hide "Not found" and other error labels as the user types
                viewBinding.notFoundLabel.isGone = true
                // The not-found and sign-up-required messages describe the previous address, so
                // any edit clears them until a new state shows them again.
                viewBinding.subscriptionOnlyLabel.isVisible = false
                viewBinding.errorSubscriptionSignUpButton.isVisible = false

                actionStream.accept(it)
            }
            .addTo(subscriptions)

        // reset the password when they finish typing their email
        viewBinding.emailFormField.softKeyboardDoneButtonEvents
            .filter {
                // The Done key sends a request only for text that passes isValidEmail, and null
                // text counts as invalid.
                viewBinding.emailFormField.getText()?.isValidEmail() == true
            }
            .throttleClicks()
            .map {
                RequestPasswordResetAction.SendPasswordResetEmail(
                    viewBinding.emailFormField.getText().toString()
                )
            }
            .subscribe(actionStream)
            .addTo(subscriptions)

        setupSignUpLink()

        // Sign-up and submit taps are merged so one throttle covers both and drops rapid repeated
        // taps.
        Observable.mergeArray(
            viewBinding.errorSubscriptionSignUpButton.clickActions {
                RequestPasswordResetAction.SignUpButtonTouched
            },
            viewBinding.submitButton.clickActions {
                // The submit button hides as soon as it is tapped, and showEmailValidation shows
                // it again when the next valid result arrives.
                hideKeyboard()

                viewBinding.submitButton.hide()

                RequestPasswordResetAction.SendPasswordResetEmail(
                    viewBinding.emailFormField.getText().toString()
                )
            },
        )
            .throttleClicks()
            .subscribe(actionStream)
            .addTo(subscriptions)
    }

    override fun onResume() {
        super.onResume()

        // After a success sheet has appeared, returning to the screen does not open the keyboard
        // over it.
        if (step == Step.ENTER_EMAIL) {
            showKeyboard(viewBinding.emailFormField.fieldEditText)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returns true for every item, including ones that are not the home button.
        super.onOptionsItemSelected(item)
        if (item.itemId == android.R.id.home) {
            hideKeyboard()
            actionStream.accept(RequestPasswordResetAction.CloseButtonTouched)
        }
        return true
    }

    // MARK: BaseActivity Overrides

    override fun handleStateChanges(state: RequestPasswordResetState) = applyState(state)

    /**
     * Maps each state to exactly one view update or navigation step.
     */
    fun applyState(state: RequestPasswordResetState) {
        when (state) {
            RequestPasswordResetState.DismissErrorDialog -> {
                dismissDialog()
            }

            is RequestPasswordResetState.ShowEmailNotFound -> {
                showEmailNotFound()
            }

            is RequestPasswordResetState.ShowEmailValidationResult -> {
                showEmailValidation(isValid = state.isValid)
            }

            is RequestPasswordResetState.ShowErrorDialog -> {
                showErrorDialog(state.binding)
            }

            is RequestPasswordResetState.ShowPerformingWork -> {
                showPerformingWork(isComplete = state.isComplete)
            }

            is RequestPasswordResetState.ShowResetEmailWasResent -> {
                showResetEmailResent(state)
            }

            is RequestPasswordResetState.ShowResetEmailWasSent -> {
                showResetEmailSent(state)
            }

            is RequestPasswordResetState.ShowSignUpRequired -> {
                showSignUpRequired()
            }

            RequestPasswordResetState.ShowEmailIsBeingResent -> {
                showResendInProgress()
            }

            RequestPasswordResetState.NavigateToSignIn -> {
                closeScreen()
            }

            RequestPasswordResetState.NavigateToSignUp -> {
                navigateToSignUp()
            }
        }
    }

    /**
     * Only the alpha changes, to 1 while work runs and to 0 when it completes, so the spinner
     * frame keeps its place in the layout.
     */
    private fun showPerformingWork(isComplete: Boolean) {
        viewBinding.processResultsSpinnerFrame.animate()
            .alpha(if (isComplete) 0f else 1f)
            .setDuration(resources.getIntegerAsLong(com.tornedex.btfe.R.integer.ANIM_DURATION_DEFAULT))
            .start()
    }

    /**
     * Any success sheet is dismissed first so the dialog does not appear beneath it. The dialog's
     * OK button sends OkButtonTouchedOnErrorDialog through the processor.
     */
    private fun showErrorDialog(binding: SubmissionError) {
        bottomSheet?.dismiss()
        showDialog(binding, processor, RequestPasswordResetAction.OkButtonTouchedOnErrorDialog)
    }

    private fun showSignUpRequired() {
        viewBinding.subscriptionOnlyLabel.isVisible = true
        viewBinding.errorSubscriptionSignUpButton.isVisible = true
    }

    private fun showEmailNotFound() {
        viewBinding.notFoundLabel.isVisible = true
    }

    /**
     * Switches the open sheet's button to a working state, and does nothing when no sheet has been
     * shown.
     */
    private fun showResendInProgress() {
        bottomSheet?.updateButtonState(SnackBarState.PerformingWork)
    }

    private fun showEmailValidation(isValid: Boolean) {
        if (isValid) {
            viewBinding.submitButton.show()
            viewBinding.emailFormField.hideErrorIcon()
        } else {
            // An empty field hides the button without showing an error. For example, "" only hides
            // the button, while "ab" shows the error and hides the button.
            if ((viewBinding.emailFormField.getText()?.length ?: 0) > 0) {
                viewBinding.emailFormField.showError()
            }
            viewBinding.submitButton.hide()
        }
    }

    private fun showResetEmailSent(state: RequestPasswordResetState.ShowResetEmailWasSent) {
        bottomSheet?.dismiss()
        // The first success moves ENTER_EMAIL to EMAIL_SENT. Every later success lands on
        // SECOND_EMAIL_SENT and stays there.
        step = when (step) {
            Step.ENTER_EMAIL -> Step.EMAIL_SENT
            Step.EMAIL_SENT,
            Step.SECOND_EMAIL_SENT -> Step.SECOND_EMAIL_SENT
        }

        // A new sheet is built for every success. Its button clicks become resend actions for the
        // email carried by this state, and that subscription lasts as long as the activity's
        // subscriptions.
        val newBottomSheet = BottomSheetFragment.newInstance(state.binding)
        newBottomSheet
            .observeActions()
            .ofType<BottomSheetFragment.DialogEvent.ButtonClicked>()
            .map {
                RequestPasswordResetAction.ReSendPasswordResetEmail(email = state.email)
            }
            .subscribe(actionStream)
            .addTo(subscriptions)

        newBottomSheet.show(supportFragmentManager, "success_bottom_sheet")
        // The reference is replaced after show, so resend states update the newest sheet.
        bottomSheet = newBottomSheet
    }

    private fun navigateToSignUp() {
        // These flags make the sign-up flow start in a cleared task instead of stacking on top of
        // this screen.
        val intent = OnboardingIntents.buildIntentWithDefaults(
            initAction = OnboardingIntents.OnboardingInitAction.CreateAccount
        )
            .setFlags(
                Intent.FLAG_ACTIVITY_SINGLE_TOP
                        or Intent.FLAG_ACTIVITY_CLEAR_TOP
                        or Intent.FLAG_ACTIVITY_CLEAR_TASK
            )

        // The single intent is wrapped in a TaskStackBuilder, and its intent array is started from
        // the application context.
        listOf(intent)
            .fold(TaskStackBuilder.create(this)) { builder, next -> builder.addNextIntent(next) }
            .intents
            .let(applicationContext::startActivities)

        @Suppress("DEPRECATION")
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    private fun showResetEmailResent(state: RequestPasswordResetState.ShowResetEmailWasResent) {
        // Applies the completed button state that the processor supplied to the open sheet.
        bottomSheet?.updateButtonState(state.completedButtonState)
    }

    private fun closeScreen() {
        // Going through finish keeps the slide-out transition set up there.
        finish()
    }

    // MARK: Helpers

    private fun setupSignUpLink() {
        // The message ends with the sign-up label, and applyClickSpan then makes that label a blue
        // clickable span whose tap sends SignUpButtonTouched.
        val disclaimerText = TextUtils.concat(
            getString(OnboardingR.string.reset_pw_not_found_content),
            " ",
            getString(OnboardingR.string.reset_pw_sign_up_button)
        )

        val actionName = getString(OnboardingR.string.reset_pw_sign_up_button)
        val actionColor = getColor(com.tornedex.btfe.R.color.text_interaction_blue)

        val action = {
            actionStream.accept(RequestPasswordResetAction.SignUpButtonTouched)
        }

        val actionSpan = SpannableString(disclaimerText).apply {
            applyClickSpan(
                context = this@RequestPasswordResetActivity,
                source = actionName,
                color = actionColor,
                clickAction = action,
            )
        }

        // ClickableSpan taps register only with LinkMovementMethod, and the SPANNABLE buffer type
        // keeps the spans on the label's text.
        viewBinding.notFoundLabel.movementMethod = LinkMovementMethod.getInstance()
        viewBinding.notFoundLabel.setText(
            actionSpan,
            TextView.BufferType.SPANNABLE
        )
    }
}
