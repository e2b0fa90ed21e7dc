/*
 * Hosts the terms-acceptance flow in a single fragment container. It sends TermsAction values into
 * actionStream on creation and on back or up presses, and turns each TermsState received through
 * handleStateChanges into a navigation step. Policy pages are added as TermsFragment instances
 * over the TermsAndConditionsFragment base. Back and up pop those pages before any action is sent.
 * The AcceptDestination extra, which createIntent puts on the intent, picks the dialog wording,
 * the flag passed to the fragment and to ViewCreated, and where acceptance leads.
 */
package com.tornedex.btfe.onboarding.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import com.tornedex.btfe.R as AppR
import com.tornedex.btfe.models.SubmissionError
import com.tornedex.btfe.navigation.FragmentNavigator
import com.tornedex.btfe.navigation.intent.AccountNavigator
import com.tornedex.btfe.navigation.intent.MainUINavigator
import com.tornedex.btfe.navigation.intent.OnboardingIntents
import com.tornedex.btfe.extensions.requirecontext.ensureActivityContext
import com.tornedex.btfe.extensions.requirecontext.isContextValid
import com.tornedex.btfe.onboarding.R
import com.tornedex.btfe.onboarding.databinding.ActivityFragmentContainerBinding
import com.tornedex.btfe.onboarding.di.ActivityComponent
import com.tornedex.btfe.onboarding.processor.TermsAction
import com.tornedex.btfe.onboarding.processor.TermsState
import com.tornedex.btfe.onboarding.ui.base.BaseActivity
import com.tornedex.btfe.onboarding.ui.fragment.TermsAndConditionsFragment
import com.tornedex.btfe.onboarding.ui.fragment.TermsFragment

/**
 * This Activity serves as container for terms UI.
 */
internal class TermsActivity : BaseActivity<ActivityFragmentContainerBinding, Any>() {

    private val fragmentContainerId = R.id.fragmentContainer

    /**
     * Lazy because an Activity's intent is only set after construction, so a plain initializer
     * could not read it. A missing extra, or one that is not an AcceptDestination, falls back to
     * REGISTRATION through the as? cast and the elvis.
     */
    val acceptDestination by lazy {
        intent.getSerializableExtra(ON_ACCEPT_DESTINATION_KEY) as? AcceptDestination
            ?: AcceptDestination.REGISTRATION
    }

    override fun inflateViewBinding(): ActivityFragmentContainerBinding {
        return ActivityFragmentContainerBinding.inflate(layoutInflater)
    }

    /**
     * Returns to onboarding, clearing the activities above it.
     */
    private fun navigateToOnboarding() {
        val intent = OnboardingIntents.buildIntentWithDefaults()
        // CLEAR_TOP removes the activities above an existing onboarding instance in the task.
        // finish() below still ends this activity when there is no such instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        // Called right after startActivity so that the left-to-right slide replaces the default
        // transition for this launch.
        overridePendingTransition(AppR.anim.slide_in_from_left, AppR.anim.slide_out_to_right)
        finish()
    }

    /**
     * Displays Terms dialog.
     * Determines the correct strings according to [acceptDestination] (home or registration version)
     */
    private fun showRejectTermsDialog() {
        // HOME gives sign_out with reject_terms_message; REGISTRATION gives reject_terms_sign_up
        // with reject_terms_sign_up_message.
        val dialogTitleRes =
            if (acceptDestination == AcceptDestination.HOME) R.string.sign_out else R.string.reject_terms_sign_up
        val dialogMessageRes =
            if (acceptDestination == AcceptDestination.HOME) R.string.reject_terms_message else R.string.reject_terms_sign_up_message

        // processor and TermsAction.RejectTermsConfirmed are passed along with the OK and Cancel
        // labels, and this activity does nothing with the answer itself.
        showDialog(
            SubmissionError.CustomError(
                getString(
                    dialogTitleRes
                ), getString(dialogMessageRes)
            ),
            processor,
            TermsAction.RejectTermsConfirmed, R.string.ok_button, R.string.cancel_button
        )
    }

    /**
     * Displays [TermsFragment] with [programRulesUrl].
     */
    private fun showOfficialRules() {
        val title = getString(R.string.tac_rules_title)
        val url = getString(R.string.program_rules_url)

        val termsFragment =
            TermsFragment.newInstance(title = title, url = url)
        // Added over the current screen instead of replacing it. The back and up handlers pop such
        // additions before they send any action.
        navigationTarget.addFragment(
            fragment = termsFragment,
            tag = RULES_FRAGMENT_TAG,
            animations = FragmentNavigator.slideUpFadeOut
        )
    }

    /**
     * Displays [TermsFragment] with [privacyUrl].
     */
    private fun showPrivacyPolicy() {
        val title = getString(R.string.tac_privacy_title)
        val url = getString(R.string.privacy_url)
        val privacyFragment = TermsFragment.newInstance(title = title, url = url)
        navigationTarget.addFragment(
            fragment = privacyFragment,
            tag = "$PRIVACY_FRAGMENT_TAG ",
            animations = FragmentNavigator.slideUpFadeOut
        )
    }

    private fun showPrivacySettings() {
        // The status bar is recolored before the privacy settings page is shown.
        this.setStatusBarColor(AppR.color.background_primary)
        navigationTarget.addFragment(
            fragment = with(AccountNavigator) {
                // The fragment is built through AccountNavigator's extension on the fragment
                // factory, with showToolbar set to true.
                supportFragmentManager.fragmentFactory.createPrivacySettingsFragment(showToolbar = true)
            },
            tag = PRIVACY_SETTINGS_FRAGMENT_TAG,
            animations = FragmentNavigator.slideUpFadeOut
        )
    }

    /**
     * Displays [TermsAndConditionsFragment], or returns to the bottom of the back stack
     * when other fragments were added on top.
     */
    private fun showTermsAndConditions() {
        // When pages sit on the back stack, popping to the bottom returns to the existing list
        // instead of creating a second one.
        if (navigationTarget.hasBackStack()) {
            navigationTarget.popToBottom()
        } else {
            // The flag is true only for the HOME destination.
            val termsAndConditionsFragment = TermsAndConditionsFragment.newInstance(acceptDestination == AcceptDestination.HOME)
            navigationTarget.replaceFragment(
                termsAndConditionsFragment,
                SELECT_POLICY_TO_VIEW_FRAGMENT_TAG
            )
        }
    }

    /**
     * Displays [TermsFragment] with [termsUrl].
     */
    private fun showTermsOfUse() {
        val termsTitle = getString(R.string.tac_terms_title)
        val termsUrl = getString(R.string.terms_url)
        val termsFragment =
            TermsFragment.newInstance(title = termsTitle, url = termsUrl)
        navigationTarget.addFragment(
            fragment = termsFragment,
            tag = TERMS_FRAGMENT_TAG,
            animations = FragmentNavigator.slideUpFadeOut
        )
    }

    /**
     * Called after terms are accepted. Continues to profile completion on the registration flow,
     * or to the main UI on the Home flow.
     */
    private fun handleTermsAccepted() {
        // The when covers both enum values, so there is no else branch.
        when (acceptDestination) {
            AcceptDestination.REGISTRATION -> {
                startActivity(CompleteProfileActivity.Launcher.createIntent(this))
                // SDK_INT above TIRAMISU means API 34 or later, where overrideActivityTransition
                // is available. Older versions use overridePendingTransition.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                    overrideActivityTransition(
                        OVERRIDE_TRANSITION_OPEN,
                        AppR.anim.slide_in_from_right,
                        AppR.anim.slide_out_to_left
                    )
                } else {
                    overridePendingTransition(
                        AppR.anim.slide_in_from_right,
                        AppR.anim.slide_out_to_left
                    )
                }
            }
            AcceptDestination.HOME -> {
                val intent = MainUINavigator.createMainUIIntent()
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                // CLEAR_TASK together with NEW_TASK empties the existing task, so the main UI
                // becomes its root and back cannot return to terms or onboarding.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            }
        }
        // Runs for both destinations, so this activity leaves the stack after acceptance.
        finish()
    }

    override val containerId: Int get() = fragmentContainerId

    override fun handleStateChanges(state: Any) {
        // State is typed as Any here. A value that is not a TermsState throws ClassCastException.
        renderState(state as TermsState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ensureActivityContext(!isContextValid)
        this.window.statusBarColor = this.getColor(AppR.color.background_primary)
        // Sent on every onCreate, including recreation. The isHome flag is derived from
        // acceptDestination.
        actionStream.accept(TermsAction.ViewCreated(acceptDestination == AcceptDestination.HOME))

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Back first pops an added policy page. Only at the base screen does it send
                // BackButtonTouched.
                if (navigationTarget.hasBackStack()) {
                    supportFragmentManager.popBackStack()
                } else {
                    actionStream.accept(TermsAction.BackButtonTouched)
                }
            }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Up follows the same rule as back but sends CloseButtonTouched, so the two can be
            // handled differently.
            if (navigationTarget.hasBackStack()) {
                supportFragmentManager.popBackStack()
            } else {
                actionStream.accept(TermsAction.CloseButtonTouched)
            }
            // Returning true marks the up press as consumed.
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun injectComponent(ac: ActivityComponent) {
        // BaseActivity.setupViews calls this after it builds the component.
        ac.inject(this)
    }

    /**
     * Renders each [TermsState].
     */
    private fun renderState(state: TermsState) {
        // TermsState values not listed fall into the empty else branch and are ignored.
        when (state) {
            TermsState.NavigateToOnboarding -> navigateToOnboarding()
            TermsState.ShowTermsAndConditions -> showTermsAndConditions()
            TermsState.ShowConfirmRejectTerms -> showRejectTermsDialog()
            TermsState.ShowOfficialRules -> showOfficialRules()
            TermsState.ShowPrivacyPolicy -> showPrivacyPolicy()
            TermsState.ShowPrivacySettings -> showPrivacySettings()
            TermsState.ShowTermsOfUse -> showTermsOfUse()
            TermsState.TermsAccepted -> handleTermsAccepted()
            else -> {}
        }
    }

    companion object {
        private const val ON_ACCEPT_DESTINATION_KEY = "on_accept_destination_key"
        private const val TERMS_FRAGMENT_TAG = "TERMS_TAG"
        private const val RULES_FRAGMENT_TAG = "RULES_TAG"
        private const val PRIVACY_FRAGMENT_TAG = "PRIVACY_TAG"
        private const val PRIVACY_SETTINGS_FRAGMENT_TAG = "PrivacySettingsFragment"
        private const val SELECT_POLICY_TO_VIEW_FRAGMENT_TAG = "SELECT_POLICY_TO_VIEW_TAG"

        /**
         * Create an intent that will launch [TermsActivity]
         * [onAcceptDestination] is the destination to navigate to after the terms are accepted
         */
        fun createIntent(
            launchContext: Context,
            onAcceptDestination: AcceptDestination = AcceptDestination.REGISTRATION
        ) = Intent(launchContext, TermsActivity::class.java).apply {
            // Kotlin enums are Serializable, so the value travels through the Serializable
            // overload of putExtra and is read back by acceptDestination.
            putExtra(ON_ACCEPT_DESTINATION_KEY, onAcceptDestination)
        }
    }

    /**
     * The destination after accepting terms. REGISTRATION continues to profile completion,
     * HOME opens the main UI.
     */
    enum class AcceptDestination {
        REGISTRATION,
        HOME
    }
}
