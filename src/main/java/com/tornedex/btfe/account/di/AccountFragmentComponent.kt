/*
 * Declares how account fragments are injected: a builder taking the app component, the account
 * dependency component, the hosting ActivityComponent and a FragmentModule, plus one inject
 * overload per fragment type. DaggerAccountFragmentComponent.ComponentImpl implements it and
 * chooses, overload by overload, whether the fragment gets a processor or a view model factory.
 * The static type at the call site picks which overload runs.
 */
package com.tornedex.btfe.account.di

import com.tornedex.btfe.account.ui.fragment.AccountFragment
import com.tornedex.btfe.account.ui.fragment.ChangeEmailFragment
import com.tornedex.btfe.account.ui.fragment.ChangeNameFragment
import com.tornedex.btfe.account.ui.fragment.ChangePasswordFragment
import com.tornedex.btfe.account.ui.fragment.ChangeZipFragment
import com.tornedex.btfe.account.ui.fragment.CommunicationSettingsFragment
import com.tornedex.btfe.account.ui.fragment.InviteFriendsFragment
import com.tornedex.btfe.account.ui.fragment.LanguagePreferenceFragment
import com.tornedex.btfe.account.ui.fragment.LegalAndPrivacyFragment
import com.tornedex.btfe.account.ui.fragment.ManageSchoolsFragment
import com.tornedex.btfe.account.ui.fragment.MessageCenterFragment
import com.tornedex.btfe.account.ui.fragment.MessageDetailFragment
import com.tornedex.btfe.account.ui.fragment.PrivacySettingsFragment
import com.tornedex.btfe.account.ui.fragment.ProfileFragment
import com.tornedex.btfe.account.ui.fragment.RedeemCodeFragment
import com.tornedex.btfe.account.ui.fragment.ReferFriendsFragment
import com.tornedex.btfe.account.ui.fragment.ScanRemindersFragment
import com.tornedex.btfe.account.ui.fragment.connectedaccounts.AccountNumberLinkFragment
import com.tornedex.btfe.account.ui.fragment.connectedaccounts.AuthorizationCodeLinkFragment
import com.tornedex.btfe.account.ui.fragment.connectedaccounts.ConnectedAccountDetailFragment
import com.tornedex.btfe.account.ui.fragment.connectedaccounts.ConnectedAccountsFragment
import com.tornedex.btfe.account.ui.fragment.connectedaccounts.ExternalLoginLinkFragment
import com.tornedex.btfe.account.ui.fragment.connectedaccounts.OAuthLinkFragment
import com.tornedex.btfe.account.ui.fragment.connectedaccounts.OAuthLoginFragment
import com.tornedex.btfe.account.ui.fragment.coordinator.ChooseASchoolFragment
import com.tornedex.btfe.account.ui.fragment.coordinator.CoordinatorAccountFragment
import com.tornedex.btfe.account.ui.fragment.coordinator.CoordinatorDashboardFragment
import com.tornedex.btfe.account.ui.fragment.coordinator.CoordinatorSignupFragment
import com.tornedex.btfe.account.ui.fragment.coordinator.CoordinatorToolsFragment
import com.tornedex.btfe.account.ui.fragment.coordinator.CoordinatorWelcomeVideoFragment
import com.tornedex.btfe.di.component.ActivityComponent
import com.tornedex.btfe.di.component.AppComponent
import com.tornedex.btfe.di.module.FragmentModule

/**
 * The account screens' fragment component: one is built per fragment (BaseFragment, BaseComposeScreen)
 * by DaggerAccountFragmentComponent, which implements it.
 */
interface AccountFragmentComponent {

    /**
     * Its implementation in DaggerAccountFragmentComponent, the Factory class, holds no state and
     * returns a new component on every create call.
     */
    interface AccountFragmentComponentBuilder {
        /**
         * That implementation null-checks each argument in parameter order before building the
         * component, so a null one fails at creation rather than on the first inject call.
         */
        fun create(
            appComponent: AppComponent,
            accountComponent: AccountDependencyComponent,
            activityComponent: ActivityComponent,
            fragmentModule: FragmentModule
        ): AccountFragmentComponent
    }

    /**
     * In DaggerAccountFragmentComponent this overload and those for RedeemCodeFragment,
     * ReferFriendsFragment, LanguagePreferenceFragment and CoordinatorWelcomeVideoFragment set a
     * view model factory; each of the other overloads sets a new processor with its own logger.
     */
    fun inject(fragment: ProfileFragment)

    fun inject(fragment: RedeemCodeFragment)

    fun inject(fragment: ReferFriendsFragment)

    /**
     * Besides its processor, this screen is given UserPreferences and an RxPermissions object
     * built from the FragmentModule; in DaggerAccountFragmentComponent it is the only overload
     * whose injection reads fragmentModule.
     */
    fun inject(fragment: CommunicationSettingsFragment)

    fun inject(fragment: ChangeZipFragment)

    fun inject(fragment: InviteFriendsFragment)

    fun inject(fragment: LegalAndPrivacyFragment)

    fun inject(fragment: ChangeEmailFragment)

    fun inject(fragment: ChangeNameFragment)

    fun inject(fragment: ChangePasswordFragment)

    fun inject(fragment: MessageCenterFragment)

    fun inject(fragment: MessageDetailFragment)

    fun inject(fragment: ScanRemindersFragment)

    fun inject(fragment: LanguagePreferenceFragment)

    fun inject(fragment: CoordinatorWelcomeVideoFragment)

    fun inject(fragment: CoordinatorAccountFragment)

    fun inject(fragment: ChooseASchoolFragment)

    fun inject(fragment: CoordinatorDashboardFragment)

    fun inject(fragment: CoordinatorSignupFragment)

    fun inject(fragment: CoordinatorToolsFragment)

    fun inject(fragment: AccountNumberLinkFragment)

    fun inject(fragment: AuthorizationCodeLinkFragment)

    fun inject(fragment: ConnectedAccountDetailFragment)

    fun inject(fragment: ConnectedAccountsFragment)

    fun inject(fragment: ExternalLoginLinkFragment)

    fun inject(fragment: OAuthLinkFragment)

    fun inject(fragment: OAuthLoginFragment)

    /**
     * Its processor is the only one in DaggerAccountFragmentComponent built with a
     * ClearUserDataManager, which is assembled from seven app component services on each call.
     */
    fun inject(fragment: AccountFragment)

    fun inject(fragment: PrivacySettingsFragment)

    fun inject(fragment: ManageSchoolsFragment)
}
