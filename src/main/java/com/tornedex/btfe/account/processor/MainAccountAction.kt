package com.tornedex.btfe.account.processor

/**
 * What the account hub (AccountFragment) sends to MainAccountProcessor: one click per row, the
 * fragment's lifecycle, and the coordinator sign-up success sheet's result.
 */
sealed class MainAccountAction {

    data object AttributionsClick : MainAccountAction()

    data object CommunicationPreferencesClick : MainAccountAction()

    data object ConnectedAccountsClick : MainAccountAction()

    data object ContactUsClick : MainAccountAction()

    data object CoordinatorBannerClicked : MainAccountAction()

    data object CoordinatorDashboardClicked : MainAccountAction()

    data object DeleteAccountClick : MainAccountAction()

    data object EditProfileClick : MainAccountAction()

    data object HelpClick : MainAccountAction()

    data object InviteFriendsClick : MainAccountAction()

    data object LanguagePreferenceClick : MainAccountAction()

    data object LegalPrivacyClick : MainAccountAction()

    data object ManageSchoolsClick : MainAccountAction()

    data object MessageCenterClick : MainAccountAction()

    data object OfficialRulesClick : MainAccountAction()

    data object OnCreated : MainAccountAction()

    /**
     * pendingState is a navigation that arrived while the fragment was stopped; it is replayed.
     */
    data class OnResumed(val pendingState: MainAccountState?) : MainAccountAction()

    data object RedeemCodeClick : MainAccountAction()

    data object SignOutClick : MainAccountAction()

    data object SignOutConfirmed : MainAccountAction()

    data class OnCoordinatorSignUpSuccessAction(val schoolName: String) : MainAccountAction()

    data object DismissCoordinatorSignUpSuccessAction : MainAccountAction()
}
