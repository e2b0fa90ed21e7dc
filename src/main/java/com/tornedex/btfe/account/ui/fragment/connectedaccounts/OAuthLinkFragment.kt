/*
 * Shows the screen for connecting an OAuth partner account, driven by actions sent to
 * OAuthLinkProcessor and by the states it sends back. The partner arrives in the arguments through
 * newInstance and is read lazily by partnerLazy. onViewCreated reports the partner name, then sets
 * up insets, the connect and close streams and the content. handleStateChanges closes the
 * activity, opens policy URLs, switches the loading spinner or pushes OAuthLoginFragment. A login
 * navigation that arrives before STARTED is held in pendingState and handed back to the processor
 * on the next onResume, which clears it.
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
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import com.bumptech.glide.Glide
import com.tornedex.btfe.R as BtfeR
import com.tornedex.btfe.account.R
import com.tornedex.btfe.account.databinding.FragmentOAuthLinkBinding
import com.tornedex.btfe.account.di.AccountFragmentComponent
import com.tornedex.btfe.account.processor.connectedaccounts.OAuthLinkAction
import com.tornedex.btfe.account.processor.connectedaccounts.OAuthLinkProcessor
import com.tornedex.btfe.account.processor.connectedaccounts.OAuthLinkState
import com.tornedex.btfe.account.ui.base.BaseFragment
import com.tornedex.btfe.extensions.applyClickSpan
import com.tornedex.btfe.extensions.isNightMode
import com.tornedex.btfe.extensions.requirecontext.isDarkMode
import com.tornedex.btfe.extensions.requirecontext.openUrl
import com.tornedex.btfe.extensions.requirecontext.setInsetListener
import com.tornedex.btfe.extensions.requirecontext.setLightStatusBar
import com.tornedex.btfe.extensions.throttleClicks
import com.tornedex.btfe.models.Partner
import com.tornedex.btfe.models.RetailPartner
import com.tornedex.btfe.navigation.FragmentNavigator
import com.jakewharton.rxbinding4.appcompat.navigationClicks
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.addTo

class OAuthLinkFragment :
    BaseFragment<OAuthLinkState, OAuthLinkAction, OAuthLinkProcessor, FragmentOAuthLinkBinding>() {

    companion object Factory {
        fun newInstance(
            partner: Partner.OAuthPartner,
        ): OAuthLinkFragment {
            return OAuthLinkFragment().apply {
                arguments = bundleOf(
                    "OAuthLinkFragment.arguments" to partner,
                )
            }
        }
    }

    /**
     * Holds a NavigateToLogin state that arrived while the fragment was below STARTED; onResume
     * sends it inside OnResumed and then resets it to null, so it is sent only once.
     */
    private var pendingState: OAuthLinkState? = null

    /**
     * Read once, on first access; throws IllegalStateException when arguments are null or lack the
     * partner under the key newInstance writes, and uses the typed getParcelable only from API 33.
     */
    private val partnerLazy: Partner.OAuthPartner by lazy {
        arguments?.let { args ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getParcelable("OAuthLinkFragment.arguments", Partner.OAuthPartner::class.java)
            } else {
                @Suppress("DEPRECATION")
                args.getParcelable<Partner.OAuthPartner>("OAuthLinkFragment.arguments")
            }
        } ?: throw IllegalStateException(
            "Missing arguments. Did you use OAuthFragment.newInstance?"
        )
    }

    private fun openPrivacyPolicy() {
        openUrl(getString(R.string.privacy_url))
    }

    private fun openTermsOfUse() {
        openUrl(getString(R.string.terms_of_use_url))
    }

    override fun onBindView(inflater: LayoutInflater, container: ViewGroup?): FragmentOAuthLinkBinding {
        return FragmentOAuthLinkBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Asks for a light status bar only when the context is not in dark mode; this runs before
        // super.onViewCreated.
        activity?.setLightStatusBar(!requireContext().isDarkMode())

        super.onViewCreated(view, savedInstanceState)

        // Sent before the listeners below are attached, so it comes ahead of any click action from
        // this view.
        actionStream.accept(OAuthLinkAction.OnViewCreated(partnerName = getPartner().getName()))

        setupInsetHandling()
        setupListeners()
        bindContent()
    }

    override fun onResume() {
        super.onResume()
        // Passes the stashed login navigation, or null, to the processor now that the fragment is
        // resumed; clearing it afterwards keeps a later resume from sending it again.
        actionStream.accept(OAuthLinkAction.OnResumed(pendingState))
        pendingState = null
    }

    fun getPartner(): Partner.OAuthPartner {
        return partnerLazy
    }

    override fun resolveDependencies(fc: AccountFragmentComponent) {
        fc.inject(this)
    }

    /**
     * Any state not listed here falls through to Unit.
     */
    override fun handleStateChanges(state: OAuthLinkState) {
        when (state) {
            OAuthLinkState.CloseScreen -> { closeScreen() }
            is OAuthLinkState.NavigateToLogin -> { navigateToLogin(state) }
            OAuthLinkState.NavigateToPrivacyPolicy -> openPrivacyPolicy()
            OAuthLinkState.NavigateToTermsOfUse -> openTermsOfUse()
            is OAuthLinkState.ShowLoading -> showLoadingState(state)
            else -> Unit
        }
    }

    /**
     * Finishes the host activity with no enter animation (0) and the slide-out-to-bottom animation
     * for the screen that leaves.
     */
    private fun closeScreen() {
        requireActivity().finish()
        requireActivity().overridePendingTransition(0, BtfeR.anim.slide_out_to_bottom)
    }

    fun navigateToLogin(
        state: OAuthLinkState.NavigateToLogin,
    ) {
        // Adding a fragment below STARTED is put off. For example, a NavigateToLogin that arrives
        // while paused sets pendingState, the next onResume sends OnResumed(state), and the field
        // goes back to null.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            pendingState = state
            return
        }

        // The cast throws ClassCastException if the state carries a partner that is not an
        // OAuthPartner.
        navigationManager.addFragment(
            fragment = OAuthLoginFragment.newInstance(partner = state.partner as Partner.OAuthPartner),
            tag = "OAuthLoginFragment",
            animations = FragmentNavigator.slideHorizontal,
        )
    }

    /**
     * Set the loading state of the fragment.
     *
     * This will modify the state of the fragment, sending an action to the processor.
     *
     * @param isLoading Set to true if the fragment should display the loading spinner
     */
    fun setLoading(isLoading: Boolean) {
        // Nothing on screen changes here; the view changes only when a ShowLoading state comes
        // back through handleStateChanges.
        actionStream.accept(OAuthLinkAction.SetLoadingState(isLoading = isLoading))
    }

    /**
     * Set the state of the view based on [OAuthLinkState.ShowLoading.isLoading]
     *
     * @param state The current state that includes the loading state boolean
     */
    fun showLoadingState(state: OAuthLinkState.ShowLoading) {
        // The two branches mirror each other: either the spinner shows and the button is disabled
        // with empty text, or the spinner is gone and the button is enabled with its label.
        if (state.isLoading) {
            viewBinding.connectPartnerButtonSpinner.apply {
                isEnabled = true
                visibility = View.VISIBLE
            }

            viewBinding.connectPartnerButton.apply {
                isEnabled = false
                text = ""
            }

            // A toolbar keeps a single navigation listener, so this replaces the one
            // navigationClicks registered in setupListeners.
            viewBinding.oauthLinkToolbar.setNavigationOnClickListener {
                // Prevent user closing the view when the spinner is loading
            }

            // Setting plain strings drops the click spans, so the FAQ and review links cannot be
            // tapped while loading; the else branch builds them again.
            viewBinding.informationFaqText.text =
                getString(R.string.connected_accounts_authorization_code_faq, getPartner().getName())
            viewBinding.reviewPrivacyTermsText.text =
                getString(R.string.connected_accounts_review_privacy_terms)
        } else {
            viewBinding.connectPartnerButtonSpinner.apply {
                isEnabled = false
                visibility = View.GONE
            }

            viewBinding.connectPartnerButton.apply {
                isEnabled = true
                text = getString(
                    R.string.connected_accounts_authorization_code_connect_partner_account,
                    getPartner().getName(),
                )
            }

            // Once loading ends, close taps go straight to actionStream through this listener
            // rather than through the throttled stream from setupListeners.
            viewBinding.oauthLinkToolbar.setNavigationOnClickListener {
                actionStream.accept(OAuthLinkAction.CloseButtonClicked)
            }
            // Rebuilds the spans that the loading branch removed.
            setupFaqSection()
            setupReviewLinks()
        }
    }

    @SuppressLint("CheckResult")
    private fun setupListeners() {
        // Connect button click
        val connectPartnerAction = viewBinding.connectPartnerButton.clicks().map {
            // The partner is read at tap time and carried inside the action.
            val partner = getPartner()
            OAuthLinkAction.ConnectPartnerClicked(partner = partner)
        }

        // Close button
        val closeScreenAction = viewBinding.oauthLinkToolbar.navigationClicks().map {
            OAuthLinkAction.CloseButtonClicked
        }

        // Both click streams are merged and throttled as one before feeding actionStream; the
        // subscription is kept in subscriptions.
        Observable.mergeArray(connectPartnerAction, closeScreenAction)
            .throttleClicks()
            .subscribe(actionStream)
            .addTo(subscriptions)
    }

    private fun bindContent() {
        // Glide loads the dark-background logo in night mode and the light-background one
        // otherwise.
        Glide.with(this)
            .load(
                if (resources.isNightMode()) {
                    getPartner().darkBackgroundLogo
                } else {
                    getPartner().lightBackgroundLogo
                },
            )
            .into(viewBinding.logoImage)
        viewBinding.logoImage.contentDescription =
            getString(
                R.string.connected_accounts_link_logo_content_desc,
                getPartner().getName(),
            )

        // Permission texts 1 to 3 are formatted with the partner name; text 4 takes no argument.
        viewBinding.youCanEarnText.text =
            getString(R.string.connected_accounts_authorization_code_you_can_earn, getPartner().getName())
        viewBinding.permission1Text.text =
            getString(R.string.connected_accounts_authorization_code_request_1, getPartner().getName())
        viewBinding.permission2Text.text =
            getString(R.string.connected_accounts_authorization_code_request_2, getPartner().getName())
        viewBinding.permission3Text.text =
            getString(R.string.connected_accounts_authorization_code_request_3, getPartner().getName())
        viewBinding.permission4Text.text =
            getString(R.string.connected_accounts_authorization_code_request_4)
        viewBinding.connectPartnerButton.text =
            getString(R.string.connected_accounts_authorization_code_connect_partner_account, getPartner().getName())

        // Content is set once here; showLoadingState calls these two again when loading ends.
        setupFaqSection()
        setupReviewLinks()
    }

    private fun setupFaqSection() {
        // The partner name fills both the FAQ sentence and the how-it-works text that becomes its
        // link.
        val partnerName: String = getPartner().getName()
        val informationFaqText: String = getString(R.string.connected_accounts_authorization_code_faq, partnerName)
        val howItWorksFaqText: String = getString(R.string.how_it_works_faq, partnerName)

        val url: String
        // The learn-more URL depends on whether the partner name equals the partnerName of one
        // specific RetailPartner constant; that partner gets its own disclaimer link and every
        // other partner shares the general one.
        if (partnerName == RetailPartner.WALMART.partnerName) {
            url = resources.getString(BtfeR.string.link_walmart_connected_accounts_learn_more_disclaimer)
        } else {
            url = resources.getString(BtfeR.string.link_connected_accounts_learn_more_disclaimer)
        }

        // The how-it-works text is passed as the span source within the FAQ sentence; tapping it
        // calls openUrl(url) directly instead of sending an action to the processor.
        SpannableString(informationFaqText).apply {
            applyClickSpan(
                context = requireContext(),
                source = howItWorksFaqText,
                color = requireContext().getColor(BtfeR.color.text_interaction_blue),
                clickAction = {
                    openUrl(url)
                },
            )
            // Without LinkMovementMethod the span is drawn but taps never reach it.
            viewBinding.informationFaqText.movementMethod = LinkMovementMethod.getInstance()
            viewBinding.informationFaqText.setText(this, TextView.BufferType.SPANNABLE)
        }
    }

    private fun setupReviewLinks() {
        // The privacy and terms spans only send actions; the processor answers with
        // NavigateToPrivacyPolicy or NavigateToTermsOfUse, and handleStateChanges opens the URL.
        SpannableString(getString(R.string.connected_accounts_review_privacy_terms)).apply {
            applyClickSpan(
                context = requireContext(),
                source = getString(R.string.connected_accounts_review_privacy),
                color = requireContext().getColor(BtfeR.color.text_interaction_blue),
            ) {
                actionStream.accept(OAuthLinkAction.PrivacyPolicyClicked)
            }
            applyClickSpan(
                context = requireContext(),
                source = getString(R.string.connected_accounts_review_terms),
                color = requireContext().getColor(BtfeR.color.text_interaction_blue),
            ) {
                actionStream.accept(OAuthLinkAction.TermsOfUseClicked)
            }
            viewBinding.reviewPrivacyTermsText.movementMethod = LinkMovementMethod.getInstance()
            viewBinding.reviewPrivacyTermsText.setText(this, TextView.BufferType.SPANNABLE)
        }
    }

    private fun setupInsetHandling() {
        // Top and bottom padding are the initial padding plus the system-bar inset, so repeated
        // callbacks do not pile up. For example, an initial top of 16 and an inset of 24 give 40,
        // and the next callback gives 40 again, not 64; left and right keep their current values.
        viewBinding.root.setInsetListener { view, windowInsets, initialPadding, _ ->
            val topInset = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).top
            val bottomInset = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom

            val leftPadding = view.paddingLeft
            val rightPadding = view.paddingRight

            val topPadding = initialPadding.top + topInset
            val bottomPadding = initialPadding.bottom + bottomInset

            view.setPadding(leftPadding, topPadding, rightPadding, bottomPadding)
        }
    }
}
