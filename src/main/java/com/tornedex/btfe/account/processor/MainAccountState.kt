/*
 * Defines the closed set of states for the main account screen. A few states carry data: user
 * info, the message count, the coordinator signup school, a feature flag and the contact URL. The
 * rest are singleton objects for navigation targets, modal dismissal and the sign-out dialog.
 */
package com.tornedex.btfe.account.processor

/**
 * Being sealed, a `when` over these states can be exhaustive, so adding a subclass makes such
 * `when` expressions fail to compile until they handle it.
 */
sealed class MainAccountState {
    /**
     * Show user information in the UI
     */
    data class ShowUserInfo(
        val email: String,
        val schoolSubtitle: String,
        val messageCenterCount: Int,
        val connectedAccountsSubtitle: String?,
        val coordinatorState: CoordinatorState
    ) : MainAccountState()

    /**
     * Holds only the count, apart from the messageCenterCount in ShowUserInfo, so the count can
     * change without rebuilding the whole user info state.
     */
    data class ShowMessageCenterCount(
        val count: Int,
    ) : MainAccountState()

    /**
     * Show coordinator signup success modal
     */
    data class ShowCoordinatorSignUpSuccess(
        val schoolName: String
    ) : MainAccountState()

    /**
     * Dismiss coordinator signup success modal
     */
    data object DismissCoordinatorSignUpSuccess : MainAccountState()

    /**
     * Navigation states
     */
    data object NavigateToEditProfile : MainAccountState()
    data object NavigateToReferFriends : MainAccountState()
    data object NavigateToLegacyInviteFriends : MainAccountState()
    data object NavigateToMessageCenter : MainAccountState()
    data object NavigateToRedeemCode : MainAccountState()
    data object NavigateToLanguagePreference : MainAccountState()
    data object NavigateToHelp : MainAccountState()
    data object NavigateToCommunicationPreferences : MainAccountState()
    data object NavigateToOfficialRules : MainAccountState()
    data object NavigateToManageSchools : MainAccountState()
    data object NavigateToCoordinatorDashboard : MainAccountState()
    data object NavigateToCoordinatorSignup : MainAccountState()
    data object NavigateToAttributions : MainAccountState()
    data object NavigateToConnectedAccounts : MainAccountState()
    data object NavigateToLegalPrivacy : MainAccountState()
    data object NavigateToDeleteAccount : MainAccountState()
    data object NavigateToGate : MainAccountState()

    /**
     * Dialog states
     */
    data object ShowSignOutConfirmationDialog : MainAccountState()

    /**
     * The flag sets whether the entry that leads to NavigateToLanguagePreference is shown.
     */
    data class ShowFeatureFlagButtons(val showLanguagePreference: Boolean) : MainAccountState()

    /**
     * This is the only navigation state with data: the URL to open.
     */
    data class NavigateToContactUs(val contactUsUrl: String) : MainAccountState()
}
