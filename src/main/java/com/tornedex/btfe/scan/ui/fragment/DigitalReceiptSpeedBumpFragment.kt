/*
 * Shows a screen before a digital receipt is submitted for one retailer and routes to the
 * submission flow that the processor picks. The retailer and attempt id arrive as parcelable
 * arguments built by newInstance. onViewCreated chooses the Walmart or the generic
 * connected-account text, loads the logo and wires the submit and back controls. It then sends
 * SpeedBumpOnViewCreated to the processor. handleStateChanges turns the processor's navigation
 * states into fragment replacements that carry the same attempt id and retailer.
 */
package com.tornedex.btfe.scan.ui.fragment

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
import com.bumptech.glide.Glide
import com.tornedex.btfe.extensions.applyClickSpan
import com.tornedex.btfe.extensions.requirecontext.addLoadListener
import com.tornedex.btfe.extensions.requirecontext.clickActions
import com.tornedex.btfe.extensions.requirecontext.openUrl
import com.tornedex.btfe.models.DigitalReceiptRetailer
import com.tornedex.btfe.models.RetailPartner
import com.tornedex.btfe.navigation.FragmentNavigator
import com.tornedex.btfe.scan.R
import com.tornedex.btfe.scan.databinding.DigitalReceiptConnectedAccountSpeedBumpBinding
import com.tornedex.btfe.scan.di.ScanFragmentComponent2
import com.tornedex.btfe.scan.processor.DigitalReceiptRetailersAction
import com.tornedex.btfe.scan.processor.DigitalReceiptRetailersProcessor
import com.tornedex.btfe.scan.processor.DigitalReceiptRetailersState
import com.tornedex.btfe.scan.ui.base.BaseFragment
import com.jakewharton.rxbinding4.appcompat.navigationClicks
import io.reactivex.rxjava3.kotlin.addTo
import kotlinx.parcelize.Parcelize

class DigitalReceiptSpeedBumpFragment :
    BaseFragment<DigitalReceiptRetailersState, DigitalReceiptRetailersAction, DigitalReceiptRetailersProcessor, DigitalReceiptConnectedAccountSpeedBumpBinding>() {

    /**
     * Read lazily on first use and then cached. A fragment built without newInstance, or whose
     * bundle lacks this key, throws IllegalStateException here.
     */
    private val args: DigitalReceiptSpeedBumpArguments by lazy {
        arguments?.let {
            // From Android 13 the typed getParcelable overload is used. Older versions use the
            // deprecated untyped form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("digital_receipt_key_args", DigitalReceiptSpeedBumpArguments::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable("digital_receipt_key_args")
            }
        }
            ?: throw IllegalStateException("Missing arguments. Did you use DigitalReceiptSpeedBumpFragment.newInstance?")
    }

    /**
     * Called from the base class's onCreate, so injected fields are ready before any view is
     * created.
     */
    override fun resolveDependencies(fc: ScanFragmentComponent2) {
        fc.injectReceiptFragment(this)
    }

    /**
     * Only the three navigation states are handled. Every other state is ignored here.
     */
    override fun handleStateChanges(state: DigitalReceiptRetailersState) {
        when (state) {
            is DigitalReceiptRetailersState.NavigateToEmailForwardingSubmission -> { navigateToEmailForwardingSubmission(state) }
            is DigitalReceiptRetailersState.NavigateToKrogerSubmission -> { navigateToKrogerSubmission(state) }
            is DigitalReceiptRetailersState.NavigateToNativeFormSubmission -> { navigateToNativeFormSubmission(state) }
            else -> Unit
        }
    }
    /**
     * Shows the whole FAQ text but makes only the substring equal to the faqLinkRes string
     * clickable. A tap opens the URL stored in disclaimerRes. The link uses the blue interaction
     * colour.
     */
    private fun setupFaqLink(@StringRes faqTextRes: Int, @StringRes faqLinkRes: Int, disclaimerRes: Int) {
        val spannedText = SpannableString(getString(faqTextRes))

        spannedText.applyClickSpan(
            requireContext(),
            getString(faqLinkRes),
            requireContext().getColor(com.tornedex.btfe.R.color.text_interaction_blue)
        ) {
            openUrl(resources.getString(disclaimerRes))
        }

        viewBinding.connectedAccountFaqLink.apply {
            // Without LinkMovementMethod the TextView does not send taps to the click span.
            movementMethod = LinkMovementMethod.getInstance()
            setText(spannedText, TextView.BufferType.SPANNABLE)
        }
    }

    private fun loadRetailerLogo(resource: String) {
        // The border foreground is set only when the load succeeds. If the load fails, the
        // fallback drawable shows with no border, and the foreground is cleared.
        Glide.with(viewBinding.root)
            .load(resource)
            .error(R.drawable.ic_digital_receipt_retailers_fallback)
            .addLoadListener { isSuccessful ->
                viewBinding.retailerLogo.foreground = if (isSuccessful) {
                    ContextCompat.getDrawable(viewBinding.root.context, com.tornedex.btfe.R.drawable.circle_retailer_logo_border)
                } else {
                    null
                }
            }
            .circleCrop()
            .into(viewBinding.retailerLogo)
    }

    /**
     * Hides both body texts, which only the Walmart version fills, and uses the connected-account
     * FAQ link.
     */
    private fun showConnectedAccountsSpeedBump() {
        viewBinding.speedBumpBody1.visibility = View.GONE
        viewBinding.speedBumpBody2.visibility = View.GONE
        setupFaqLink(
            R.string.connected_account_receipt_need_help_faq,
            R.string.connected_accounts_faq,
            com.tornedex.btfe.R.string.link_connected_accounts_learn_more_disclaimer
        )
    }

    /**
     * Both bodies are made visible explicitly, mirroring the generic version that hides them.
     */
    private fun showWalmartSpeedBump() {
        viewBinding.speedBumpBody1.visibility = View.VISIBLE
        viewBinding.speedBumpBody1.text = getString(R.string.walmart_speed_bump_description)
        viewBinding.speedBumpBody2.visibility = View.VISIBLE
        viewBinding.speedBumpBody2.text = getString(R.string.walmart_speed_bump_description_2)
        setupFaqLink(
        R.string.walmart_receipt_more_info_faq,
        R.string.walmart_faq,
        com.tornedex.btfe.R.string.link_walmart_connected_accounts_learn_more_disclaimer
        )
    }

    /**
     * replaceWithoutPop swaps in the next screen under the tag shown, sliding horizontally. The
     * attempt id comes from the arguments and the retailer comes from the state.
     */
    fun navigateToEmailForwardingSubmission(state: DigitalReceiptRetailersState.NavigateToEmailForwardingSubmission) {
        navigationManager.replaceWithoutPop(
            RetailerEmailForwardingFragment.newInstance(args.attemptId, state.digitalReceiptRetailer),
            "RetailerEmailForwardingFragment",
            FragmentNavigator.slideHorizontal
        )
    }

    fun navigateToKrogerSubmission(state: DigitalReceiptRetailersState.NavigateToKrogerSubmission) {
        navigationManager.replaceWithoutPop(
            RetailerEmailForwardingFragment.newInstance(args.attemptId, state.digitalReceiptRetailer),
            "RetailerEmailForwardingFragment",
            FragmentNavigator.slideHorizontal
        )
    }


    /**
     * Opens the native form flow for the retailer chosen by the processor.
     */
    fun navigateToNativeFormSubmission(state: DigitalReceiptRetailersState.NavigateToNativeFormSubmission) {
        navigationManager.replaceWithoutPop(
            RetailerNativeFormFragment.newInstance(args.attemptId, state.digitalReceiptRetailer),
            "RetailerNativeFormFragment",
            FragmentNavigator.slideHorizontal
        )
    }

    /**
     * Inflated without attaching to the container, as fragment views must be.
     */
    override fun onBindView(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): DigitalReceiptConnectedAccountSpeedBumpBinding {
        return DigitalReceiptConnectedAccountSpeedBumpBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val digitalReceiptRetailer = args.digitalReceiptRetailer

        // Walmart is chosen by exact name match against its partner name. Any other name,
        // including one that differs only in case, gets the generic connected-account text.
        if (digitalReceiptRetailer.name == RetailPartner.WALMART.partnerName) {
            showWalmartSpeedBump()
        } else {
            showConnectedAccountsSpeedBump()
        }
        loadRetailerLogo(digitalReceiptRetailer.symbolUrl)

        viewBinding.retailerConnectedTitle.text =
            getString(R.string.connected_accounts_receipt_speed_bump_title, digitalReceiptRetailer.name)

        // Each tap emits SubmitDigitalReceiptClicked into actionStream. The processor's reply
        // arrives through handleStateChanges.
        viewBinding.submitDigitalReceiptButton.clickActions {
            DigitalReceiptRetailersAction.SubmitDigitalReceiptClicked(digitalReceiptRetailer)
        }.subscribe(actionStream).addTo(subscriptions)

        viewBinding.digitalReceiptSpeedBumpToolbar.navigationClicks().subscribe {
            navigationManager.navigateBack()
        }.addTo(subscriptions)

        // Sent last, after the controls are wired. It is sent every time the view is created,
        // including when the view is recreated.
        actionStream.accept(
            DigitalReceiptRetailersAction.SpeedBumpOnViewCreated(digitalReceiptRetailer.name, digitalReceiptRetailer)
        )
    }

    /**
     * Arguments for a [DigitalReceiptSpeedBumpFragment].
     */
    @Parcelize
    data class DigitalReceiptSpeedBumpArguments(
        val attemptId: String,
        val digitalReceiptRetailer: DigitalReceiptRetailer
    ) : Parcelable

    companion object {
        /**
         * Stores the arguments under the same key that args reads, which is what keeps the lazy
         * lookup from throwing.
         */
        fun newInstance(attemptId: String, digitalReceiptRetailer: DigitalReceiptRetailer) =
            DigitalReceiptSpeedBumpFragment().apply {
                arguments =
                    Bundle().apply {
                        putParcelable(
                            "digital_receipt_key_args",
                            DigitalReceiptSpeedBumpArguments(attemptId, digitalReceiptRetailer)
                        )
                    }
            }
    }
}
