/*
 * Shows a dimmed, dialog-like screen for entering or editing credit text, driven by an MVI loop.
 * onCreate pushes an InitAction built from the intent arguments into actionStream. The processor
 * answers with states, and render turns each one into filling the form, clearing the field, or
 * finishing with a result. The back key goes through the same action stream instead of closing the
 * screen directly.
 */
package com.tornedex.btfe.earnings.ui.activity

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.WindowManager

import com.tornedex.btfe.earnings.R
import com.tornedex.btfe.earnings.processor.ReceiptCreditProcessor

import app.shared.core.earnings.databinding.ActivityReceiptCreditBinding
import app.shared.core.earnings.di.ActivityComponent
import app.shared.core.earnings.mvi.ReceiptCreditAction
import app.shared.core.earnings.mvi.ReceiptCreditState
import app.shared.core.earnings.ui.base.MviActivity
import app.shared.core.extensions.addTo
import app.shared.core.extensions.throttleClicks
import app.shared.core.extensions.view.clicks
import app.shared.core.navigation.args.ReceiptCreditArgs

import io.reactivex.Observable

/**
 * Activity which allows the entry/editing of text.
 */
class ReceiptCreditActivity : MviActivity<ReceiptCreditState, ReceiptCreditAction, ReceiptCreditProcessor, ActivityReceiptCreditBinding>() {

    /**
     * The arguments needed to properly set the initial state.
     */
    val arguments: ReceiptCreditArgs.Args by lazy {
        // Read lazily on first access, here in onCreate, so a missing "arguments" extra fails at
        // that point with IllegalStateException.
        intent?.getParcelableExtra<ReceiptCreditArgs.Args>("arguments")
                ?: throw IllegalStateException("Missing arguments. Did you use getIntent?")
    }

    override fun inject(ac: ActivityComponent) {
        ac.inject(this)
    }

    override fun layoutRes() = -1

    override fun createBinding(): ActivityReceiptCreditBinding {
        return ActivityReceiptCreditBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The attributes are read, edited and assigned back so that the half-opacity dim behind
        // the window takes effect together with FLAG_DIM_BEHIND.
        window.statusBarColor = Color.TRANSPARENT
        val attributes = window?.attributes
        attributes?.dimAmount = 0.5f
        window?.attributes = attributes
        window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

        // Seeds the processor with the caller's initial credit, from which the first state is
        // derived.
        actionStream.accept(ReceiptCreditAction.InitAction(arguments.initialCredit))
    }

    override fun finish() {
        // Every exit, including finishWith, goes through here, so the screen always closes with no
        // enter animation and the given exit animation.
        super.finish()
        // Exit animation resource
        overridePendingTransition(0, 2130772006)
    }

    override fun render(viewState: ReceiptCreditState) {
        when(viewState) {
            is ReceiptCreditState.Form -> renderForm(viewState)
            // Cleared is a singleton, so it is matched by equality rather than by type.
            ReceiptCreditState.Cleared -> clearField()
            is ReceiptCreditState.Finished -> finishWith(viewState)
        }
    }

    fun renderForm(viewState: ReceiptCreditState.Form) {
        val form = viewState.form
        // The remove button keeps its layout text unless its action only dismisses, in which case
        // it is labelled as cancel.
        if (form.removeAction == ReceiptCreditAction.DismissAction) {
            viewBinding.removeButton.text =
                    getString(R.string.credit_cancel)
        }
        viewBinding.doneButton.text = form.doneLabel
        viewBinding.creditField.text = form.text
        // Puts the cursor after the prefilled text, so for "abc" the selection is at index 3.
        viewBinding.creditField.fieldEditText.setSelection(form.text.length)
        g.f.a.g.a.d(viewBinding.creditField.fieldEditText)
                .subscribe{ text ->
                    viewBinding.characterCount.text =
                            getString(R.string.credit_count_format, text.length.toString())

                    // The clear icon is visible only while the field holds at least one character.
                    viewBinding.creditField.clearIconVisible = text.isNotEmpty()
                }.addTo(disposables)

        // The done button and the keyboard done key both submit the field text as read at the
        // moment of the event, and tapping the root dismisses; throttleClicks applies to the
        // merged stream as a whole.
        Observable
                .mergeArray<ReceiptCreditAction>(
                        viewBinding.creditField.clearClicks.map { ReceiptCreditAction.ClearText },
                        viewBinding.removeButton.clicks{ form.removeAction },
                        viewBinding.doneButton.clicks{
                            ReceiptCreditAction.SubmitAction(viewBinding.creditField.text)
                        },
                        viewBinding.creditField.softKeyboardDoneButtonEvents.map {
                            ReceiptCreditAction.SubmitAction(viewBinding.creditField.text)
                        },
                        viewBinding.creditActivityRoot.clicks{ ReceiptCreditAction.DismissAction }
                )
                .throttleClicks()
                .subscribe(actionStream)
                .addTo(disposables)
        viewBinding.creditField.requestFocus()
    }

    fun clearField() {
        viewBinding.creditField.fieldEditText.text = null
    }

    fun finishWith(viewState: ReceiptCreditState.Finished) {
        // Only a successful Finished state reports RESULT_OK; any other reports RESULT_CANCELED,
        // and neither sends result data.
        setResult(if (viewState.success) Activity.RESULT_OK else Activity.RESULT_CANCELED)
        finish()
    }

    override fun onBackPressed() {
        // super is not called, so back closes the screen only once the processor emits a Finished
        // state.
        actionStream.accept(ReceiptCreditAction.DismissAction)
    }
}
