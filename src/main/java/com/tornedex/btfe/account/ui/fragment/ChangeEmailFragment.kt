/*
 * Runs the change-email screen: view events go into actionStream as ChangeEmailAction values, and
 * each ChangeEmailState the base class hands back is drawn by handleStateChanges. The actions are
 * view creation, text edits, submit taps and results from the verification sheet. Listeners are
 * wired in setupListeners before OnViewCreated is sent, and every Rx subscription is added to the
 * shared subscriptions container. The retry dialogs are given the processor together with an
 * action to send when their buttons are used. The verification sheet is shown and dismissed under
 * the same "VerifyEmailSheet" tag.
 */
package com.tornedex.btfe.account.ui.fragment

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
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import com.tornedex.btfe.account.R
import com.tornedex.btfe.account.databinding.FragmentChangeEmailBinding
import com.tornedex.btfe.account.di.AccountFragmentComponent
import com.tornedex.btfe.account.processor.ChangeEmailAction
import com.tornedex.btfe.account.processor.ChangeEmailProcessor
import com.tornedex.btfe.account.processor.ChangeEmailState
import com.tornedex.btfe.account.processor.ChangeEmailState.CloseScreen
import com.tornedex.btfe.account.processor.ChangeEmailState.DismissEmailVerificationSheet
import com.tornedex.btfe.account.processor.ChangeEmailState.DismissErrorDialog
import com.tornedex.btfe.account.processor.ChangeEmailState.RefocusEmailInput
import com.tornedex.btfe.account.processor.ChangeEmailState.ShowEmailInfo
import com.tornedex.btfe.account.processor.ChangeEmailState.ShowEmailValidityStates
import com.tornedex.btfe.account.processor.ChangeEmailState.ShowEmailVerificationSheet
import com.tornedex.btfe.account.processor.ChangeEmailState.ShowErrorDialog
import com.tornedex.btfe.account.processor.ChangeEmailState.ShowInvalidEmailBriteVerifyError
import com.tornedex.btfe.account.processor.EmailInputState
import com.tornedex.btfe.account.ui.activity.ToolbarHost
import com.tornedex.btfe.account.ui.base.BaseFragment
import com.tornedex.btfe.account.ui.view.BtfeToolbar
import com.tornedex.btfe.extensions.requirecontext.clickActions
import com.tornedex.btfe.extensions.requirecontext.dismissDialog
import com.tornedex.btfe.extensions.requirecontext.showRetryDialog
import com.tornedex.btfe.models.SubmissionError
import com.tornedex.btfe.navigation.intent.OnboardingIntents
import com.tornedex.btfe.navigation.intent.OnboardingIntents.VerifyEmailResult
import com.tornedex.btfe.utility.NotWhitespaceMatcher
import io.reactivex.rxjava3.kotlin.addTo

class ChangeEmailFragment : BaseFragment<ChangeEmailState, ChangeEmailAction, ChangeEmailProcessor, FragmentChangeEmailBinding>() {
    override fun resolveDependencies(fc: AccountFragmentComponent) {
        fc.inject(this)
    }

    override fun onBindView(inflater: LayoutInflater, container: ViewGroup?): FragmentChangeEmailBinding =
        FragmentChangeEmailBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as ToolbarHost).setToolbarTitle(BtfeToolbar.Title.SingleTitle(getString(R.string.change_email_address)))
        setupListeners()
        // Sent only after the listeners exist, so states such as ShowEmailInfo that answer it find
        // every view wired.
        actionStream.accept(ChangeEmailAction.OnViewCreated)
    }

    fun setupListeners() {
        // This request key and the bundle key "VerifyEmailResult" must match what the verification
        // sheet sets. A bundle with no result is dropped at the let below and sends no action.
        setFragmentResultListener("VerifyEmailRequest") { _, bundle ->
            // The typed getParcelable overload is only available from API 33
            val result = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable("VerifyEmailResult", VerifyEmailResult::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<VerifyEmailResult>("VerifyEmailResult")
            }
            result?.let {
                actionStream.accept(ChangeEmailAction.OnVerifyEmailResult(it))
            }
        }
        // Assigning a new array replaces any input filters already on the field with just this one
        // instance.
        viewBinding.changeEmailFormField.fieldEditText.filters = arrayOf(NotWhitespaceMatcher.instance)
        // The text is read when the tap happens, so the action carries whatever the field holds at
        // that moment.
        viewBinding.changeEmailFab
            .clickActions { ChangeEmailAction.SubmitClicked(viewBinding.changeEmailFormField.getText().toString()) }
            .subscribe(actionStream)
            .addTo(subscriptions)

        // The event payload is ignored and the full current text is sent each time. A paste
        // therefore yields one InputChanged with the whole address.
        viewBinding.changeEmailFormField.afterTextChangeEvents
            .map { ChangeEmailAction.InputChanged(viewBinding.changeEmailFormField.getText().toString()) }
            .subscribe(actionStream)
            .addTo(subscriptions)
    }

    override fun handleStateChanges(state: ChangeEmailState) {
        when (state) {
            is ShowEmailInfo -> showEmailInfo(state)
            is ShowEmailValidityStates -> showEmailValidity(state)
            is ShowEmailVerificationSheet -> showVerificationSheet(state)
            is ShowErrorDialog -> showErrorDialog(state)
            is ShowInvalidEmailBriteVerifyError -> showInvalidEmailError(state)
            CloseScreen -> closeScreen()
            DismissEmailVerificationSheet -> dismissVerificationSheet()
            DismissErrorDialog -> dismissErrorDialog()
            RefocusEmailInput -> refocusEmailInput()
        }
    }

    /**
     * Exactly one disclosure variant is visible: the password text when hasPassword is true, or
     * both no-pass views when it is false.
     */
    fun showEmailInfo(state: ShowEmailInfo) {
        viewBinding.changeEmailFormField.setText(state.email)
        viewBinding.changeEmailDisclosurePassword.isVisible = state.hasPassword
        viewBinding.changeEmailDisclosureNoPassTop.isVisible = !state.hasPassword
        viewBinding.changeEmailDisclosureNoPassBottom.isVisible = !state.hasPassword
    }

    fun showEmailValidity(state: ShowEmailValidityStates) {
        when (state.emailInputState) {
            is EmailInputState.ShowError -> {
                viewBinding.changeEmailValidationLabel.text = (state.emailInputState as EmailInputState.ShowError).errorMessage
                viewBinding.changeEmailFormField.showError()
                viewBinding.changeEmailFormField.showError()
            }
            // Clearing hides both the error and the success icon, so neither stays on screen after
            // an earlier validation.
            EmailInputState.HideError -> {
                viewBinding.changeEmailFormField.hideErrorIcon()
                viewBinding.changeEmailFormField.hideSuccessIcon()
            }
        }

        // Only SHOW reveals the button. PROGRESS and every other value hide it.
        if (state.submitState == ChangeEmailState.SubmitState.SHOW) {
            viewBinding.changeEmailFab.show()
        } else {
            viewBinding.changeEmailFab.hide()
        }

        val showProgress = state.submitState == ChangeEmailState.SubmitState.PROGRESS
        viewBinding.changeEmailProgress.isVisible = showProgress
        // While a submission is in progress the field is disabled, so the address being sent
        // cannot change under it.
        viewBinding.changeEmailFormField.fieldEditText.isEnabled = !showProgress

        if (showProgress) {
            // Entering progress closes any open dialog, such as a retry dialog, and the keyboard.
            dismissDialog()
            hideKeyboard()
        }
    }

    fun showVerificationSheet(state: ShowEmailVerificationSheet) {
        with(OnboardingIntents) { parentFragmentManager.fragmentFactory.createVerifyEmailSheet(state.email) }
            .show(parentFragmentManager, "VerifyEmailSheet")
    }

    private fun closeScreen() {
        navigationManager.navigateBack()
    }

    fun showErrorDialog(state: ShowErrorDialog) {
        showRetryDialog(
            processor = processor,
            binding = state.binding,
            okRes = R.string.try_again,
            cancelRes = R.string.cancel_button,
            action = state.retryAction
        )
    }

    fun showInvalidEmailError(state: ShowInvalidEmailBriteVerifyError) {
        // Builds message one, a blank line, the address in bold, a blank line, then message two.
        // The bold span runs from 0 to length, so it also covers the two newlines after the
        // address.
        val message = SpannableStringBuilder()
            .append(getString(com.tornedex.btfe.R.string.brite_verify_invalid_email_message_one) + "\n\n")
            .append(SpannableString(state.email + "\n\n").apply {
                setSpan(
                    StyleSpan(Typeface.BOLD),
                    0,
                    length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            })
            .append(getString(com.tornedex.btfe.R.string.brite_verify_invalid_email_message_two))

        // No cancel label is given here. The button's action is
        // DismissErrorDialogAndRefocusEmailInput, handed over with the processor.
        showRetryDialog(
            processor = processor,
            binding = SubmissionError.CustomError(
                title = getString(com.tornedex.btfe.R.string.brite_verify_invalid_email_title),
                message = message
            ),
            okRes = com.tornedex.btfe.R.string.brite_verify_invalid_email_button,
            action = ChangeEmailAction.DismissErrorDialogAndRefocusEmailInput
        )
    }

    fun refocusEmailInput() {
        // Focusing is posted to the field's queue with a 100 ms delay rather than run at once
        // inside state handling.
        viewBinding.changeEmailFormField.postDelayed({ focusEmailField() }, 100)
    }

    fun dismissVerificationSheet() {
        navigationManager.dismissDialog("VerifyEmailSheet")
    }

    fun dismissErrorDialog() {
        dismissDialog()
    }

    /**
     * Focus is requested before the keyboard is shown so that the keyboard attaches to this field.
     */
    private fun focusEmailField() {
        viewBinding.changeEmailFormField.fieldEditText.requestFocus()
        showKeyboard(viewBinding.changeEmailFormField.fieldEditText)
    }

    companion object {
        fun newInstance() = ChangeEmailFragment()
    }
}
