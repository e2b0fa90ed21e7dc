/*
 * A bottom sheet that asks the user about notification permission and reports their choice as
 * Action values through a relay instead of handling it itself. The NotificationLocation passed to
 * newInstance is stored in the fragment arguments. It is read lazily when the view is created, to
 * pick the texts, whether the ask-me-later button shows, and which action the enable button sends.
 * Button clicks feed the relay while the view exists, and cancelling the dialog adds a dismissed
 * action. Callers subscribe through observeActions.
 */
package com.tornedex.btfe.ui.notification

import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.tornedex.btfe.R
import com.tornedex.btfe.databinding.NotificationPermissionBottomSheetBinding
import com.tornedex.btfe.extensions.requirecontext.mapClicks
import com.tornedex.btfe.extensions.throttleClicks
import com.tornedex.btfe.ui.common.BaseBindingBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo

class NotificationPermissionBottomSheet :
    BaseBindingBottomSheetFragment<NotificationPermissionBottomSheetBinding>() {

    companion object {
        /**
         * The arguments key here must match the one sheetArguments reads.
         */
        fun newInstance(
            location: NotificationLocation
        ) = NotificationPermissionBottomSheet().apply {
            arguments = bundleOf(
                "enable_notifications_arguments" to NotificationPermissionBottomSheetArguments(
                    location = location
                )
            )
        }
    }

    /**
     * Holds the click subscription made in onViewCreated and is cleared in onDestroyView.
     */
    private val disposables = CompositeDisposable()

    override fun onBindView(inflater: LayoutInflater, container: ViewGroup?) =
        NotificationPermissionBottomSheetBinding.inflate(inflater, container, false)

    /**
     * Resolved on first access in onViewCreated; throws IllegalStateException if the sheet was
     * created without newInstance.
     */
    private val sheetArguments: NotificationPermissionBottomSheetArguments by lazy {
        (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable(
                "enable_notifications_arguments",
                NotificationPermissionBottomSheetArguments::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable<NotificationPermissionBottomSheetArguments>("enable_notifications_arguments")
        }) ?: error("Missing arguments. Did you use NotificationPermissionBottomSheet.newInstance?")
    }

    /**
     * A PublishRelay never terminates and does not replay, so actions emitted before anyone
     * subscribes to observeActions are lost.
     */
    private val actionRelay: PublishRelay<Action> = PublishRelay.create()

    sealed class Action {
        data object AskMeLaterTouched : Action()
        data object TurnOnNotificationsTouched : Action()
        data object GoToSettingsTouched : Action()
        data object BottomSheetDismissed : Action()
    }

    /**
     * Only cancellation, such as a back press or a tap outside, reaches onCancel. A programmatic
     * dismiss() emits no BottomSheetDismissed.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        actionRelay.accept(Action.BottomSheetDismissed)
    }

    /**
     * hide() returns a plain Observable, so subscribers cannot push actions into the relay.
     */
    fun observeActions(): Observable<Action> = actionRelay.hide()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The sheet is forced to the expanded state so it opens fully rather than at its peek
        // height.
        val sheetDialog = BottomSheetDialog(requireContext(), theme)
        sheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        return sheetDialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // HOME swaps in alternate title, message and button texts. COMMUNICATION_SETTINGS only
        // hides ask-me-later. Any other location keeps the layout's defaults.
        when (sheetArguments.location) {
            NotificationLocation.HOME -> {
                viewBinding.titleTextView.setText(R.string.notification_permission_bottom_sheet_unknown_title)
                viewBinding.messageTextView.setText(R.string.notification_permission_bottom_sheet_unknown_message)
                viewBinding.enableRemindersButton.setText(R.string.notification_permission_bottom_sheet_unknown_turn_on_notifications)
            }
            NotificationLocation.COMMUNICATION_SETTINGS -> {
                viewBinding.askMeLaterButton.visibility = View.GONE
            }
            else -> {}
        }

        // Both buttons' clicks are merged, passed through throttleClicks and forwarded into the
        // relay, which acts as the subscriber.
        Observable.merge(
            viewBinding.askMeLaterButton.mapClicks { Action.AskMeLaterTouched },
            viewBinding.enableRemindersButton.mapClicks {
                // The location is checked at click time: in communication settings the same button
                // means going to settings instead of turning notifications on.
                if (sheetArguments.location == NotificationLocation.COMMUNICATION_SETTINGS) {
                    Action.GoToSettingsTouched
                } else {
                    Action.TurnOnNotificationsTouched
                }
            }
        ).throttleClicks().subscribe(actionRelay).addTo(disposables)
    }

    /**
     * Clearing here ties the subscription to the view, so a re-created view does not subscribe
     * twice.
     */
    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }
}
