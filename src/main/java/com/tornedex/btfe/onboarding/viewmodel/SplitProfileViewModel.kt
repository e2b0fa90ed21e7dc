/*
 * Drives the split profile sign-up form. Actions enter through handleAction, each handler rewrites
 * the state copy with mutableState.update, and navigation leaves through sendAction. A field edit
 * stores the new value and resets only that field's entry in fieldStates. Submitting copies the
 * fields into the shared repositoryService.signUpForm and sends the request on a coroutine. The
 * reply re-enters as Internal.CreateAccountResult and ends in a dialog, inline field errors or
 * navigation home, while populateForm goes the other way and refills state from signUpForm.
 */
package com.tornedex.btfe.onboarding.viewmodel

import android.content.res.Resources
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.SavedStateHandle
import com.tornedex.btfe.extensions.formatDate
import com.tornedex.btfe.extensions.formatZipPlus4
import com.tornedex.btfe.extensions.isWithinValidRange
import com.tornedex.btfe.extensions.parseDate
import com.tornedex.btfe.network.request.CreateAccountRequest
import com.tornedex.btfe.network.response.ErrorResponse
import com.tornedex.btfe.network.response.RegistrationError
import com.tornedex.btfe.network.response.NetworkResponse
import com.tornedex.btfe.onboarding.R
import com.tornedex.btfe.onboarding.transformer.RegistrationErrorMessages
import com.tornedex.btfe.rx.awaitSingle
import com.tornedex.btfe.service.analytics.AnalyticsService
import com.tornedex.btfe.service.http.BoxTopsApiService
import com.tornedex.btfe.service.repository.RepositoryService
import com.tornedex.btfe.ui.common.UserPreferences
import com.tornedex.btfe.ui.common.compose.DialogState
import com.tornedex.btfe.viewmodel.BaseViewModel
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.flow.update
import okhttp3.internal.toImmutableMap

/**
 * Built only through Factory. Starts from the state saved under "state" in the SavedStateHandle,
 * or from SplitProfileSummaryState.EMPTY when nothing was saved.
 */
class SplitProfileViewModel private constructor(
    analyticsService: AnalyticsService,
    private val preferences: UserPreferences,
    private val repositoryService: RepositoryService,
    private val resources: Resources,
    private val restService: BoxTopsApiService,
    private val transformer: RegistrationErrorMessages,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel<SplitProfileSummaryState, SplitProfileAction, SplitProfileNavigationEvent>(
        savedStateHandle["state"] ?: SplitProfileSummaryState.EMPTY,
    ) {

    /**
     * The pattern comes from a string resource, so birthdate parsing in createAccount and
     * handleBirthdateChange and formatting in populateForm all share one pattern.
     */
    private val dateTimeFormatter = DateTimeFormatter.ofPattern(resources.getString(R.string.birthdate_format))

    /**
     * Single entry point for both UI actions and Internal actions that coroutines post back, so
     * state changes funnel through these handlers.
     */
    override fun handleAction(action: SplitProfileAction) {
        when (action) {
            SplitProfileAction.BackClick -> onBackClick()

            is SplitProfileAction.BirthdateChange -> handleBirthdateChange(action)

            is SplitProfileAction.DismissDialog -> clearErrors()

            is SplitProfileAction.EmailChange -> handleEmailChange(action)

            is SplitProfileAction.FirstNameChange -> handleFirstNameChange(action)

            is SplitProfileAction.LastNameChange -> handleLastNameChange(action)

            is SplitProfileAction.ValidationErrors -> handleValidationErrors(action)

            is SplitProfileAction.ReferralCodeChange -> handleReferralCodeChange(action)

            // Submit goes straight to createAccount, with no client-side check here on whether
            // fields are filled.
            SplitProfileAction.SubmitClick -> createAccount()

            is SplitProfileAction.ZipCodeChange -> handleZipCodeChange(action)

            is SplitProfileAction.Internal.CreateAccountResult -> handleCreateAccountResult(action)

            // HideLoading maps to hideLoading, which sets showFab to true and leaves isLoading as
            // it is.
            SplitProfileAction.Internal.HideLoading -> hideLoading()
        }
    }

    /**
     * Sets isLoading before the request. The edited fields in state are written back to
     * repositoryService.signUpForm, and the request is built from that form and
     * preferences.anonymousId. The reply comes back through handleAction as
     * Internal.CreateAccountResult.
     */
    fun createAccount() {
        // isLoading is raised before any other work so the UI can show progress while the request
        // runs.
        mutableState.update {
            it.copy(
                isLoading = true,
            )
        }
        // The form must be written before the request, because createRequest reads
        // repositoryService.signUpForm and not the screen state. The stored values are also what
        // populateForm later restores.
        repositoryService.signUpForm.apply {
            email = currentState.email
            firstName = currentState.firstName
            lastName = currentState.lastName
            // The birthday is kept as a parsed date, not as text, which is why populateForm has to
            // format it back with the same formatter.
            birthday = dateTimeFormatter.parseDate(currentState.birthday?.text)
            // Stores the text exactly as displayed, including any formatting that
            // handleZipCodeChange applied.
            zipCode = currentState.zipCode?.text
            referralCode = currentState.referralCode
        }

        // awaitSingle suspends on the Rx call from restService.createAccount. Its NetworkResponse
        // is wrapped in an action so the result is handled through handleAction instead of being
        // applied here.
        sendActionWithScope {
            SplitProfileAction.Internal.CreateAccountResult(
                awaitSingle {
                    restService.createAccount(
                        CreateAccountRequest.createRequest(repositoryService.signUpForm, preferences.anonymousId),
                    )
                },
            )
        }
    }

    /**
     * Restores the screen from the shared signUpForm and attaches the given server errors to their
     * fields.
     */
    fun populateForm(errors: List<RegistrationError>) {
        val signUpForm = repositoryService.signUpForm

        // Converts the stored date to a local date in the device's default zone and formats it. A
        // missing birthday becomes an empty string, so the TextFieldValue below always has text.
        val birthday = signUpForm.birthday?.toInstant()
            ?.atZone(ZoneId.systemDefault())
            ?.toLocalDate()
            ?.format(dateTimeFormatter)
            ?: ""

        // Zip code and birthday get a TextRange at the end of their text, placing the cursor after
        // the last character. fieldStates is replaced wholesale by the mapped errors.
        mutableState.update {
            it.copy(
                email = signUpForm.email,
                firstName = signUpForm.firstName,
                lastName = signUpForm.lastName,
                zipCode = signUpForm.zipCode
                    .orEmpty()
                    .let { raw -> TextFieldValue(raw, TextRange(raw.length)) },
                birthday = TextFieldValue(birthday, TextRange(birthday.length)),
                referralCode = signUpForm.referralCode,
                fieldStates = transformer.mapRegistrationErrors(errors),
            )
        }
    }

    fun handleBirthdateChange(action: SplitProfileAction.BirthdateChange) {
        // The raw input is reformatted on every change and the cursor is forced to the end. An
        // edit in the middle of the text therefore leaves the caret at the end.
        val formatted = action.value.text.formatDate()
        val date = dateTimeFormatter.parseDate(formatted)
        val isComplete = formatted.length == 10
        val valid = date?.isWithinValidRange() == true

        mutableState.update {
            it.copy(
                birthday = TextFieldValue(formatted, TextRange(formatted.length)),
                fieldStates = it.fieldStates.toMutableMap().apply {
                    // Editing overwrites only the birthdate entry with
                    // SummaryFormFieldState(null), replacing any error mapped earlier, while other
                    // fields keep their states.
                    put(FormField2.BIRTHDATE, SummaryFormFieldState(null))
                }.toImmutableMap(),
            )
        }
        // Routed through handleAction rather than calling hideLoading directly, so every field
        // edit ends by setting showFab.
        handleAction(SplitProfileAction.Internal.HideLoading)
    }

    fun handleCreateAccountResult(action: SplitProfileAction.Internal.CreateAccountResult) {
        // Success clears isLoading and sends the user home. NetworkError shows the network
        // dialog, and Unauthorized shows the server dialog.
        when (val result = action.result) {
            is NetworkResponse.NetworkError -> showNetworkError()

            is NetworkResponse.ServiceError -> {
                // Cleared here because a validation reply opens no dialog. Otherwise
                // showServerError, showNetworkError and Success reset isLoading.
                mutableState.update {
                    it.copy(
                        isLoading = false,
                    )
                }

                // Field validation errors are shown inline; anything else gets the generic dialog
                val validation = result.extra as? ErrorResponse.Validation
                // A missing extra, an extra that is not Validation, or an empty list all lead to
                // the generic dialog. For example, a Validation extra carrying two errors shows no
                // dialog and marks only those fields.
                val errors = validation?.errors.orEmpty()
                if (errors.isEmpty()) {
                    showServerError()
                } else {
                    // Replaces fieldStates entirely, so states from earlier edits or replies are
                    // dropped.
                    mutableState.update { it.copy(fieldStates = transformer.mapRegistrationErrors(errors)) }
                }
            }

            is NetworkResponse.Unauthorized -> showServerError()

            is NetworkResponse.Success -> {
                mutableState.update { it.copy(isLoading = false) }
                // The navigation event goes out only after isLoading is cleared in the same
                // branch.
                sendAction(SplitProfileNavigationEvent.NavigateToHomeScreen)
            }

        }
    }

    /**
     * Same pattern as the other text handlers: store the value, reset this field's entry in
     * fieldStates, then set showFab through HideLoading.
     */
    fun handleEmailChange(action: SplitProfileAction.EmailChange) {
        mutableState.update {
            it.copy(
                email = action.value,
                fieldStates = it.fieldStates.toMutableMap().apply {
                    put(FormField2.EMAIL, SummaryFormFieldState(null))
                }.toImmutableMap(),
            )
        }
        handleAction(SplitProfileAction.Internal.HideLoading)
    }

    /**
     * Resets only the FIRST_NAME entry, leaving other field errors visible.
     */
    fun handleFirstNameChange(action: SplitProfileAction.FirstNameChange) {
        mutableState.update {
            it.copy(
                firstName = action.value,
                fieldStates = it.fieldStates.toMutableMap().apply {
                    put(FormField2.FIRST_NAME, SummaryFormFieldState(null))
                }.toImmutableMap(),
            )
        }
        handleAction(SplitProfileAction.Internal.HideLoading)
    }

    /**
     * Resets only the LAST_NAME entry, leaving other field errors visible.
     */
    fun handleLastNameChange(action: SplitProfileAction.LastNameChange) {
        mutableState.update {
            it.copy(
                lastName = action.value,
                fieldStates = it.fieldStates.toMutableMap().apply {
                    put(FormField2.LAST_NAME, SummaryFormFieldState(null))
                }.toImmutableMap(),
            )
        }
        handleAction(SplitProfileAction.Internal.HideLoading)
    }

    /**
     * Resets only the REFERRAL_CODE entry, leaving other field errors visible.
     */
    fun handleReferralCodeChange(action: SplitProfileAction.ReferralCodeChange) {
        mutableState.update {
            it.copy(
                referralCode = action.value,
                fieldStates = it.fieldStates.toMutableMap().apply {
                    put(FormField2.REFERRAL_CODE, SummaryFormFieldState(null))
                }.toImmutableMap(),
            )
        }
        handleAction(SplitProfileAction.Internal.HideLoading)
    }

    /**
     * The form is rebuilt from signUpForm and not from current state, so any edits made since the
     * last submit are replaced by the submitted values.
     */
    fun handleValidationErrors(action: SplitProfileAction.ValidationErrors) {
        populateForm(action.errors)
    }

    /**
     * formatZipPlus4 reshapes the typed digits each time, and the cursor is placed at the end of
     * the formatted text.
     */
    fun handleZipCodeChange(action: SplitProfileAction.ZipCodeChange) {
        val input = action.value
        val formatted = input.text.formatZipPlus4()
        mutableState.update {
            it.copy(
                zipCode = TextFieldValue(formatted, TextRange(formatted.length)),
                fieldStates = it.fieldStates.toMutableMap().apply {
                    put(FormField2.ZIP_CODE, SummaryFormFieldState(null))
                }.toImmutableMap(),
            )
        }
        handleAction(SplitProfileAction.Internal.HideLoading)
    }

    private fun onBackClick() {
        sendAction(SplitProfileNavigationEvent.NavigateBack)
    }

    /**
     * Sets only showFab and does not change isLoading.
     */
    fun hideLoading() {
        mutableState.update {
            it.copy(
                showFab = true,
            )
        }
    }

    /**
     * Hides only the dialog; inline fieldStates errors stay until their fields are edited or the
     * form is repopulated.
     */
    fun clearErrors() {
        mutableState.update {
            it.copy(
                errorDialogState = DialogState.Hidden,
            )
        }
    }

    /**
     * Clears isLoading in the same update that shows the dialog, so a spinner is never left
     * running behind it.
     */
    fun showServerError() {
        val title = resources.getString(R.string.split_profile_server_error_title)
        val message = resources.getString(R.string.split_profile_server_error_message)
        mutableState.update { it.copy(isLoading = false, errorDialogState = DialogState.Shown(title, message)) }
    }

    /**
     * Same single-update pattern as showServerError, using the network error strings.
     */
    fun showNetworkError() {
        val title = resources.getString(R.string.split_profile_network_error_title)
        val message = resources.getString(R.string.split_profile_network_error_message)
        mutableState.update { it.copy(isLoading = false, errorDialogState = DialogState.Shown(title, message)) }
    }

    /**
     * Holds the shared dependencies so create can build a view model for each SavedStateHandle it
     * receives.
     */
    class Factory(
        private val analyticsService: AnalyticsService,
        private val preferences: UserPreferences,
        private val repositoryService: RepositoryService,
        private val resources: Resources,
        private val restService: BoxTopsApiService,
        private val splitProfileRegistrationErrorsTransformer: RegistrationErrorMessages,
    ) : BaseViewModel.ViewModelFactory {

        /**
         * Passes splitProfileRegistrationErrorsTransformer on as transformer, which populateForm
         * and the ServiceError branch use to map errors.
         */
        override fun create(savedStateHandle: SavedStateHandle): SplitProfileViewModel = SplitProfileViewModel(
            analyticsService = analyticsService,
            preferences = preferences,
            repositoryService = repositoryService,
            resources = resources,
            restService = restService,
            transformer = splitProfileRegistrationErrorsTransformer,
            savedStateHandle = savedStateHandle,
        )
    }

    companion object
}
