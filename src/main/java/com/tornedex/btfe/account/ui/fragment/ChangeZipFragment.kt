/*
 * Runs the ZIP-code edit screen with the same loop: actions go to actionStream, and states come
 * back through handleStateChanges. After the title is set and the listeners are bound,
 * ViewWillAppear is sent. A ShowZip reply then fills the field. Edits send the full field text as
 * InputChanged, and the button sends it as SubmitClicked. An Error restores the submit button and
 * offers a retry carrying the text the field holds at that moment.
 */
package com.tornedex.btfe.account.ui.fragment

import android.os.Bundle
import android.text.method.DigitsKeyListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tornedex.btfe.account.R
import com.tornedex.btfe.account.databinding.FragmentChangeZipBinding
import com.tornedex.btfe.account.di.AccountFragmentComponent
import com.tornedex.btfe.account.processor.ChangeZipProcessor
import com.tornedex.btfe.account.processor.ChangeZipProcessor.ChangeZipAction
import com.tornedex.btfe.account.processor.ChangeZipProcessor.ChangeZipAction.InputChanged
import com.tornedex.btfe.account.processor.ChangeZipProcessor.ChangeZipAction.SubmitClicked
import com.tornedex.btfe.account.processor.ChangeZipProcessor.ChangeZipState
import com.tornedex.btfe.account.processor.ChangeZipProcessor.ChangeZipState.SubmitState
import com.tornedex.btfe.account.ui.activity.ToolbarHost
import com.tornedex.btfe.account.ui.base.BaseFragment
import com.tornedex.btfe.account.ui.view.BtfeToolbar
import com.tornedex.btfe.extensions.discard
import com.tornedex.btfe.extensions.requirecontext.cancelDialogs
import com.tornedex.btfe.extensions.requirecontext.emitOnClick
import com.tornedex.btfe.extensions.requirecontext.showErrorWithRetry
import com.google.android.material.textfield.TextInputEditText
import io.reactivex.rxjava3.kotlin.addTo

class ChangeZipFragment :
    BaseFragment<ChangeZipState, ChangeZipAction, ChangeZipProcessor, FragmentChangeZipBinding>() {

    override fun handleStateChanges(state: ChangeZipState) {
        when (state) {
            is ChangeZipState.ShowSubmit -> showSubmit(state)
            is ChangeZipState.ShowZip -> showZip(state)
            is ChangeZipState.Error -> showError(state)
            ChangeZipState.Success -> activity?.onBackPressedDispatcher?.onBackPressed()
                .discard()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as ToolbarHost).setToolbarTitle(
            BtfeToolbar.Title.SingleTitle(
                getString(R.string.zip)
            )
        )
        bindListeners()
        actionStream.accept(ChangeZipAction.ViewWillAppear)
    }

    private fun bindListeners() {
        // The inner edit text is found by a shared id. If it is absent, ?.apply skips the
        // restriction. DigitsKeyListener limits typed characters to the ten digits and the hyphen,
        // so "12345-6789" can be entered but letters and spaces cannot.
        viewBinding.changeZipInput
            .findViewById<TextInputEditText>(com.tornedex.btfe.R.id.fieldEditText)?.apply {
                keyListener = DigitsKeyListener.getInstance("0123456789-")
            }

        // The field text is read when the click happens, not when the listener is bound.
        viewBinding.changeZipConfirmButton.emitOnClick {
            SubmitClicked(viewBinding.changeZipInput.getText().toString())
        }.subscribe(actionStream).addTo(subscriptions)

        // Every edit sends the whole current text rather than the change alone.
        viewBinding.changeZipInput
            .afterTextChangeEvents
            .map { InputChanged(viewBinding.changeZipInput.getText().toString()) }
            .subscribe(actionStream).addTo(subscriptions)
    }

    private fun showSubmit(state: ChangeZipState.ShowSubmit) = with(viewBinding) {
        when (state.submitState) {
            SubmitState.HIDE -> {
                changeZipConfirmButton.hide()
                changeZipProgress.visibility = View.GONE
            }
            SubmitState.SUBMIT -> {
                changeZipConfirmButton.show()
                changeZipProgress.visibility = View.GONE
            }
            // Before the button is swapped for the spinner, open dialogs are cancelled and the
            // keyboard is hidden.
            SubmitState.PROGRESS -> {
                cancelDialogs()
                hideKeyboard()
                changeZipConfirmButton.hide()
                changeZipProgress.visibility = View.VISIBLE
            }
        }
    }

    private fun showError(state: ChangeZipState.Error) {
        // Reuses the SUBMIT rendering to show the button and hide the spinner before the dialog
        // appears. The retry SubmitClicked is built from the field text at this moment.
        showSubmit(ChangeZipState.ShowSubmit(ChangeZipState.SubmitState.SUBMIT))
        showErrorWithRetry(
            processor,
            SubmitClicked(viewBinding.changeZipInput.getText().toString()),
            state.binding,
            R.string.try_again,
            R.string.cancel_button,
        )
    }

    private fun showZip(state: ChangeZipState.ShowZip) {
        viewBinding.changeZipInput.setText(state.zip)
    }

    override fun onBindView(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentChangeZipBinding = FragmentChangeZipBinding.inflate(
        inflater,
        container,
        false,
    )

    override fun resolveDependencies(component: AccountFragmentComponent) {
        component.inject(this)
    }

    companion object {
        operator fun invoke(): ChangeZipFragment = ChangeZipFragment()
    }
}
