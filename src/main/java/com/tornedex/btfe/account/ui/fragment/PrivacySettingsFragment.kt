/*
 * Shows the privacy consent settings screen, turning user input into actions for a processor and
 * rendering the states the processor sends back. onViewCreated sets up the toolbar from the
 * fragment arguments, merges clicks from the three consent toggles and the refresh button into
 * actionStream, and then sends ViewCreated. handleStateChanges sends each state to a helper: data
 * fills the texts, an error swaps in the error view, a consent update sets the toggles, and
 * navigation opens a URL. Each toggle action carries all three toggle values, not only the one
 * tapped.
 */
package com.tornedex.btfe.account.ui.fragment

import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.Keep
import com.tornedex.btfe.account.R
import com.tornedex.btfe.account.databinding.FragmentPrivacySettingsBinding
import com.tornedex.btfe.account.di.AccountFragmentComponent
import com.tornedex.btfe.account.processor.PrivacySettingAction
import com.tornedex.btfe.account.processor.PrivacySettingAction.AnalyticsToggleClicked
import com.tornedex.btfe.account.processor.PrivacySettingAction.CookiePrefCenterClick
import com.tornedex.btfe.account.processor.PrivacySettingAction.FunctionalToggleClicked
import com.tornedex.btfe.account.processor.PrivacySettingAction.RefreshClicked
import com.tornedex.btfe.account.processor.PrivacySettingAction.TargetingToggleClicked
import com.tornedex.btfe.account.processor.PrivacySettingAction.ViewCreated
import com.tornedex.btfe.account.processor.PrivacySettingState
import com.tornedex.btfe.account.processor.PrivacySettingState.NavigateToCookiePrefCenter
import com.tornedex.btfe.account.processor.PrivacySettingState.OnPrivacySettingsData
import com.tornedex.btfe.account.processor.PrivacySettingState.ShowOnErrorView
import com.tornedex.btfe.account.processor.PrivacySettingState.UpdatePrivacyConsent
import com.tornedex.btfe.account.processor.PrivacySettingsProcessor
import com.tornedex.btfe.account.ui.activity.ToolbarHost
import com.tornedex.btfe.account.ui.base.BaseFragment
import com.tornedex.btfe.account.ui.view.BtfeToolbar
import com.tornedex.btfe.extensions.applyClickSpan
import com.tornedex.btfe.extensions.requirecontext.clicks
import com.tornedex.btfe.extensions.requirecontext.openUrl
import com.tornedex.btfe.extensions.throttleClicks
import com.tornedex.btfe.navigation.intent.AccountNavigator.PrivacySettingsArguments
import com.tornedex.btfe.service.settings.OneTrustConsentStatus
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.addTo

@Keep
class PrivacySettingsFragment : BaseFragment<PrivacySettingState, PrivacySettingAction, PrivacySettingsProcessor, FragmentPrivacySettingsBinding>() {

    /**
     * Lazily reads the Parcelable stored under "privacy_settings_key_args". On API 33 (TIRAMISU)
     * and later it uses the class-typed getParcelable, and on older versions the deprecated
     * untyped one. If the arguments or the entry are missing, error throws IllegalStateException
     * on first access, which is the showToolbar read in onViewCreated.
     */
    private val privacySettingsArguments: PrivacySettingsArguments by lazy {
        arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("privacy_settings_key_args", PrivacySettingsArguments::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<PrivacySettingsArguments>("privacy_settings_key_args")
            }
        } ?: error("Missing arguments. Did you use createPrivacySettingsFragment?")
    }

    /**
     * Because the when is used as an expression, it must cover every state, so a new
     * PrivacySettingState case needs a branch here or the code will not compile.
     */
    override fun handleStateChanges(state: PrivacySettingState): Unit = when (state) {
        ShowOnErrorView -> showOnErrorView()
        is OnPrivacySettingsData -> onPrivacySettingsData(state)
        is UpdatePrivacyConsent -> updatePrivacyConsent(state)
        NavigateToCookiePrefCenter -> navigateToCookiePrefCenter()
    }

    override fun onBindView(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentPrivacySettingsBinding.inflate(inflater, container, false)

    /**
     * Reads the checked state of all three toggles at the moment it is called, so every toggle
     * action carries the full current consent set.
     */
    private fun getToggleStates() = OneTrustConsentStatus(
        functionalConsent = viewBinding.functionalTechToggle.isToggleChecked(),
        analyticsConsent = viewBinding.analyticsTechToggle.isToggleChecked(),
        targetingConsent = viewBinding.targetingTechToggle.isToggleChecked()
    )

    /**
     * The URL comes from a string resource and is opened through the openUrl extension. This runs
     * only when NavigateToCookiePrefCenter arrives, not directly from the span tap.
     */
    private fun navigateToCookiePrefCenter() {
        val url = getString(R.string.privacy_settings_website_preferences_cookie_center_url)
        openUrl(url)
    }

    /**
     * Shows the content and hides the error view, the reverse of showOnErrorView. Toggle checked
     * states are not set here; they change only through UpdatePrivacyConsent.
     */
    private fun onPrivacySettingsData(action: OnPrivacySettingsData) = viewBinding.run {
        scrollView.visibility = VISIBLE
        errorView.visibility = GONE
        settingsMainHeader.text = action.oneTrustData.mainTextTitle
        settingsMainBody.text = action.oneTrustData.mainTextBody
        strictlyNecessaryTechBody.text = action.oneTrustData.strictlyNecessaryTechnology.consentDescription
        functionalTechBody.text = action.oneTrustData.functionalTechnology.consentDescription
        analyticsTechBody.text = action.oneTrustData.analyticsTechnology.consentDescription
        targetingTechBody.text = action.oneTrustData.targetingTechnology.consentDescription
        setWebsitePreferencesCookieCenterClickable()
    }

    /**
     * Runs again on every data state and rebuilds the span each time. applyClickSpan colours the
     * cookieCenterText part of the body blue and, when tapped, pushes CookiePrefCenterClick into
     * actionStream.
     */
    private fun setWebsitePreferencesCookieCenterClickable() {
        val bodyText = SpannableString(getString(R.string.privacy_settings_website_preferences_body))
        val cookieCenterText = getString(R.string.privacy_settings_website_preferences_cookie_center)
        bodyText.applyClickSpan(
            requireContext(),
            cookieCenterText,
            resources.getColor(com.tornedex.btfe.R.color.text_interaction_blue, requireContext().theme)
        ) {
            actionStream.accept(CookiePrefCenterClick)
        }
        viewBinding.websitePreference.run {
            // LinkMovementMethod is needed for the clickable span to receive taps. The SPANNABLE
            // buffer type keeps the spans on the text.
            movementMethod = LinkMovementMethod.getInstance()
            setText(bodyText, TextView.BufferType.SPANNABLE)
        }
    }

    /**
     * Hides the scroll view but leaves its texts and toggles as they were, so a later data state
     * can show them again.
     */
    private fun showOnErrorView() = viewBinding.run {
        scrollView.visibility = GONE
        errorView.visibility = VISIBLE
    }

    private fun updatePrivacyConsent(action: UpdatePrivacyConsent) = viewBinding.run {
        functionalTechToggle.setChecked(action.oneTrustConsentStatus.functionalConsent)
        analyticsTechToggle.setChecked(action.oneTrustConsentStatus.analyticsConsent)
        targetingTechToggle.setChecked(action.oneTrustConsentStatus.targetingConsent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(viewBinding.toolbar) {
            // When showToolbar is false, the fragment's own toolbar is hidden and the title goes
            // to the host activity, but only if it implements ToolbarHost; otherwise no title is
            // set.
            visibility = if (privacySettingsArguments.showToolbar) VISIBLE else GONE
            if (privacySettingsArguments.showToolbar) {
                setTitle(BtfeToolbar.Title.SingleTitle(getString(R.string.privacy_settings_title)))
                setUpMode(BtfeToolbar.UpMode.None)
                setNavigationOnClickListener { navigationManager.navigateBack() }
            } else {
                (activity as? ToolbarHost)?.setToolbarTitle(
                    BtfeToolbar.Title.SingleTitle(getString(R.string.privacy_settings_title))
                )
            }
        }
        // Starts hidden to match scrollY 0, and the listener below then shows it only while
        // scrollY is above 0.
        viewBinding.dividerToolbar.visibility = GONE
        // The divider only shows once the content has been scrolled
        viewBinding.scrollView.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            viewBinding.dividerToolbar.visibility = if (scrollY > 0) VISIBLE else GONE
        }
        // The four click sources are merged before throttleClicks, so throttling applies to the
        // combined stream rather than to each button separately. The subscription is added to
        // subscriptions for disposal. The analytics action also carries the application context.
        Observable.mergeArray(
            viewBinding.functionalTechToggle.clickStream.map {
                FunctionalToggleClicked(getToggleStates())
            },
            viewBinding.analyticsTechToggle.clickStream.map {
                AnalyticsToggleClicked(
                    applicationContext = requireActivity().applicationContext,
                    settings = getToggleStates()
                )
            },
            viewBinding.targetingTechToggle.clickStream.map {
                TargetingToggleClicked(getToggleStates())
            },
            viewBinding.refreshButton.clicks { RefreshClicked }
        ).throttleClicks().subscribe(actionStream).addTo(subscriptions)
        // Sent last, after the click streams are subscribed to actionStream.
        actionStream.accept(ViewCreated)
    }

    /**
     * Injects this fragment's dependencies from the supplied component.
     */
    override fun resolveDependencies(fc: AccountFragmentComponent) = fc.inject(this)
}
