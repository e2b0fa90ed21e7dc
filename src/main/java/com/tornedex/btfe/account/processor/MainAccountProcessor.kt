/*
 * Turns account-screen actions into states that it pushes to stateStream, the relay that this
 * class hands to ActionProcessor. Most clicks map straight to a navigation or dialog state, and a
 * few record an analytics event first. OnCreated subscribes three long-lived streams into that
 * same relay: the language-preference flag, the unread message count and the current user.
 * OnResumed fetches the user from the network and stores it in repositoryService.currentUser, the
 * same service whose currentUserObservable feeds the user-info stream. Every Rx subscription is
 * added to the shared subscriptions container.
 */
package com.tornedex.btfe.account.processor

import android.content.res.Resources
import androidx.lifecycle.Lifecycle
import com.tornedex.btfe.account.R
import com.tornedex.btfe.account.processor.MainAccountAction.*
import com.tornedex.btfe.account.processor.MainAccountState.*
import com.tornedex.btfe.models.User
import com.tornedex.btfe.network.env.EnvironmentUrls
import com.tornedex.btfe.network.response.NetworkResponse.NetworkError
import com.tornedex.btfe.network.response.NetworkResponse.Success
import com.tornedex.btfe.processor.ActionProcessor
import com.tornedex.btfe.service.analytics.AnalyticsService
import com.tornedex.btfe.service.http.BoxTopsApiService
import com.tornedex.btfe.service.messaging.MessagingService
import com.tornedex.btfe.service.repository.RepositoryService
import com.tornedex.btfe.service.settings.ApplicationSettingsProvider
import com.tornedex.btfe.service.user.ClearUserDataManager
import com.tornedex.btfe.utility.FeatureFlag
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import timber.log.Timber
import java.util.UUID

/**
 * The lifecycle, the subscriptions container and a new PublishRelay go to the base class, and
 * stateStream and subscriptions are used from there. Because the relay is a PublishRelay, a state
 * emitted before anything observes it is not replayed.
 */
class MainAccountProcessor(
    private val appSettingsProvider: ApplicationSettingsProvider,
    private val analyticsService: AnalyticsService,
    private val environmentUrls: EnvironmentUrls,
    private val messagingService: MessagingService,
    private val repositoryService: RepositoryService,
    private val restService: BoxTopsApiService,
    private val resources: Resources,
    private val clearUserDataManager: ClearUserDataManager,
    lifecycle: Lifecycle,
    subscriptions: CompositeDisposable
) : ActionProcessor<MainAccountAction>(
    lifecycle,
    subscriptions,
    PublishRelay.create()
) {

    /**
     * Routes each action to exactly one handler. Object actions are matched by equality, and
     * actions that carry data are matched with is so the handler can read their fields.
     */
    override fun handleAction(action: MainAccountAction) {
        when (action) {
            AttributionsClick -> handleAttributionsClick()
            CommunicationPreferencesClick -> handleCommunicationPreferencesClick()
            ConnectedAccountsClick -> handleConnectedAccountsClick()
            ContactUsClick -> handleContactUsClick()
            CoordinatorDashboardClicked -> handleCoordinatorDashboardClicked()
            CoordinatorBannerClicked -> handleCoordinatorBannerClicked()
            DeleteAccountClick -> handleDeleteAccountClick()
            EditProfileClick -> handleEditProfileClick()
            HelpClick -> handleHelpClick()
            InviteFriendsClick -> handleInviteFriendsClick()
            LanguagePreferenceClick -> handleLanguagePreferenceClick()
            LegalPrivacyClick -> handleLegalPrivacyClick()
            ManageSchoolsClick -> handleManageSchoolsClick()
            MessageCenterClick -> handleMessageCenterClick()
            OfficialRulesClick -> handleOfficialRulesClick()
            is OnCreated -> handleOnCreated()
            is OnResumed -> handleOnResumed(action)
            RedeemCodeClick -> handleRedeemCodeClick()
            SignOutClick -> handleSignOutClick()
            SignOutConfirmed -> handleSignOutConfirmed()
            is OnCoordinatorSignUpSuccessAction -> handleOnCoordinatorSignUpSuccessAction(action)
            DismissCoordinatorSignUpSuccessAction -> dismissCoordinatorSignUpConfirmedSheet()
        }
    }

    private fun dismissCoordinatorSignUpConfirmedSheet() {
        stateStream.accept(DismissCoordinatorSignUpSuccess)
    }

    private fun handleAttributionsClick() {
        stateStream.accept(NavigateToAttributions)
    }

    private fun handleCommunicationPreferencesClick() {
        stateStream.accept(NavigateToCommunicationPreferences)
    }

    private fun handleConnectedAccountsClick() {
        stateStream.accept(NavigateToConnectedAccounts)
    }

    private fun handleContactUsClick() {
        analyticsService.trackContactUs()

        // The page opens in the browser, so the URL carries no session token.
        val url = resources.getString(environmentUrls.contactUsUrlRes)

        stateStream.accept(NavigateToContactUs(url))
    }

    private fun handleCoordinatorBannerClicked() {
        // A new random UUID is made for each tap and passed only to the analytics call, so no two
        // taps share an id.
        val uuid = UUID.randomUUID().toString()
        analyticsService.trackBecomeACoordinatorBannerTap(uuid)
        stateStream.accept(NavigateToCoordinatorSignup)
    }

    private fun handleCoordinatorDashboardClicked() {
        val uuid = UUID.randomUUID().toString()
        analyticsService.trackCoordinatorDashboardBannerTap(uuid)
        stateStream.accept(NavigateToCoordinatorDashboard)
    }

    private fun handleDeleteAccountClick() {
        stateStream.accept(NavigateToDeleteAccount)
    }

    private fun handleEditProfileClick() {
        stateStream.accept(NavigateToEditProfile)
    }

    private fun handleHelpClick() {
        analyticsService.trackHelp()

        stateStream.accept(NavigateToHelp)
    }

    private fun handleInviteFriendsClick() {
        // The setting is cast with as Boolean, so a value of another type or null makes this throw
        // instead of choosing a screen. True opens the referral screen and false opens the legacy
        // invite screen.
        if (appSettingsProvider.getSettingForFeatureFlag(FeatureFlag.ReferAFriend) as Boolean) {
            stateStream.accept(NavigateToReferFriends)
        } else {
            stateStream.accept(NavigateToLegacyInviteFriends)
        }
    }

    private fun handleLanguagePreferenceClick() {
        stateStream.accept(NavigateToLanguagePreference)
    }

    private fun handleLegalPrivacyClick() {
        stateStream.accept(NavigateToLegalPrivacy)
    }

    private fun handleManageSchoolsClick() {
        stateStream.accept(NavigateToManageSchools)
    }

    private fun handleMessageCenterClick() {
        stateStream.accept(NavigateToMessageCenter)
    }

    private fun handleOfficialRulesClick() {
        analyticsService.trackOfficialRules()

        stateStream.accept(NavigateToOfficialRules)
    }

    private fun handleOnCoordinatorSignUpSuccessAction(action: OnCoordinatorSignUpSuccessAction) {
        stateStream.accept(ShowCoordinatorSignUpSuccess(action.schoolName))
    }

    /**
     * Each mapped stream is subscribed with stateStream as its consumer, so every upstream
     * emission becomes a state at once. These subscriptions last until subscriptions is cleared.
     */
    private fun handleOnCreated() {
        val languagePreferenceStates =
            appSettingsProvider.getSettingChangesForFeatureFlag<Boolean>(FeatureFlag.LanguagePreference)
                .map(::ShowFeatureFlagButtons)

        val messageCountStates = messagingService.getUnreadMessageCountStream()
            .map(::ShowMessageCenterCount)

        val userInfoStates = repositoryService.currentUserObservable
            .map(::createShowUserInfo)

        languagePreferenceStates
            .subscribe(stateStream)
            .addTo(subscriptions)

        messageCountStates
            .subscribe(stateStream)
            .addTo(subscriptions)

        userInfoStates
            .subscribe(stateStream)
            .addTo(subscriptions)
    }

    private fun createShowUserInfo(user: User): ShowUserInfo {
        // A null count gives a null label, and so does a count of zero or less. For example, a
        // count of 3 is passed both as the plural quantity and as the format argument.
        val connectedAccountsLabel: String? = user.linkedAccountsCount?.toInt()?.let { count ->
            if (count > 0) {
                resources.getQuantityString(
                    R.plurals.connected_accounts_linked_accounts_format,
                    count,
                    count
                )
            } else {
                null
            }
        }

        val coordinatorSchoolId = user.coordinatorSchoolId
        val currentSchoolId = user.currentSchool.id
        // The user coordinates either the current school or one of the saved schools
        val isAlreadyCoordinator = if (coordinatorSchoolId != currentSchoolId) {
            user.savedSchools.any { it.id == user.coordinatorSchoolId }
        } else {
            true
        }
        // With CoordinatorMigration on, isAlreadyCoordinator is ignored. Only whether a
        // coordinator school id exists matters: null gives BANNER and any id gives HIDDEN. With
        // the flag off, a coordinator gets DASHBOARD and everyone else gets BANNER.
        val coordinatorState = if (appSettingsProvider.getSettingForFeatureFlag(
                FeatureFlag.CoordinatorMigration
            ) as Boolean
        ) {
            if (user.coordinatorSchoolId == null) {
                CoordinatorState.BANNER
            } else {
                CoordinatorState.HIDDEN
            }
        } else {
            if (isAlreadyCoordinator) CoordinatorState.DASHBOARD else CoordinatorState.BANNER
        }

        return ShowUserInfo(
            email = user.email,
            schoolSubtitle = resources.getQuantityString(
                R.plurals.manage_schools_number,
                user.savedSchools.size + 1,
                user.savedSchools.size + 1
            ),
            messageCenterCount = messagingService.getUnreadMessageCount(),
            connectedAccountsSubtitle = connectedAccountsLabel,
            coordinatorState = coordinatorState
        )
    }

    private fun handleOnResumed(action: OnResumed) {
        // A Success response replaces the stored current user. Any other response is logged at
        // error level and leaves the stored user as it is. The throwable comes from a
        // NetworkError, or is made up when the response has none. An error signalled by the
        // request itself is logged only at debug level.
        restService.getUser()
            .subscribeBy(
                onError = {
                    Timber.d(it, "Failed to obtain user.")
                },
                onSuccess = {
                    when (it) {
                        is Success<User> -> {
                            repositoryService.currentUser = it.body
                        }
                        else -> {
                            // The safe cast lets response types other than NetworkError fall
                            // through to the made-up Throwable.
                            val throwable = (it as? NetworkError)?.throwable
                                ?: Throwable("Failed to acquire user (assuming cached copy will be used)")

                            Timber.e(throwable)
                        }
                    }
                }
            )
            .addTo(subscriptions)

        // The pending state is emitted right away without waiting for the request, so it reaches
        // stateStream before any user refresh can finish.
        action.pendingState?.let { stateStream.accept(it) }
    }

    private fun handleRedeemCodeClick() {
        stateStream.accept(NavigateToRedeemCode)
    }

    private fun handleSignOutClick() {
        stateStream.accept(ShowSignOutConfirmationDialog)
    }

    /**
     * The logout event is recorded first and the user data is cleared next. NavigateToGate is
     * emitted last, so it is sent only after clearUserData has returned.
     */
    private fun handleSignOutConfirmed() {
        analyticsService.trackLogout()

        clearUserDataManager.clearUserData()

        stateStream.accept(NavigateToGate)
    }
}
