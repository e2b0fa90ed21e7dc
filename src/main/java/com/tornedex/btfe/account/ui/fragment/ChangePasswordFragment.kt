/*
 * Runs the change-password screen as a loop: view events are turned into ChangePasswordAction
 * values and pushed into actionStream, and the processor's ChangePasswordState values come back
 * through handleStateChanges, which hands each variant to a render method. onViewCreated sets the
 * toolbar title, subscribes the inputs and only then sends OnViewCreated. The private hasFocused
 * flag links the focus subscription to the input mapping, so every InputChanged reports whether
 * the new-password field has lost focus at least once. Each subscription made in bindInputs is
 * added to subscriptions.
 */
package com.tornedex.btfe.account.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tornedex.btfe.account.R
import com.tornedex.btfe.account.databinding.FragmentChangePasswordBinding
import com.tornedex.btfe.account.di.AccountFragmentComponent
import com.tornedex.btfe.account.processor.ChangePasswordProcessor
import com.tornedex.btfe.account.processor.ChangePasswordProcessor.ChangePasswordAction
import com.tornedex.btfe.account.processor.ChangePasswordProcessor.ChangePasswordState
import com.tornedex.btfe.account.processor.ChangePasswordProcessor.FormState
import com.tornedex.btfe.account.processor.ChangePasswordProcessor.SubmitState
import com.tornedex.btfe.account.ui.activity.ToolbarHost
import com.tornedex.btfe.account.ui.base.BaseFragment
import com.tornedex.btfe.account.ui.view.BtfeToolbar
import com.tornedex.btfe.extensions.discard
import com.tornedex.btfe.extensions.requirecontext.cancelDialogs
import com.tornedex.btfe.extensions.requirecontext.emitOnClick
import com.tornedex.btfe.extensions.requirecontext.showErrorWithRetry
import com.tornedex.btfe.extensions.throttleClicks
import com.tornedex.btfe.models.SubmissionError
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.functions.Predicate

class ChangePasswordFragment :
    BaseFragment<ChangePasswordState, ChangePasswordAction, ChangePasswordProcessor, FragmentChangePasswordBinding>() {

    /**
     * Success leaves the screen through the activity's back dispatcher, and discard() drops the
     * value of that safe-call chain. Error passes its SubmissionError, held in state.binding, to
     * showError.
     */
    override fun handleStateChanges(state: ChangePasswordState) {
        when (state) {
            is ChangePasswordState.ShowPasswordValidity -> showPasswordValidity(state)
            is ChangePasswordState.ShowFormValidity -> showFormValidity(state)
            is ChangePasswordState.ShowSubmit -> showSubmit(state)
            is ChangePasswordState.Success -> activity?.onBackPressedDispatcher?.onBackPressed()
                .discard()
            is ChangePasswordState.Error -> showError(error = state.binding)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as ToolbarHost).setToolbarTitle(
            BtfeToolbar.Title.SingleTitle(
                getString(R.string.change_password)
            )
        )
        bindInputs()
        actionStream.accept(ChangePasswordAction.OnViewCreated)
    }

    /**
     * Wires three streams into actionStream: a one-shot focus watcher, a form snapshot on every
     * edit, and submission from either the button or the keyboard's Done key.
     */
    private fun bindInputs() {
        // Remember once the new password field has lost focus
        viewBinding.newPassword.focusChangedEvents
            .filter(FocusLostPredicate)
            .take(1)
            .subscribe { hasFocused = true }
            .addTo(subscriptions)

        // Whatever the event, it is replaced by a snapshot of all three fields plus focus data.
        // The processor therefore always sees the whole form, not just the field that changed.
        // Focus changes are merged in so that focusing or leaving the new-password field also
        // produces a fresh snapshot.
        Observable.merge(
            viewBinding.currentPassword.afterTextChangeEvents,
            viewBinding.newPassword.afterTextChangeEvents,
            viewBinding.confirmPassword.afterTextChangeEvents,
            viewBinding.newPassword.focusChangedEvents,
        ).map {
            ChangePasswordAction.InputChanged(
                viewBinding.currentPassword.getText().toString(),
                viewBinding.newPassword.getText().toString(),
                viewBinding.confirmPassword.getText().toString(),
                viewBinding.newPassword.isFieldFocused(),
                hasFocused,
            )
        }
            .subscribe(actionStream)
            .addTo(subscriptions)

        // throttleClicks is applied after the merge, so a button tap and a Done press close
        // together are throttled as one stream.
        Observable.merge(
            viewBinding.changePasswordConfirmButton.emitOnClick {
                ChangePasswordAction.SubmitClick(
                    viewBinding.currentPassword.getText().toString(),
                    viewBinding.newPassword.getText().toString(),
                    viewBinding.confirmPassword.getText().toString(),
                )
            },
            viewBinding.confirmPassword.softKeyboardDoneButtonEvents
                .flatMap {
                    // While the submit button is hidden or about to be, Done only hides the
                    // keyboard. Observable.never emits nothing, so no SubmitClick is produced.
                    // Otherwise Done sends the same SubmitClick as the button.
                    if (viewBinding.changePasswordConfirmButton.isOrWillBeHidden()) {
                        hideKeyboard()
                        Observable.never()
                    } else {
                        Observable.just(
                            ChangePasswordAction.SubmitClick(
                                viewBinding.currentPassword.getText().toString(),
                                viewBinding.newPassword.getText().toString(),
                                viewBinding.confirmPassword.getText().toString(),
                            )
                        )
                    }
                }
        )
            .throttleClicks()
            .subscribe(actionStream)
            .addTo(subscriptions)
    }

    /**
     * Copies the processor's three requirement flags and showErrors onto the requirement icons.
     * showValidity decides whether the new-password field is expanded to show them.
     */
    private fun showPasswordValidity(state: ChangePasswordState.ShowPasswordValidity) = with(state) {
        with(viewBinding) {
            passwordValidityView.updateRequirementIcons(
                characterLimitValid,
                mixOfCharactersValid,
                noSpaceValid,
                showErrors,
            )
            if (showValidity) {
                newPassword.expand()
            } else {
                newPassword.collapse()
            }
        }
    }

    /**
     * Each field is rendered independently from its own FormState: Error shows the error icon,
     * Valid shows the success icon, and None clears the icons.
     */
    private fun showFormValidity(state: ChangePasswordState.ShowFormValidity) {
        with(viewBinding) {
            when (state.newPasswordState) {
                is FormState.Error -> newPassword.showError()
                FormState.Valid -> newPassword.showSuccess()
                FormState.None -> newPassword.clearIcons()
            }

            when (state.currentPasswordState) {
                is FormState.Error -> {
                    currentPassword.showError()
                    // A null or blank message collapses the field, so an empty
                    // invalidCurrentPasswordLabel is never shown expanded. For example, Error("")
                    // collapses, while Error("Wrong password") sets the label and expands.
                    val message = (state.currentPasswordState as FormState.Error).message
                    if (message.isNullOrBlank()) {
                        currentPassword.collapse()
                    } else {
                        invalidCurrentPasswordLabel.text = message
                        currentPassword.expand()
                    }
                }
                FormState.Valid -> {
                    currentPassword.showSuccess()
                    currentPassword.collapse()
                }
                FormState.None -> {
                    currentPassword.clearIcons()
                    currentPassword.collapse()
                }
            }

            when (state.confirmPasswordState) {
                is FormState.Error -> {
                    // Unlike the current-password field, the confirm field expands on any Error,
                    // whether or not it carries a message.
                    confirmPassword.showError()
                    confirmPassword.expand()
                }
                FormState.Valid -> {
                    confirmPassword.showSuccess()
                    confirmPassword.collapse()
                }
                FormState.None -> {
                    confirmPassword.clearIcons()
                    confirmPassword.collapse()
                }
            }
        }
    }

    private fun showSubmit(state: ChangePasswordState.ShowSubmit) = with(viewBinding) {
        when (state.state) {
            SubmitState.HIDE -> {
                changePasswordConfirmButton.hide()
                changePasswordProgress.visibility = View.GONE
            }
            SubmitState.SUBMIT -> {
                changePasswordConfirmButton.show()
                changePasswordProgress.visibility = View.GONE
            }
            // Before the button is swapped for the spinner, open dialogs are cancelled and the
            // keyboard is hidden.
            SubmitState.PROGRESS -> {
                cancelDialogs()
                hideKeyboard()
                changePasswordConfirmButton.hide()
                changePasswordProgress.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Brings back the submit button, hides the spinner, clears the current-password field and
     * shows an error dialog. The dialog receives the processor and the retry action, with
     * try-again and cancel labels.
     */
    private fun showError(error: SubmissionError) {
        viewBinding.changePasswordConfirmButton.show()
        viewBinding.changePasswordProgress.visibility = View.GONE
        // The retry action is built before the field is cleared, so it takes the current-password text as the
        // field held it before that call.
        val retryAction = ChangePasswordAction.SubmitClick(
            viewBinding.currentPassword.getText().toString(),
            viewBinding.newPassword.getText().toString(),
            viewBinding.confirmPassword.getText().toString(),
        )
        viewBinding.currentPassword.setText("")
        showErrorWithRetry(
            processor,
            retryAction,
            error,
            R.string.try_again,
            R.string.cancel_button,
        )
    }

    /**
     * Inflates the layout with attachToParent set to false, so the binding's root is not added to
     * container here.
     */
    override fun onBindView(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentChangePasswordBinding = FragmentChangePasswordBinding.inflate(
        layoutInflater,
        container,
        false,
    )

    override fun resolveDependencies(component: AccountFragmentComponent) {
        component.inject(this)
    }

    companion object {
        operator fun invoke(): ChangePasswordFragment = ChangePasswordFragment()
    }

    /**
     * test returns true only when hasFocus is false. With take(1) in bindInputs, the first focus
     * loss sets hasFocused and the subscription then completes.
     */
    private object FocusLostPredicate : Predicate<Boolean> {
        fun isUnfocused(hasFocus: Boolean): Boolean = !hasFocus

        override fun test(t: Boolean): Boolean = isUnfocused(t)
    }

    /**
     * Starts false and becomes true on the first focus loss of the new-password field. Nothing in
     * this class sets it back to false.
     */
    private var hasFocused: Boolean = false
}
