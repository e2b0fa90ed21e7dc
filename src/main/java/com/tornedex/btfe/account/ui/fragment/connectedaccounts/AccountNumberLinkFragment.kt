/*
 * Shows a screen where the user enters an account number for one partner and asks to connect it.
 * Text edits and connect taps become actions on the base class's actionStream. The processor
 * answers with states, and handleStateChanges routes each one to enable the button, open the
 * detail screen or open a learn-more link. The partner is read from the arguments that newInstance
 * sets, so the fragment must be created through it. A navigation state that arrives before the
 * fragment is started is kept in pendingState and replayed in onResume.
 */
package com.tornedex.btfe.account.ui.fragment.connectedaccounts

import android.os.Build
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import com.bumptech.glide.Glide
import com.tornedex.btfe.R as BtfeR
import com.tornedex.btfe.account.R
import com.tornedex.btfe.account.databinding.FragmentAccountNumberLinkBinding
import com.tornedex.btfe.account.di.AccountFragmentComponent
import com.tornedex.btfe.account.processor.connectedaccounts.AccountNumberLinkAction
import com.tornedex.btfe.account.processor.connectedaccounts.AccountNumberLinkProcessor
import com.tornedex.btfe.account.processor.connectedaccounts.AccountNumberLinkState
import com.tornedex.btfe.account.ui.activity.ToolbarHost
import com.tornedex.btfe.account.ui.base.BaseFragment
import com.tornedex.btfe.account.ui.view.BtfeToolbar
import com.tornedex.btfe.extensions.applyClickSpan
import com.tornedex.btfe.extensions.isNightMode
import com.tornedex.btfe.extensions.requirecontext.openUrl
import com.tornedex.btfe.extensions.throttleClicks
import com.tornedex.btfe.models.AccountNumberInputType
import com.tornedex.btfe.models.Partner
import com.tornedex.btfe.navigation.FragmentNavigator
import com.tornedex.btfe.utility.NotWhitespaceMatcher
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.kotlin.addTo

class AccountNumberLinkFragment :
    BaseFragment<AccountNumberLinkState, AccountNumberLinkAction, AccountNumberLinkProcessor, FragmentAccountNumberLinkBinding>() {

    companion object {

        /**
         * Stores the partner under the same key that partnerArgs reads. A fragment built any other
         * way throws IllegalStateException the first time partner is read.
         */
        fun newInstance(partner: Partner.AccountNumberPartner): AccountNumberLinkFragment {
            return AccountNumberLinkFragment().apply {
                arguments = bundleOf(
                    "AccountNumberLinkFragment.arguments" to partner
                )
            }
        }
    }

    /**
     * Holds at most one deferred navigation state. If a second one is deferred before onResume, it
     * overwrites the first.
     */
    private var pendingState: AccountNumberLinkState? = null

    private val partnerArgs: Partner.AccountNumberPartner by lazy {
        arguments?.let {
            // API 33 (TIRAMISU) added the typed getParcelable overload, so older versions fall
            // back to the deprecated untyped call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(
                    "AccountNumberLinkFragment.arguments",
                    Partner.AccountNumberPartner::class.java
                )
            } else {
                @Suppress("DEPRECATION") it.getParcelable("AccountNumberLinkFragment.arguments")
            }
        } ?: throw IllegalStateException("Missing arguments. Did you use AccountNumberLinkFragment.newInstance?")
    }

    private val partner: Partner.AccountNumberPartner
        get() = partnerArgs

    override fun onBindView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentAccountNumberLinkBinding = FragmentAccountNumberLinkBinding.inflate(
        inflater,
        container,
        false
    )

    /**
     * The title is set only when the hosting activity implements ToolbarHost. Any other activity
     * keeps its current title.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? ToolbarHost)?.setToolbarTitle(BtfeToolbar.Title.SingleTitle(partner.getName()))
        bindViews()
    }

    override fun onResume() {
        super.onResume()
        // The field is cleared before replay so the state is handled only once. By onResume the
        // lifecycle is at least STARTED, so navigateToAccountDetail goes ahead instead of
        // deferring again.
        pendingState?.let {
            pendingState = null
            handleStateChanges(it)
        }
    }

    override fun resolveDependencies(fc: AccountFragmentComponent) {
        fc.inject(this)
    }

    private fun bindViews() {
        // The whitespace filter always applies. A length cap is added only when the partner
        // supplies validInputLength; for example, a value of 10 stops entry at 10 characters.
        val masks = mutableListOf<InputFilter>(NotWhitespaceMatcher.instance)
        val maxLength = partner.getAccountNumberDetails().validInputLength
        if (maxLength != null) {
            masks.add(InputFilter.LengthFilter(maxLength.toInt()))
        }
        viewBinding.inputField.fieldEditText.filters = masks.toTypedArray()
        // Each change sends the whole current text together with the partner, so the processor
        // always sees the full value rather than a single edit.
        viewBinding.inputField.afterTextChangeEvents
            .map { AccountNumberLinkAction.InputChanged(viewBinding.inputField.getText().toString(), partner) }
            .subscribe(actionStream)
            .addTo(subscriptions)

        // Clicks are mapped to ConnectClicked and then passed through throttleClicks before they
        // reach actionStream.
        viewBinding.connectButton
            .clicks()
            .map { AccountNumberLinkAction.ConnectClicked(partner) }
            .throttleClicks()
            .subscribe(actionStream)
            .addTo(subscriptions)

        // The logo is chosen by night mode so the image matches the current background.
        val logo =
            if (resources.isNightMode()) partner.darkBackgroundLogo else partner.lightBackgroundLogo
        Glide.with(this).load(logo).into(viewBinding.logoImage)
        viewBinding.logoImage.contentDescription = getString(
            R.string.connected_accounts_link_logo_content_desc,
            partner.getName()
        )

        viewBinding.instructionText.text = partner.getAccountNumberDetails().instructionText
        viewBinding.inputField.setHint(partner.getAccountNumberDetails().inputFieldLabel)
        // NUMERIC brings up the number keyboard, and every other input type gets plain text entry.
        viewBinding.inputField.fieldEditText.inputType =
            if (partner.getAccountNumberDetails().validInputType == AccountNumberInputType.NUMERIC) {
                InputType.TYPE_CLASS_NUMBER
            } else {
                InputType.TYPE_CLASS_TEXT
            }

        setupLearnMore(partner.getName())
    }

    /**
     * Only reflects the flag computed by the processor; the fragment itself never decides whether
     * the button is enabled.
     */
    private fun updateConnectButton(state: AccountNumberLinkState.ConnectButtonEnabled) {
        viewBinding.connectButton.isEnabled = state.connectButtonEnabled
    }

    override fun handleStateChanges(state: AccountNumberLinkState) {
        when (state) {
            is AccountNumberLinkState.ConnectButtonEnabled -> updateConnectButton(state)
            is AccountNumberLinkState.NavigateToAccountDetail -> navigateToAccountDetail(state)
            is AccountNumberLinkState.NavigateToLeanMore -> openLearnMore(state)
        }
    }

    private fun setupLearnMore(partnerName: String) {
        val text = SpannableString(
            this.resources.getString(
                R.string.connected_accounts_learn_more,
                partnerName
            )
        )
        this.requireContext().apply {
            // Makes just the partner name inside the learn-more sentence tappable, in the
            // interaction colour. A tap sends LearnMoreClicked, and the processor replies with
            // NavigateToLeanMore, which openLearnMore handles.
            text.applyClickSpan(
                this,
                partnerName,
                requireContext().getColor(BtfeR.color.text_interaction_blue)
            ) {
                actionStream.accept(AccountNumberLinkAction.LearnMoreClicked(partner))
            }
        }
        viewBinding.learnMoreText.apply {
            // The click span only receives taps when the TextView has LinkMovementMethod set.
            movementMethod = LinkMovementMethod.getInstance()
            setText(text, TextView.BufferType.SPANNABLE)
        }
    }

    private fun navigateToAccountDetail(
        state: AccountNumberLinkState.NavigateToAccountDetail
    ) {
        // If the state arrives before STARTED, it is stored here and onResume replays it through
        // handleStateChanges.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            // Not started yet: keep the state instead of navigating
            pendingState = state
        } else {
            // hideNameFields is false, so the detail screen opened for this partner shows its name
            // fields.
            navigationManager.addFragment(
                ConnectedAccountDetailFragment.newInstance(
                    partner = state.partner,
                    hideNameFields = false
                ),
                tag = "ConnectedAccountDetailFragment",
                animations = FragmentNavigator.slideHorizontal
            )
        }
    }

    private fun openLearnMore(
        state: AccountNumberLinkState.NavigateToLeanMore
    ) {
        openUrl(state.learnMoreUrl)
    }
}
