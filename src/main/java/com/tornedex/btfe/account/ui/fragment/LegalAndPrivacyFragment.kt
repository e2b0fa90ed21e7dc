/*
 * Shows the legal and privacy screen by sending its taps into the base fragment's actionStream and
 * acting on each state that handleStateChanges receives back. Clicks from the five views are
 * merged, throttled and subscribed into actionStream, followed by OnViewCreated. Each state then
 * opens a URL, pushes the privacy settings fragment or reveals the rows. Pushing the
 * manage-cookies screen needs the fragment to be at least STARTED; otherwise the state is parked
 * in pendingState and returned inside OnResumed on the next resume.
 */
package com.tornedex.btfe.account.ui.fragment

import com.tornedex.btfe.account.ui.view.SettingsRow
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import com.tornedex.btfe.account.R
import com.tornedex.btfe.account.databinding.LegalPrivacyBinding
import com.tornedex.btfe.account.di.AccountFragmentComponent
import com.tornedex.btfe.account.processor.LegalAndPrivacyAction
import com.tornedex.btfe.account.processor.LegalAndPrivacyProcessor
import com.tornedex.btfe.account.processor.LegalAndPrivacyState
import com.tornedex.btfe.account.ui.activity.ToolbarHost
import com.tornedex.btfe.account.ui.base.BaseFragment
import com.tornedex.btfe.account.ui.view.BtfeToolbar
import com.tornedex.btfe.extensions.requirecontext.clicks
import com.tornedex.btfe.extensions.requirecontext.openUrl
import com.tornedex.btfe.extensions.throttleClicks
import com.tornedex.btfe.navigation.FragmentNavigator
import com.tornedex.btfe.navigation.intent.AccountNavigator
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.addTo

class LegalAndPrivacyFragment : BaseFragment<LegalAndPrivacyState, LegalAndPrivacyAction, LegalAndPrivacyProcessor, LegalPrivacyBinding>() {

    companion object Factory {
        fun newInstance() = LegalAndPrivacyFragment()
    }

    /**
     * Injects this fragment's dependencies through the component passed in.
     */
    override fun resolveDependencies(fc: AccountFragmentComponent) {
        fc.inject(this)
    }

    /**
     * Passing false returns the inflated view without attaching it; container only supplies layout
     * params.
     */
    override fun onBindView(inflater: LayoutInflater, container: ViewGroup?): LegalPrivacyBinding {
        return LegalPrivacyBinding.inflate(inflater, container, false)
    }

    // Navigation that could not run before the fragment was started; handed back on resume.
    @JvmField
    var pendingState: LegalAndPrivacyState? = null
    override fun onResume() {
        super.onResume()
        // Reading and clearing before dispatch delivers a parked navigation only once; OnResumed
        // carries null when nothing was parked.
        val state = pendingState
        pendingState = null
        actionStream.accept(LegalAndPrivacyAction.OnResumed(state))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as ToolbarHost).setToolbarTitle(
            BtfeToolbar.Title.SingleTitle(
                getString(R.string.legal_and_privacy_row_title)
            )
        )

        viewBinding.run {
            // Taps from all five sources go through one throttle before reaching actionStream, and
            // the subscription is added to subscriptions.
            Observable.mergeArray<LegalAndPrivacyAction>(
                termsOfUseRow.clickStream.map { LegalAndPrivacyAction.TermsOfUseClick },
                privacyPolicyRow.clickStream.map { LegalAndPrivacyAction.PrivacyPolicyClick },
                yourPrivacyChoicesRow.clickStream.map { LegalAndPrivacyAction.YourPrivacyChoicesClick },
                manageCookiesRow.clickStream.map { LegalAndPrivacyAction.ManageCookiesClick },
                ccpaRightsButton.clicks { LegalAndPrivacyAction.DoNotSellMyDataClick },
            )
        }.throttleClicks().subscribe(actionStream).addTo(subscriptions)

        // Sent after the click wiring, telling the processor the view is ready.
        actionStream.accept(LegalAndPrivacyAction.OnViewCreated)
    }

    override fun handleStateChanges(state: LegalAndPrivacyState) {
        when (state) {
            LegalAndPrivacyState.NavigateToTermsOfUse -> {
                openTermsOfUse()
            }

            LegalAndPrivacyState.NavigateToPrivacyPolicy -> {
                openPrivacyPolicy()
            }

            is LegalAndPrivacyState.NavigateToWebBrowser -> {
                openWebBrowser(state)
            }

            is LegalAndPrivacyState.ShowLegalAndPrivacyViews -> {
                showLegalAndPrivacyViews(state)
            }

            LegalAndPrivacyState.NavigateToManageCookies -> {
                navigateToPrivacySettings()
            }

            LegalAndPrivacyState.NavigateToDoNotSellMyData -> {
                openDoNotSellMyData()
            }
        }
    }

    fun openDoNotSellMyData() {
        // The URL comes from a fixed string resource, as it does for the privacy policy and terms
        // of use.
        val url = getString(R.string.ccpa_opt_out_url)
        openUrl(url)
    }

    fun navigateToPrivacySettings() {
        // For example, a state delivered while the fragment is stopped lands here; nothing is
        // added until onResume sends it back.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED).not()){
            pendingState = LegalAndPrivacyState.NavigateToManageCookies
            return
        }
        // Opened from this screen, so the fragment shows no toolbar of its own (the account
        // toolbar titles it); the tag names the entry for the navigator.
        navigationManager.addFragment(
            with(AccountNavigator) {
                parentFragmentManager.fragmentFactory.createPrivacySettingsFragment(showToolbar = false)
            },
            "PrivacySettingsFragment",
            FragmentNavigator.slideHorizontal
        )
    }

    fun openPrivacyPolicy() {
        val url = getString(R.string.privacy_url)
        openUrl(url)
    }

    fun openTermsOfUse() {
        val url = getString(R.string.terms_of_use_url)
        openUrl(url)
    }

    fun openWebBrowser(state: LegalAndPrivacyState.NavigateToWebBrowser) {
        // Unlike the other URL helpers, the address comes from the state rather than from
        // resources.
        val url = state.webUrl
        openUrl(url)
    }

    fun showLegalAndPrivacyViews(state: LegalAndPrivacyState.ShowLegalAndPrivacyViews) {
        // Every row is marked loaded for any ShowLegalAndPrivacyViews state; only the CCPA button
        // depends on its fields.
        viewBinding.termsOfUseRow.setLoaded()
        viewBinding.privacyPolicyRow.setLoaded()
        viewBinding.yourPrivacyChoicesRow.setLoaded()
        viewBinding.manageCookiesRow.setLoaded()
        // Runs after setLoaded so manage cookies is styled as the final row of the list.
        viewBinding.manageCookiesRow.setBottomBorderStyle(SettingsRow.BorderStyle.FULL)
        // The opt-out button is shown only when showCcpaOptOut is true and is hidden otherwise.
        viewBinding.ccpaRightsButton.isVisible = state.showCcpaOptOut
    }
}
