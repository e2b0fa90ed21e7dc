/*
 * Turns account-screen actions into navigation states pushed onto the inherited stateStream.
 * handleAction sends each AccountAction to one private handler. ViewCreated maps the requested
 * AccountSubpage to one AccountState, or to nothing for None. ViewWillAppear logs an account-view
 * analytics event and then replays an optional pending state. Settings are read and preferences
 * written only on the ViewCreated path, for the invite-friends and coordinator subpages.
 */
package com.tornedex.btfe.account.processor

import androidx.lifecycle.Lifecycle
import com.tornedex.btfe.navigation.intent.AccountNavigator
import com.tornedex.btfe.processor.ActionProcessor
import com.tornedex.btfe.service.analytics.AnalyticsService
import com.tornedex.btfe.service.settings.ApplicationSettingsProvider
import com.tornedex.btfe.ui.common.UserPreferences
import com.tornedex.btfe.utility.FeatureFlag
import io.reactivex.rxjava3.disposables.CompositeDisposable

class AccountProcessor(
    private val analyticsService: AnalyticsService,
    private val applicationSettingsProvider: ApplicationSettingsProvider,
    private val btfePreferences: UserPreferences,
    lifecycle: Lifecycle,
    subscriptions: CompositeDisposable
): ActionProcessor<AccountProcessor.AccountAction>(lifecycle, subscriptions) {
    sealed class AccountAction {
        data class ViewCreated(val destination: AccountNavigator.AccountSubpage): AccountAction()
        data class ViewWillAppear(val pendingState: AccountState? = null): AccountAction()
    }

    /**
     * Each subclass names one destination. The data classes forward a nullable argument taken from
     * the matching subpage, and the data objects carry nothing.
     */
    sealed class AccountState {
        data class NavigateToConnectedAccounts(
            val clientId: String? = null
        ): AccountState()

        data class NavigateToCoordinatorDashboard(
            val subroute: String? = null
        ): AccountState()

        data class NavigateToMessageCenter(
            val deepLinkMessageId: String?
        ): AccountState()

        data object NavigateToCommunicationPreferences : AccountState()
        data object NavigateToCoordinatorSignup : AccountState()
        data object NavigateToLanguagePreferences : AccountState()
        data object NavigateToLegacyInviteFriends : AccountState()
        data object NavigateToManageSchools : AccountState()
        data object NavigateToRedeemCode : AccountState()
        data object NavigateToReferFriends : AccountState()
    }

    override fun handleAction(action: AccountAction) {
        when (action) {
            is AccountAction.ViewCreated -> {
                handleViewCreated(action)
            }
            is AccountAction.ViewWillAppear -> {
                handleViewWillAppear(action)
            }
        }
    }

    /**
     * Each branch emits at most one state. The coordinator branch is the only one with a side
     * effect beyond emitting.
     */
    private fun handleViewCreated(action: AccountAction.ViewCreated) {
        when(action.destination) {
            AccountNavigator.AccountSubpage.CommPreferences -> {
                stateStream.accept(AccountState.NavigateToCommunicationPreferences)
            }
            is AccountNavigator.AccountSubpage.ConnectedAccounts -> {
                stateStream.accept(AccountState.NavigateToConnectedAccounts(action.destination.clientId))
            }
            is AccountNavigator.AccountSubpage.CoordinatorExperience -> {
                // This is set before the branch, so both the signup and the dashboard routes mark
                // the welcome modal as seen.
                btfePreferences.isHasSeenWelcomeModal = true
                if (!action.destination.isCoordinator) {
                    stateStream.accept(AccountState.NavigateToCoordinatorSignup)
                } else {
                    stateStream.accept(AccountState.NavigateToCoordinatorDashboard(action.destination.subroute))
                }
            }
            AccountNavigator.AccountSubpage.InviteFriends -> {
                // The ReferAFriend flag picks the flow: true emits NavigateToReferFriends and
                // false emits NavigateToLegacyInviteFriends.
                val showV3InviteFriendsFlow = applicationSettingsProvider
                    .getSettingForFeatureFlag(FeatureFlag.ReferAFriend) as Boolean
                if (showV3InviteFriendsFlow) {
                    stateStream.accept(AccountState.NavigateToReferFriends)
                } else {
                    stateStream.accept(AccountState.NavigateToLegacyInviteFriends)
                }
            }
            AccountNavigator.AccountSubpage.LanguagePreferences -> {
                stateStream.accept(AccountState.NavigateToLanguagePreferences)
            }
            AccountNavigator.AccountSubpage.ManageSchools -> {
                stateStream.accept(AccountState.NavigateToManageSchools)
            }
            is AccountNavigator.AccountSubpage.MessageCenter -> {
                stateStream.accept(AccountState.NavigateToMessageCenter(action.destination.deepLinkMessageId))
            }
            // Emits no state, so the screen stays where it is.
            AccountNavigator.AccountSubpage.None -> {
                // Nothing to navigate to
            }
            AccountNavigator.AccountSubpage.RedeemCode -> {
                stateStream.accept(AccountState.NavigateToRedeemCode)
            }
        }
    }

    /**
     * Analytics is tracked on every appearance, before any pending state is emitted, even when
     * pendingState is null.
     */
    private fun handleViewWillAppear(action: AccountAction.ViewWillAppear) {
        analyticsService.trackAccountView()
        // A null pendingState emits nothing. A non-null one, such as NavigateToRedeemCode, is
        // passed to stateStream unchanged.
        action.pendingState?.let { stateStream.accept(it) }
    }
}
