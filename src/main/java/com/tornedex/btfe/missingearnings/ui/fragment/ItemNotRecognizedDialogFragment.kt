/*
 * Shows a dialog saying a scanned item was not recognized, and offers to rescan, match manually or
 * cancel. The binding is created in onCreateView and cleared in onDestroyView, so viewBinding
 * works only while the view exists. newInstance packs the uncredited id into the arguments, which
 * are decoded lazily on the first rescan or manual-match tap. Those two actions post an
 * ItemNotRecognizedResult under "ItemNotRecognizedDialogFragment.request" and dismiss. Tapping the
 * root layout or cancel dismisses without posting, so the listener gets nothing in that case.
 */
package com.tornedex.btfe.missingearnings.ui.fragment

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.tornedex.btfe.missingearnings.R
import com.tornedex.btfe.missingearnings.databinding.FragmentItemNotRecognizedBinding
import androidx.fragment.app.DialogFragment
import kotlinx.parcelize.Parcelize

class ItemNotRecognizedDialogFragment : DialogFragment() {

    private var _viewBinding: FragmentItemNotRecognizedBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView.
     */
    private val viewBinding get() = _viewBinding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        onBindView(inflater, container).also { _viewBinding = it }.root

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here keeps the fragment from holding the old view tree after its
        // view is destroyed, since the fragment can outlive its view.
        _viewBinding = null
    }

    /**
     * Fails with IllegalStateException and the message below when the arguments or the key are
     * missing.
     */
    private val args: ItemNotRecognizedDialogArguments by lazy {
        checkNotNull(
            arguments?.let { bundle ->
                // The class-typed getParcelable only exists from API 33 on
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getParcelable(
                        BUNDLE_ITEM_NOT_RECOGNIZED_DIALOG_ARGUMENTS,
                        ItemNotRecognizedDialogArguments::class.java
                    )
                } else {
                    bundle.getParcelable<ItemNotRecognizedDialogArguments>(BUNDLE_ITEM_NOT_RECOGNIZED_DIALOG_ARGUMENTS)
                }
            }
        ) {
            "Missing arguments. Did you use ItemNotRecognizedDialogFragment.getInstance?"
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A plain Dialog with this theme replaces the DialogFragment default; the dialog's content
        // is the view returned by onCreateView.
        return Dialog(requireContext(), R.style.ItemNotRecognizedDialogTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Taps on the root layout that no child button consumes close the dialog with no result,
        // the same as cancel.
        viewBinding.rootLayout.setOnClickListener(::onCloseClick)

        viewBinding.cancelButton.setOnClickListener(::onCancelClick)
        viewBinding.matchManuallyButton.setOnClickListener(::onMatchManuallyClick)
        viewBinding.rescanButton.setOnClickListener(::onRescanClick)
    }
    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    /**
     * The listener reads the value under the result key as an ItemNotRecognizedResult and tells
     * the two actions apart by its subtype.
     */
    private fun onRescanClick(view: View) {
        setFragmentResult(
            "ItemNotRecognizedDialogFragment.request",
            bundleOf(
                "ItemNotRecognizedDialogFragment.result" to
                        ItemNotRecognizedResult.RescanBarcode(args.uncreditedId)
            )
        )
        dismiss()
    }

    private fun onMatchManuallyClick(view: View) {
        setFragmentResult(
            "ItemNotRecognizedDialogFragment.request",
            bundleOf(
                "ItemNotRecognizedDialogFragment.result" to
                        ItemNotRecognizedResult.MatchManually(args.uncreditedId)
            )
        )
        dismiss()
    }

    /**
     * Inflates without attaching to the container, because the fragment machinery attaches the
     * returned root itself.
     */
    fun onBindView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentItemNotRecognizedBinding = FragmentItemNotRecognizedBinding
        .inflate(inflater, container, false)

    @Parcelize
    data class ItemNotRecognizedDialogArguments(val uncreditedId: String) : Parcelable

    @Parcelize
    sealed class ItemNotRecognizedResult : Parcelable {

        @Parcelize
        data class MatchManually(val uncreditedId: String) : ItemNotRecognizedResult()

        @Parcelize
        data class RescanBarcode(val uncreditedId: String) : ItemNotRecognizedResult()
    }

    companion object {

        private const val BUNDLE_ITEM_NOT_RECOGNIZED_DIALOG_ARGUMENTS =
            "ItemNotRecognizedDialogFragment.arguments"

        /**
         * The key written here is the one args reads, so a fragment created any other way fails on
         * its first use of args.
         */
        fun newInstance(
            uncreditedId: String
        ): ItemNotRecognizedDialogFragment =
            ItemNotRecognizedDialogFragment().apply {
                arguments = bundleOf(
                    BUNDLE_ITEM_NOT_RECOGNIZED_DIALOG_ARGUMENTS to ItemNotRecognizedDialogArguments(
                        uncreditedId
                    )
                )
            }
    }
}
