/*
 * A scrollable dialog body with a title, a message, an OK button and an optional cancel button,
 * which createDialog wraps in an AlertDialog. Button taps and dialog dismissal push
 * caller-supplied action objects into actionStream, which is attached to the processor when one is
 * assigned. When there is no processor or no action, a tap just dismisses the dialog instead.
 * createDialog stores the built dialog in dialogInterface, and every dismiss call from the buttons
 * or dispatchAction goes through that field.
 */
package com.tornedex.btfe.ui.common

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.method.ScrollingMovementMethod
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.widget.NestedScrollView
import com.tornedex.btfe.R
import com.tornedex.btfe.databinding.DialogInfoBinding
import com.tornedex.btfe.extensions.requirecontext.requireLayoutInflater
import com.tornedex.btfe.extensions.requirecontext.updateConstraints
import com.tornedex.btfe.processor.ActionProcessor
import com.jakewharton.rxrelay3.PublishRelay

/**
 * layoutVertically is read only in init, so the button arrangement is fixed once the view is
 * constructed.
 */
class ErrorView(
    layoutVertically : Boolean = false,
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr){

    val viewBinding = DialogInfoBinding.inflate(requireLayoutInflater(), this)

    /**
     * PublishRelay drops values that are accepted while it has no subscribers, so actions only
     * reach a processor that attach has subscribed.
     */
    val actionStream: PublishRelay<Any> = PublishRelay.create()

    /**
     * Each assignment calls attach with actionStream. Assigning null stores null and attaches
     * nothing.
     */
    var processor: ActionProcessor<*>? = null
        set(value) {
            field = value
            field?.attach(actionStream)
        }
    var okAction: Any? = null
    var cancelAction: Any? = null
    var dismissAction: Any? = null
    /**
     * Stays null until createDialog assigns the dialog, so dismiss calls made before then do
     * nothing through the safe call.
     */
    var dialogInterface: DialogInterface? = null

    init {
        if (layoutVertically) {
            // Stack the cancel button below the OK button
            viewBinding.bottomSheetContainer?.updateConstraints {
                connect(R.id.cancelButton, ConstraintSet.END, R.id.okButton, ConstraintSet.END)
                connect(R.id.cancelButton, ConstraintSet.TOP, R.id.okButton, ConstraintSet.BOTTOM)
            }

            viewBinding.cancelButton.apply {
                // The margins come from dimension resources and are written back with
                // setLayoutParams so the view applies them.
                val layoutParams = (layoutParams as ViewGroup.MarginLayoutParams)
                layoutParams.marginEnd = this@ErrorView.resources.getDimensionPixelSize(R.dimen.info_dialog_vertical_cancel_button_margin_end)
                layoutParams.topMargin = this@ErrorView.resources.getDimensionPixelSize(R.dimen.info_dialog_vertical_cancel_button_margin_top)
                setLayoutParams(layoutParams)
            }

        } else {
            // Place the cancel button beside the OK button, below the message
            viewBinding.bottomSheetContainer?.updateConstraints {
                connect(R.id.cancelButton, ConstraintSet.END, R.id.okButton, ConstraintSet.START)
                connect(R.id.cancelButton, ConstraintSet.TOP, R.id.message, ConstraintSet.BOTTOM)
            }

            viewBinding.cancelButton.apply {
                val layoutParams = (layoutParams as ViewGroup.MarginLayoutParams)
                layoutParams.marginEnd = this@ErrorView.resources.getDimensionPixelSize(R.dimen.info_dialog_horizontal_cancel_button_margin_end)
                layoutParams.topMargin = this@ErrorView.resources.getDimensionPixelSize(R.dimen.info_dialog_horizontal_cancel_button_margin_top)
                setLayoutParams(layoutParams)
            }
        }

        // This is the default for plain messages. createDialog replaces it with LinkMovementMethod
        // for SpannableString messages so their links respond to taps.
        viewBinding.message.movementMethod = ScrollingMovementMethod()
        setBackgroundColor(context.getColor(R.color.white))
        // Default OK handler. createDialog overrides it with one that routes through
        // dispatchAction and can show the loading spinner.
        viewBinding.okButton.setOnClickListener {
            if (processor != null && okAction != null) {
                actionStream.accept(okAction!!)
            } else {
                dialogInterface?.dismiss()
            }
        }
        // Cancel always dismisses the dialog, and it first emits cancelAction only when a
        // processor is set. createDialog keeps this listener.
        viewBinding.cancelButton.setOnClickListener {
            if (processor != null && cancelAction != null) {
                actionStream.accept(cancelAction!!)
            }

            dialogInterface?.dismiss()
        }
    }

    /**
     * textColor is a color resource id resolved with context.getColor. forceUppercase is applied
     * as isAllCaps.
     */
    data class ButtonConfiguration(
            val text: String,
            @ColorRes val textColor: Int,
            val action: Any?,
            val forceUppercase: Boolean
    )

    /**
     * A null cancelButtonConfig leaves the cancel button at its layout's visibility, because
     * createDialog only sets VISIBLE when a config is present.
     */
    data class ButtonConfigurationSet(
            val okButtonConfig: ButtonConfiguration,
            val cancelButtonConfig: ButtonConfiguration?,
            val layoutVertically: Boolean
    )

    companion object {
        fun createDialog(
                context: Context,
                processor: ActionProcessor<*>?,
                title: String,
                message: CharSequence,
                dismissAction: Any?,
                buttonConfigurations: ButtonConfigurationSet,
                cancelable: Boolean,
                showLoading: Boolean
        ): AlertDialog {
            return ErrorView(buttonConfigurations.layoutVertically,context).apply {
                this.processor = processor
                okAction = buttonConfigurations.okButtonConfig.action
                cancelAction = buttonConfigurations.cancelButtonConfig?.action
                this.dismissAction = dismissAction
                viewBinding.title.text = title
                // Only SpannableString takes the link path. Other CharSequence types, including
                // other spanned types, are set as plain text.
                if (message is SpannableString) {
                    viewBinding.message.movementMethod = LinkMovementMethod.getInstance()
                    viewBinding.message.setText(message, TextView.BufferType.SPANNABLE)
                } else
                    viewBinding.message.text = message
                viewBinding.okButton.isAllCaps = buttonConfigurations.okButtonConfig.forceUppercase
                viewBinding.okButton.text = buttonConfigurations.okButtonConfig.text
                viewBinding.okButton.setTextColor(context.getColor(buttonConfigurations.okButtonConfig.textColor))
                // The check runs after the text is set. For example, a message of "" hides the
                // view, so no blank gap is left above the buttons.
                if (viewBinding.message.text.isEmpty()) {
                    viewBinding.message.visibility = View.GONE
                }

                // With showLoading true, the spinner is shown and OK is disabled, so further taps
                // cannot emit the action again. The dialog stays open unless dispatchAction
                // dismisses it or something else does.
                viewBinding.okButton.setOnClickListener{
                    if (showLoading) {
                        viewBinding.loadingSpinner.visibility = View.VISIBLE
                        viewBinding.okButton.isEnabled = false
                    }
                    else viewBinding.loadingSpinner.visibility = View.GONE
                    dispatchAction(buttonConfigurations.okButtonConfig.action)
                }

                if (buttonConfigurations.cancelButtonConfig != null) {
                    viewBinding.cancelButton.isAllCaps = buttonConfigurations.cancelButtonConfig.forceUppercase
                    viewBinding.cancelButton.text = buttonConfigurations.cancelButtonConfig.text
                    viewBinding.cancelButton.setTextColor(context.getColor(buttonConfigurations.cancelButtonConfig.textColor))
                    viewBinding.cancelButton.visibility = View.VISIBLE
                }
            }.let {
                // The builder's setCancelable(false) is overridden right after create by the
                // dialog's own setCancelable(cancelable). The dialog is then stored in the view's
                // dialogInterface so its buttons can dismiss it.
                AlertDialog.Builder(context)
                        .setView(it)
                        .setCancelable(false)
                        .create().apply {
                            setCancelable(cancelable)
                            setCanceledOnTouchOutside(cancelable)
                            // Runs on every dismissal, whether from a button, back press or
                            // outside touch. For example, tapping OK with no processor dismisses
                            // the dialog and then emits dismissAction.
                            setOnDismissListener { _ ->
                                it.dispatchDismiss()
                            }
                            // Dims the content behind the dialog to 70% with FLAG_DIM_BEHIND. The
                            // attributes are copied out and written back so the window applies the
                            // change.
                            val params = window?.attributes
                            params?.dimAmount = 0.7f
                            window?.attributes = params
                            window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                        }.also { dialog ->
                            it.dialogInterface = dialog
                        }
            }
        }
    }

    /**
     * Emits the action only when both a processor and an action exist. Otherwise it closes the
     * dialog, for example when the processor is null and the action is non-null.
     */
    private fun dispatchAction(action: Any?) {
        if (processor != null && action != null) {
            actionStream.accept(action)
        } else {
            dialogInterface?.dismiss()
        }
    }

    /**
     * Emits dismissAction whenever it is set, without checking for a processor.
     */
    private fun dispatchDismiss(){
        if(dismissAction != null){
            actionStream.accept(dismissAction!!)
        }
    }
}
