/*
 * Runs the delete-account screen as a loop: taps on the delete button and toolbar, edits to the
 * reason field and taps on the terms link become DeleteAccountAction values pushed into
 * actionStream, and each DeleteAccountState that comes back is rendered by handleStateChanges. The
 * states enable or disable the button, ask for confirmation, show progress, show an error with a
 * retry, open the terms page, close the screen, or move to onboarding after a successful delete.
 * Both input subscriptions made in onCreate are collected in subscriptions.
 */
package com.tornedex.btfe.account.ui.activity

import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import com.tornedex.btfe.account.R
import com.tornedex.btfe.account.databinding.ActivityDeleteAccountBinding
import com.tornedex.btfe.account.di.AccountComponent
import com.tornedex.btfe.account.processor.DeleteAccountAction
import com.tornedex.btfe.account.processor.DeleteAccountProcessor
import com.tornedex.btfe.account.processor.DeleteAccountState
import com.tornedex.btfe.account.ui.base.BaseActivity
import com.tornedex.btfe.extensions.applyClickSpan
import com.tornedex.btfe.extensions.requirecontext.configureScreen
import com.tornedex.btfe.extensions.requirecontext.eventsThrottledBy
import com.tornedex.btfe.extensions.requirecontext.hasUser
import com.tornedex.btfe.extensions.requirecontext.openUrl
import com.tornedex.btfe.extensions.throttleClicks
import com.tornedex.btfe.models.SubmissionError
import com.tornedex.btfe.navigation.intent.OnboardingIntents
import com.jakewharton.rxbinding4.appcompat.navigationClicks
import com.jakewharton.rxbinding4.widget.textChanges
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.addTo

class DeleteAccountActivity :
    BaseActivity<DeleteAccountState, DeleteAccountAction, ActivityDeleteAccountBinding>() {

    override fun onActivityComponentReady(ac: AccountComponent) {
        ac.inject(this)
    }

    override fun inflateViewBinding(): ActivityDeleteAccountBinding {
        return ActivityDeleteAccountBinding.inflate(layoutInflater)
    }

    override val containerId: Int
        get() = View.NO_ID

    override fun handleStateChanges(state: DeleteAccountState) {
        when (state) {
            is DeleteAccountState.Error -> {
                showError(state)
            }
            DeleteAccountState.DisableDeleteAccountButton -> disableDeleteButton()
            DeleteAccountState.EnableDeleteAccountButton -> enableDeleteButton()
            DeleteAccountState.DeletingAccount -> showLoading()
            DeleteAccountState.ShowConfirmDeleteAccountDialog -> showDeleteConfirmDialog()
            DeleteAccountState.ShowTermsAndConditions -> openTermsAndConditions()
            DeleteAccountState.NavigateToAccount -> navigateBack()
            DeleteAccountState.Success -> navigateToOnboarding()
        }
    }

    fun enableDeleteButton() {
        viewBinding.deleteAccountButton.isEnabled = true
    }

    fun disableDeleteButton() {
        viewBinding.deleteAccountButton.isEnabled = false
    }

    fun openTermsAndConditions() {
        val url = resources.getString(com.tornedex.btfe.R.string.common_terms_url)
        openUrl(url)
    }

    /**
     * Dismisses any open dialog, such as the confirmation, and blanks the button label while the
     * progress bar is visible; showError puts the label back.
     */
    fun showLoading() {
        dismissDialog()
        hideKeyboard()
        viewBinding.deleteAccountButton.setText("")
        viewBinding.progressBar.visibility = View.VISIBLE
    }

    /**
     * The OK action takes the reason text as it is when the dialog opens, so edits made while the
     * dialog is up are not sent.
     */
    fun showDeleteConfirmDialog() {
        showInfoDialog(
            dialogBinding = SubmissionError.CustomError(
                getString(R.string.delete_account_dialog_title),
                getString(R.string.delete_account_dialog_message)
            ),
            processor = processor,
            okAction = DeleteAccountAction.ConfirmDeleteAccountClicked(
                deleteReason = viewBinding.deleteAccountReason.text.toString()
            ),
            okTextRes = R.string.delete,
            cancelTextRes = R.string.cancel_button,
            cancelTextColor = com.tornedex.btfe.R.color.text_dark_secondary_2
        )
    }

    /**
     * Undoes showLoading, then offers a retry whose OK action sends ConfirmDeleteAccountClicked
     * again with the current reason, so a retry does not go back through the confirmation dialog.
     */
    fun showError(state: DeleteAccountState.Error) {
        viewBinding.progressBar.visibility = View.GONE
        viewBinding.deleteAccountButton.text = getResources().getString(R.string.delete_account)

        showInfoDialog(
            dialogBinding = state.binding,
            processor = processor,
            okAction = DeleteAccountAction.ConfirmDeleteAccountClicked(viewBinding.deleteAccountReason.text.toString()),
            okTextRes = R.string.try_again,
            cancelTextRes = R.string.cancel_button
        )
    }

    fun navigateBack() {
        finish()
    }

    fun setupTermsLink() {
        val termsAndConditionsText = SpannableString(
            getString(R.string.delete_account_review_terms_and_conditions)
        )

        val termsAndConditions = getString(R.string.delete_account_terms_and_conditions)

        // A tap on the span sends TermsAndConditionsClicked instead of opening the page, so the
        // URL opens only when the processor answers with ShowTermsAndConditions.
        termsAndConditionsText.applyClickSpan(
            this,
            termsAndConditions,
            getColor(com.tornedex.btfe.R.color.text_interaction_blue)

        ) {
            actionStream.accept(DeleteAccountAction.TermsAndConditionsClicked)
        }
        // A TextView passes taps to ClickableSpans only when it has a LinkMovementMethod; without
        // this line the link does nothing.
        viewBinding.termsAndConditionsText.movementMethod = LinkMovementMethod.getInstance()
        viewBinding.termsAndConditionsText.setText(
            termsAndConditionsText,
            TextView.BufferType.SPANNABLE
        )
    }

    /**
     * Removing the whole task keeps back navigation from returning to screens of the deleted
     * account, and onboarding then starts from an intent built for a new task.
     */
    fun navigateToOnboarding() {
        finishAndRemoveTask()
        startActivity(OnboardingIntents.buildNewTaskIntent())
    }

    /**
     * Delete button clicks and toolbar navigation clicks are merged, throttled and emitted as actions.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        configureScreen(!hasUser())
        setupTermsLink()

        // Button taps are throttled by eventsThrottledBy before the merge, and the merged stream
        // also passes through throttleClicks.
        Observable.mergeArray(
            viewBinding.deleteAccountButton.eventsThrottledBy { DeleteAccountAction.DeleteAccountButtonClicked },
            viewBinding.deleteAccountToolbar
                .navigationClicks()
                .map { DeleteAccountAction.CloseButtonClicked }
        )
            .throttleClicks()
            .subscribe(actionStream)
            .addTo(subscriptions)


        // RxBinding's textChanges emits the current text as soon as it is subscribed, so the
        // processor gets one DeleteAccountReasonTextChanged before the user types anything.
        viewBinding.deleteAccountReason.textChanges()
            .map { DeleteAccountAction.DeleteAccountReasonTextChanged(it.toString()) }
            .subscribe(actionStream)
            .addTo(subscriptions)

    }
}
