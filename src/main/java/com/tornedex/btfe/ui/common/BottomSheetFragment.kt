/*
 * Shows a bottom-sheet dialog whose title, message, icon, divider, button state and cancellability
 * come from a DialogContent that newInstance stores in the fragment arguments. onViewCreated reads
 * that content, binds the views and installs a back-key listener. updateButtonState can later
 * switch the footer button between hidden, busy, actionable and completed looks. Button clicks,
 * back presses and dismissals all go into one relay, which callers read through observeActions,
 * and the click subscription lives in a container that each state change and onDestroyView clear.
 */
package com.tornedex.btfe.ui.common

import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.tornedex.btfe.R
import com.tornedex.btfe.databinding.FragmentBtfeBottomSheetBinding
import com.tornedex.btfe.extensions.requirecontext.clicks
import com.tornedex.btfe.extensions.throttleClicks
import com.tornedex.btfe.ui.common.SnackBarState.Hidden
import com.tornedex.btfe.ui.common.SnackBarState.Normal
import com.tornedex.btfe.ui.common.SnackBarState.PerformingWork
import com.tornedex.btfe.ui.common.SnackBarState.WorkCompleted
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import kotlinx.parcelize.Parcelize

class BottomSheetFragment : BaseBindingBottomSheetFragment<FragmentBtfeBottomSheetBinding>() {
    /**
     * Every dialog event passes through this relay; it replays nothing, so a caller sees only
     * events sent after it subscribes.
     */
    private val actionRelay: PublishRelay<DialogEvent> = PublishRelay.create()
    /**
     * Holds only the footer button's click subscription, which only the Normal state creates.
     */
    private val disposables = CompositeDisposable()

    /**
     * clear rather than dispose leaves the container usable if the view is created again, and
     * dropping the key listener stops the dialog from holding the lambda that refers to this
     * fragment.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
        dialog?.setOnKeyListener(null)
    }

    /**
     * Runs for every way the sheet closes, including the dismiss call in handleBackKey, so a back
     * press on a cancellable sheet yields BackButtonClicked followed by DialogDismissed.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        actionRelay.accept(DialogEvent.DialogDismissed)
    }

    /**
     * Everything the sheet displays; being Parcelable lets it travel in the arguments Bundle.
     */
    @Parcelize
    data class DialogContent(
        val title: String,
        val message: CharSequence,
        @DrawableRes val imageResId: Int,
        val showDivider: Boolean = false,
        val buttonState: SnackBarState = Hidden,
        val cancellable: Boolean = true,
    ) : Parcelable {
        /**
         * Accepts a plain String message, widens it to CharSequence and delegates, so both forms
         * build the same content.
         */
        constructor(
            title: String,
            message: String,
            @DrawableRes imageResId: Int,
            showDivider: Boolean = false,
            buttonState: SnackBarState = Hidden,
            cancellable: Boolean = true,
        ) : this(title, message as CharSequence, imageResId, showDivider, buttonState, cancellable)
    }

    /**
     * Events delivered to observers of observeActions.
     */
    sealed class DialogEvent {
        data object BackButtonClicked : DialogEvent()

        data object ButtonClicked : DialogEvent()

        data object DialogDismissed : DialogEvent()
    }

    companion object Factory {
        private const val BINDING = "binding"

        /**
         * Keeping the content in arguments rather than in a field lets the fragment manager
         * restore it when the fragment is recreated; onViewCreated throws if this factory was
         * bypassed.
         */
        fun newInstance(binding: DialogContent): BottomSheetFragment {
            val fragment = BottomSheetFragment()
            val args = Bundle()
            args.putParcelable(BINDING, binding)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onBindView(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentBtfeBottomSheetBinding = FragmentBtfeBottomSheetBinding.inflate(inflater, container, false)

    /**
     * If the arguments or the stored content are missing, control skips both let blocks and
     * reaches the throw below.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let { bundle ->
            val content: DialogContent? =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // From API 33 the typed getParcelable is used; older versions fall back to the
                    // deprecated untyped call.
                    bundle.getParcelable(BINDING, DialogContent::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getParcelable(BINDING)
                }
            content?.let {
                // Inside apply, title, message, imageResId, showDivider, buttonState and
                // cancellable are read from the content, while viewBinding, updateButtonState,
                // isCancelable and dialog still refer to this fragment.
                content.apply {
                    viewBinding.titleTextView.text = title
                    viewBinding.messageTextView.text = message
                    viewBinding.iconImageView.setImageResource(imageResId)
                    viewBinding.divider.visibility = if (showDivider) View.VISIBLE else View.GONE
                    updateButtonState(buttonState)
                    // Sets the fragment's own cancellable flag, which handleBackKey checks before
                    // dismissing.
                    isCancelable = cancellable
                    dialog?.setOnKeyListener { dialogInterface, keyCode, event ->
                        handleBackKey(dialogInterface, keyCode, event)
                    }
                }
                // Returns early, so the exception below is reached only when no content was found.
                return
            }
        }
        throw IllegalStateException(
            "Could not find ${DialogContent::class.simpleName}, did you use the newInstance method",
        )
    }

    /**
     * Restyles the footer at any time after the view exists. Each branch sets the visibility of
     * the container, label, icon and spinner it uses, and the sheet's bottom padding: the default
     * size when hidden, zero while working or actionable, and the with-button size once completed.
     */
    fun updateButtonState(state: SnackBarState) {
        // Drops any previous click subscription first, so selecting Normal twice never stacks
        // listeners and every other state leaves the button without one.
        disposables.clear()
        when (state) {
            Hidden -> {
                viewBinding.bottomSheetContainer.setPadding(
                    viewBinding.bottomSheetContainer.paddingLeft,
                    viewBinding.bottomSheetContainer.paddingTop,
                    viewBinding.bottomSheetContainer.paddingRight,
                    resources.getDimensionPixelSize(R.dimen.bottom_sheet_padding_default),
                )
                viewBinding.buttonContainer.visibility = View.GONE
            }

            // Busy look: the container is shown on a tertiary background with only the spinner
            // inside; nothing is subscribed, so taps produce no event.
            PerformingWork -> {
                viewBinding.bottomSheetContainer.setPadding(
                    viewBinding.bottomSheetContainer.paddingLeft,
                    viewBinding.bottomSheetContainer.paddingTop,
                    viewBinding.bottomSheetContainer.paddingRight,
                    0,
                )
                viewBinding.buttonContainer.also {
                    it.visibility = View.VISIBLE
                    it.setBackgroundColor(requireContext().getColor(R.color.background_tertiary))
                }
                viewBinding.buttonLabel.visibility = View.GONE
                viewBinding.buttonIcon.visibility = View.GONE
                viewBinding.progressSpinner.visibility = View.VISIBLE
            }

            is Normal -> {
                viewBinding.bottomSheetContainer.setPadding(
                    viewBinding.bottomSheetContainer.paddingLeft,
                    viewBinding.bottomSheetContainer.paddingTop,
                    viewBinding.bottomSheetContainer.paddingRight,
                    0,
                )
                viewBinding.buttonContainer.also {
                    it.visibility = View.VISIBLE
                    it.background = loadDrawable(R.drawable.bottom_sheet_ripple_accent)
                    // Each tap produces ButtonClicked, passes through throttleClicks and is
                    // forwarded into actionRelay; the subscription is tracked, so the next state
                    // change or view teardown removes it.
                    it.clicks { DialogEvent.ButtonClicked }
                        .throttleClicks()
                        .subscribe(actionRelay)
                        .addTo(disposables)
                }
                viewBinding.buttonLabel.also {
                    it.visibility = View.VISIBLE
                    it.text = state.title
                    it.setTextColor(requireContext().getColor(R.color.text_interaction_blue))
                }

                viewBinding.buttonIcon.visibility = View.GONE
                viewBinding.progressSpinner.visibility = View.GONE
            }

            is WorkCompleted -> {
                viewBinding.bottomSheetContainer.setPadding(
                    viewBinding.bottomSheetContainer.paddingLeft,
                    viewBinding.bottomSheetContainer.paddingTop,
                    viewBinding.bottomSheetContainer.paddingRight,
                    resources.getDimensionPixelSize(R.dimen.bottom_sheet_padding_with_button),
                )
                viewBinding.buttonContainer.also {
                    it.visibility = View.VISIBLE
                    it.background = loadDrawable(R.drawable.background_bottom_sheet_success_button)
                    // No other branch touches these margins.
                    it.layoutParams = (it.layoutParams as ConstraintLayout.LayoutParams).apply {
                        topMargin = resources.getDimensionPixelSize(R.dimen.bottom_sheet_padding_with_button)
                        leftMargin = resources.getDimensionPixelSize(R.dimen.bottom_sheet_padding_with_button)
                        rightMargin = resources.getDimensionPixelSize(R.dimen.bottom_sheet_padding_with_button)
                    }
                }
                viewBinding.buttonLabel.also {
                    it.visibility = View.VISIBLE
                    it.text = state.title
                    it.setTextColor(requireContext().getColor(R.color.text_success_green))
                }
                viewBinding.buttonIcon.also {
                    // The icon is resolved with the current theme through loadDrawable; a null
                    // result leaves the icon empty.
                    it.setImageDrawable(loadDrawable(state.iconRez))
                    it.visibility = View.VISIBLE
                }
                viewBinding.progressSpinner.visibility = View.GONE
            }
        }
    }

    /**
     * hide stops callers from casting the stream back to the relay and pushing their own events
     * into it.
     */
    fun observeActions(): Observable<DialogEvent> = actionRelay.hide()

    private fun handleBackKey(
        dialogInterface: DialogInterface,
        keyCode: Int,
        event: KeyEvent?,
    ): Boolean {
        // Returning true consumes the back key so the default handling doesn't also run. One press
        // sends a down and an up event; only the up acts. The sheet closes itself only when it is
        // cancellable.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A null event never matches the release, so the key is still consumed but nothing is
            // emitted.
            if (event?.action == KeyEvent.ACTION_UP) {
                actionRelay.accept(DialogEvent.BackButtonClicked)
                // When the sheet is not cancellable, only the event is emitted and the sheet stays
                // open.
                if (isCancelable) {
                    dismiss()
                }
            }
            true
        } else {
            false
        }
    }

    /**
     * Resolves theme attributes in the drawable through the fragment's theme; when the fragment
     * has no context, the theme passed is null.
     */
    private fun loadDrawable(@DrawableRes resourceId: Int): Drawable? =
        ResourcesCompat.getDrawable(resources, resourceId, context?.theme)
}
