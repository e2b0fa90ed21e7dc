/*
 * Runs the edit-name screen with a first-name and a last-name field, using the same flow as the
 * other account fragments. Input and submit actions always carry both fields' current text, and
 * ViewWillAppear is sent once the listeners are bound. Replies from ChangeNameProcessor fill the
 * fields, switch between button and spinner, leave the screen through the back-press dispatcher on
 * Success, or open a retry dialog on Error.
 */
package com.tornedex.btfe.account.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.tornedex.btfe.account.R
import com.tornedex.btfe.account.databinding.FragmentChangeNameBinding
import com.tornedex.btfe.account.di.AccountFragmentComponent
import com.tornedex.btfe.account.processor.ChangeNameProcessor
import com.tornedex.btfe.account.processor.ChangeNameProcessor.ChangeNameAction.InputChanged
import com.tornedex.btfe.account.processor.ChangeNameProcessor.ChangeNameAction.SubmitClicked
import com.tornedex.btfe.account.processor.ChangeNameProcessor.ChangeNameAction.ViewWillAppear
import com.tornedex.btfe.account.processor.ChangeNameProcessor.ChangeNameState.Error
import com.tornedex.btfe.account.processor.ChangeNameProcessor.ChangeNameState.ShowName
import com.tornedex.btfe.account.processor.ChangeNameProcessor.ChangeNameState.ShowSubmit
import com.tornedex.btfe.account.processor.ChangeNameProcessor.ChangeNameState.SubmitState
import com.tornedex.btfe.account.processor.ChangeNameProcessor.ChangeNameState.Success
import com.tornedex.btfe.account.ui.activity.ToolbarHost
import com.tornedex.btfe.account.ui.base.BaseFragment
import com.tornedex.btfe.account.ui.view.BtfeToolbar
import com.tornedex.btfe.extensions.discard
import com.tornedex.btfe.extensions.requirecontext.clickActions
import com.tornedex.btfe.extensions.requirecontext.dismissDialog
import com.tornedex.btfe.extensions.requirecontext.showRetryDialog
import com.tornedex.btfe.models.SubmissionError
import io.reactivex.rxjava3.kotlin.addTo

class ChangeNameFragment :
    BaseFragment<ChangeNameProcessor.ChangeNameState, ChangeNameProcessor.ChangeNameAction, ChangeNameProcessor, FragmentChangeNameBinding>() {
    override fun onBindView(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentChangeNameBinding {
        return FragmentChangeNameBinding.inflate(inflater, container, false)
    }

    override fun resolveDependencies(fc: AccountFragmentComponent) {
        fc.inject(this)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        (activity as ToolbarHost).setToolbarTitle(BtfeToolbar.Title.SingleTitle(getString(R.string.name)))
        bindInputListeners()
        // Sent after binding so that the ShowName or ShowSubmit replies land on views that are
        // already listening.
        actionStream.accept(ViewWillAppear)
    }

    private fun bindInputListeners() {
        // Both fields are read at tap time and go into a single SubmitClicked.
        viewBinding.changeNameConfirmButton
            .clickActions {
                SubmitClicked(
                    viewBinding.changeNameFirstInput.getText().toString(),
                    viewBinding.changeNameLastInput.getText().toString(),
                )
            }.subscribe(actionStream)
            .addTo(subscriptions)

        // Each field's listener sends the pair of values, not just its own. Typing "A" into an
        // empty first field while the last field holds "Lee" gives InputChanged("A", "Lee").
        viewBinding.changeNameFirstInput.afterTextChangeEvents
            .map {
                InputChanged(
                    viewBinding.changeNameFirstInput.getText().toString(),
                    viewBinding.changeNameLastInput.getText().toString(),
                )
            }.subscribe(actionStream)
            .addTo(subscriptions)

        viewBinding.changeNameLastInput.afterTextChangeEvents
            .map {
                InputChanged(
                    viewBinding.changeNameFirstInput.getText().toString(),
                    viewBinding.changeNameLastInput.getText().toString(),
                )
            }.subscribe(actionStream)
            .addTo(subscriptions)
    }

    override fun handleStateChanges(state: ChangeNameProcessor.ChangeNameState) {
        when (state) {
            is ShowName -> showName(state)
            is ShowSubmit -> showSubmitState(state)
            // If the activity is gone, let is skipped and nothing happens. discard drops the value
            // of the let chain so that this branch ends in Unit.
            Success -> activity?.onBackPressedDispatcher?.let { backPressDispatcher ->
                backPressDispatcher.onBackPressed()
            }.discard()
            is Error -> showError(state)
        }
    }

    fun showName(state: ShowName) {
        viewBinding.changeNameFirstInput.setText(state.firstName)
        viewBinding.changeNameLastInput.setText(state.lastName)
    }

    /**
     * HIDE shows neither the button nor the spinner, SUBMIT shows only the button, and PROGRESS
     * shows only the spinner.
     */
    fun showSubmitState(state: ShowSubmit) {
        when (state.submitState) {
            SubmitState.HIDE -> {
                viewBinding.changeNameConfirmButton.hide()
                viewBinding.changeNameProgress.isVisible = false
            }
            SubmitState.SUBMIT -> {
                viewBinding.changeNameConfirmButton.show()
                viewBinding.changeNameProgress.isVisible = false
            }
            SubmitState.PROGRESS -> {
                // Starting progress also closes any open dialog and the keyboard.
                dismissDialog()
                hideKeyboard()
                viewBinding.changeNameConfirmButton.hide()
                viewBinding.changeNameProgress.isVisible = true
            }
        }
    }

    fun showError(state: Error) {
        // Resetting to SUBMIT first clears the PROGRESS spinner and brings the button back behind
        // the dialog.
        showSubmitState(ShowSubmit(SubmitState.SUBMIT))
        val binding = state.binding
        showRetryDialog(
            processor = processor,
            binding =
                if (binding is SubmissionError.CustomError) {
                    binding.copy(title = getString(R.string.error_dialog_generic_title))
                } else {
                    binding
                },
            okRes = R.string.try_again,
            cancelRes = R.string.cancel_button,
            action =
                SubmitClicked(
                    viewBinding.changeNameFirstInput.getText().toString(),
                    viewBinding.changeNameLastInput.getText().toString(),
                ),
        )
    }

    companion object {
        fun newInstance() = ChangeNameFragment()
    }
}
