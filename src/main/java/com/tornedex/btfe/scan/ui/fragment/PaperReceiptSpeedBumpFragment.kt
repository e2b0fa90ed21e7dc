/*
 * Shows a bottom sheet before a scanned paper receipt is submitted, and reports what happens
 * through an RxJava stream. newInstance packs every input into one parcelable arguments object,
 * which speedBumpArguments unpacks on first use. onViewCreated picks the Walmart or the default
 * content by comparing the OCR merchant name with RetailPartner.WALMART's partnerName, then loads
 * the partner logo and emits SpeedBumpOnViewCreated. The submit button re-emits the scan data and
 * dismisses the sheet, and each dismissal emits SpeedBumpDismissed.
 */
package com.tornedex.btfe.scan.ui.fragment

import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.tornedex.btfe.blinkbase.extensions.toReceipt
import com.tornedex.btfe.extensions.applyClickSpan
import com.tornedex.btfe.extensions.requirecontext.openUrl
import com.tornedex.btfe.extensions.requirecontext.withLoadListener
import com.tornedex.btfe.models.Partner
import com.tornedex.btfe.models.RetailPartner
import com.tornedex.btfe.scan.R
import com.tornedex.btfe.scan.databinding.PaperReceiptSpeedBumpBottomSheetBinding
import com.tornedex.btfe.scan.processor.CorrectedDate
import com.tornedex.btfe.ui.common.BaseBindingBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.perf.metrics.Trace
import com.microblink.core.ScanResults
import io.reactivex.rxjava3.core.Observable
import kotlinx.parcelize.Parcelize

public class PaperReceiptSpeedBumpFragment :
    BaseBindingBottomSheetFragment<PaperReceiptSpeedBumpBottomSheetBinding>() {

    /**
     * Resolved lazily on first access, so it must not be read before arguments are set. If the
     * bundle or its "paper_receipt_key_args" entry is absent, error throws IllegalStateException.
     * API 33 and later use the typed getParcelable; older versions use the deprecated untyped
     * overload.
     */
    private val speedBumpArguments: PaperReceiptSpeedBumpArguments by lazy {
        arguments?.let { bundle ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable("paper_receipt_key_args", PaperReceiptSpeedBumpArguments::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<PaperReceiptSpeedBumpArguments>("paper_receipt_key_args")
            }
        } ?: error("Missing arguments. Did you use PaperReceiptSpeedBumpFragment.newInstance?")
    }

    /**
     * A PublishRelay replays nothing and never terminates. A subscriber therefore has to attach
     * through observeActions before onViewCreated runs, or it misses SpeedBumpOnViewCreated.
     */
    private val speedBumpRelay = com.jakewharton.rxrelay3.PublishRelay.create<SpeedBumpAction>()

    /**
     * hide() returns a plain Observable, so callers can listen but cannot push actions into the
     * relay.
     */
    fun observeActions(): Observable<SpeedBumpAction> = speedBumpRelay.hide()

    private fun onContinueClicked(view: View) {
        // Accepting before dismiss fixes the order: a tap on submit yields
        // SubmitPaperReceiptButtonClickEvent first and SpeedBumpDismissed second, because dismiss
        // leads to onDismiss.
        speedBumpRelay.accept(
            SpeedBumpAction.SubmitPaperReceiptButtonClickEvent(
                speedBumpArguments.correctedReceiptDate,
                speedBumpArguments.scanSessionId,
                speedBumpArguments.scannedReceipt,
                speedBumpArguments.scanProcessingTrace
            )
        )
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        dialog.behavior.skipCollapsed = true
        dialog.setDismissWithAnimation(true)
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This runs for every way the sheet closes, including after submit. Observers cannot treat
        // SpeedBumpDismissed alone as a cancel.
        speedBumpRelay.accept(SpeedBumpAction.SpeedBumpDismissed)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // merchantName may be null, which makes retailerNameOcr null. A null name never matches
        // below, so it takes the default path.
        val retailerNameOcr = speedBumpArguments.scannedReceipt.toReceipt().merchantName?.getText()
        // String equality is exact and case-sensitive, so an OCR result of "walmart" would get the
        // default content unless it matches partnerName character for character.
        if (retailerNameOcr == RetailPartner.WALMART.partnerName) {
            showWalmartSpeedBump()
        } else {
            showDefaultSpeedBump()
        }
        loadRetailerLogo(speedBumpArguments.partner.getSymbol())
        viewBinding.retailerConnectedTitle.text = getString(
            R.string.connected_accounts_receipt_speed_bump_title,
            retailerNameOcr
        )
        viewBinding.submitPaperReceiptButton.setOnClickListener { onContinueClicked(it) }
        // orEmpty sends "" as retailerName when OCR found no merchant name. For example, null
        // becomes "".
        speedBumpRelay.accept(
            SpeedBumpAction.SpeedBumpOnViewCreated(
                speedBumpArguments.scanSessionId,
                speedBumpArguments.partner.getName(),
                retailerNameOcr.orEmpty()
            )
        )
    }

    override fun onBindView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = PaperReceiptSpeedBumpBottomSheetBinding.inflate(inflater, container, false)

    private fun showDefaultSpeedBump() {
        // Both body lines are hidden in the default case, so only the title, logo, FAQ link and
        // button remain.
        viewBinding.speedBumpBody1.isGone = true
        viewBinding.speedBumpBody2.isGone = true
        setFaqLink(
            R.string.connected_account_receipt_need_help_faq,
            R.string.connected_accounts_faq,
            com.tornedex.btfe.R.string.link_connected_accounts_learn_more_disclaimer
        )
    }

    private fun showWalmartSpeedBump() {
        viewBinding.speedBumpBody1.isVisible = true
        viewBinding.speedBumpBody1.text = getString(R.string.walmart_speed_bump_description)
        viewBinding.speedBumpBody2.isVisible = true
        viewBinding.speedBumpBody2.text = getString(R.string.walmart_speed_bump_description_2)
        setFaqLink(
            R.string.walmart_receipt_more_info_faq,
            R.string.walmart_faq,
            com.tornedex.btfe.R.string.link_walmart_connected_accounts_learn_more_disclaimer
        )
    }

    /**
     * text is the full sentence shown. linkText is passed as the span source, and disclaimerText
     * is a string resource whose value is opened with openUrl on tap.
     */
    private fun setFaqLink(
        @StringRes text: Int,
        @StringRes linkText: Int,
        @StringRes disclaimerText: Int
    ) {
        val spannableText = SpannableString(getString(text))
        spannableText.applyClickSpan(
            context = requireContext(),
            source = getString(linkText),
            color = requireContext().getColor(com.tornedex.btfe.R.color.text_interaction_blue)
        ) {
            openUrl(resources.getString(disclaimerText))
        }
        // A ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
        // BufferType.SPANNABLE keeps the spans on the stored text.
        viewBinding.connectedAccountFaqLink.movementMethod = LinkMovementMethod.getInstance()
        viewBinding.connectedAccountFaqLink.setText(spannableText, TextView.BufferType.SPANNABLE)
    }

    /**
     * symbol is used directly as Glide's load source. Glide.with(root) ties the request to the
     * view's lifecycle.
     */
    private fun loadRetailerLogo(symbol: String) {
        Glide.with(viewBinding.root)
            .load(symbol)
            .error(R.drawable.ic_digital_receipt_retailers_fallback)
            .withLoadListener { resource ->
                viewBinding.retailerLogo.foreground = if (resource) ContextCompat.getDrawable(
                    viewBinding.root.context,
                    com.tornedex.btfe.R.drawable.circle_retailer_logo_border
                ) else {
                    null
                }
            }
            .circleCrop()
            .into(viewBinding.retailerLogo)
    }

    /**
     * Every action the sheet emits through observeActions is one of these three cases.
     */
    public sealed class SpeedBumpAction {
        public data class SubmitPaperReceiptButtonClickEvent(
            public val correctedReceiptDate: CorrectedDate?,
            public val scanSessionId: String,
            public val scannedReceipt: ScanResults,
            public val scanProcessingTrace: Trace
        ) : SpeedBumpAction()
        public data class SpeedBumpOnViewCreated(
            public val scanSessionId: String,
            public val partnerName: String,
            public val retailerName: String
        ) : SpeedBumpAction()
        public data object SpeedBumpDismissed : SpeedBumpAction()
    }

    /**
     * Parcelize generates the Parcelable code, so each property type, including ScanResults, Trace
     * and Partner, must itself be parcelable.
     */
    @Parcelize
    public data class PaperReceiptSpeedBumpArguments(
        public val correctedReceiptDate: CorrectedDate?,
        public val scanSessionId: String,
        public val scannedReceipt: ScanResults,
        public val scanProcessingTrace: Trace,
        public val partner: Partner
    ) : Parcelable

    public companion object {
        /**
         * This is the only path shown that fills "paper_receipt_key_args". A fragment created any
         * other way fails in speedBumpArguments on first access.
         */
        public fun newInstance(
            correctedReceiptDate: CorrectedDate?,
            scanSessionId: String,
            scannedReceipt: ScanResults,
            scanProcessingTrace: Trace,
            partner: Partner
        ): PaperReceiptSpeedBumpFragment = PaperReceiptSpeedBumpFragment().apply {
            arguments = Bundle().apply {
                putParcelable(
                    "paper_receipt_key_args",
                    PaperReceiptSpeedBumpArguments(
                        correctedReceiptDate = correctedReceiptDate,
                        scanSessionId = scanSessionId,
                        scannedReceipt = scannedReceipt,
                        scanProcessingTrace = scanProcessingTrace,
                        partner = partner
                    )
                )
            }
        }
    }
}
