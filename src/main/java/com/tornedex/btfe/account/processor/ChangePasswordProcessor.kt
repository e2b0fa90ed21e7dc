/*
 * Turns change-password screen events into a stream of UI states. Each InputChanged is checked
 * locally and yields three states in a fixed order: field validity, the new-password rule
 * checklist, then the submit button. A submit click first shows progress, then sends an account
 * update built from the current user and the typed passwords. The response becomes success, a
 * general error, or a field error on the current password. Analytics are recorded on view creation
 * and on each submit, and every state goes out through stateStream from ActionProcessor.
 */
package com.tornedex.btfe.account.processor

import android.content.res.Resources
import androidx.lifecycle.Lifecycle
import com.tornedex.btfe.account.R
import com.tornedex.btfe.extensions.hasLetterAndDigit
import com.tornedex.btfe.extensions.hasNoSpaces
import com.tornedex.btfe.extensions.hasValidLength
import com.tornedex.btfe.models.SubmissionError
import com.tornedex.btfe.network.request.UpdateProfileRequest
import com.tornedex.btfe.network.response.ErrorResponse
import com.tornedex.btfe.network.response.NetworkResponse
import com.tornedex.btfe.processor.ActionProcessor
import com.tornedex.btfe.service.analytics.AnalyticsService
import com.tornedex.btfe.service.http.BoxTopsApiService
import com.tornedex.btfe.service.repository.RepositoryService
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import timber.log.Timber

/**
 * Lifecycle and subscriptions are handed to ActionProcessor; the update request's subscription is
 * added to subscriptions, so disposing that composite drops a pending response.
 */
class ChangePasswordProcessor(
    private val analyticsService: AnalyticsService,
    private val restService: BoxTopsApiService,
    private val repository: RepositoryService,
    private val resources: Resources,
    lifecycle: Lifecycle,
    subscriptions: CompositeDisposable
) : ActionProcessor<ChangePasswordProcessor.ChangePasswordAction>(lifecycle, subscriptions) {

    sealed class ChangePasswordState {
        data class ShowFormValidity(
            val currentPasswordState: FormState,
            val newPasswordState: FormState,
            val confirmPasswordState: FormState
        ) : ChangePasswordState()

        /**
         * showErrors is true only while the new password field is not focused, so rule failures
         * are not flagged mid-typing.
         */
        data class ShowPasswordValidity(
            val showValidity: Boolean,
            val characterLimitValid: Boolean,
            val mixOfCharactersValid: Boolean,
            val noSpaceValid: Boolean,
            val showErrors: Boolean
        ) : ChangePasswordState()

        data class ShowSubmit(
            val state: SubmitState
        ) : ChangePasswordState()

        /**
         * Used for failures that are not tied to one field; a field-level service error goes
         * through ShowFormValidity instead.
         */
        data class Error(val binding: SubmissionError) : ChangePasswordState()

        data object Success : ChangePasswordState()
    }

    /**
     * Actions carry the raw field text; InputChanged also carries focus flags for the new password
     * field so its errors can wait until the user leaves it.
     */
    sealed class ChangePasswordAction {
        data class InputChanged(
            val currentPassword: String,
            val newPassword: String,
            val confirmPassword: String,
            val isNewPasswordFocused: Boolean,
            val hasNewPasswordFieldLostFocus: Boolean
        ) : ChangePasswordAction()
        data object OnViewCreated : ChangePasswordAction(){}

        data class SubmitClick(
            val currentPassword: String,
            val newPassword: String,
            val confirmPassword: String
        ) : ChangePasswordAction()
    }

    sealed class FormState {
        /**
         * A null message marks a field invalid without text; only the current password field is
         * ever given a message here.
         */
        data class Error(val message: String?) : FormState()
        data object None : FormState()
        data object Valid : FormState()
    }

    /**
     * HIDE while the form is not ready, SUBMIT when it is, PROGRESS while the update request is in
     * flight.
     */
    enum class SubmitState {
        HIDE,
        SUBMIT,
        PROGRESS
    }

    override fun handleAction(action: ChangePasswordAction) {
        // The when is exhaustive over the sealed class, so a new action type needs a branch here
        // to compile.
        when (action) {
            is ChangePasswordAction.InputChanged -> handleInputChanged(action)
            is ChangePasswordAction.OnViewCreated -> handleOnViewCreated()
            is ChangePasswordAction.SubmitClick -> handleSubmitClick(action)
        }
    }

    private fun handleInputChanged(action: ChangePasswordAction.InputChanged) {
        val hasCharacterLimit = action.newPassword.hasValidLength()
        val hasMixOfCharacters = action.newPassword.hasLetterAndDigit()
        val hasNoSpace = action.newPassword.hasNoSpaces()
        // Valid only when all three checks pass; each check is still reported on its own in
        // ShowPasswordValidity.
        val newPasswordValid = hasCharacterLimit && hasMixOfCharacters && hasNoSpace
        val currentPasswordValid = action.currentPassword.isNotEmpty()

        // Valid wins regardless of focus; an invalid password becomes Error only after the field
        // lost focus and is not focused now, otherwise None.
        val newState = when {
            newPasswordValid -> FormState.Valid
            action.isNewPasswordFocused.not() && action.hasNewPasswordFieldLostFocus -> FormState.Error(null)
            else -> FormState.None
        }

        // The confirm field is judged only once it is as long as the new password. With new
        // "abc123", confirm "abc" gives None, "abc124" gives Error, and "abc1234" is longer and
        // unequal, so it also gives Error.
        val confirmState = if(action.confirmPassword.length < action.newPassword.length
            || action.newPassword.isEmpty()
        ) {
            FormState.None
        } else {
            if (action.newPassword == action.confirmPassword) FormState.Valid
            else FormState.Error(null)
        }

        // The rules stay visible while the field is focused, or after it lost focus with an invalid password
        val showValidity = if(newPasswordValid.not()) {
            // Example: an invalid password in a field that was never focused gives false, so a
            // fresh form shows no checklist; a valid password shows it only while focused.
            if(action.isNewPasswordFocused) true
            else if(action.hasNewPasswordFieldLostFocus) true
            else false
        } else action.isNewPasswordFocused

        // An empty current password always gets an Error with the required-field string, even
        // before the user touches it.
        stateStream.accept(
            ChangePasswordState.ShowFormValidity(
                currentPasswordState = if (currentPasswordValid) FormState.Valid
                else FormState.Error(resources.getString(R.string.change_password_current_required)),
                newPasswordState = newState,
                confirmPasswordState = confirmState
            )
        )

        stateStream.accept(
            ChangePasswordState.ShowPasswordValidity(
                showValidity = showValidity,
                characterLimitValid = hasCharacterLimit,
                mixOfCharactersValid = hasMixOfCharacters,
                noSpaceValid = hasNoSpace,
                showErrors = action.isNewPasswordFocused.not()
            )
        )

        stateStream.accept(
            ChangePasswordState.ShowSubmit(
                state = if (currentPasswordValid && newPasswordValid &&
                    (action.newPassword == action.confirmPassword)
                ) SubmitState.SUBMIT else SubmitState.HIDE
            )
        )
    }

    private fun handleOnViewCreated() {
        analyticsService.trackAccountPasswordView()
    }

    private fun handleSubmitClick(action: ChangePasswordAction.SubmitClick) {
        analyticsService.trackPasswordChange()
        // PROGRESS is emitted before the request is made, so the button is replaced while the call
        // runs.
        stateStream.accept(ChangePasswordState.ShowSubmit(SubmitState.PROGRESS))

        // The new password sent is the confirm field's text, and the user comes from
        // repository.currentUser.
        restService.updateAccount(
            request = UpdateProfileRequest.ofPasswordChange(
                currentUser = repository.currentUser,
                currentPassword = action.currentPassword,
                newPassword = action.confirmPassword
            )
        ).subscribe( { response ->
            when(response)  {
                is NetworkResponse.Success -> stateStream.accept(ChangePasswordState.Success)
                is NetworkResponse.Unauthorized ->
                    stateStream.accept(ChangePasswordState.Error(response.toBinding()))
                is NetworkResponse.ServiceError -> {
                    // A validation error from the service is shown on the current password field
                    val error = (response.extra as? ErrorResponse.Validation)?.errors?.firstOrNull()
                    // Without a validation entry the response's own binding is shown, the same
                    // path as Unauthorized and NetworkError.
                    if(error == null) {
                        stateStream.accept(ChangePasswordState.Error(response.toBinding()))
                    } else {
                        // The service message goes on the current password field and the other two
                        // fields are marked Valid. ShowSubmit SUBMIT then replaces PROGRESS so the
                        // user can correct the field and retry.
                        stateStream.accept(ChangePasswordState.ShowFormValidity(
                            FormState.Error(error.message),
                            FormState.Valid,
                            FormState.Valid
                        ))
                        stateStream.accept(ChangePasswordState.ShowSubmit(
                            state = SubmitState.SUBMIT
                        ))
                    }
                }
                is NetworkResponse.NetworkError ->
                    stateStream.accept(ChangePasswordState.Error(response.toBinding()))
            }
        }, {
            // A failed stream is logged and shown as UnknownError; no ShowSubmit follows on this
            // path.
            Timber.e(it)
            stateStream.accept(ChangePasswordState.Error(
                SubmissionError.UnknownError
            ))
        }).addTo(subscriptions)
    }


}
