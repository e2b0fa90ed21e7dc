/*
 * Shows a bottom sheet asking whether to scan a barcode or match an uncredited entry manually, and
 * reports the choice through the Fragment Result API. newInstance stores the uncredited id in the
 * arguments bundle. args decodes it lazily, so it is first read only when one of the two choices
 * is picked. Each choice posts a BarcodePromptResult carrying that id under
 * "BarcodePromptBottomSheet.request" and then dismisses. Closing the sheet any other way posts
 * nothing.
 */
package com.tornedex.btfe.missingearnings.ui.fragment

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import com.tornedex.btfe.R
import com.tornedex.btfe.extensions.applyClickSpan
import com.tornedex.btfe.missingearnings.R as MissingEarningsR
import com.tornedex.btfe.missingearnings.databinding.FragmentBarcodePromptBottomSheetBinding
import com.tornedex.btfe.ui.common.BaseBindingBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.parcelize.Parcelize

class BarcodePromptBottomSheet : BaseBindingBottomSheetFragment<FragmentBarcodePromptBottomSheetBinding>() {

    /**
     * Throws IllegalStateException with the message below if the fragment has no arguments or the
     * bundle lacks the key, for example when it was built with the bare constructor instead of
     * newInstance.
     */
    private val args: BarcodePromptArguments by lazy {
        checkNotNull(
            arguments?.let { bundle ->
                // The class-typed getParcelable only exists from API 33 on
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getParcelable(BUNDLE_BARCODE_PROMPT_ARGUMENTS, BarcodePromptArguments::class.java)
                } else {
                    bundle.getParcelable<BarcodePromptArguments>(BUNDLE_BARCODE_PROMPT_ARGUMENTS)
                }
            }
        ) {
            "Missing arguments. Did you use BarcodePromptBottomSheet.getInstance?"
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before onCreateDialog, because that method reads it back
        // through theme.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_ActivityDialog_TransparentWindow)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        BottomSheetDialog(requireContext(), theme).apply {
            // Opening expanded and skipping the collapsed state means a drag down goes straight
            // from fully open to hidden, with no half-open step.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.skipCollapsed = true
            setDismissWithAnimation(true)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding.scanBarcodeButton.setOnClickListener(::onConfirmClick)

        val matchManuallyMessage =
            SpannableString(getString(MissingEarningsR.string.barcode_prompt_match_manually_message))
        // The lambda passed to applyClickSpan is the manual-match path: it posts MatchManually for
        // the same id and closes the sheet, mirroring onConfirmClick.
        matchManuallyMessage.applyClickSpan(
            context = requireContext(),
            source = getString(MissingEarningsR.string.barcode_prompt_match_manually),
            color = requireContext().getColor(R.color.text_interaction_blue)
        ) {
            setFragmentResult(
                "BarcodePromptBottomSheet.request",
                bundleOf(
                    "BarcodePromptBottomSheet.result" to
                            BarcodePromptResult.MatchManually(args.uncreditedId)
                )
            )
            dismiss()
        }

        viewBinding.matchManuallyText.apply {
            // LinkMovementMethod makes the TextView pass taps to clickable spans in its text;
            // without it the span set up above would not respond to taps.
            movementMethod = LinkMovementMethod.getInstance()
            setText(matchManuallyMessage, TextView.BufferType.SPANNABLE)
        }
    }

    override fun onBindView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentBarcodePromptBottomSheetBinding = FragmentBarcodePromptBottomSheetBinding
        .inflate(layoutInflater, container, false)

    /**
     * The request and result key strings must match the ones the listening fragment uses,
     * otherwise the result is never delivered.
     */
    private fun onConfirmClick(view: View) {
        setFragmentResult(
            "BarcodePromptBottomSheet.request",
            bundleOf(
                "BarcodePromptBottomSheet.result" to
                        BarcodePromptResult.ScanBarcode(args.uncreditedId)
            )
        )
        dismiss()
    }

    @Parcelize
    data class BarcodePromptArguments(val uncreditedId: String) : Parcelable

    companion object {

        private const val BUNDLE_BARCODE_PROMPT_ARGUMENTS = "BarcodePromptBottomSheet.arguments"

        fun newInstance(uncreditedId: String): BarcodePromptBottomSheet = BarcodePromptBottomSheet().apply {
            arguments = bundleOf(
                BUNDLE_BARCODE_PROMPT_ARGUMENTS to BarcodePromptArguments(uncreditedId)
            )
        }
    }
}
