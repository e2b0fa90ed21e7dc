/*
 * Shows a connect screen for a partner that uses an authorization code, and turns the user's taps
 * into actions for the processor. The partner arrives through the arguments bundle written by
 * newInstance and is read lazily on first use. onViewCreated emits OnViewCreated with the
 * partner's name, then wires click streams, fills the text and logo, and applies system-bar
 * insets. The processor's states come back through handleStateChanges, which closes the activity,
 * returns a result, or opens the privacy or terms URL.
 */
package com.tornedex.btfe.account.ui.fragment.connectedaccounts

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.Lifecycle
import com.bumptech.glide.Glide
import com.tornedex.btfe.R as CoreR
import com.tornedex.btfe.account.R
import com.tornedex.btfe.account.databinding.AuthorizationCodeLinkBinding
import com.tornedex.btfe.account.di.AccountFragmentComponent
import com.tornedex.btfe.account.processor.connectedaccounts.AuthorizationCodeLinkAction
import com.tornedex.btfe.account.processor.connectedaccounts.AuthorizationCodeLinkProcessor
import com.tornedex.btfe.account.processor.connectedaccounts.AuthorizationCodeLinkState
import com.tornedex.btfe.account.ui.base.BaseFragment
import com.tornedex.btfe.extensions.applyClickSpan
import com.tornedex.btfe.extensions.isNightMode
import com.tornedex.btfe.extensions.requirecontext.applyInsetsPadding
import com.tornedex.btfe.extensions.requirecontext.isDarkTheme
import com.tornedex.btfe.extensions.requirecontext.launchUrl
import com.tornedex.btfe.extensions.requirecontext.setLightStatusBar
import com.tornedex.btfe.extensions.throttleClicks
import com.tornedex.btfe.models.Partner
import com.tornedex.btfe.models.RetailPartner
import com.jakewharton.rxbinding4.appcompat.navigationClicks
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.addTo

class AuthorizationCodeLinkFragment : BaseFragment<
    AuthorizationCodeLinkState,
    AuthorizationCodeLinkAction,
    AuthorizationCodeLinkProcessor,
    AuthorizationCodeLinkBinding,
    >() {

    companion object AuthorizationCodeLinkFragmentFactory {
        /**
         * This key is used both to write the partner in newInstance and to read it back in
         * partnerArgs, so both sides must use the same key.
         */
        private const val PARTNER_PARAM = "AuthorizationCodeLinkFragment.arguments"

        /**
         * Make a new instance of [AuthorizationCodeLinkFragment]
         *
         * @param partner instance of [Partner.AuthorizationCodePartner].
         */
        fun newInstance(
            partner: Partner.AuthorizationCodePartner,
        ): AuthorizationCodeLinkFragment = AuthorizationCodeLinkFragment().apply {
            arguments = bundleOf(PARTNER_PARAM to partner)
        }
    }

    /**
     * The value is resolved once, on first access to partner, and then cached. It throws if the
     * arguments are null or hold no partner under PARTNER_PARAM, so a fragment built without
     * newInstance fails on its first use.
     */
    private val partnerArgs by lazy {
        arguments?.run {
            // From API 33 the typed getParcelable overload is used. Older versions fall back to
            // the deprecated untyped call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getParcelable(PARTNER_PARAM, Partner.AuthorizationCodePartner::class.java)
            } else {
                @Suppress("DEPRECATION")
                getParcelable<Partner.AuthorizationCodePartner>(PARTNER_PARAM)
            }
        } ?: throw IllegalStateException("Missing arguments. Did you use AuthorizationCodeLinkFragment.newInstance?")
    }

    val partner: Partner.AuthorizationCodePartner
        get() = partnerArgs;

    /**
     * This holds a CloseAccountConnection state that arrived while the fragment was below STARTED.
     * This file only writes it.
     */
    var pendingState: AuthorizationCodeLinkState? = null

    override fun onBindView(inflater: LayoutInflater, container: ViewGroup?) =
        AuthorizationCodeLinkBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The light status bar flag is the inverse of isDarkTheme, so a light theme gets dark
        // status-bar icons. This runs before super.onViewCreated.
        activity?.setLightStatusBar(!requireContext().isDarkTheme())
        super.onViewCreated(view, savedInstanceState)
        // The OnViewCreated action is sent before listeners and content are set up.
        actionStream.accept(AuthorizationCodeLinkAction.OnViewCreated(partner.getName()))
        setupListeners()
        bindContent()
        setupInsetHandling()
    }

    override fun resolveDependencies(fc: AccountFragmentComponent) {
        fc.inject(this)
    }

    private fun bindContent() {
        val brandLogoUrl: String =
            if (resources.isNightMode()) partner.darkBackgroundLogo else partner.lightBackgroundLogo
        Glide.with(this)
            .load(brandLogoUrl)
            .into(viewBinding.logoImage)
        viewBinding.logoImage.contentDescription =
            this@AuthorizationCodeLinkFragment.getString(R.string.connected_accounts_link_logo_content_desc, partner.getName())
        viewBinding.youCanEarnText.text =
            getString(R.string.connected_accounts_authorization_code_you_can_earn, partner.getName())
        viewBinding.permission1Text.text =
            getString(R.string.connected_accounts_authorization_code_request_1, partner.getName())
        viewBinding.permission2Text.text =
            getString(R.string.connected_accounts_authorization_code_request_2, partner.getName())
        viewBinding.permission3Text.text =
            getString(R.string.connected_accounts_authorization_code_request_3, partner.getName())
        viewBinding.permission4Text.text =
            getString(R.string.connected_accounts_authorization_code_request_4)
        viewBinding.connectPartnerButton.text =
            getString(R.string.connected_accounts_authorization_code_connect_partner_account, partner.getName())

        bindFaq()
        bindReviewTerms()
    }

    private fun setupInsetHandling() {
        // New padding is built from basePadding plus the system-bar inset, not from the current
        // padding. For example, a base top of 16 with a status-bar inset of 24 gives a top padding
        // of 40. Only top and bottom padding are changed.
        viewBinding.root.applyInsetsPadding { v, insets, basePadding, _ ->
            val topInset = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
            val bottomInset = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            v.updatePadding(
                top = basePadding.top + topInset,
                bottom = basePadding.bottom + bottomInset,
            )
        }
    }

    private fun setupListeners() {
        // Both click streams are merged before throttleClicks, so a connect tap and a back tap
        // share one throttle window. The merged stream feeds actionStream, and the subscription
        // lives in subscriptions.
        Observable.mergeArray(
            viewBinding.connectPartnerButton.clicks().map {
                AuthorizationCodeLinkAction.ConnectPartnerClicked(partner)
            },
            viewBinding.toolbar.navigationClicks().map {
                AuthorizationCodeLinkAction.CloseButtonClicked
            },
        )
            .throttleClicks()
            .subscribe(actionStream)
            .addTo(subscriptions)
    }

    private fun bindFaq() {
        val faqText = getString(
            R.string.connected_accounts_authorization_code_faq,
            partner.getName(),
        )
        val disclaimerSpan =
            getString(
                R.string.how_it_works_faq,
                partner.getName(),
            )
        // If the partner's name equals one specific RetailPartner's partnerName, a separate core
        // string is used. Whatever string is chosen is what launchUrl opens when the FAQ link is
        // tapped.
        val faqTitle = if (partner.getName() == RetailPartner.WALMART.partnerName) resources.getString(CoreR.string.link_walmart_connected_accounts_learn_more_disclaimer) else resources.getString(CoreR.string.link_connected_accounts_learn_more_disclaimer)

        val spannableText = SpannableString(faqText)
        // The clickable span goes on the part of faqText that matches disclaimerSpan, which is the
        // how_it_works_faq text formatted with the partner's name.
        spannableText.applyClickSpan(
            context = requireContext(),
            source = disclaimerSpan,
            color = requireContext().getColor(CoreR.color.text_interaction_blue),
        ) {
            launchUrl(faqTitle)
        }

        viewBinding.informationFaqText.apply {
            // LinkMovementMethod is what lets the TextView pass taps to its ClickableSpans.
            // Without it the styled link text is shown but does nothing.
            movementMethod = LinkMovementMethod.getInstance()
            setText(spannableText, TextView.BufferType.SPANNABLE)
        }
    }

    fun bindReviewTerms() {
        val reviewPrivacyTermsText = SpannableString(
            getString(R.string.connected_accounts_review_privacy_terms),
        )
        // Both spans are applied to the same SpannableString. Their taps only send actions, and a
        // URL is opened only when a NavigateToPrivacyPolicy or NavigateToTermsOfUse state later
        // reaches handleStateChanges.
        reviewPrivacyTermsText.applyClickSpan(
            context = requireContext(),
            source = getString(R.string.connected_accounts_review_privacy),
            color = requireContext().getColor(CoreR.color.text_interaction_blue),
        ) {
            actionStream.accept(
                AuthorizationCodeLinkAction.PrivacyPolicyClicked
            )
        }
        reviewPrivacyTermsText.applyClickSpan(
            context = requireContext(),
            source = getString(R.string.connected_accounts_review_terms),
            color = requireContext().getColor(CoreR.color.text_interaction_blue),
        ) {
            actionStream.accept(
                AuthorizationCodeLinkAction.TermsOfUseClicked
            )
        }

        viewBinding.reviewPrivacyTermsText.apply {
            movementMethod = LinkMovementMethod.getInstance()
            setText(reviewPrivacyTermsText, TextView.BufferType.SPANNABLE)
        }
    }

    private fun closeScreen() {
        // The activity is finished with no enter animation (0) and a slide-out-to-bottom exit.
        requireActivity().finish()
        requireActivity().overridePendingTransition(0, CoreR.anim.slide_out_to_bottom)
    }

    private fun openPrivacyPolicy() {
        launchUrl(getString(R.string.privacy_url))
    }

    private fun openTermsOfUse() {
        launchUrl(getString(R.string.terms_of_use_url))
    }

    fun handleCloseAccountConnection(state: AuthorizationCodeLinkState.CloseAccountConnection) {
        // If the lifecycle is below STARTED, the state is stored in pendingState and nothing else
        // happens. The activity is left open.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            pendingState = state
            return
        }

        val result =
            Intent().apply {
                putParcelableArrayListExtra("authorization_result", null)
            }
        // The result intent and code 100 are set before finish, so the calling activity receives
        // them when this one closes.
        requireActivity().setResult(100, result)
        requireActivity().finish()
        requireActivity().overridePendingTransition(0, CoreR.anim.slide_out_to_bottom)
    }

    override fun handleStateChanges(state: AuthorizationCodeLinkState) {
        // The when covers all four state cases handled here. Each one maps straight to a
        // navigation or close method in this fragment.
        when (state) {
            AuthorizationCodeLinkState.CloseScreen -> closeScreen()
            is AuthorizationCodeLinkState.CloseAccountConnection -> handleCloseAccountConnection(
                state,
            )

            AuthorizationCodeLinkState.NavigateToPrivacyPolicy -> openPrivacyPolicy()
            AuthorizationCodeLinkState.NavigateToTermsOfUse -> openTermsOfUse()
        }
    }

}
