/*
 * Runs the invite-friends screen by turning list and bottom-sheet clicks into actions on
 * actionStream, and by rendering each state passed to handleStateChanges. Those states update the
 * list, copy text to the clipboard, open system share sheets or dialogs, or navigate. The
 * referralData field is filled only by UpdateAdapterListAndReferralData and read when a click is
 * mapped, so clicks before that state send null code, link or data. ReminderSent and
 * ShowReminderFailedDialog loop back by sending a refresh action that carries the adapter's
 * current list.
 */
package com.tornedex.btfe.account.ui.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tornedex.btfe.account.R
import com.tornedex.btfe.account.databinding.LegacyInviteFriendsBinding
import com.tornedex.btfe.account.di.AccountFragmentComponent
import com.tornedex.btfe.account.processor.LegacyInviteFriendsAction
import com.tornedex.btfe.account.processor.LegacyInviteFriendsProcessor
import com.tornedex.btfe.account.processor.LegacyInviteFriendsState
import com.tornedex.btfe.account.ui.activity.ToolbarHost
import com.tornedex.btfe.account.ui.adapter.InviteFriendsAdapterEvent
import com.tornedex.btfe.account.ui.adapter.LegacyInviteFriendsAdapter
import com.tornedex.btfe.account.ui.base.BaseFragment
import com.tornedex.btfe.account.ui.dialog.InviteFriendsBottomSheetDialog
import com.tornedex.btfe.account.ui.view.BtfeToolbar
import com.tornedex.btfe.extensions.requirecontext.ensureAttached
import com.tornedex.btfe.extensions.requirecontext.openUrl
import com.tornedex.btfe.extensions.requirecontext.showDialog
import com.tornedex.btfe.extensions.requirecontext.showSnackbar
import com.tornedex.btfe.extensions.throttleClicks
import com.tornedex.btfe.models.ReferralData
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.addTo

class InviteFriendsFragment :
    BaseFragment<LegacyInviteFriendsState, LegacyInviteFriendsAction, LegacyInviteFriendsProcessor, LegacyInviteFriendsBinding>() {

    private val adapter = LegacyInviteFriendsAdapter()
    /**
     * Read when a click happens, not when the mapping is built, so it always reflects the latest
     * UpdateAdapterListAndReferralData state received.
     */
    private var referralData: ReferralData? = null

    /**
     * This field and the subscription below track at most one open copy sheet, so showCopySheet
     * can replace it and dismissCopySheet can close it.
     */
    private var copyBottomSheet: InviteFriendsBottomSheetDialog? = null
    private var copySheetSubscription: Disposable? = null

    override fun resolveDependencies(fc: AccountFragmentComponent) = fc.inject(this)

    override fun onBindView(inflater: LayoutInflater, container: ViewGroup?) =
        LegacyInviteFriendsBinding.inflate(layoutInflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as ToolbarHost).setToolbarTitle(
            BtfeToolbar.Title.SingleTitle(getString(R.string.invite_friends))
        )

        setupAdapter()

        // Sent after setupAdapter has subscribed to the adapter's clicks, so items rendered from
        // the first resulting state already feed actionStream.
        actionStream.accept(LegacyInviteFriendsAction.ViewCreated)
    }

    override fun onDestroyView() {
        // The adapter is a field and outlives the view, so its subscriptions are cleared here
        // rather than carried into the next view; this runs before super tears the view down.
        adapter.clearDisposables()
        super.onDestroyView()
    }

    override fun handleStateChanges(state: LegacyInviteFriendsState) {
        // Used as an expression over the state type, so the when must be exhaustive: a new state
        // subtype will not compile until it is handled here.
        return when (state) {
            is LegacyInviteFriendsState.UpdateAdapterList -> adapter.submitList(state.newAdapterList)
            is LegacyInviteFriendsState.UpdateAdapterListAndReferralData -> updateAdapterListAndReferralData(state)
            is LegacyInviteFriendsState.ReminderSent -> onReminderSent(state)
            is LegacyInviteFriendsState.AddCodeToClipboard -> copyCodeToClipboard(state)
            is LegacyInviteFriendsState.AddLinkToClipboard -> copyLinkToClipboard(state)
            is LegacyInviteFriendsState.ShowErrorDialog -> showErrorDialog(state)
            is LegacyInviteFriendsState.ShowGenericSystemShareSheet -> showGenericShareSheet(state)
            is LegacyInviteFriendsState.ShowSmsSystemShareSheet -> showSmsShareSheet(state)
            is LegacyInviteFriendsState.ShowEmailSystemShareSheet -> showEmailShareSheet(state)
            is LegacyInviteFriendsState.ShowReminderFailedDialog -> showReminderFailedDialog(state)
            // These states have no payload, so they are matched by equality rather than with is.
            LegacyInviteFriendsState.NavigateToHowItWorks -> openHowItWorks()
            LegacyInviteFriendsState.NavigateBack -> navigateBack()
            LegacyInviteFriendsState.ShowCopySheet -> showCopySheet()
            LegacyInviteFriendsState.DismissCopySheet -> dismissCopySheet()
        }
    }

    private fun setupAdapter() = with(viewBinding) {
        recyclerView.adapter = adapter
        recyclerView.itemAnimator = HolderChangeAnimator()
        // Each adapter event becomes one action, throttled before reaching actionStream. Referral
        // and reminder actions carry a snapshot of adapter.currentList so the processor can build
        // the updated list from it.
        adapter.clicks.map {
            when (it) {
                InviteFriendsAdapterEvent.CopyButtonEvent -> LegacyInviteFriendsAction.CopyButtonClick
                InviteFriendsAdapterEvent.ShareButtonEvent ->
                    LegacyInviteFriendsAction.ShareButtonClick(referralData?.resultUrl)
                InviteFriendsAdapterEvent.EmailButtonEvent ->
                    LegacyInviteFriendsAction.EmailButtonClick(referralData)
                InviteFriendsAdapterEvent.TextButtonEvent ->
                    LegacyInviteFriendsAction.TextButtonClick(referralData)
                InviteFriendsAdapterEvent.HowItWorksEvent -> LegacyInviteFriendsAction.HowItWorksClick
                is InviteFriendsAdapterEvent.ReferralEvent ->
                    LegacyInviteFriendsAction.ReferralClick(adapter.currentList, it.referral)
                is InviteFriendsAdapterEvent.SendReminderEvent ->
                    LegacyInviteFriendsAction.SendReminderClick(adapter.currentList, it.reminderId)
            }
        }
            .throttleClicks()
            .subscribe(actionStream)
            .addTo(subscriptions)
    }

    private fun copyCodeToClipboard(state: LegacyInviteFriendsState.AddCodeToClipboard) =
        copyToClipboard(CLIPBOARD_CODE_DESC, state.text, state.copiedMessage)

    private fun copyLinkToClipboard(state: LegacyInviteFriendsState.AddLinkToClipboard) =
        copyToClipboard(CLIPBOARD_URL_DESC, state.link, state.copiedMessage)

    private fun copyToClipboard(label: String, content: String, copiedMessage: String) {
        // When the fragment is detached, context is null, so nothing is copied and no snackbar
        // appears.
        val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        clipboard?.let {
            // The label is a short description of the clip, "code" or "URL", not the copied
            // content.
            val clip = ClipData.newPlainText(label, content)
            clipboard.setPrimaryClip(clip)
            viewBinding.recyclerView.showSnackbar(copiedMessage, SPACING)
        }
    }

    private fun showGenericShareSheet(state: LegacyInviteFriendsState.ShowGenericSystemShareSheet) {
        val intent = Intent(Intent.ACTION_SEND).apply {
            putExtra(Intent.EXTRA_TEXT, state.url)
            type = "text/plain"
        }
        // A chooser with a null title is shown every time, so the user picks the target app even
        // if a default is set.
        startActivity(Intent.createChooser(intent, null))
    }

    private fun showErrorDialog(state: LegacyInviteFriendsState.ShowErrorDialog) {
        // A dismiss action is sent only when the state asks to navigate up; otherwise closing the
        // dialog sends nothing.
        val listener = if (state.navigateUpOnDismiss) LegacyInviteFriendsAction.ErrorDialogDismissed else null
        showDialog(processor = processor, binding = state.binding, dismissAction = listener)
    }

    private fun showSmsShareSheet(state: LegacyInviteFriendsState.ShowSmsSystemShareSheet) {
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            // An smsto: URI with no recipient lets the user choose one. The message goes in the
            // "sms_body" extra, which SMS apps read as the prefilled text.
            data = Uri.parse("smsto:")
            putExtra("sms_body", state.message)
        }
        startActivity(Intent.createChooser(intent, null))
    }

    private fun showEmailShareSheet(state: LegacyInviteFriendsState.ShowEmailSystemShareSheet) {
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            // The mailto: URI with no address restricts the chooser to email apps, and the subject
            // and body travel as standard extras.
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_TEXT, state.message)
            putExtra(Intent.EXTRA_SUBJECT, state.subject)
        }
        startActivity(Intent.createChooser(intent, null))
    }

    private fun showReminderFailedDialog(
        state: LegacyInviteFriendsState.ShowReminderFailedDialog
    ) {
        // The refresh request goes out before the dialog opens, so the processor can restore the
        // failed reminder's row while the dialog is showing.
        actionStream.accept(
            LegacyInviteFriendsAction.RequestAdapterListRefreshAfterReminderFailed(
                adapter.currentList,
                state.failedReminderID
            )
        )
        showDialog(processor = processor, binding = state.dialogBinding)
    }

    private fun updateAdapterListAndReferralData(
        state: LegacyInviteFriendsState.UpdateAdapterListAndReferralData
    ) {
        adapter.submitList(state.newAdapterList)
        // Kept for later clicks: the share, email, text and copy actions all read it when they are
        // created.
        referralData = state.referralData
    }

    private fun onReminderSent(state: LegacyInviteFriendsState.ReminderSent) {
        actionStream.accept(
            LegacyInviteFriendsAction.RequestAdapterListRefreshAfterReminderSent(
                adapter.currentList,
                state.reminderId
            )
        )
    }

    private fun showCopySheet() {
        // Any previous sheet is closed and its subscription disposed first, so sheets do not stack
        // and an old sheet's clicks cannot send duplicate actions.
        copyBottomSheet?.dismiss()
        copySheetSubscription?.dispose()

        val newCopySheet = InviteFriendsBottomSheetDialog()
        // The subscription is also added to subscriptions, so it is disposed with the fragment's
        // other subscriptions even if the sheet is never dismissed.
        copySheetSubscription = newCopySheet.clicks().map {
            when (it) {
                InviteFriendsBottomSheetDialog.InviteFriendsEvent.CopyReferralCodeClickEvent ->
                    LegacyInviteFriendsAction.CopyReferralCodeClick(referralData?.referralCode)
                InviteFriendsBottomSheetDialog.InviteFriendsEvent.CopyReferralLinkClickEvent ->
                    LegacyInviteFriendsAction.CopyReferralLinkClick(referralData?.resultUrl)
            }
        }.subscribe(actionStream)
            .addTo(subscriptions)
        // The sheet is shown through parentFragmentManager under a fixed tag, and only then stored
        // as the current sheet.
        newCopySheet.show(parentFragmentManager, COPY_BOTTOM_SHEET_TAG)
        copyBottomSheet = newCopySheet
    }

    private fun dismissCopySheet() {
        // Only the sheet reference is cleared; the disposed subscription stays in the field, and
        // disposing it again in showCopySheet has no effect.
        copyBottomSheet?.dismiss()
        copyBottomSheet = null
        copySheetSubscription?.dispose()
    }

    private fun navigateBack() {
        ensureAttached()
        // Goes back through the activity's back dispatcher, so registered back callbacks run as if
        // the user pressed back; it does nothing if no activity is attached.
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    private fun openHowItWorks() {
        // The explainer URL comes from string resources, so it can vary by locale without code
        // changes.
        val url = getString(R.string.referral_how_it_works_url)
        openUrl(url)
    }

    companion object {
        private const val CLIPBOARD_CODE_DESC = "code"
        private const val CLIPBOARD_URL_DESC = "URL"
        private const val COPY_BOTTOM_SHEET_TAG = "copy_bottom_sheet"
        private const val SPACING = 8

        /**
         * The fragment takes no arguments; everything it shows comes from states that follow the
         * ViewCreated action.
         */
        fun newInstance() = InviteFriendsFragment()
    }
}
