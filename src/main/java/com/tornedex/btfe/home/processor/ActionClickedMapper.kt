/*
 * Turns the destination parsed from a clicked feed action into the FeaturedState that tells the
 * home screen where to navigate. It is used as an RxJava Function, so each destination emitted
 * upstream maps to exactly one state. Most account-related destinations become NavigateToAccount
 * with a specific subpage, and every one of them carries the constructor's
 * showConnectedAccountsError flag unchanged. Two branches read live data from the processor when
 * the mapping runs: the cached monthly challenges data and the current user. Web and unknown
 * destinations fall back to NavigateToWeb with the clicked action's own URL.
 */
package com.tornedex.btfe.home.processor

import com.tornedex.btfe.models.feed.Action
import com.tornedex.btfe.navigation.intent.AccountNavigator.AccountSubpage
import com.tornedex.btfe.service.deeplink.KochavaUriDestination

import io.reactivex.rxjava3.functions.Function

import java.util.UUID

/**
 * The flag is passed through to every NavigateToAccount state, the processor supplies data at
 * mapping time, and cta is read only for the web fallback.
 */
internal class ActionClickedMapper(
    private val showConnectedAccountsError: Boolean,
    private val processor: FeaturedProcessor,
    private val cta: Action
) : Function<KochavaUriDestination, FeaturedState> {
    /**
     * The when is the return value and has no else branch, so the compiler requires every
     * destination subtype to be covered and a new subtype needs a branch here. Scan gets a fresh
     * random UUID string on each call, so two clicks on the same scan destination still produce
     * different ids.
     */
    override fun apply(
        destination: KochavaUriDestination
    ) = when (destination) {
        is KochavaUriDestination.BtfeScan -> FeaturedState.NavigateToScan(
            UUID.randomUUID().toString(),
            destination
        )
        is KochavaUriDestination.BtfeFeed -> FeaturedState.NavigateToFeed
        is KochavaUriDestination.BtfeWhatsNew -> FeaturedState.NavigateToWhatsNew
        is KochavaUriDestination.BtfeLeaderboard ->
            FeaturedState.NavigateToLeaderboard
        is KochavaUriDestination.BtfeMyEarnings ->
            FeaturedState.NavigateToMyEarnings(destination.receiptId)
        is KochavaUriDestination.BtfeChallengesDetailView -> {
            // Uses whatever monthly challenges data the processor holds at click time, not a value
            // captured when this mapper was built.
            val simpleMonthlyChallenges = processor.monthlyChallengesData
            FeaturedState.NavigateToChallengesDetails(simpleMonthlyChallenges)
        }

        is KochavaUriDestination.BtfeBonusOffers -> FeaturedState.NavigateToBonusOffers

        is KochavaUriDestination.BtfeCategories ->
            FeaturedState.ShowProductScreen(destination.categoryId)

        is KochavaUriDestination.BtfeAccount ->
            FeaturedState.NavigateToAccount(
                AccountSubpage.None,
                showConnectedAccountsError
            )
        is KochavaUriDestination.BtfeCoordinator -> {
            // currentUser may be null; the coordinator flag below is true only when a user exists
            // and has a non-null coordinatorSchoolId, so a missing user gives false.
            val currentUser = processor.repositoryService.currentUser
            FeaturedState.NavigateToAccount(
                AccountSubpage.CoordinatorExperience(
                    currentUser?.coordinatorSchoolId != null,
                    destination.coordinatorDestination
                ),
                showConnectedAccountsError
            )
        }

        is KochavaUriDestination.BtfeConnectedAccounts ->
            FeaturedState.NavigateToAccount(
                AccountSubpage
                    .ConnectedAccounts(destination.clientId),
                showConnectedAccountsError
            )

        is KochavaUriDestination.BtfeCommSettings ->
            FeaturedState.NavigateToAccount(
                AccountSubpage
                    .CommPreferences,
                showConnectedAccountsError
            )

        is KochavaUriDestination.BtfeInviteAFriend ->
            FeaturedState.NavigateToAccount(
                AccountSubpage
                    .InviteFriends,
                showConnectedAccountsError
            )

        is KochavaUriDestination.BtfeMessageCenter ->
            FeaturedState.NavigateToAccount(
                AccountSubpage
                    .MessageCenter(destination.messageId),
                showConnectedAccountsError
            )

        is KochavaUriDestination.BtfeLanguagePreferences ->
            FeaturedState.NavigateToAccount(
                AccountSubpage
                    .LanguagePreferences,
                showConnectedAccountsError
            )

        is KochavaUriDestination.BtfeManageSchools ->
            FeaturedState.NavigateToAccount(
                AccountSubpage
                    .ManageSchools,
                showConnectedAccountsError
            )

        is KochavaUriDestination.BtfeRedeemCode ->
            FeaturedState.NavigateToAccount(
                AccountSubpage
                    .RedeemCode,
                showConnectedAccountsError
            )

        is KochavaUriDestination.Web, is KochavaUriDestination.BtfeUnknown ->
            FeaturedState.NavigateToWeb(
                cta.getActionUrl()
            )
    }
}
