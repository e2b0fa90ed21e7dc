/*
 * Hosts the account screens in one fragment container and drives the shared toolbar for them. On
 * first creation it reads optional arguments from the intent, may put the main account screen in
 * place, and sends ViewCreated. The processor answers with states that handleStateChanges turns
 * into fragment transactions through showFragment. States that arrive while the activity is not
 * started are parked in pendingState and handed back through ViewWillAppear in onResume. The
 * remaining overrides let hosted fragments set the toolbar's title, colors, icons, info button,
 * image and curve.
 */
package com.tornedex.btfe.account.ui.activity

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.tornedex.btfe.account.R
import com.tornedex.btfe.account.databinding.ActivityAccountBinding
import com.tornedex.btfe.account.di.AccountComponent
import com.tornedex.btfe.account.processor.AccountProcessor.AccountAction
import com.tornedex.btfe.account.processor.AccountProcessor.AccountState
import com.tornedex.btfe.account.ui.base.BaseActivity
import com.tornedex.btfe.account.ui.fragment.AccountFragment
import com.tornedex.btfe.account.ui.fragment.CommunicationSettingsFragment
import com.tornedex.btfe.account.ui.fragment.LanguagePreferenceFragment
import com.tornedex.btfe.account.ui.fragment.InviteFriendsFragment
import com.tornedex.btfe.account.ui.fragment.ManageSchoolsFragment
import com.tornedex.btfe.account.ui.fragment.MessageCenterFragment
import com.tornedex.btfe.account.ui.fragment.RedeemCodeFragment
import com.tornedex.btfe.account.ui.fragment.ReferFriendsFragment
import com.tornedex.btfe.account.ui.fragment.connectedaccounts.ConnectedAccountsFragment
import com.tornedex.btfe.account.ui.fragment.coordinator.CoordinatorDashboardFragment
import com.tornedex.btfe.account.ui.fragment.coordinator.CoordinatorSignupFragment
import com.tornedex.btfe.account.ui.view.BtfeToolbar
import com.tornedex.btfe.navigation.FragmentNavigator
import com.tornedex.btfe.navigation.intent.AccountNavigator

class AccountActivity :
    BaseActivity<AccountState, AccountAction, ActivityAccountBinding>(),
    ToolbarHost {

    /**
     * Only the latest state received below STARTED is kept; onResume hands it back once and clears
     * it.
     */
    var pendingState: AccountState? = null

    override fun inflateViewBinding(): ActivityAccountBinding {
        return ActivityAccountBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor(R.color.account_toolbar_color)
        viewBinding.accountToolbar.setUpMode(
            BtfeToolbar.UpMode.Up {
                // With fragments on the back stack, the keyboard is hidden and the top fragment
                // is popped. Otherwise the activity finishes with its transition.
                if (navigationManager.hasBackStack()) {
                    hideKeyboard()
                    // popBackStack only enqueues the pop, which is why pending transactions are
                    // executed right after it.
                    supportFragmentManager.popBackStack()
                    navigationManager.executePendingTransactions()
                } else {
                    // supportFinishAfterTransition runs any shared-element exit transition before
                    // finishing, or finishes plainly if there is none.
                    supportFinishAfterTransition()
                }
            }
        )

        // After recreation the fragment manager restores the fragments, so adding the main screen
        // again and resending ViewCreated are skipped.
        if (savedInstanceState == null) {
            val accountArguments = intent?.let {
                // API 33 added the typed getParcelableExtra; older levels fall back to the
                // deprecated form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelableExtra(EXTRA_ACCOUNT_ARGS, AccountNavigator.AccountArguments::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    it.getParcelableExtra<AccountNavigator.AccountArguments>(EXTRA_ACCOUNT_ARGS)
                }
            }

            accountArguments?.let {
                // The main screen is skipped only when noBackStack is true and a subpage other
                // than None is asked for, so a subpage shown afterwards has no main screen beneath
                // it. When noBackStack is false or the subpage is None, AccountFragment is put in
                // place first.
                if (!it.noBackStack || it.subpage == AccountNavigator.AccountSubpage.None) {
                    navigationManager.replaceFragment(
                        fragment = AccountFragment.create(it.shouldConnectedAccountsRowShowError),
                        tag = MAIN_ACCOUNT_FRAGMENT_TAG
                    )
                }
                // ViewCreated is sent in both branches and carries the requested subpage.
                actionStream.accept(AccountAction.ViewCreated(it.subpage))
            } ?: run {
                navigationManager.replaceFragment(
                    fragment = AccountFragment.create(false),
                    tag = MAIN_ACCOUNT_FRAGMENT_TAG
                )
                actionStream.accept(AccountAction.ViewCreated(AccountNavigator.AccountSubpage.None))
            }
        }
    }

    override fun onResume() {
        // By onResume the lifecycle is already at least STARTED, so any state handled from here on
        // navigates instead of being parked; null is sent when nothing was deferred.
        actionStream.accept(AccountAction.ViewWillAppear(pendingState))
        pendingState = null
        super.onResume()
    }

    override fun showProgress() = viewBinding.accountToolbar.refreshTransition()

    /**
     * Restores what showBackButton hides: the secondary action and the curve.
     */
    override fun hideProgress() {
        viewBinding.accountToolbar.showSecondaryAction()
        viewBinding.curveImg.visibility = View.VISIBLE
    }

    /**
     * The back arrow goes through the back-press dispatcher, so registered back callbacks run
     * first, the same as for system back.
     */
    override fun onBackArrowClick() = onBackPressedDispatcher.onBackPressed()

    override fun showBackButton() {
        viewBinding.accountToolbar.hideSecondaryAction()
        // INVISIBLE hides the curve but keeps its layout space, unlike the GONE used by
        // setCurveVisible.
        viewBinding.curveImg.visibility = View.INVISIBLE
    }

    override fun handleStateChanges(state: AccountState) {
        // Navigation is deferred until the activity is started again
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            // A second deferred state overwrites the first, so only the latest navigation is
            // handed back.
            pendingState = state
        } else {
            // States not listed fall to else and are ignored here.
            when (state) {
                is AccountState.NavigateToMessageCenter -> showMessageCenter(state)
                is AccountState.NavigateToConnectedAccounts -> navigateToConnectedAccounts(state.clientId)
                is AccountState.NavigateToManageSchools -> showManageSchools()
                is AccountState.NavigateToCoordinatorSignup -> showCoordinatorSignup()
                is AccountState.NavigateToCoordinatorDashboard -> showCoordinatorDashboard(state.subroute)
                is AccountState.NavigateToLegacyInviteFriends -> showInviteFriends()
                is AccountState.NavigateToRedeemCode -> showRedeemCode()
                is AccountState.NavigateToReferFriends -> showReferFriends()
                is AccountState.NavigateToLanguagePreferences -> showLanguagePreferences()
                is AccountState.NavigateToCommunicationPreferences -> navigateToCommunicationPreferences()
                else -> Unit
            }
        }
    }

    /**
     * An empty container gets a plain replace with no animations passed. Otherwise the new screen
     * is added over the current one with a horizontal slide, and the current fragment stays in
     * place beneath it.
     */
    fun showFragment(fragment: Fragment, tag: String) {
        if (navigationManager.containerFragment == null) {
            navigationManager.replaceFragment(fragment, tag)
        } else {
            navigationManager.addFragment(
                fragment = fragment,
                tag = tag,
                animations = FragmentNavigator.slideHorizontal
            )
        }
    }

    fun showMessageCenter(state: AccountState.NavigateToMessageCenter) {
        showFragment(
            fragment = MessageCenterFragment.newInstance(deepLinkMessageId = state.deepLinkMessageId),
            tag = MESSAGE_CENTER_FRAGMENT_TAG
        )
    }

    fun showManageSchools() {
        showFragment(
            fragment = ManageSchoolsFragment.newInstance(),
            tag = MANAGE_SCHOOLS_FRAGMENT_TAG
        )
    }

    /**
     * subRoute may be null and is forwarded unchanged to the dashboard.
     */
    fun showCoordinatorDashboard(subRoute: String?) {
        showFragment(
            fragment = CoordinatorDashboardFragment.newInstance(subroute = subRoute),
            tag = COORDINATOR_DASHBOARD_FRAGMENT_TAG
        )
    }

    fun showReferFriends() {
        showFragment(
            fragment = ReferFriendsFragment.create(),
            tag = REFER_FRIENDS_FRAGMENT_TAG
        )
    }

    fun showRedeemCode() {
        showFragment(
            fragment = RedeemCodeFragment.newInstance(),
            tag = REDEEM_CODE_FRAGMENT_TAG
        )
    }

    fun showLanguagePreferences() {
        showFragment(
            fragment = LanguagePreferenceFragment.create(),
            tag = LANGUAGE_PREFERENCE_FRAGMENT_TAG
        )
    }

    fun showInviteFriends() {
        showFragment(
            fragment = InviteFriendsFragment.newInstance(),
            tag = INVITE_FRIENDS_FRAGMENT_TAG
        )
    }

    fun showCoordinatorSignup() {
        showFragment(
            fragment = CoordinatorSignupFragment.newInstance(),
            tag = COORDINATOR_SIGNUP_FRAGMENT_TAG
        )
    }

    /**
     * clientId may be null and is passed unchanged to the connected accounts screen.
     */
    fun navigateToConnectedAccounts(clientId: String?) {
        showFragment(
            fragment = ConnectedAccountsFragment.newInstanceWithClientId(clientId),
            tag = CONNECTED_ACCOUNTS_FRAGMENT_TAG
        )
    }

    fun navigateToCommunicationPreferences() {
        showFragment(
            fragment = CommunicationSettingsFragment.create(),
            tag = COMMUNICATION_LANGUAGE_FRAGMENT_TAG
        )
    }

    override fun setCurveVisible(visible: Boolean) {
        if (!visible) {
            viewBinding.curveImg.visibility = View.GONE
        } else {
            viewBinding.curveImg.visibility = View.VISIBLE
        }
    }

    override fun setTitleVisible(visible: Boolean) {
        if (visible) {
            viewBinding.accountToolbar.showTitle()
        } else {
            viewBinding.accountToolbar.hideTitle()
        }
    }

    override fun setInfoButtonVisible(visible: Boolean) {
        if (visible) {
            viewBinding.accountToolbar.showInfoButton()
        } else {
            viewBinding.accountToolbar.hideInfoButton()
        }
    }

    override fun setInfoButtonClickListener(onClickListener: View.OnClickListener) {
        viewBinding.accountToolbar.setInfoButtonOnClickListener(onClickListener)
    }

    /**
     * Id of the fragment container view, supplied to the base class.
     */
    override val containerId = R.id.accounts_fragment_container

    /**
     * One color goes to the status bar, the toolbar background and the curve tint, so the three
     * match.
     */
    override fun setToolbarColor(@ColorInt color: Int) {
        applyStatusBarColor(color)
        viewBinding.accountToolbar.setBackgroundColor(color)
        viewBinding.curveImg.setColorFilter(color)
    }

    /**
     * A non-null id shows the image behind a transparent toolbar. A null id only hides the image,
     * and the toolbar keeps its transparent background until setToolbarColor runs again.
     */
    override fun setAppBarImage(@DrawableRes resId: Int?) {
        with(viewBinding) {
            resId?.let {
                imageAppbar.visibility = View.VISIBLE
                viewBinding.accountToolbar.setBackgroundColor(getColor(com.tornedex.btfe.R.color.transparent))
                imageAppbar.setImageDrawable(ContextCompat.getDrawable(this@AccountActivity, it))
            } ?: run {
                imageAppbar.visibility = View.GONE
            }
        }
    }

    override fun setNavigationIcon(@DrawableRes iconId: Int) {
        viewBinding.accountToolbar.setBtfeNavigationIcon(iconId)
    }

    override fun setTitleColor(@ColorInt color: Int) {
        viewBinding.accountToolbar.setBtfeTitleColor(color)
    }

    override fun setToolbarTitle(title: BtfeToolbar.Title) {
        viewBinding.accountToolbar.setTitle(title)
    }

    /**
     * Hands this activity to the component's inject method.
     */
    override fun onActivityComponentReady(ac: AccountComponent) {
        ac.injectAccountActivity(this)
    }
}

/**
 * Intent extra key the arguments are read from; the intent must be built with the same string.
 */
private const val EXTRA_ACCOUNT_ARGS = "account_key_args"
/**
 * Tags given to each fragment transaction, one per screen.
 */
private const val MAIN_ACCOUNT_FRAGMENT_TAG = "MainAccountFragment"
private const val MESSAGE_CENTER_FRAGMENT_TAG = "MessageCenterFragment"
private const val MANAGE_SCHOOLS_FRAGMENT_TAG = "ManageSchoolsFragment"
private const val COORDINATOR_DASHBOARD_FRAGMENT_TAG = "CoordinatorDashboardFragment"
private const val REFER_FRIENDS_FRAGMENT_TAG = "ReferFriendsFragment"
private const val REDEEM_CODE_FRAGMENT_TAG = "RedeemCodeFragment"
private const val LANGUAGE_PREFERENCE_FRAGMENT_TAG = "LanguagePreferenceFragment"
private const val INVITE_FRIENDS_FRAGMENT_TAG = "InviteFriendsFragment"
private const val COORDINATOR_SIGNUP_FRAGMENT_TAG = "CoordinatorSignupFragment"
private const val CONNECTED_ACCOUNTS_FRAGMENT_TAG = "ConnectedAccountsFragment"
private const val COMMUNICATION_LANGUAGE_FRAGMENT_TAG = "CommunicationSettingsFragment"
