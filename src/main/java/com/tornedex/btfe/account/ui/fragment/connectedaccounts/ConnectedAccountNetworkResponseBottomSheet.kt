/*
 * Presents a bottom sheet about a partner's network response: the partner logo, two messages and a
 * disclaimer with the partner name filled in, a button and a "learn more" link in the legal text,
 * each of which passes a link string to showMessage. newInstance wraps the Partner in
 * ConnectedAccountNetworkResponseArguments, which is read lazily on first use in onViewCreated.
 * The dialog opens fully expanded and never rests collapsed. When the user cancels it, onCancel
 * emits BottomSheetDismissed into a relay that callers observe through dismissEvents.
 */
package com.tornedex.btfe.account.ui.fragment.connectedaccounts

import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Html
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import com.bumptech.glide.Glide
import com.tornedex.btfe.account.R
import com.tornedex.btfe.account.databinding.FragmentConnectedAccountNetworkResponseBottomSheetBinding
import com.tornedex.btfe.extensions.applyBoldSpans
import com.tornedex.btfe.extensions.applyClickSpan
import com.tornedex.btfe.extensions.markdownToHtml
import com.tornedex.btfe.extensions.requirecontext.showMessage
import com.tornedex.btfe.models.Partner
import com.tornedex.btfe.ui.common.BaseBindingBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable
import kotlinx.parcelize.Parcelize
import com.tornedex.btfe.R as CoreR

/**
 * Partner level ConnectedAccountNetworkResponseBottomSheet
 */
class ConnectedAccountNetworkResponseBottomSheet: BaseBindingBottomSheetFragment<FragmentConnectedAccountNetworkResponseBottomSheetBinding>()  {

    /**
     * The Partner is wrapped in the nested Parcelable arguments class before being stored under
     * ARGUMENTS_KEY.
     */
    companion object Factory {
        private const val ARGUMENTS_KEY = "ConnectedAccountNetworkResponseBottomSheet.arguments"

        fun newInstance(partner: Partner): ConnectedAccountNetworkResponseBottomSheet
            = ConnectedAccountNetworkResponseBottomSheet().apply {
            arguments = bundleOf(ARGUMENTS_KEY to ConnectedAccountNetworkResponseArguments(partner = partner))
        }
    }

    /**
     * Chooses the typed getParcelable on API 33 and later, the deprecated one before; a missing
     * bundle or entry throws IllegalStateException on first access.
     */
    @Suppress("DEPRECATION")
    private val sheetArguments: ConnectedAccountNetworkResponseArguments by lazy {
        arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) it.getParcelable(ARGUMENTS_KEY, ConnectedAccountNetworkResponseArguments::class.java)
            else it.getParcelable<ConnectedAccountNetworkResponseArguments>(ARGUMENTS_KEY)
        } ?: error("Missing arguments. Did you use ConnectedAccountNetworkResponseBottomSheet.getInstance?")
    }

    /**
     * A PublishRelay never terminates and only reaches current subscribers, so a dismissal before
     * anyone subscribes is lost; hide() exposes it read-only so outside code cannot emit events.
     */
    private val dismissRelay: PublishRelay<BottomSheetEvent> = PublishRelay.create()
    val dismissEvents: Observable<BottomSheetEvent>
        get() = dismissRelay.hide()

    /**
     * Only a cancel (back press or touch outside) emits here; closing through dismiss() does not
     * reach onCancel.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        dismissRelay.accept(BottomSheetEvent.BottomSheetDismissed)
    }

    override fun onBindView(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentConnectedAccountNetworkResponseBottomSheetBinding.inflate(layoutInflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set in onCreate so that theme already returns this style when onCreateDialog builds the
        // dialog.
        setStyle(STYLE_NORMAL, CoreR.style.AppTheme_ActivityDialog_TransparentWindow)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme).apply {
            // Expanded state with skipCollapsed means dragging down dismisses the sheet instead of
            // stopping at the peek height.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.skipCollapsed = true
            dismissWithAnimation = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Glide.with(this)
            .load(sheetArguments.partner.getSymbol())
            .fitCenter()
            .into(viewBinding.illustration)

        viewBinding.run {
            messageOne.text = getString(R.string.connected_accounts_network_response_bottom_sheet_message_one, sheetArguments.partner.getName())
            // The formatted string is converted from markdown to HTML, parsed keeping CSS colors,
            // and its StyleSpan ranges are then given bold styling through applyBoldSpans.
            messageTwo.text = Html.fromHtml(
                getString(R.string.connected_accounts_network_response_bottom_sheet_message_two, sheetArguments.partner.getName())
                    .markdownToHtml(),
                Html.FROM_HTML_OPTION_USE_CSS_COLORS
            )
                .applyBoldSpans(requireContext(), StyleSpan::class.java)
            goToWalletButton.text = getString(R.string.connected_accounts_network_response_bottom_sheet_button_title, sheetArguments.partner.getName())
            // The button does not navigate itself; it hands a link string resource to showMessage.
            goToWalletButton.setOnClickListener {
                showMessage(
                    this@ConnectedAccountNetworkResponseBottomSheet,
                    resources.getString(CoreR.string.link_walmart_connected_accounts_walmart_wallet)
                )
            }
            legalText.run {
                val bodyText = SpannableString(
                    getString(R.string.connected_accounts_network_response_bottom_sheet_legal_message, sheetArguments.partner.getName()))
                // The click span is attached to the "learn more" text found inside the already
                // formatted legal message.
                bodyText.applyClickSpan(
                    context = requireContext(),
                    source = getString(R.string.connected_accounts_network_response_bottom_sheet_legal_learn_more),
                    color = requireContext().getColor(CoreR.color.text_interaction_blue),
                    clickAction = {
                        showMessage(
                            this@ConnectedAccountNetworkResponseBottomSheet,
                            this@ConnectedAccountNetworkResponseBottomSheet.resources
                                .getString(CoreR.string.link_walmart_connected_accounts_learn_more_disclaimer)
                        )
                    }
                )
                // Without LinkMovementMethod the TextView would not deliver taps to the
                // ClickableSpan; the SPANNABLE buffer type keeps the spans.
                movementMethod = LinkMovementMethod.getInstance()
                setText(bodyText, TextView.BufferType.SPANNABLE)
            }
            disclaimer.text = getString(R.string.connected_accounts_network_response_bottom_sheet_disclaimer, sheetArguments.partner.getName())
        }
    }

    /**
     * Sealed so that observers of dismissEvents can match exhaustively; BottomSheetDismissed is
     * currently its only event.
     */
    sealed class BottomSheetEvent {
        data object BottomSheetDismissed : BottomSheetEvent()
    }

    /**
     * Arguments for [ConnectedAccountNetworkResponseBottomSheet] when showing connected accounts and network resposne
     */
    @Parcelize
    data class ConnectedAccountNetworkResponseArguments(
        val partner: Partner
    ) : Parcelable
}
