/*
 * Shows a bottom sheet telling the user that one or more linked partners have errors, with two
 * layouts chosen by the caller. newInstance packs the flag and the partner list into one
 * Parcelable stored in the arguments bundle, and the lazy partnerErrorsArguments reads it back on
 * first use in onViewCreated. onCreateDialog opens the sheet already expanded, and onBindView
 * inflates the binding the base class keeps. onViewCreated then picks bindSinglePartnerErrors for
 * the featured flow or bindOtherPartnerErrors otherwise. Both fill title, logo and message on the
 * shared viewBinding, so they only work while the view exists.
 */
package com.tornedex.btfe.ui.common

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.bumptech.glide.Glide
import com.tornedex.btfe.R
import com.tornedex.btfe.databinding.FragmentConnectedAccountsPartnerErrorsDialogBinding
import com.tornedex.btfe.models.Partner
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Bottom sheet to notify the user that there was a linking error for one or more of their Partners.
 */
class ConnectedAccountsPartnerErrorsDialogFragment : BaseBindingBottomSheetFragment<FragmentConnectedAccountsPartnerErrorsDialogBinding>() {
    /**
     * Parsed once, on first access, and cached for the fragment's lifetime. If the bundle is
     * missing, the key is absent, or the value can't be read as this type, the let yields null and
     * error() throws IllegalStateException. A fragment built without newInstance therefore crashes
     * in onViewCreated.
     */
    private val partnerErrorsArguments: ConnectedAccountsPartnerErrorsDialogArguments by lazy {
        arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(
                    KEY_PARTNER_ERROR_DIALOG_ARGS,
                    ConnectedAccountsPartnerErrorsDialogArguments::class.java
                )
            } else {
                // On API 33 and above the typed overload is used; below it only the untyped getter
                // exists, and it is deprecated on newer levels.
                @Suppress("DEPRECATION")
                it.getParcelable<ConnectedAccountsPartnerErrorsDialogArguments>(KEY_PARTNER_ERROR_DIALOG_ARGS)
            }
        } ?: error("Missing arguments. Did you use ConnectedAccountsPartnerErrorsDialogFragment.newInstance?")
    }
    @SuppressLint("RestrictedApi")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The anonymous dialog uses the fragment's theme. Its init block runs during construction,
        // so the sheet opens fully expanded instead of at its peek height.
        return object : BottomSheetDialog(requireContext(), theme) {
            init {
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }

            /**
             * Back first runs the dialog's own handling, then calls dismiss() on the dialog.
             */
            override fun onBackPressed() {
                super.onBackPressed()
                dismiss()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // dialog is nullable, so the safe call skips clearing when no dialog is attached.
        dialog?.setOnKeyListener(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The featured flow handles any number of partners, while the other flow shows at most the
        // first one.
        if (partnerErrorsArguments.instantiatedFromFeaturedFragment) {
            bindSinglePartnerErrors()
        } else {
            bindOtherPartnerErrors()
        }
    }

    /**
     * Binds the UI to show the Partner errors when presented from the Featured Feed.
     */
    private fun bindSinglePartnerErrors() {
        viewBinding.apply {
            // Only exactly one partner gets its own logo and name. Zero or several partners both
            // take the else branch. An empty list therefore shows the generic icon with just the
            // two message paragraphs and no names.
            if (partnerErrorsArguments.linkedPartnerErrorsList.count() == 1) {
                title.text = getString(R.string.connected_accounts_partner_errors_dialog_home_title)

                val partner = partnerErrorsArguments.linkedPartnerErrorsList[0]
                // Glide is tied to this fragment's lifecycle, so the image request is cleared when
                // the fragment is destroyed.
                Glide.with(this@ConnectedAccountsPartnerErrorsDialogFragment)
                    .load(partner.getSymbol())
                    .into(imageLogo)
                message.text = resources.getString(
                    R.string.connected_accounts_partner_errors_dialog_home_single_partner_message,
                    partner.getName()
                )
            } else {
                title.text = getString(R.string.connected_accounts_partner_errors_dialog_home_title)
                imageLogo.setImageResource(R.drawable.ic_connected_accounts_issue)

                // For partners A and B, the message becomes intro, a blank line, "A" and "B" each
                // on its own line, a blank line, then the closing paragraph.
                val builder = SpannableStringBuilder()
                    .append(getString(R.string.connected_accounts_partner_errors_dialog_home_multiple_partner_message_one))
                    .append("\n\n")
                for (partner in partnerErrorsArguments.linkedPartnerErrorsList) {
                    val boldedPartnerName = SpannableString(partner.getName() + "\n").apply {
                        // The bold span covers the name and its newline. SPAN_EXCLUSIVE_EXCLUSIVE
                        // keeps text appended later from inheriting the bold, and the span is
                        // carried over when appended to the builder.
                        setSpan(StyleSpan(Typeface.BOLD), 0, this.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    builder.append(boldedPartnerName)
                }
                message.text = builder.append("\n")
                    .append(getString(R.string.connected_accounts_partner_errors_dialog_home_multiple_partner_message_two))
            }
        }
    }

    /**
     * Binds the UI to show the first Partner error when not presented from the Featured Feed.
     */
    private fun bindOtherPartnerErrors() {
        viewBinding.apply {
            // An empty list leaves title, logo and message as the layout defines them. With
            // several partners, only the first is shown and the rest are ignored.
            if (partnerErrorsArguments.linkedPartnerErrorsList.isNotEmpty()) {
                title.text = getString(R.string.connected_accounts_partner_errors_dialog_other_title)

                val partner = partnerErrorsArguments.linkedPartnerErrorsList[0]
                Glide.with(this@ConnectedAccountsPartnerErrorsDialogFragment)
                    .load(partner.getSymbol())
                    .into(imageLogo)
                message.text = resources.getString(
                    R.string.connected_accounts_partner_errors_dialog_other_single_partner_message,
                    partner.getName()
                )
            }
        }
    }

    companion object {
        // Key used to store and fetch ConnectedAccountsPartnerErrorsDialogArguments
        private const val KEY_PARTNER_ERROR_DIALOG_ARGS = "connected_accounts_partner_errors_arguments"

        /**
         * Creates an instance of ConnectedAccountsPartnerErrorsDialogFragment, to be used
         * to display the dialog.
         *
         * @param instantiatedFromFeaturedFragment [Boolean] set to true if the fragment is being
         *        instantiated from the Featured Fragment.
         * @param linkedPartnerErrorsList [List] of Partners with linking errors.
         */
        fun newInstance(
            instantiatedFromFeaturedFragment: Boolean,
            linkedPartnerErrorsList: List<Partner>
        ) = ConnectedAccountsPartnerErrorsDialogFragment().apply {
            // Both values travel in one Parcelable under a single key, so the list survives
            // fragment recreation together with the flag.
            val arguments = ConnectedAccountsPartnerErrorsDialogArguments(instantiatedFromFeaturedFragment, linkedPartnerErrorsList)
            this.arguments = bundleOf(KEY_PARTNER_ERROR_DIALOG_ARGS to arguments)
        }
    }

    override fun onBindView(inflater: LayoutInflater, container: ViewGroup?): FragmentConnectedAccountsPartnerErrorsDialogBinding {
        // Inflates with the fragment's layoutInflater property rather than the inflater parameter.
        // attachToRoot is false because the fragment framework attaches the returned root itself.
        return FragmentConnectedAccountsPartnerErrorsDialogBinding.inflate(layoutInflater, container, false)
    }
}
