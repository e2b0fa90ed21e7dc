/*
 * Runs the account settings screen: it sets up the host toolbar, turns taps on the settings rows
 * into MainAccountAction values on actionStream, and renders each MainAccountState it receives
 * through handleStateChanges. Most navigation states are deferred while the fragment is below
 * STARTED: the helper stores the state in pendingState, and onResume sends it back inside
 * OnResumed before clearing it. Coordinator sign-up results from other fragments arrive through
 * fragment result listeners and become OnCoordinatorSignUpSuccessAction. The success bottom sheet
 * is kept in successDialog so that later states can check it or dismiss it. The scroll position is
 * saved as an [x, y] array and restored once the scroll view has been laid out.
 */
package com.tornedex.btfe.account.ui.fragment

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import com.tornedex.btfe.navigation.FragmentNavigator
import com.tornedex.btfe.account.R
import com.tornedex.btfe.account.databinding.AccountFragmentBinding
import com.tornedex.btfe.account.di.AccountFragmentComponent
import com.tornedex.btfe.account.processor.CoordinatorState
import com.tornedex.btfe.account.processor.MainAccountAction
import com.tornedex.btfe.account.processor.MainAccountAction.AttributionsClick
import com.tornedex.btfe.account.processor.MainAccountAction.CommunicationPreferencesClick
import com.tornedex.btfe.account.processor.MainAccountAction.ConnectedAccountsClick
import com.tornedex.btfe.account.processor.MainAccountAction.ContactUsClick
import com.tornedex.btfe.account.processor.MainAccountAction.CoordinatorBannerClicked
import com.tornedex.btfe.account.processor.MainAccountAction.CoordinatorDashboardClicked
import com.tornedex.btfe.account.processor.MainAccountAction.DeleteAccountClick
import com.tornedex.btfe.account.processor.MainAccountAction.EditProfileClick
import com.tornedex.btfe.account.processor.MainAccountAction.HelpClick
import com.tornedex.btfe.account.processor.MainAccountAction.InviteFriendsClick
import com.tornedex.btfe.account.processor.MainAccountAction.LanguagePreferenceClick
import com.tornedex.btfe.account.processor.MainAccountAction.LegalPrivacyClick
import com.tornedex.btfe.account.processor.MainAccountAction.ManageSchoolsClick
import com.tornedex.btfe.account.processor.MainAccountAction.MessageCenterClick
import com.tornedex.btfe.account.processor.MainAccountAction.OfficialRulesClick
import com.tornedex.btfe.account.processor.MainAccountAction.OnCoordinatorSignUpSuccessAction
import com.tornedex.btfe.account.processor.MainAccountAction.OnCreated
import com.tornedex.btfe.account.processor.MainAccountAction.OnResumed
import com.tornedex.btfe.account.processor.MainAccountAction.RedeemCodeClick
import com.tornedex.btfe.account.processor.MainAccountAction.SignOutClick
import com.tornedex.btfe.account.processor.MainAccountAction.SignOutConfirmed
import com.tornedex.btfe.account.processor.MainAccountProcessor
import com.tornedex.btfe.account.processor.MainAccountState
import com.tornedex.btfe.account.processor.MainAccountState.DismissCoordinatorSignUpSuccess
import com.tornedex.btfe.account.processor.MainAccountState.NavigateToAttributions
import com.tornedex.btfe.account.processor.MainAccountState.NavigateToCommunicationPreferences
import com.tornedex.btfe.account.processor.MainAccountState.NavigateToConnectedAccounts
import com.tornedex.btfe.account.processor.MainAccountState.NavigateToContactUs
import com.tornedex.btfe.account.processor.MainAccountState.NavigateToCoordinatorDashboard
import com.tornedex.btfe.account.processor.MainAccountState.NavigateToCoordinatorSignup
import com.tornedex.btfe.account.processor.MainAccountState.NavigateToDeleteAccount
import com.tornedex.btfe.account.processor.MainAccountState.NavigateToEditProfile
import com.tornedex.btfe.account.processor.MainAccountState.NavigateToGate
import com.tornedex.btfe.account.processor.MainAccountState.NavigateToHelp
import com.tornedex.btfe.account.processor.MainAccountState.NavigateToLanguagePreference
import com.tornedex.btfe.account.processor.MainAccountState.NavigateToLegacyInviteFriends
import com.tornedex.btfe.account.processor.MainAccountState.NavigateToLegalPrivacy
import com.tornedex.btfe.account.processor.MainAccountState.NavigateToManageSchools
import com.tornedex.btfe.account.processor.MainAccountState.NavigateToMessageCenter
import com.tornedex.btfe.account.processor.MainAccountState.NavigateToOfficialRules
import com.tornedex.btfe.account.processor.MainAccountState.NavigateToRedeemCode
import com.tornedex.btfe.account.processor.MainAccountState.NavigateToReferFriends
import com.tornedex.btfe.account.processor.MainAccountState.ShowCoordinatorSignUpSuccess
import com.tornedex.btfe.account.processor.MainAccountState.ShowFeatureFlagButtons
import com.tornedex.btfe.account.processor.MainAccountState.ShowMessageCenterCount
import com.tornedex.btfe.account.processor.MainAccountState.ShowSignOutConfirmationDialog
import com.tornedex.btfe.account.processor.MainAccountState.ShowUserInfo
import com.tornedex.btfe.account.ui.activity.DeleteAccountActivity
import com.tornedex.btfe.account.ui.activity.ToolbarHost
import com.tornedex.btfe.account.ui.base.BaseFragment
import com.tornedex.btfe.account.ui.fragment.connectedaccounts.ConnectedAccountsFragment
import com.tornedex.btfe.account.ui.fragment.coordinator.CoordinatorDashboardFragment
import com.tornedex.btfe.account.ui.fragment.coordinator.CoordinatorSignupFragment
import com.tornedex.btfe.account.ui.fragment.coordinator.CoordinatorSuccessDialogArguments
import com.tornedex.btfe.account.ui.fragment.coordinator.CoordinatorSuccessDialogFragment
import com.tornedex.btfe.account.ui.view.BtfeToolbar
import com.tornedex.btfe.account.ui.view.SettingsRow
import com.tornedex.btfe.extensions.requirecontext.openUrl
import com.tornedex.btfe.extensions.requirecontext.setStatusBarStyle
import com.tornedex.btfe.extensions.requirecontext.showColoredConfirmationDialog
import com.tornedex.btfe.extensions.requirecontext.showConfirmationDialog
import com.tornedex.btfe.extensions.requirecontext.viewClicks
import com.tornedex.btfe.extensions.throttleClicks
import com.tornedex.btfe.models.SubmissionError
import com.tornedex.btfe.navigation.intent.OnboardingIntents
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.addTo

/**
 * Binds the account state, action, processor and view binding types to BaseFragment; actionStream,
 * viewBinding, subscriptions, navigationManager and processor are used here without being declared
 * in this class.
 */
class AccountFragment : BaseFragment<
    MainAccountState,
    MainAccountAction,
    MainAccountProcessor,
    AccountFragmentBinding>() {

    companion object {
        /**
         * Used only for the language preference row when its flag is off; GONE removes the row
         * from layout, so the rows below it move up.
         */
        private const val HIDDEN_VISIBILITY = View.GONE

        /**
         * The flag is stored under the key that showUserInfo reads, so create() or create(false)
         * hides the connected accounts end drawable and create(true) leaves it as the layout sets
         * it.
         */
        fun create(showConnectedAccountsError: Boolean = false) = AccountFragment().apply {
            arguments = Bundle().apply {
                putBoolean("shouldShowConnectedAccountsError", showConnectedAccountsError)
            }
        }
    }

    /**
     * Set in onAttach by casting the host activity; a host that is not a ToolbarHost fails
     * there with a ClassCastException.
     */
    private lateinit var toolbarHolder: ToolbarHost

    // Navigation requested before the fragment was started; replayed in onResume
    private var pendingState: MainAccountState? = null

    /**
     * Null until the first success state; it keeps its reference after dismissal, so
     * showCoordinatorSignUpSuccess goes by isAdded rather than by null.
     */
    private var successDialog: CoordinatorSuccessDialogFragment? = null

    override fun onBindView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): AccountFragmentBinding {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself; the container only supplies layout params.
        return AccountFragmentBinding.inflate(inflater, container, false)
    }

    override fun resolveDependencies(fc: AccountFragmentComponent) {
        fc.inject(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This is a hard cast, unlike the safe cast in onViewCreated, so this fragment can only be
        // attached to an activity that implements ToolbarHost.
        toolbarHolder = activity as ToolbarHost
    }

    /**
     * Passes the most recent deferred navigation state (or null) to the processor through
     * OnResumed. Clearing it afterwards means it goes out once. Example: NavigateToEditProfile
     * arrives while the fragment is stopped, so it is stored, and the next onResume sends
     * OnResumed(NavigateToEditProfile) and resets the field to null. Only the last deferred state
     * survives, because each helper overwrites the field.
     */
    override fun onResume() {
        super.onResume()
        actionStream.accept(OnResumed(pendingState))
        pendingState = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The fragment can save state after its view has been destroyed, so this check ensures
        // viewBinding.scrollView is read only while a view exists.
        if (view == null) return
        // Order is [scrollX, scrollY]; onViewStateRestored reads index 0 as x and index 1 as y.
        outState.putIntArray(
            "scroll_view_position_state",
            intArrayOf(viewBinding.scrollView.scrollX, viewBinding.scrollView.scrollY)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.setStatusBarStyle(false)
        (activity as? ToolbarHost)?.apply {
            hideProgress()
            setCurveVisible(true)
            setAppBarImage(null)
            setToolbarTitle(BtfeToolbar.Title.SingleTitle(getString(R.string.account)))
            setTitleVisible(true)
            setTitleColor(requireContext().getColor(R.color.account_title))
            setNavigationIcon(R.drawable.account_ic_back_always_white)
            setToolbarColor(requireContext().getColor(R.color.account_toolbar_color))
        }
        // Each row's clicks map to one fixed action, so a tap on the profile row emits
        // EditProfileClick. throttleClicks is applied to the merged stream, so it acts on clicks
        // from all rows together rather than row by row.
        Observable.mergeArray(
            viewBinding.profileRow.clickStream.map { EditProfileClick },
            viewBinding.connectedAccountsRow.clickStream.map { ConnectedAccountsClick },
            viewBinding.communicationSettingsRow.clickStream.map { CommunicationPreferencesClick },
            viewBinding.coordinatorDashboardRow.viewClicks { CoordinatorDashboardClicked },
            viewBinding.becomeACoordinatorBanner.viewClicks { CoordinatorBannerClicked },
            viewBinding.manageSchoolsRow.clickStream.map { ManageSchoolsClick },
            viewBinding.bonusCodeRow.clickStream.map { RedeemCodeClick },
            viewBinding.messageCenterRow.clickStream.map { MessageCenterClick },
            viewBinding.contactUsRow.clickStream.map { ContactUsClick },
            viewBinding.officialRulesRow.clickStream.map { OfficialRulesClick },
            viewBinding.languagePreferenceRow.clickStream.map { LanguagePreferenceClick },
            viewBinding.legalAndPrivacyRow.clickStream.map { LegalPrivacyClick },
            viewBinding.helpRow.clickStream.map { HelpClick },
            viewBinding.signOutRow.clickStream.map { SignOutClick },
            viewBinding.inviteFriendsRow.clickStream.map { InviteFriendsClick },
            viewBinding.deleteAccount.viewClicks { DeleteAccountClick },
            viewBinding.accountAttributions.viewClicks { AttributionsClick }
        )
            .throttleClicks()
            .subscribe(actionStream)
            .addTo(subscriptions)

        // The listeners are registered on each view creation, before OnCreated is sent.
        registerResultListeners()

        // Sent every time a view is created, including when a view is rebuilt after returning from
        // the back stack, so the processor can refill the rows.
        actionStream.accept(OnCreated)
    }

    /**
     * Puts the scroll offset saved by onSaveInstanceState back. Nothing happens when there is no
     * saved state or no array under the key.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        val scrollView = viewBinding.scrollView
        savedInstanceState
            ?.getIntArray("scroll_view_position_state")
            ?.also { locations ->
                if (scrollView.isLaidOut && !scrollView.isLayoutRequested) {
                    scrollView.scrollTo(locations[0], locations[1])
                } else {
                    scrollView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            v: View?,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int
                        ) {
                            // Removing the listener first makes the restore run once, so later
                            // layout changes do not pull the user back to the saved offset.
                            scrollView.removeOnLayoutChangeListener(this)
                            scrollView.scrollTo(locations[0], locations[1])
                        }
                    })
                }
            }
    }

    /**
     * Both result keys lead to the same action carrying a school name. The sign-up confirmation
     * sends a parcelable argument object, and the welcome video sends a plain string. The
     * fragment-ktx listeners are tied to this fragment's lifecycle and deliver results only once
     * it is at least STARTED.
     */
    private fun registerResultListeners() {
        setFragmentResultListener("CoordinatorSignUpConfirmResult") { _, bundle ->
            val dialogArgs = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable(
                    "bundle_signup_confirmation_tag",
                    CoordinatorSuccessDialogArguments::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<CoordinatorSuccessDialogArguments>("bundle_signup_confirmation_tag")
            }
            // A result without the expected parcelable is dropped, and no success action is sent.
            if (dialogArgs != null) {
                actionStream.accept(OnCoordinatorSignUpSuccessAction(dialogArgs.coordinatorSchoolName))
            }
        }

        setFragmentResultListener("CoordinatorWelcomeVideoRequest") { _, bundle ->
            bundle.getString("CoordinatorWelcomeVideoResult")?.also {
                actionStream.accept(OnCoordinatorSignUpSuccessAction(it))
            }
        }
    }

    /**
     * Each state goes to one render or navigation helper. The fragment-adding helpers check the
     * lifecycle themselves. navigateToGate, the URL openers and openLicenses act immediately
     * without that check.
     */
    override fun handleStateChanges(state: MainAccountState) {
        when (state) {
            is ShowUserInfo -> showUserInfo(state)
            is ShowMessageCenterCount -> showMessageCenterCount(state)
            is ShowFeatureFlagButtons -> showFeatureFlagButtons(state)
            is ShowCoordinatorSignUpSuccess -> showCoordinatorSignUpSuccess(state)
            is NavigateToEditProfile -> navigateToEditProfile()
            is NavigateToManageSchools -> navigateToManageSchools()
            is NavigateToMessageCenter -> navigateToMessageCenter(state)
            is NavigateToRedeemCode -> navigateToRedeemCode()
            is NavigateToContactUs -> openContactUs(state)
            is NavigateToOfficialRules -> openOfficialRules()
            is NavigateToReferFriends -> navigateToReferFriends()
            is NavigateToConnectedAccounts -> navigateToConnectedAccounts()
            is NavigateToCoordinatorSignup -> navigateToCoordinatorSignup()
            is NavigateToCoordinatorDashboard -> navigateToCoordinatorDashboard()
            is NavigateToGate -> navigateToGate()
            is NavigateToLanguagePreference -> navigateToLanguagePreference()
            is NavigateToLegalPrivacy -> navigateToLegalPrivacy()
            is NavigateToHelp -> openHelp()
            is NavigateToAttributions -> openLicenses()
            is NavigateToCommunicationPreferences -> navigateToCommunicationPreferences()
            is NavigateToLegacyInviteFriends -> navigateToLegacyInviteFriends()
            is DismissCoordinatorSignUpSuccess -> dismissCoordinatorSignUpSuccess()
            is ShowSignOutConfirmationDialog -> showSignOutConfirmation()
            is NavigateToDeleteAccount -> navigateToDeleteAccount()
        }
    }

    /**
     * Resets the toolbar title, fills the school and connected accounts subtitles, and sets the
     * message badge and coordinator entry points from one state.
     */
    private fun showUserInfo(state: ShowUserInfo) {
        toolbarHolder.setToolbarTitle(BtfeToolbar.Title.SingleTitle(getString(R.string.account)))
        viewBinding.manageSchoolsRow.subtitle = state.schoolSubtitle
        viewBinding.manageSchoolsRow.setLoaded()

        // Only show the connected accounts error when the fragment was created with it
        if (arguments?.getBoolean("shouldShowConnectedAccountsError") != true) {
            viewBinding.connectedAccountsRow.hideEndDrawable()
        }

        viewBinding.connectedAccountsRow.subtitle = state.connectedAccountsSubtitle

        // The badge shows only for a positive count: 3 shows "3", while 0 or a negative value
        // hides it.
        if (state.messageCenterCount > 0) {
            viewBinding.messageCenterRow.showBadge(state.messageCenterCount.toString())
        } else {
            viewBinding.messageCenterRow.hideBadge()
        }

        // DASHBOARD shows only the dashboard row, BANNER shows only the sign-up banner, and any
        // other coordinator state hides both.
        viewBinding.coordinatorDashboardRow.visibility =
            if (state.coordinatorState == CoordinatorState.DASHBOARD) View.VISIBLE else View.GONE
        viewBinding.becomeACoordinatorBanner.visibility =
            if (state.coordinatorState == CoordinatorState.BANNER) View.VISIBLE else View.GONE
    }

    /**
     * Same badge rule as in showUserInfo, for updates that change only the count.
     */
    private fun showMessageCenterCount(state: ShowMessageCenterCount) {
        if (state.count > 0) {
            viewBinding.messageCenterRow.showBadge(state.count.toString())
        } else {
            viewBinding.messageCenterRow.hideBadge()
        }
    }

    /**
     * When the language row is shown, both the profile and connected accounts rows get INDENTED
     * bottom borders. When it is hidden, both get FULL borders. The two conditions are written in
     * opposite forms but always give the same style.
     */
    private fun showFeatureFlagButtons(state: ShowFeatureFlagButtons) {
        viewBinding.languagePreferenceRow.visibility = if (state.showLanguagePreference) {
            View.VISIBLE
        } else {
            HIDDEN_VISIBILITY
        }

        viewBinding.profileRow.setBottomBorderStyle(
            if (!state.showLanguagePreference) SettingsRow.BorderStyle.FULL else SettingsRow.BorderStyle.INDENTED
        )

        viewBinding.connectedAccountsRow.setBottomBorderStyle(
            if (state.showLanguagePreference) SettingsRow.BorderStyle.INDENTED else SettingsRow.BorderStyle.FULL
        )
    }

    /**
     * Defer-or-navigate pattern shared by the fragment-adding helpers: below STARTED the state is
     * stored for onResume to replay and nothing is added. Otherwise the fragment is added under
     * its class-name tag with a horizontal slide.
     */
    private fun navigateToEditProfile() {
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            pendingState = NavigateToEditProfile
            return
        }
        navigationManager.addFragment(
            ProfileFragment.newInstance(),
            "ProfileFragment",
            FragmentNavigator.slideHorizontal
        )
    }

    private fun navigateToConnectedAccounts() {
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            pendingState = NavigateToConnectedAccounts
            return
        }
        navigationManager.addFragment(
            ConnectedAccountsFragment.newInstance(),
            "ConnectedAccountsFragment",
            FragmentNavigator.slideHorizontal
        )
    }

    private fun navigateToCoordinatorDashboard() {
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            pendingState = NavigateToCoordinatorDashboard
            return
        }

        navigationManager.addFragment(
            CoordinatorDashboardFragment.newInstance(),
            "CoordinatorDashboardFragment",
            FragmentNavigator.slideHorizontal
        )
    }

    /**
     * Unlike the other fragment screens, the sign-up screen uses the slide-up and fade-out
     * transition.
     */
    private fun navigateToCoordinatorSignup() {
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            pendingState = NavigateToCoordinatorSignup
            return
        }

        navigationManager.addFragment(
            CoordinatorSignupFragment.newInstance(),
            "CoordinatorSignupFragment",
            FragmentNavigator.slideUpFadeOut
        )
    }

    private fun navigateToReferFriends() {
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            pendingState = NavigateToReferFriends
            return
        }
        navigationManager.addFragment(
            ReferFriendsFragment.create(),
            "ReferFriendsFragment",
            FragmentNavigator.slideHorizontal
        )
    }

    /**
     * Keeps the received state instance rather than a fixed value, so the replayed OnResumed
     * carries exactly what the processor emitted.
     */
    private fun navigateToMessageCenter(state: NavigateToMessageCenter) {
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            pendingState = state
            return
        }
        navigationManager.addFragment(
            MessageCenterFragment.newInstance(null),
            "MessageCenterFragment",
            FragmentNavigator.slideHorizontal
        )
    }

    private fun navigateToManageSchools() {
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            pendingState = NavigateToManageSchools
            return
        }
        navigationManager.addFragment(
            ManageSchoolsFragment.newInstance(),
            "ManageSchoolsFragment",
            FragmentNavigator.slideHorizontal
        )
    }

    private fun navigateToRedeemCode() {
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            pendingState = NavigateToRedeemCode
            return
        }
        navigationManager.addFragment(
            RedeemCodeFragment.newInstance(),
            "RedeemCodeFragment",
            FragmentNavigator.slideHorizontal
        )
    }

    private fun navigateToLanguagePreference() {
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            pendingState = NavigateToLanguagePreference
            return
        }

        navigationManager.addFragment(
            LanguagePreferenceFragment.create(),
            "LanguagePreferenceFragment",
            FragmentNavigator.slideHorizontal
        )
    }

    /**
     * Deleting the account opens a separate activity instead of adding a fragment, but it is
     * deferred in the same way when the fragment is not started.
     */
    private fun navigateToDeleteAccount() {
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            pendingState = NavigateToDeleteAccount
            return
        }
        startActivity(Intent(requireContext(), DeleteAccountActivity::class.java))
    }

    private fun navigateToCommunicationPreferences() {
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            pendingState = NavigateToCommunicationPreferences
            return
        }
        navigationManager.addFragment(
            CommunicationSettingsFragment.create(),
            "CommunicationSettingsFragment",
            FragmentNavigator.slideHorizontal
        )
    }

    private fun navigateToLegacyInviteFriends() {
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            pendingState = NavigateToLegacyInviteFriends
            return
        }
        navigationManager.addFragment(
            InviteFriendsFragment.newInstance(),
            "InviteFriendsFragment",
            FragmentNavigator.slideHorizontal
        )
    }

    /**
     * Used after sign-out. It ends the current task, then starts onboarding with NEW_TASK and
     * CLEAR_TASK, so onboarding begins in a fresh task with no earlier activities to go back to.
     * There is no lifecycle check, so it runs even when the fragment is not started.
     */
    private fun navigateToGate() {
        activity?.finishAndRemoveTask()
        startActivity(
            OnboardingIntents.buildIntentWithDefaults().apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_SINGLE_TOP or
                    Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
        )
    }

    private fun navigateToLegalPrivacy() {
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            pendingState = NavigateToLegalPrivacy
            return
        }

        navigationManager.addFragment(
            LegalAndPrivacyFragment.newInstance(),
            "LegalAndPrivacyFragment",
            FragmentNavigator.slideHorizontal
        )
    }

    /**
     * Official rules and help open fixed URLs from string resources, while contact-us takes its
     * URL from the state the processor emitted.
     */
    private fun openOfficialRules() {
        val url = getString(R.string.official_rules_url)
        openUrl(url)
    }

    private fun openContactUs(state: NavigateToContactUs) {
        openUrl(state.contactUsUrl)
    }

    private fun openHelp() {
        val url = getString(R.string.help_url)
        openUrl(url)
    }

    private fun openLicenses() {
        // The title is set on the licenses activity class before it is started, so the screen
        // opens with that title.
        OssLicensesMenuActivity.setActivityTitle(getString(R.string.open_source))
        startActivity(Intent(activity, OssLicensesMenuActivity::class.java))
    }

    private fun showSignOutConfirmation() {
        // Above a font scale of 1.3 the colored dialog variant is used, with an explicit cancel
        // text color; at exactly 1.3 or below, the standard dialog is shown. Both variants receive
        // the processor and SignOutConfirmed as the confirm action, with an empty message under
        // the title. Example: a font scale of 1.5 gives the colored dialog.
        if (resources.configuration.fontScale > 1.3F) {
            showColoredConfirmationDialog(
                processor = processor,
                binding = SubmissionError.CustomError(
                    getString(R.string.confirm_sign_out_title),
                    ""
                ),
                action = SignOutConfirmed,
                okRes = R.string.sign_out,
                cancelRes = R.string.cancel_button,
                cancelTextColor = com.tornedex.btfe.R.color.text_dark_secondary_2
            )
        } else {
            showConfirmationDialog(
                processor = processor,
                binding = SubmissionError.CustomError(
                    getString(R.string.confirm_sign_out_title),
                    ""
                ),
                action = SignOutConfirmed,
                okRes = R.string.sign_out,
                cancelRes = R.string.cancel_button
            )
        }
    }

    private fun showCoordinatorSignUpSuccess(state: ShowCoordinatorSignUpSuccess) {
        // While the sheet is still added, further success states are ignored, so repeated states
        // do not stack bottom sheets; once it has dismissed itself (for the welcome video), the
        // video's result brings it back.
        if (successDialog?.isAdded == true) return
        // The sheet is shown on the parent fragment manager under the "success_bottom_sheet" tag,
        // and the instance is kept for the isAdded check and for dismissCoordinatorSignUpSuccess.
        successDialog = CoordinatorSuccessDialogFragment.newInstance(
            state.schoolName
        ).also {
            it.show(
                parentFragmentManager,
                "success_bottom_sheet"
            )
        }
    }

    /**
     * Does nothing if no sheet has been shown yet; otherwise it dismisses the last instance kept
     * in successDialog.
     */
    private fun dismissCoordinatorSignUpSuccess() = successDialog?.dismiss()
}
