/*
 * Shows the screen for linking an account with an external-login partner, whose
 * Partner.ExternalLoginPartner travels in the fragment arguments. newInstance stores the partner
 * in the bundle, and partnerLazy reads it back under the same key on first use. onViewCreated sets
 * the toolbar title, then fills in the logo, the texts that name the partner and the link button.
 * Button clicks and the privacy and terms spans send actions into actionStream. The processor
 * answers through handleStateChanges, which opens the matching URL for the two navigation states.
 */
package com.tornedex.btfe.account.ui.fragment.connectedaccounts

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import com.bumptech.glide.Glide
import com.tornedex.btfe.R as BtfeR
import com.tornedex.btfe.account.R
import com.tornedex.btfe.account.databinding.ExternalLoginLinkBinding
import com.tornedex.btfe.account.di.AccountFragmentComponent
import com.tornedex.btfe.account.processor.connectedaccounts.ExternalLoginLinkAction
import com.tornedex.btfe.account.processor.connectedaccounts.ExternalLoginLinkProcessor
import com.tornedex.btfe.account.processor.connectedaccounts.ExternalLoginLinkState
import com.tornedex.btfe.account.ui.activity.ToolbarHost
import com.tornedex.btfe.account.ui.base.BaseFragment
import com.tornedex.btfe.account.ui.view.BtfeToolbar
import com.tornedex.btfe.extensions.applyClickSpan
import com.tornedex.btfe.extensions.isNightMode
import com.tornedex.btfe.extensions.requirecontext.openUrl
import com.tornedex.btfe.extensions.requirecontext.showSnackbar
import com.tornedex.btfe.extensions.throttleClicks
import com.tornedex.btfe.models.Partner
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.kotlin.addTo

/**
 * Ties the external-login link layout to ExternalLoginLinkProcessor through BaseFragment, which
 * provides the viewBinding, actionStream and subscriptions used below.
 */
class ExternalLoginLinkFragment :
    BaseFragment<
            ExternalLoginLinkState,
            ExternalLoginLinkAction,
            ExternalLoginLinkProcessor,
            ExternalLoginLinkBinding
            >() {

    companion object Factory {
        fun newInstance(
            partner: Partner.ExternalLoginPartner
        ): ExternalLoginLinkFragment {
            return ExternalLoginLinkFragment().apply {
                // This key must match the one partnerLazy reads, or the lazy read finds nothing
                // and throws.
                arguments = bundleOf(
                    "ExternalLoginLinkFragment.arguments" to partner
                )
            }
        }
    }

    // Resolved once, on first access; if arguments are null or hold no partner under the key,
    // access throws IllegalStateException, so the fragment has to be created through newInstance.
    private val partnerLazy: Partner.ExternalLoginPartner by lazy {
        arguments?.let { args ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // From API 33 (TIRAMISU) the class-typed getParcelable is used; older versions
                // fall back to the deprecated untyped call.
                args.getParcelable("ExternalLoginLinkFragment.arguments", Partner.ExternalLoginPartner::class.java)
            } else {
                @Suppress("DEPRECATION")
                args.getParcelable<Partner.ExternalLoginPartner>("ExternalLoginLinkFragment.arguments")
            }
        } ?: throw IllegalStateException(
            "Missing arguments. Did you use ExternalLoginLinkFragment.newInstance?"
        )
    }

    fun getPartner(): Partner.ExternalLoginPartner {
        return partnerLazy
    }

    override fun resolveDependencies(fc: AccountFragmentComponent) {
        fc.inject(this)
    }

    // Only the two navigation states lead to any work here; every other state is ignored.
    override fun handleStateChanges(state: ExternalLoginLinkState) {
        when (state) {
            ExternalLoginLinkState.NavigateToPrivacyPolicy -> openPrivacyPolicy()
            ExternalLoginLinkState.NavigateToTermsOfUse -> openTermsOfUse()
            else -> Unit
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? ToolbarHost)?.setToolbarTitle(
            BtfeToolbar.Title.SingleTitle(
                title = getPartner().getName()
            )
        )

        // The toolbar title above uses the partner name and is skipped when the host activity is
        // not a ToolbarHost.
        setupLinkButton()
        bindPartnerContent()
    }

    override fun onBindView(inflater: LayoutInflater, container: ViewGroup?): ExternalLoginLinkBinding {
        return ExternalLoginLinkBinding.inflate(inflater, container, false)
    }

    @SuppressLint("CheckResult")
    fun setupLinkButton() {
        // Each tap is mapped to LinkAccountClicked and passes through throttleClicks before it
        // reaches actionStream; the subscription goes into subscriptions with the fragment's
        // others.
        viewBinding.linkButton
            .clicks()
            .map {
                viewBinding.root.showSnackbar(
                    "TODO: Implement Link when API goes live!"
                )
                ExternalLoginLinkAction.LinkAccountClicked
            }
            .throttleClicks()
            .subscribe(actionStream)
            .addTo(subscriptions)
    }

    private fun bindPartnerContent() {
        // Glide loads the dark-background logo in night mode and the light-background one
        // otherwise.
        Glide.with(this)
            .load(
                if (resources.isNightMode()) {
                    getPartner().darkBackgroundLogo
                } else {
                    getPartner().lightBackgroundLogo
                }
            )
            .into(viewBinding.logoImage)
        viewBinding.logoImage.contentDescription = getString(
            R.string.connected_accounts_link_logo_content_desc,
            getPartner().getName()
        )

        // Each of these strings takes the partner name as its format argument.
        viewBinding.earnCashText.text = getString(R.string.connected_accounts_external_login_earn_cash, getPartner().getName())
        viewBinding.howItWorks1Text.text = getString(R.string.connected_accounts_external_login_how_it_works_1, getPartner().getName())
        viewBinding.howItWorks2Text.text = getString(R.string.connected_accounts_external_login_how_it_works_2, getPartner().getName())

        viewBinding.linkButton.text = getString(R.string.connected_accounts_external_login_link_button_text, getPartner().getName())

        setupReviewLinks()
    }

    private fun setupReviewLinks() {
        // Makes the privacy and terms parts of the combined sentence into colored click spans; a
        // tap sends an action instead of opening a URL, so the processor decides and replies with
        // a navigation state.
        SpannableString(getString(R.string.connected_accounts_review_privacy_terms)).apply {
            applyClickSpan(
                context = requireContext(),
                source = getString(R.string.connected_accounts_review_privacy),
                color = requireContext().getColor(BtfeR.color.text_interaction_blue)
            ) {
                actionStream.accept(ExternalLoginLinkAction.PrivacyPolicyClicked)
            }
            applyClickSpan(
                context = requireContext(),
                source = getString(R.string.connected_accounts_review_terms),
                color = requireContext().getColor(BtfeR.color.text_interaction_blue)
            ) {
                actionStream.accept(ExternalLoginLinkAction.TermsOfUseClicked)
            }
            // LinkMovementMethod lets the TextView pass taps to its click spans; without it the
            // spans are drawn but do nothing.
            viewBinding.reviewPrivacyTermsText.movementMethod = LinkMovementMethod.getInstance()
            viewBinding.reviewPrivacyTermsText.setText(this, TextView.BufferType.SPANNABLE)
        }
    }

    // Reached only from handleStateChanges, after the processor emits NavigateToPrivacyPolicy.
    private fun openPrivacyPolicy() {
        openUrl(getString(R.string.privacy_url))
    }

    private fun openTermsOfUse() {
        openUrl(getString(R.string.terms_of_use_url))
    }

}
