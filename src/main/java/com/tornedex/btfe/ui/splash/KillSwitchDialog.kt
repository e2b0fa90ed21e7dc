/*
 * Shows a kill-switch bottom sheet whose texts, icon and buttons come from a config passed in the
 * fragment arguments, and reports what the user does as a stream of actions. A caller builds it
 * with newInstance, then subscribes to actionStream. Button clicks are wired up in onViewCreated
 * and torn down in onDestroyView. Back presses and dismissals are pushed into the same relay from
 * the dialog callbacks. The not-now click sets a flag that the later dismissal event carries, so a
 * subscriber can tell that dismissal apart from the others.
 */
package com.tornedex.btfe.ui.splash

import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import com.tornedex.btfe.R
import com.tornedex.btfe.databinding.KillSwitchBottomSheetBinding
import com.tornedex.btfe.extensions.requirecontext.clickEvents
import com.tornedex.btfe.ui.common.BaseBindingBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jakewharton.rxrelay3.PublishRelay
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import kotlinx.parcelize.Parcelize

class KillSwitchDialog : BaseBindingBottomSheetFragment<KillSwitchBottomSheetBinding>() {

    /**
     * A PublishRelay never terminates and only delivers to current subscribers, so actions emitted
     * before anyone subscribes to actionStream are lost.
     */
    private val actionRelay = PublishRelay.create<KillSwitchAction>()
    private val disposables = CompositeDisposable()
    /**
     * Only set to true by a secondary-button click and never reset; onDismiss copies it into
     * DialogDismissed.
     */
    private var dismissalPending = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // An anonymous subclass lets a back press be reported; the action is emitted after super
        // runs, even when the dialog is not cancelable.
        return object : BottomSheetDialog(requireContext(), theme) {
            override fun onBackPressed() {
                super.onBackPressed()
                actionRelay.accept(KillSwitchAction.BackButtonTouched)
            }
        }.apply {
            // Opens the sheet fully expanded instead of at its peek height.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Emitted for every dismissal, whatever its cause, carrying whether the not-now button was
        // clicked first.
        actionRelay.accept(KillSwitchAction.DialogDismissed(isDismissalPending = dismissalPending))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Throws IllegalArgumentException when the fragment has no arguments or no config under
        // the key, as happens if it was not built through newInstance; API 33 and later use the
        // typed getParcelable, older versions the deprecated one.
        val config = requireNotNull(
            arguments?.let { args ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    args.getParcelable(KEY_CONFIG_PARAM, KillSwitchConfig::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    args.getParcelable<KillSwitchConfig>(KEY_CONFIG_PARAM)
                }
            }
        )

        viewBinding.apply {
            titleTextView.text = resources.getString(config.titleRes)
            messageTextView.text = resources.getString(config.messageRes)
            iconImageView.setImageResource(config.iconRes)
            primaryButton.text = resources.getString(config.primaryButtonRes)

            // A null secondary resource (the hard config) hides both the secondary button and the
            // divider; the soft config shows them.
            val notNowText = config.secondaryButtonRes?.let { resources.getString(it) }
            with(secondaryButton) {
                text = notNowText
                isVisible = notNowText != null
            }
            divider.isVisible = notNowText != null
        }

        if (config is KillSwitchConfig.HardKillSwitch) {
            // A hard kill switch cannot be dismissed by back press or outside touch.
            isCancelable = false
        }

        // Both button streams feed the relay, which is itself a Consumer; doOnNext sets the flag
        // before the mapped not-now action is emitted.
        Observable.merge(
            viewBinding.primaryButton.clickEvents(supplier = AppStoreButtonTouchedSupplier),
            viewBinding.secondaryButton.clicks()
                .doOnNext { dismissalPending = true }
                .map(NotNowButtonMapper)
        ).subscribe(actionRelay)
            .addTo(disposables)
    }

    override fun onDestroyView() {
        // clear disposes the click subscriptions but leaves the container usable for the next
        // onViewCreated.
        disposables.clear()
        super.onDestroyView()
    }

    /**
     * Parcelize lets the config travel inside the arguments Bundle.
     */
    @Parcelize
    sealed class KillSwitchConfig(
        @StringRes val titleRes: Int,
        @StringRes val messageRes: Int,
        @DrawableRes val iconRes: Int,
        @StringRes val primaryButtonRes: Int,
        @StringRes val secondaryButtonRes: Int?,
    ) : Parcelable {

        /**
         * No secondary resource, so only the primary button shows and the dialog is made
         * non-cancelable.
         */
        data object HardKillSwitch : KillSwitchConfig(
            titleRes = R.string.kill_switch_hard_title,
            messageRes = R.string.kill_switch_hard_message,
            iconRes = R.drawable.ic_kill_switch_hard,
            primaryButtonRes = R.string.kill_switch_primary_button,
            secondaryButtonRes = null,
        )

        data object SoftKillSwitch : KillSwitchConfig(
            titleRes = R.string.kill_switch_soft_title,
            messageRes = R.string.kill_switch_soft_message,
            iconRes = R.drawable.ic_kill_switch_soft,
            primaryButtonRes = R.string.kill_switch_primary_button,
            secondaryButtonRes = R.string.kill_switch_soft_secondary_button,
        )
    }

    /**
     * Every event a subscriber of actionStream can receive.
     */
    sealed class KillSwitchAction {
        data class DialogDismissed(val isDismissalPending: Boolean) : KillSwitchAction()
        data object BackButtonTouched : KillSwitchAction()
        data object AppStoreButtonTouched : KillSwitchAction()
        data object NotNowButtonTouched : KillSwitchAction()
    }

    /**
     * hide exposes the relay only as an Observable, so callers cannot push actions into it.
     */
    fun actionStream(): Observable<KillSwitchAction> = actionRelay.hide()

    override fun onBindView(inflater: LayoutInflater, container: ViewGroup?): KillSwitchBottomSheetBinding {
        return KillSwitchBottomSheetBinding.inflate(inflater, container, false)
    }

    companion object {
        private const val KEY_CONFIG_PARAM = "binding"

        /**
         * Stores the config in the arguments, where onViewCreated reads it back under the same
         * key.
         */
        fun newInstance(binding: KillSwitchConfig): KillSwitchDialog {
            return KillSwitchDialog().apply {
                arguments = Bundle().apply {
                    putParcelable(KEY_CONFIG_PARAM, binding)
                }
            }
        }
    }
}
