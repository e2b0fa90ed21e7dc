/*
 * Shows a titleless dialog that explains how a retail partner account works, with a tappable FAQ
 * phrase in the message that opens a learn-more link. newInstance stores the partner name as a
 * Parcelable in the fragment arguments. argsLazy reads it back on first use and throws if it is
 * missing, so the fragment must be built through newInstance. onCreate sets the style first.
 * onViewCreated then sizes the window, builds the clickable message and makes the OK button
 * dismiss the dialog.
 */
package com.tornedex.btfe.account.ui.dialog

import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.content.res.Resources
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.tornedex.btfe.account.R
import com.tornedex.btfe.account.databinding.DialogHowItWorksBinding
import com.tornedex.btfe.extensions.applyClickSpan
import com.tornedex.btfe.extensions.requirecontext.openLink
import com.tornedex.btfe.models.RetailPartner
import com.tornedex.btfe.ui.common.BaseViewBindingFragment

class HowItWorksDialogFragment : BaseViewBindingFragment<DialogHowItWorksBinding>() {
    companion object {
        fun newInstance(partnerName: String): HowItWorksDialogFragment {
            val fragment = HowItWorksDialogFragment()
            val bundle = Bundle()
            // Storing the name in the arguments, rather than in a field, keeps it available when
            // the system recreates the fragment.
            bundle.putParcelable(HOW_IT_WORKS_KEY_ARGS, HowItWorksDialogFragmentArguments(partnerName))
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * The Parcelable is written by hand, so writeToParcel and createFromParcel must handle the
     * same fields in the same order. Adding a field means changing both.
     */
    data class HowItWorksDialogFragmentArguments(val partnerName: String) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(partnerName)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<HowItWorksDialogFragmentArguments> = ArgumentsCreator()
        }

        private class ArgumentsCreator : Parcelable.Creator<HowItWorksDialogFragmentArguments> {
            override fun createFromParcel(parcel: Parcel): HowItWorksDialogFragmentArguments =
                HowItWorksDialogFragmentArguments(
                    partnerName = parcel.readString()!!
                )

            override fun newArray(size: Int): Array<HowItWorksDialogFragmentArguments?> = arrayOfNulls(size)
        }
    }

    private val argsLazy: Lazy<HowItWorksDialogFragmentArguments> = lazy {
        arguments?.let {
            // API 33 and later use the typed getParcelable. Older versions fall back to the
            // deprecated untyped call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(
                    HOW_IT_WORKS_KEY_ARGS, HowItWorksDialogFragmentArguments::class.java
                )
            } else {
                @Suppress("DEPRECATION") it.getParcelable<HowItWorksDialogFragmentArguments>(
                    HOW_IT_WORKS_KEY_ARGS
                )
            }
        } ?: throw IllegalStateException("Missing arguments. Did you use HowItWorksDialogFragment.getInstance?")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.HowItWorksDialogTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adjustWidth()
        bindDisclaimer()
        viewBinding.okButton.setOnClickListener { dismiss() }
    }

    private val args: HowItWorksDialogFragmentArguments
        get() = argsLazy.value

    private fun bindDisclaimer() {
        val partnerName = args.partnerName
        val message = getString(R.string.how_it_works_message, partnerName)
        val faq = getString(R.string.how_it_works_faq, partnerName)

        // Only the Walmart partner name gets its own link. Every other name uses the generic
        // connected-accounts link.
        val learnMoreURL = if (partnerName == RetailPartner.WALMART.partnerName) {
            resources.getString(com.tornedex.btfe.R.string.link_walmart_connected_accounts_learn_more_disclaimer)
        } else {
            resources.getString(com.tornedex.btfe.R.string.link_connected_accounts_learn_more_disclaimer)
        }

        val spannable = SpannableString(message)
        val linkColor = requireContext().getColor(com.tornedex.btfe.R.color.text_interaction_blue)
        // faq is formatted with the same partner name as message. The click callback opens
        // learnMoreURL.
        spannable.applyClickSpan(
            requireContext(),
            faq,
            linkColor
        ) { openLink(learnMoreURL) }
        viewBinding.message.apply {
            // Without LinkMovementMethod, the TextView does not send taps to clickable spans, so
            // the link would do nothing.
            movementMethod = LinkMovementMethod.getInstance()
            setText(spannable, TextView.BufferType.SPANNABLE)
        }
    }

    override fun onBindView(inflater: LayoutInflater, container: ViewGroup?): DialogHowItWorksBinding {
        return DialogHowItWorksBinding.inflate(inflater, container, false)
    }

    // Sizes the dialog to 90% of the screen width.
    private fun adjustWidth() {
        // This uses the system display metrics, not the window's. For example, a display 1080 px
        // wide gives a dialog width of (1080 * 0.9) = 972 px, and the height wraps its content.
        val displayMetrics = Resources.getSystem().displayMetrics
        val rect = Rect(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels)
        val width = (rect.width() * 0.9f).toInt()
        // If the dialog or its window is null, the size is left unchanged.
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}

private const val HOW_IT_WORKS_KEY_ARGS = "how-it-works_key_args"
