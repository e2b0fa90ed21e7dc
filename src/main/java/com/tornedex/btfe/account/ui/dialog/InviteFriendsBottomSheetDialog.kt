/*
 * Shows a bottom sheet with two copy buttons and turns their clicks into typed events that a host
 * can observe. The clicks of each button are mapped to an InviteFriendsEvent, merged, throttled
 * and pushed into a PublishRelay, and clicks() exposes that relay read-only. The subscription is
 * held in disposables and cleared in onDestroyView, so it lasts only as long as the view, while
 * the relay lives as long as the fragment. The sheet opens fully expanded.
 */
package com.tornedex.btfe.account.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tornedex.btfe.account.R
import com.tornedex.btfe.account.databinding.InviteFriendsCopyBottomSheetBinding
import com.tornedex.btfe.extensions.requirecontext.mapClicksTo
import com.tornedex.btfe.extensions.throttleClicks
import com.tornedex.btfe.ui.common.BaseBindingBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo

class InviteFriendsBottomSheetDialog : BaseBindingBottomSheetFragment<InviteFriendsCopyBottomSheetBinding>() {
    private val disposables = CompositeDisposable()
    /**
     * A PublishRelay sends each event only to the subscribers present at that moment and never
     * terminates. Hosts must subscribe before the user clicks, or they miss events.
     */
    private val clickRelay: com.jakewharton.rxrelay3.PublishRelay<InviteFriendsEvent> = com.jakewharton.rxrelay3.PublishRelay.create()

    sealed class InviteFriendsEvent {
        data object CopyReferralCodeClickEvent : InviteFriendsEvent()
        data object CopyReferralLinkClickEvent : InviteFriendsEvent()
    }

    override fun getTheme(): Int = R.style.InviteFriendsBottomSheetDialog

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), getTheme())
        // The state is set before the dialog is returned so the sheet opens fully expanded.
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val copyReferralCodeClicks = viewBinding.copyReferralCodeButton.mapClicksTo {
            InviteFriendsEvent.CopyReferralCodeClickEvent
        }

        val copyReferralLinkClicks = viewBinding.copyReferralLinkButton.mapClicksTo {
            InviteFriendsEvent.CopyReferralLinkClickEvent
        }

        Observable.merge(copyReferralCodeClicks, copyReferralLinkClicks)
            .throttleClicks()
            .subscribe(clickRelay)
            .addTo(disposables)
    }

    override fun onDestroyView() {
        // clear() disposes the subscription but leaves the composite usable, so a recreated view
        // can add to it again.
        disposables.clear()
        super.onDestroyView()
    }

    // Emits the copy button clicks of this sheet.
    fun clicks(): Observable<InviteFriendsEvent> {
        // hide() gives callers an Observable they cannot push events into.
        return clickRelay.hide()
    }

    override fun onBindView(inflater: LayoutInflater, container: ViewGroup?): InviteFriendsCopyBottomSheetBinding {
        return InviteFriendsCopyBottomSheetBinding.inflate(inflater, container, false)
    }
}
