/*
 * Runs the second onboarding profile step as a form wired to a processor. Text edits, focus
 * changes, keyboard next and done keys, and button taps are mapped into CompleteProfileAction
 * values and pushed into actionStream. The processor's CompleteProfileState values come back
 * through handleStateChanges, which updates field text, error messages, dialogs and the progress
 * spinner. onViewCreated binds every listener and inset handler before it announces the step with
 * Step2WillAppear, and each subscription is added to subscriptions. Birthdate text is reshaped
 * while typing by BirthdateTextWatcher and parsed with birthdayFormatter, which must be assigned
 * before any birthday event is mapped.
 */
package com.tornedex.btfe.onboarding.ui.fragment

import android.app.AlertDialog
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.tornedex.btfe.onboarding.R
import com.tornedex.btfe.network.response.RegistrationError
import com.tornedex.btfe.network.response.birthdayErrors
import com.tornedex.btfe.network.response.firstNameErrors
import com.tornedex.btfe.network.response.lastNameErrors
import com.tornedex.btfe.network.response.referralCodeErrors
import com.tornedex.btfe.network.response.zipCodeErrors
import com.tornedex.btfe.onboarding.databinding.ConfirmationDialogBinding
import com.tornedex.btfe.onboarding.databinding.ProfileStepTwoBinding
import com.tornedex.btfe.onboarding.di.OnboardingComponent
import com.tornedex.btfe.onboarding.processor.CompleteProfileAction
import com.tornedex.btfe.onboarding.processor.CompleteProfileProcessor
import com.tornedex.btfe.onboarding.processor.CompleteProfileState
import com.tornedex.btfe.onboarding.ui.activity.CompleteProfileActivity
import com.tornedex.btfe.onboarding.ui.base.BaseBindingFragment
import com.tornedex.btfe.extensions.requirecontext.applyInsets
import com.tornedex.btfe.extensions.requirecontext.clicks
import com.tornedex.btfe.extensions.requirecontext.showActionDialog
import com.tornedex.btfe.extensions.getIntegerAsLong
import com.tornedex.btfe.extensions.isWithinValidRange
import com.tornedex.btfe.extensions.parseDate
import com.tornedex.btfe.extensions.throttleClicks
import com.tornedex.btfe.models.SubmissionError
import com.tornedex.btfe.service.settings.ApplicationSettingsProvider
import com.tornedex.btfe.ui.common.BottomSheetFragment
import com.tornedex.btfe.ui.common.view.FormField
import androidx.core.view.isVisible
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.addTo
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import javax.inject.Inject

class ProfileStep2Fragment :
    BaseBindingFragment<CompleteProfileState, CompleteProfileAction, CompleteProfileProcessor, ProfileStepTwoBinding>() {

    /**
     * Filled in through fc.inject in injectFragmentComponent.
     */
    @Inject
    lateinit var applicationSettings: ApplicationSettingsProvider

    /**
     * Holds only the most recent error sheet so that onDestroy can dismiss it. Each
     * ShowErrorBottomSheet state replaces the reference.
     */
    private var errorBottomSheet: BottomSheetFragment? = null

    /**
     * Assigned in setupBirthdateField and read by the birthday mapping lambdas in bindFormActions.
     * Any read before the assignment throws UninitializedPropertyAccessException.
     */
    lateinit var birthdayFormatter: DateTimeFormatter

    /**
     * Lets both birthdate dialog buttons emit through a single stream in showBirthdateWarning.
     */
    private sealed class DialogAction {
        data object ConfirmClick : DialogAction()
        data object CancelClick : DialogAction()
    }

    override fun injectFragmentComponent(fc: OnboardingComponent) {
        fc.inject(this)
    }

    /**
     * Routes each processor state to one render method. A state with no branch falls to else and
     * changes nothing in this fragment.
     */
    override fun handleStateChanges(state: CompleteProfileState) {
        when (state) {
            is CompleteProfileState.AskUserToCorrectValidationErrors -> showValidationErrors(state)
            is CompleteProfileState.ConfigureFormDisplay -> configureFormDisplay(state)
            is CompleteProfileState.ShowBirthdateWarning -> showBirthdateWarning(state)
            is CompleteProfileState.ShowErrorBottomSheet -> showErrorBottomSheet(state)
            is CompleteProfileState.ShowPerformingWork -> showPerformingWork(state)
            is CompleteProfileState.ShowFormUpdated -> showFormUpdated(state)
            is CompleteProfileState.TellUserAccountAlreadyExists -> showAccountTakenDialog()
            is CompleteProfileState.ShowReferralCodeTip -> showReferralCodeTip(state.message)
            is CompleteProfileState.ShowBirthdateValidationError -> showBirthdateValidationError(state)
            is CompleteProfileState.ShowZipCodeValidationError -> showZipCodeValidationError(state)
            is CompleteProfileState.ShowEmailValidationError -> showEmailValidationError(state)
            // These two are matched by equality rather than by type.
            CompleteProfileState.HideReferralCodeTip -> clearReferralCodeTip()
            CompleteProfileState.ScrollToReferral -> scrollToReferralCode()
            // The activity renders the other states.
            else -> Unit
        }
    }

    override fun onBindView(inflater: LayoutInflater, container: ViewGroup?): ProfileStepTwoBinding {
        return ProfileStepTwoBinding.inflate(inflater, container, false)
    }

    companion object {
        private const val ARG_HIDE_NAME_FIELDS = "arg_hide_name_fields"
        private const val ARG_HIDE_EMAIL_FIELD = "arg_hide_email_field"
        private const val MAX_BIRTHDATE_DIGITS = 8
        /**
         * The flags travel as fragment arguments, so the framework restores them when the fragment
         * is re-created. onViewCreated reads them back with false and true as defaults, so an
         * instance built without arguments shows the name fields and hides the email field.
         */
        fun newInstance(hideNameFields: Boolean, hideEmailField: Boolean): ProfileStep2Fragment {
            val fragment = ProfileStep2Fragment()
            val args = Bundle()
            args.putBoolean(ARG_HIDE_NAME_FIELDS, hideNameFields)
            args.putBoolean(ARG_HIDE_EMAIL_FIELD, hideEmailField)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Order matters here. Listeners and insets are bound before Step2WillAppear is sent, and
     * setupBirthdateField runs only after bindFormActions has subscribed, so no birthday event may
     * be mapped before the formatter is assigned.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.toolbar.setNavigationOnClickListener(::onBackButtonClick)
        setupInsetHandling()
        bindFormActions()
        bindKeyboardEvents()
        bindTextChangeListeners()
        setupBirthdateField()
        // Only digits and hyphens can be typed, which allows input such as 12345-6789. Any other
        // character is rejected by the key listener.
        viewBinding.zipcode.fieldEditText.keyListener = DigitsKeyListener.getInstance("0123456789-")
        val hideNameFields = arguments?.getBoolean(ARG_HIDE_NAME_FIELDS, false) ?: false
        val hideEmailField = arguments?.getBoolean(ARG_HIDE_EMAIL_FIELD, true) ?: true
        // The flags go to the processor and not straight to the views. Field visibility is applied
        // from the ConfigureFormDisplay state in configureFormDisplay.
        actionStream.accept(CompleteProfileAction.Step2WillAppear(hideNameFields, hideEmailField))
    }

    /**
     * Sends the same action as the home menu item in onOptionsItemSelected, tagged with STEP_TWO.
     */
    private fun onBackButtonClick(v: View) {
        actionStream.accept(CompleteProfileAction.BackButtonPressed(CompleteProfileActivity.Step.STEP_TWO))
    }

    private fun setupInsetHandling() {
        viewBinding.appBarLayout.applyInsets(TopPaddingInsetHandler)
        viewBinding.scrollView.applyInsets(BottomMarginInsetHandler)
        viewBinding.advanceFlowButton.applyInsets(AdvanceButtonInsetHandler)
        viewBinding.processResultsSpinnerFrame.applyInsets(SpinnerInsetHandler)
    }

    /**
     * Returns true for every item, so each menu item counts as handled. Only the home item sends
     * BackButtonPressed.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        super.onOptionsItemSelected(item)
        if (item.itemId == android.R.id.home) {
            actionStream.accept(CompleteProfileAction.BackButtonPressed(CompleteProfileActivity.Step.STEP_TWO))
        }
        return true
    }

    /**
     * Dismisses the last error sheet so it is not left showing after the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        errorBottomSheet?.dismiss()
    }

    /**
     * Each of the five fields either shows its first error or has its error cleared. The email
     * field is not touched here; it is handled by ShowEmailValidationError.
     */
    private fun showValidationErrors(state: CompleteProfileState.AskUserToCorrectValidationErrors) {
        val profileErrors = state.errors
        applyFieldErrors(viewBinding.firstName, viewBinding.firstNameValidationResult, profileErrors.firstNameErrors)
        applyFieldErrors(viewBinding.lastName, viewBinding.lastNameValidationResult, profileErrors.lastNameErrors)
        applyFieldErrors(viewBinding.zipcode, viewBinding.zipCodeValidationResult, profileErrors.zipCodeErrors)
        applyFieldErrors(viewBinding.birthday, viewBinding.birthdayValidationResult, profileErrors.birthdayErrors)
        applyFieldErrors(viewBinding.referralCode, viewBinding.referralCodeValidationResult, profileErrors.referralCodeErrors)
    }

    /**
     * hideEmailField also steers keyboard navigation, because bindKeyboardEvents checks whether
     * emailAddress is visible.
     */
    private fun configureFormDisplay(state: CompleteProfileState.ConfigureFormDisplay) {
        viewBinding.firstName.isVisible = !state.hideNameFields
        viewBinding.lastName.isVisible = !state.hideNameFields
        viewBinding.emailAddress.isVisible = !state.hideEmailField
        viewBinding.referralCode.setText(state.referralCode)
    }

    private fun bindKeyboardEvents() {
        // Skip the email field when it is hidden
        viewBinding.lastName.softKeyboardNextEvents
            .subscribe {
                if (viewBinding.emailAddress.isVisible) {
                    viewBinding.emailAddress.requestFocus()
                } else {
                    viewBinding.referralCode.requestFocus()
                }
            }
            .addTo(subscriptions)

        viewBinding.emailAddress.softKeyboardNextEvents
            .subscribe {
                viewBinding.referralCode.requestFocus()
            }
            .addTo(subscriptions)

        // Clearing focus and hiding the keyboard run inside map, before throttleClicks, so they
        // happen on every Done press. Only presses that pass the throttle send ZipCodeDoneClicked.
        viewBinding.zipcode.softKeyboardDoneButtonEvents
            .map {
                viewBinding.zipcode.clearFocus()
                hideKeyboard()
                CompleteProfileAction.ZipCodeDoneClicked
            }
            .throttleClicks()
            .subscribe(actionStream)
            .addTo(subscriptions)
    }

    /**
     * Editing a field hides its error icon and collapses it. The referral field only hides its
     * icon, so its tip stays open until HideReferralCodeTip arrives. The name fields have no
     * listener here, so their errors stay until the next validation state.
     */
    private fun bindTextChangeListeners() {
        viewBinding.emailAddress.afterTextChangeEvents.subscribe {
            viewBinding.emailAddress.hideErrorIcon()
            viewBinding.emailAddress.collapse()
        }.addTo(subscriptions)

        viewBinding.birthday.afterTextChangeEvents.subscribe {
            viewBinding.birthday.hideErrorIcon()
            viewBinding.birthday.collapse()
        }.addTo(subscriptions)

        viewBinding.zipcode.afterTextChangeEvents.subscribe {
            viewBinding.zipcode.hideErrorIcon()
            viewBinding.zipcode.collapse()
        }.addTo(subscriptions)

        viewBinding.referralCode.afterTextChangeEvents.subscribe {
            viewBinding.referralCode.hideErrorIcon()
        }.addTo(subscriptions)
    }

    /**
     * Counterpart of showReferralCodeTip: it empties the tip text and collapses the referral
     * field.
     */
    private fun clearReferralCodeTip() {
        viewBinding.referralCodeValidationResult.text = null
        viewBinding.referralCode.collapse()
    }

    /**
     * Every edit in any of the six fields sends one UpdateForm carrying a snapshot of all six
     * values. The processor therefore receives the whole form, not just the field that changed.
     */
    private fun bindFormActions() {
        val completeSignUpFormGesture = Observable.mergeArray(
            viewBinding.firstName.afterTextChangeEvents,
            viewBinding.lastName.afterTextChangeEvents,
            viewBinding.zipcode.afterTextChangeEvents,
            viewBinding.birthday.afterTextChangeEvents,
            viewBinding.emailAddress.afterTextChangeEvents,
            viewBinding.referralCode.afterTextChangeEvents,
        ).map {
            // The slash-formatted birthday text is parsed with birthdayFormatter here, while the
            // other five values are sent as plain strings.
            CompleteProfileAction.UpdateForm(
                viewBinding.firstName.getText().toString(),
                viewBinding.lastName.getText().toString(),
                birthdayFormatter.parseDate(viewBinding.birthday.getText().toString()),
                viewBinding.zipcode.getText().toString(),
                viewBinding.emailAddress.getText().toString(),
                viewBinding.referralCode.getText().toString(),
            )
        }

        // Each focus stream pairs the focus event with the field's text at that moment.
        val firstName = viewBinding.firstName.focusChangedEvents.map {
            CompleteProfileAction.FirstNameFocused(it, viewBinding.firstName.getText())
        }

        val lastName = viewBinding.lastName.focusChangedEvents.map {
            CompleteProfileAction.LastNameFocused(it, viewBinding.lastName.getText())
        }

        val birthday = viewBinding.birthday.focusChangedEvents.map {
            // The formatter is passed along so the birthday text can be handled with the same
            // pattern the field is formatted for.
            CompleteProfileAction.BirthdayFieldFocused(it, viewBinding.birthday.getText(), birthdayFormatter)
        }

        val zipcode = viewBinding.zipcode.focusChangedEvents.map {
            CompleteProfileAction.ZipCodeFieldFocused(it, viewBinding.zipcode.getText())
        }

        val emailAddress = viewBinding.emailAddress.focusChangedEvents.map {
            CompleteProfileAction.EmailFieldFocused(it, viewBinding.emailAddress.getText())
        }

        val referralCode = viewBinding.referralCode.focusChangedEvents.map {
            CompleteProfileAction.ReferralCodeFieldFocused(it, viewBinding.referralCode.getText())
        }

        // Text and focus actions share one subscription into actionStream.
        val formUpdates = Observable.mergeArray(
            completeSignUpFormGesture,
            firstName,
            lastName,
            birthday,
            zipcode,
            emailAddress,
            referralCode,
        ).subscribe(actionStream)
        formUpdates.addTo(subscriptions)

        // Taps go through throttleClicks before AdvanceFlowButtonTouched, tagged with STEP_TWO,
        // reaches the processor.
        viewBinding.advanceFlowButton
            .clicks { CompleteProfileAction.AdvanceFlowButtonTouched(CompleteProfileActivity.Step.STEP_TWO) }
            .throttleClicks()
            .subscribe(actionStream)
            .addTo(subscriptions)
    }

    private fun scrollToReferralCode() {
        val referralCodeTip = viewBinding.referralCodeValidationResult
        val rect = Rect()
        viewBinding.scrollView.getHitRect(rect)
        // Only scroll when the tip is not already visible inside the scroll view
        if (!referralCodeTip.getLocalVisibleRect(rect)) {
            // The scroll is posted 250 ms later on the tip's queue. ScrollToReferralRunnable then
            // asks for the tip's bounds, plus 10 dp below them, to be brought on screen.
            referralCodeTip.postDelayed(
                ScrollToReferralRunnable(referralCodeTip, this),
                250,
            )
        }
    }

    /**
     * One string resource drives both the lowercased placeholder and birthdayFormatter. The hint
     * and the parsing pattern therefore come from the same text, and that pattern has to match the
     * two/two/four slash layout the watcher produces.
     */
    private fun setupBirthdateField() {
        viewBinding.birthday.setPlaceholderText(getString(R.string.birthdate_format).lowercase(Locale.getDefault()))
        birthdayFormatter = DateTimeFormatter.ofPattern(getString(R.string.birthdate_format))
        viewBinding.birthday.fieldEditText.addTextChangedListener(BirthdateTextWatcher())
    }

    /**
     * Keeps at most eight digits in the birthdate field and inserts a slash
     * before the third and fifth digit.
     */
    class BirthdateTextWatcher : TextWatcher {
        // Guards against re-entry caused by replacing the text below
        private var isUpdating = false

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        /**
         * Strips every non-digit, keeps at most eight digits and re-inserts the slashes. For
         * example, typing 0115199012 becomes 01/15/1990, and any letters vanish.
         */
        override fun afterTextChanged(s: Editable?) {
            // Replacing the text below calls this method again; the flag makes that nested call
            // return at once.
            if (isUpdating) return
            isUpdating = true
            val input = s.toString()
            val onlyDigits = input.replace("[^\\d]".toRegex(), "").take(MAX_BIRTHDATE_DIGITS)
            val formatted = formatBirthdate(onlyDigits)
            // The whole text is replaced, not just the part that was edited.
            s?.replace(0, s.length, formatted)
            isUpdating = false
        }

        /**
         * A slash is added only before a third or fifth digit that actually exists. So 0115 gives
         * 01/15, and deleting back to 01/ leaves 01 with no trailing slash.
         */
        private fun formatBirthdate(digits: String): String {
            val builder = StringBuilder()
            for (i in digits.indices) {
                if (i == 2 || i == 4) {
                    builder.append('/')
                }
                builder.append(digits[i])
            }
            return builder.toString()
        }
    }

    /**
     * Wraps the single error in a list so applyFieldErrors renders it the same way as batch
     * validation errors.
     */
    private fun showBirthdateValidationError(state: CompleteProfileState.ShowBirthdateValidationError) {
        applyFieldErrors(viewBinding.birthday, viewBinding.birthdayValidationResult, listOf(state.error))
    }

    /**
     * Runs on any dismissal other than confirm, whether from the cancel button or an outside touch.
     */
    private fun onBirthdateWarningDismissed() {
        viewBinding.birthday.showError()
        viewBinding.birthdayValidationResult.text = getString(R.string.prof_step2_update_birthdate)
        viewBinding.birthday.expand()
    }

    /**
     * ConfirmationDialogBinding.bind needs the inflated layout to contain its message and button
     * views, or it throws. A touch outside cancels the dialog, which dismisses it and runs
     * onBirthdateWarningDismissed just as the cancel button does.
     */
    private fun showBirthdateWarning(state: CompleteProfileState.ShowBirthdateWarning) {
        val dialogView = View.inflate(context, R.layout.dialog_birthdate_warning, null)
        val dialogBinding = ConfirmationDialogBinding.bind(dialogView)
        dialogBinding.message.text = state.birthdayWarningMessage
        val dialog = AlertDialog.Builder(context)
            .setView(dialogView)
            .setCancelable(false)
            .setOnDismissListener { onBirthdateWarningDismissed() }
            .create()
            .apply {
                setCanceledOnTouchOutside(true)
            }
        val confirm = dialogBinding.confirmButton.clicks { DialogAction.ConfirmClick }
        val cancel = dialogBinding.cancelButton.clicks { DialogAction.CancelClick }
        // Throttled together so rapid taps across both buttons count once. Confirm closes the
        // dialog without the dismiss handler and sends ConfirmAgeDialog.
        Observable.merge(confirm, cancel)
            .throttleClicks()
            .subscribe {
                when (it) {
                    DialogAction.ConfirmClick -> {
                        // The listener is removed before dismiss, because dismissing first would
                        // run onBirthdateWarningDismissed and mark the birthday as wrong right
                        // after the user confirmed.
                        dialog.setOnDismissListener(null)
                        dialog.dismiss()
                        actionStream.accept(CompleteProfileAction.ConfirmAgeDialog)
                    }
                    DialogAction.CancelClick -> dialog.dismiss()
                }
            }
            .addTo(subscriptions)
        dialog.show()
    }

    private fun showEmailValidationError(state: CompleteProfileState.ShowEmailValidationError) {
        applyFieldErrors(viewBinding.emailAddress, viewBinding.emailValidationResult, listOf(state.error))
    }

    /**
     * The sheet is shown through parentFragmentManager under the tag error_bottom_sheet.
     */
    private fun showErrorBottomSheet(state: CompleteProfileState.ShowErrorBottomSheet) {
        errorBottomSheet = BottomSheetFragment.newInstance(state.binding)
        errorBottomSheet?.show(parentFragmentManager, "error_bottom_sheet")
    }

    /**
     * Focus moves to the root and the keyboard closes before the spinner fades. The advance button
     * is only hidden here; in this class, showFormUpdated is the only place that shows it again.
     */
    private fun showPerformingWork(state: CompleteProfileState.ShowPerformingWork) {
        viewBinding.profileStepTwoRoot.requestFocus()
        hideKeyboard()
        if (state.isComplete) {
            viewBinding.processResultsSpinnerFrame.animate()
                .alpha(0f)
                .setDuration(resources.getIntegerAsLong(com.tornedex.btfe.R.integer.ANIM_DURATION_DEFAULT))
                .start()
        } else {
            viewBinding.advanceFlowButton.hide()
            viewBinding.processResultsSpinnerFrame.animate()
                .alpha(1f)
                .setDuration(resources.getIntegerAsLong(com.tornedex.btfe.R.integer.ANIM_DURATION_DEFAULT))
                .start()
        }
    }

    private fun showReferralCodeTip(message: String) {
        viewBinding.referralCodeValidationResult.text = message
        viewBinding.referralCode.expand()
    }

    private fun showFormUpdated(state: CompleteProfileState.ShowFormUpdated) {
        // The advance button is visible only while the form reports a complete profile.
        if (state.form.isProfileComplete()) viewBinding.advanceFlowButton.show() else viewBinding.advanceFlowButton.hide()

        // Each field is written only when its text differs from the form value, so a state that
        // echoes the current input leaves the field as it is.
        state.form.apply {
            if (viewBinding.firstName.getText() != firstName) {
                viewBinding.firstName.setText(firstName)
            }
            if (viewBinding.lastName.getText() != lastName) {
                viewBinding.lastName.setText(lastName)
            }
            if (viewBinding.zipcode.getText() != zipCode) {
                viewBinding.zipcode.setText(zipCode)
            }
            if (viewBinding.emailAddress.getText() != email) {
                viewBinding.emailAddress.setText(email)
            }
            // A null birthday leaves the field untouched. The stored instant is converted to a
            // date in the device's zone, so the day shown depends on that zone. For example,
            // midnight UTC shows the previous day in any zone west of UTC.
            birthday?.let { birthDate ->
                val parsedBirthDate = birthDate.toInstant()
                    .atZone(ZoneId.systemDefault())
                    .toLocalDate()
                    ?.format(birthdayFormatter)

                if (viewBinding.birthday.getText() != parsedBirthDate) {
                    viewBinding.birthday.setText(parsedBirthDate)
                }

                // The error is cleared only for a date within the valid range; otherwise any error
                // already shown stays.
                if (birthDate.isWithinValidRange()) {
                    viewBinding.birthday.hideErrorIcon()
                    viewBinding.birthday.collapse()
                }
            }

            if (viewBinding.referralCode.getText() != referralCode) {
                viewBinding.referralCode.setText(referralCode)
            }
        }
    }

    private fun showZipCodeValidationError(state: CompleteProfileState.ShowZipCodeValidationError) {
        applyFieldErrors(viewBinding.zipcode, viewBinding.zipCodeValidationResult, listOf(state.error))
    }

    private fun showAccountTakenDialog() {
        // Builds the account-taken message from string resources. It passes it to showActionDialog
        // together with the processor, SignInButtonTouchedOnErrorDialog and the button label
        // resource.
        showActionDialog(
            processor,
            action = CompleteProfileAction.SignInButtonTouchedOnErrorDialog,
            binding = SubmissionError.CustomError(
                title = getString(R.string.prof_step2_account_taken_title),
                message = getString(R.string.prof_step2_account_taken_message),
            ),
            okRes = R.string.prof_step2_account_taken_button,
        )
    }

    private fun applyFieldErrors(field: FormField, errorTextView: TextView, errors: List<RegistrationError>) {
        // Only the first error is shown: if a field has two errors, only the first message is set.
        // An empty list collapses the field and hides its error icon.
        if (errors.isNotEmpty()) {
            val errorMessage = errors.firstOrNull()
            field.showError()
            errorTextView.text = errorMessage?.message
            field.expand()
        } else {
            field.collapse()
            field.hideErrorIcon()
        }
    }
}
