/*
 * Turns a link string into one typed destination and then into the list of Android intents that
 * opens the matching screen. The companion factory matches the string against KochavaLinkPaths,
 * builds a URI from it and wraps that URI in one subclass of the sealed class. Each subclass
 * derives creativeId, siteId, referralCode and path from that URI while it is being built, and
 * some also read one extra value such as a message, receipt, client or school id.
 * getIntentsForDestination then switches on the subclass and can consult the caller's
 * KochavaLinkData (user, feed item, monthly challenges) to pick the back stack.
 */
package com.tornedex.btfe.service.deeplink

import android.content.Intent
import com.tornedex.btfe.extensions.getQueryParameter
import com.tornedex.btfe.extensions.getQueryParameterNames
import com.tornedex.btfe.extensions.nullIfBlank
import com.tornedex.btfe.extensions.pathSegments
import com.tornedex.btfe.models.ChallengeType
import com.tornedex.btfe.navigation.intent.AccountNavigator
import com.tornedex.btfe.navigation.intent.AccountNavigator.AccountSubpage
import com.tornedex.btfe.navigation.intent.EarningsNavigator
import com.tornedex.btfe.navigation.intent.EarningsNavigator.EarningsSubPage
import com.tornedex.btfe.navigation.intent.MainUINavigator
import com.tornedex.btfe.navigation.intent.MonthlyChallengesNavigator
import com.tornedex.btfe.navigation.intent.OffersIntentProvider
import com.tornedex.btfe.navigation.intent.OnboardingIntents
import com.tornedex.btfe.navigation.intent.WhatsNewIntentProvider
import com.tornedex.btfe.service.analytics.GateType
import com.tornedex.btfe.service.repository.KochavaLinkData
import java.io.Serializable
import java.net.URI

/**
 * Serializable so a destination can be stored or passed as a whole; each subclass is a data class
 * whose equality and copy depend only on its destination URI, while the values passed up here are
 * recomputed from that URI.
 */
sealed class KochavaLinkDestination(
    creativeId: String? = null,
    siteId: String? = null,
    referralCode: String? = null,
    path: String? = null
) : Serializable {
    /**
     * All four are fixed once construction finishes. Most subclasses read the three ids only from
     * query parameters and take path from the URI host; with a null URI every value is null.
     */
    val creativeId: String? //kochava data
    val siteId: String? //kochava data
    val referralCode: String? //kochava data
    val path: String? //route

    init {
        this.creativeId = creativeId
        this.siteId = siteId
        this.referralCode = referralCode
        this.path = path
    }

    /**
     * SocialGate unless a subclass overrides it, which three do: the two promotion screens and
     * GenericCampaign.
     */
    open val gateType: GateType
        get() {
            return GateType.SocialGate
        }

    /**
     * Data classes for each destination
     */
    //general
    data class AccountScreen(val destination: URI?) : KochavaLinkDestination(
        creativeId = destination?.getQueryParameter(QUERY_CREATIVE_ID),
        siteId = destination?.getQueryParameter(QUERY_SITE_ID),
        referralCode = destination?.getQueryParameter(QUERY_REFERRAL_CODE),
        path = destination?.host
    )
    data class BonusOffers(val destination: URI?) : KochavaLinkDestination(
        creativeId = destination?.getQueryParameter(QUERY_CREATIVE_ID),
        siteId = destination?.getQueryParameter(QUERY_SITE_ID),
        referralCode = destination?.getQueryParameter(QUERY_REFERRAL_CODE),
        path = destination?.host
    )
    data class CommunicationPreferencesScreen(val destination: URI?) : KochavaLinkDestination(
        creativeId = destination?.getQueryParameter(QUERY_CREATIVE_ID),
        siteId = destination?.getQueryParameter(QUERY_SITE_ID),
        referralCode = destination?.getQueryParameter(QUERY_REFERRAL_CODE),
        path = destination?.host
    )
    data class CreateAccountScreen(val destination: URI?) : KochavaLinkDestination(
        creativeId = destination?.getQueryParameter(QUERY_CREATIVE_ID),
        siteId = destination?.getQueryParameter(QUERY_SITE_ID),
        referralCode = destination?.getQueryParameter(QUERY_REFERRAL_CODE),
        path = destination?.host
    )
    data class ForgotPasswordScreen(val destination: URI?) : KochavaLinkDestination(
        creativeId = destination?.getQueryParameter(QUERY_CREATIVE_ID),
        siteId = destination?.getQueryParameter(QUERY_SITE_ID),
        referralCode = destination?.getQueryParameter(QUERY_REFERRAL_CODE),
        path = destination?.host
    )
    data class LanguagePreferencesScreen(val destination: URI?) : KochavaLinkDestination(
        creativeId = destination?.getQueryParameter(QUERY_CREATIVE_ID),
        siteId = destination?.getQueryParameter(QUERY_SITE_ID),
        referralCode = destination?.getQueryParameter(QUERY_REFERRAL_CODE),
        path = destination?.host
    )
    data class LeaderboardScreen(val destination: URI?) : KochavaLinkDestination(
        creativeId = destination?.getQueryParameter(QUERY_CREATIVE_ID),
        siteId = destination?.getQueryParameter(QUERY_SITE_ID),
        referralCode = destination?.getQueryParameter(QUERY_REFERRAL_CODE),
        path = destination?.host
    )
    data class LegacyInviteFriendsScreen(val destination: URI?) : KochavaLinkDestination(
        creativeId = destination?.getQueryParameter(QUERY_CREATIVE_ID),
        siteId = destination?.getQueryParameter(QUERY_SITE_ID),
        referralCode = destination?.getQueryParameter(QUERY_REFERRAL_CODE),
        path = destination?.host
    )

    data class ManageSchools(val destination: URI?) : KochavaLinkDestination(
        creativeId = destination?.getQueryParameter(QUERY_CREATIVE_ID),
        siteId = destination?.getQueryParameter(QUERY_SITE_ID),
        referralCode = destination?.getQueryParameter(QUERY_REFERRAL_CODE),
        path = destination?.host
    )
    data class MessageCenter(val destination: URI?) : KochavaLinkDestination(
        creativeId = destination?.getQueryParameter(QUERY_CREATIVE_ID),
        siteId = destination?.getQueryParameter(QUERY_SITE_ID),
        referralCode = destination?.getQueryParameter(QUERY_REFERRAL_CODE),
        path = destination?.host
    ) {
        // The last path segment, turned to null when blank. It is set once at construction and,
        // being outside the primary constructor, takes no part in equals or copy.
        val deepLinkMessageId = destination?.pathSegments?.lastOrNull().nullIfBlank()
    }
    data class RedeemCodeScreen(val destination: URI?) : KochavaLinkDestination(
        creativeId = destination?.getQueryParameter(QUERY_CREATIVE_ID),
        siteId = destination?.getQueryParameter(QUERY_SITE_ID),
        referralCode = destination?.getQueryParameter(QUERY_REFERRAL_CODE),
        path = destination?.host
    )
    // main ui
    data class MainUI(val destination: URI?) : KochavaLinkDestination(
        creativeId = destination?.getQueryParameter(QUERY_CREATIVE_ID),
        siteId = destination?.getQueryParameter(QUERY_SITE_ID),
        referralCode = destination?.getQueryParameter(QUERY_REFERRAL_CODE),
        path = destination?.host
    ) {
        /**
         * Same rule as deepLinkMessageId: the last path segment or null. With a null destination,
         * as from the factory's no-match case, it is null.
         */
        val feedItemId = destination?.pathSegments?.lastOrNull().nullIfBlank()
    }
    data class ProductCategories(val destination: URI?) : KochavaLinkDestination(
        creativeId = destination?.getQueryParameter(QUERY_CREATIVE_ID),
        siteId = destination?.getQueryParameter(QUERY_SITE_ID),
        referralCode = destination?.getQueryParameter(QUERY_REFERRAL_CODE),
        path = destination?.host
    )
    data class ProductSearchScreen(val destination: URI?) : KochavaLinkDestination(
        creativeId = destination?.getQueryParameter(QUERY_CREATIVE_ID),
        siteId = destination?.getQueryParameter(QUERY_SITE_ID),
        referralCode = destination?.getQueryParameter(QUERY_REFERRAL_CODE),
        path = destination?.host
    )
    data class ScanScreen(val destination: URI?) : KochavaLinkDestination(
        creativeId = destination?.getQueryParameter(QUERY_CREATIVE_ID),
        siteId = destination?.getQueryParameter(QUERY_SITE_ID),
        referralCode = destination?.getQueryParameter(QUERY_REFERRAL_CODE),
        path = destination?.host
    )
    data class WhatsNew(val destination: URI?) : KochavaLinkDestination(
        creativeId = destination?.getQueryParameter(QUERY_CREATIVE_ID),
        siteId = destination?.getQueryParameter(QUERY_SITE_ID),
        referralCode = destination?.getQueryParameter(QUERY_REFERRAL_CODE),
        path = destination?.host
    )

    /**
     * For each id a query parameter that is present wins; otherwise the id is read from a fixed
     * path segment shifted by getOffset, and a blank segment gives null. The path value joins the
     * host and any known subroute with a slash. With host "h" and subroute "s" the result is
     * "h/s"; with no subroute it is "h"; with neither it is blank and so null.
     */
    data class CoordinatorScreen(val destination: URI): KochavaLinkDestination(
        creativeId = if (destination.getQueryParameterNames().contains(QUERY_CREATIVE_ID)) { destination.getQueryParameter(QUERY_CREATIVE_ID) } else { destination.pathSegments.getOrNull(COORDINATOR_CREATIVE_ID_INDEX + getOffset(destination)).nullIfBlank() },
        siteId = if (destination.getQueryParameterNames().contains(QUERY_SITE_ID)) { destination.getQueryParameter(QUERY_SITE_ID) } else { destination.pathSegments.getOrNull(COORDINATOR_SITE_ID_INDEX + getOffset(destination)).nullIfBlank() },
        referralCode = if (destination.getQueryParameterNames().contains(QUERY_REFERRAL_CODE)) { destination.getQueryParameter(QUERY_REFERRAL_CODE) } else { destination.pathSegments.getOrNull(COORDINATOR_REFERRAL_CODE_INDEX + getOffset(destination)).nullIfBlank() },
        path = (destination.host.orEmpty() + getSubroute(destination)?.let { "/$it" }.orEmpty()).nullIfBlank()
    ) {
        // Base segment indexes for the three ids when no subroute leads the path.
        companion object {
            const val COORDINATOR_CREATIVE_ID_INDEX = 0
            const val COORDINATOR_SITE_ID_INDEX = 1
            const val COORDINATOR_REFERRAL_CODE_INDEX = 2

            private fun getSubroute(destination: URI): String? {
                // Splitting a path that starts with a slash leaves an empty first element, so
                // index 1 is the first real path part. For "/s/x" that is "s", which is returned
                // only when it is listed in CoordinatorScreenSubroute.subroutes; otherwise the
                // result is null.
                return destination.path.nullIfBlank()?.split("/")?.getOrNull(1)?.takeIf { CoordinatorScreenSubroute.subroutes.contains(it) }
            }

            // 1 when the first path part is a known subroute, shifting the id segments by one
            private fun getOffset(destination: URI): Int {
                val subroutes = CoordinatorScreenSubroute.subroutes
                // A blank or missing path returns 0 before any index is read. With a leading
                // subroute the ids move from segments 0, 1, 2 to 1, 2, 3.
                val segments = destination.path.nullIfBlank()?.split("/") ?: return 0
                return if(subroutes.contains(segments[1])) { 1 } else { 0 }
            }
        }

        // Recomputed from the URI on every read; getIntentsForDestination uses it to choose the
        // coordinator back stack.
        val subroute: String?
            get() = getSubroute(destination)
    }

    /**
     * The same query-first rule as CoordinatorScreen, but the path fallback starts at segment 1,
     * has no subroute offset and keeps blank segments as they are. path is only the host.
     */
    data class PromotionCampaignGateScreen(val destination: URI): KochavaLinkDestination(
        creativeId = if (destination.getQueryParameterNames().contains(QUERY_CREATIVE_ID)) { destination.getQueryParameter(QUERY_CREATIVE_ID) } else { destination.pathSegments.getOrNull(PROMOTION_CREATIVE_ID_INDEX) },
        siteId = if (destination.getQueryParameterNames().contains(QUERY_SITE_ID)) { destination.getQueryParameter(QUERY_SITE_ID) } else { destination.pathSegments.getOrNull(PROMOTION_SITE_ID_INDEX) },
        referralCode = if (destination.getQueryParameterNames().contains(QUERY_REFERRAL_CODE)) { destination.getQueryParameter(QUERY_REFERRAL_CODE) } else { destination.pathSegments.getOrNull(PROMOTION_REFERRAL_CODE_INDEX) },
        path = destination.host
    ) {
        // Segment 0 is never read as an id.
        companion object {
            const val PROMOTION_CREATIVE_ID_INDEX = 1
            const val PROMOTION_SITE_ID_INDEX = 2
            const val PROMOTION_REFERRAL_CODE_INDEX = 3
        }
        // Unlike the base getter, this is a stored, mutable property that gets its own Promotion
        // instance per object and is not part of equals.
        override var gateType: GateType = GateType.Promotion()
        fun getPromotionNameFromLink(): String {
            // Returns the empty string, not null, when the URI has no path segments.
            return destination.pathSegments.lastOrNull() ?: ""
        }
    }

    /**
     * creativeId and siteId come only from query parameters. The referral code falls back to path
     * segment 1 when its query key is absent, and a blank segment gives null. With
     * "?referral_code=r" the value is "r" whatever the path holds.
     */
    data class PromotionGateScreen(val destination: URI?) : KochavaLinkDestination(
        creativeId = destination?.getQueryParameter(QUERY_CREATIVE_ID),
        siteId = destination?.getQueryParameter(QUERY_SITE_ID),
        referralCode = if (destination?.getQueryParameterNames()?.contains(QUERY_REFERRAL_CODE) == true) { destination.getQueryParameter(QUERY_REFERRAL_CODE) } else { destination?.pathSegments?.getOrNull(PROMOTION_REFERRAL_CODE_INDEX).nullIfBlank() },
        path = destination?.host
    ) {
        companion object {
            private const val QUERY_PROMOTION_NAME = "promotion_name"
            /**
             * These indexes belong to this class and differ from PromotionCampaignGateScreen's
             * constants of the same name.
             */
            const val PROMOTION_REFERRAL_CODE_INDEX = 1
            const val PROMOTION_SCHOOL_ID_INDEX = 2
        }

        override var gateType: GateType = GateType.Promotion()
        // The promotion_name query parameter wins; otherwise the last path segment is used. The
        // result is null when the destination is null or has no segments. getIntentsForDestination
        // compares this name to choose between two back stacks.
        fun getPromotionNameFromLink(): String? {
            return if (destination?.getQueryParameterNames()?.contains(QUERY_PROMOTION_NAME) == true) {
                destination.getQueryParameter(QUERY_PROMOTION_NAME)
            } else {
                destination?.pathSegments?.lastOrNull()
            }
        }

        // school_id from the query when present, else path segment 2 with blank treated as null;
        // re-read on every access.
        val schoolId: String?
            get() = if (destination?.getQueryParameterNames()?.contains(QUERY_SCHOOL_ID) == true) { destination.getQueryParameter(QUERY_SCHOOL_ID) } else { destination?.pathSegments?.getOrNull(PROMOTION_SCHOOL_ID_INDEX).nullIfBlank() }
    }

    /**
     * Non-null URI, so no safe calls are needed; the ids come only from query parameters.
     */
    data class ConnectedAccountsScreen(val destination: URI) : KochavaLinkDestination(
        creativeId = destination.getQueryParameter(QUERY_CREATIVE_ID),
        siteId = destination.getQueryParameter(QUERY_SITE_ID),
        referralCode = destination.getQueryParameter(QUERY_REFERRAL_CODE),
        path = destination.host
    ) {
        /**
         * client_id from the query when present, else the first path segment; it is passed into
         * AccountSubpage.ConnectedAccounts.
         */
        val clientId: String?
            get() = if (destination.getQueryParameterNames().contains(QUERY_CLIENT_ID)) { destination.getQueryParameter(QUERY_CLIENT_ID) } else { destination.pathSegments.getOrNull(0) }
    }

    data class MyEarningsScreen(val destination: URI?) : KochavaLinkDestination(
        creativeId = destination?.getQueryParameter(QUERY_CREATIVE_ID),
        siteId = destination?.getQueryParameter(QUERY_SITE_ID),
        referralCode = destination?.getQueryParameter(QUERY_REFERRAL_CODE),
        path = destination?.host
    ) {
        /**
         * Last path segment or null; it is forwarded to EarningsSubPage.MyEarnings.
         */
        val receiptId = destination?.pathSegments?.lastOrNull().nullIfBlank()
    }
    data class SchoolEarningsScreen(val destination: URI?) : KochavaLinkDestination(
        creativeId = destination?.getQueryParameter(QUERY_CREATIVE_ID),
        siteId = destination?.getQueryParameter(QUERY_SITE_ID),
        referralCode = destination?.getQueryParameter(QUERY_REFERRAL_CODE),
        path = destination?.host
    )
    data class ChallengesDetailScreen(val destination: URI?) : KochavaLinkDestination(
        creativeId = destination?.getQueryParameter(QUERY_CREATIVE_ID),
        siteId = destination?.getQueryParameter(QUERY_SITE_ID),
        referralCode = destination?.getQueryParameter(QUERY_REFERRAL_CODE),
        path = destination?.host
    )


    /**
     * Like PromotionCampaignGateScreen, but the fallback segment indexes start at 0.
     */
    data class GenericCampaign(val destination: URI): KochavaLinkDestination(
        creativeId = if (destination.getQueryParameterNames().contains(QUERY_CREATIVE_ID)) { destination.getQueryParameter(QUERY_CREATIVE_ID) } else { destination.pathSegments.getOrNull(GENERIC_CAMPAIGN_CREATIVE_ID_INDEX) },
        siteId = if (destination.getQueryParameterNames().contains(QUERY_SITE_ID)) { destination.getQueryParameter(QUERY_SITE_ID) } else { destination.pathSegments.getOrNull(GENERIC_CAMPAIGN_SITE_ID_INDEX) },
        referralCode = if (destination.getQueryParameterNames().contains(QUERY_REFERRAL_CODE)) { destination.getQueryParameter(QUERY_REFERRAL_CODE) } else { destination.pathSegments.getOrNull(GENERIC_CAMPAIGN_REFERRAL_CODE_INDEX) },
        path = destination.host
    ) {
        companion object {
            const val GENERIC_CAMPAIGN_CREATIVE_ID_INDEX = 0
            const val GENERIC_CAMPAIGN_SITE_ID_INDEX = 1
            const val GENERIC_CAMPAIGN_REFERRAL_CODE_INDEX = 2
        }

        // Overrides the SocialGate default for this kind of link only.
        override val gateType: GateType
            get() {
                return GateType.DynamicCampaignGateShown
            }
    }
    /**
     * The when is exhaustive over the sealed subclasses, so adding a subclass forces a branch
     * here. Most branches ignore kochavaLinkData. CoordinatorScreen, PromotionGateScreen, MainUI,
     * SchoolEarningsScreen, PromotionCampaignGateScreen and ChallengesDetailScreen read user, feed
     * item or challenges from it to decide or to fill in the target.
     */
    fun getIntentsForDestination(kochavaLinkData: KochavaLinkData): List<Intent> {
        return when (this) {
            is AccountScreen -> AccountNavigator.buildBackStack(AccountSubpage.None)
            is BonusOffers -> OffersIntentProvider.instance.intents
            is CommunicationPreferencesScreen -> AccountNavigator.buildBackStack(AccountSubpage.CommPreferences)
            is CreateAccountScreen -> OnboardingIntents.listOnboardingIntent
            is ForgotPasswordScreen -> OnboardingIntents.listOnboardingIntent
            is LanguagePreferencesScreen -> AccountNavigator.buildBackStack(AccountSubpage.LanguagePreferences)
            is LegacyInviteFriendsScreen -> AccountNavigator.buildBackStack(AccountSubpage.InviteFriends)
            is LeaderboardScreen -> EarningsNavigator.createSubPageIntents(EarningsSubPage.Leaderboard)
            is ManageSchools -> AccountNavigator.buildBackStack(AccountSubpage.ManageSchools)
            is MessageCenter -> AccountNavigator.buildBackStack(AccountSubpage.MessageCenter(deepLinkMessageId))
            is RedeemCodeScreen -> AccountNavigator.buildBackStack(AccountSubpage.RedeemCode)
            is ConnectedAccountsScreen -> AccountNavigator.buildBackStack(AccountSubpage.ConnectedAccounts(clientId))
            is ProductCategories -> MainUINavigator.createMainUIIntents(destination)
            is ProductSearchScreen -> MainUINavigator.createMainUIIntents(destination)
            is ScanScreen -> MainUINavigator.createMainUIIntents(destination)
            is MainUI -> MainUINavigator.createMainUIIntents(destination, kochavaLinkData.feedItem)
            is WhatsNew -> WhatsNewIntentProvider.instance.intents
            is CoordinatorScreen -> {
                // The branch turns on whether the user has a coordinator school id; a missing user
                // counts the same as a missing id.
                when(kochavaLinkData.user?.coordinatorSchoolId) {
                    null -> {
                        when (subroute) {
                            // Without a coordinator school, a recruitment subroute or no subroute
                            // opens the coordinator experience with false. Any other known
                            // subroute falls back to the default main UI.
                            CoordinatorScreenSubroute.RECRUITMENT.subroute, null -> {
                                AccountNavigator.buildBackStack(AccountSubpage.CoordinatorExperience(false))
                            }
                            else -> MainUINavigator.createMainUIIntents()
                        }
                    }
                    else -> {
                        // With a coordinator school, recruitment opens the main UI with a URI
                        // rebuilt from the link's text. Every other case, including a null
                        // subroute, opens the coordinator experience with true and the subroute.
                        if(subroute == CoordinatorScreenSubroute.RECRUITMENT.subroute) MainUINavigator.createMainUIIntents(URI(destination.toString())) else AccountNavigator.buildBackStack(AccountSubpage.CoordinatorExperience(true, subroute))
                    }
                }
            }
            is PromotionGateScreen -> {
                // One fixed promotion name is sent to the connected-accounts page with a fixed
                // client id. Every other name, including null, opens the main UI with a rebuilt
                // URI and the caller's feed item.
                if (getPromotionNameFromLink() == "walmart-base") AccountNavigator.buildBackStack(AccountSubpage.ConnectedAccounts("12"))
                else MainUINavigator.createMainUIIntents(URI(destination.toString()), kochavaLinkData.feedItem)
            }
            is GenericCampaign -> MainUINavigator.createMainUIIntents()
            is MyEarningsScreen -> EarningsNavigator.createSubPageIntents(EarningsSubPage.MyEarnings(receiptId))
            is SchoolEarningsScreen -> kochavaLinkData.user?.currentSchool?.let { EarningsNavigator.createSubPageIntents(EarningsSubPage.SchoolEarnings(it)) } ?: MainUINavigator.createMainUIIntents(destination, kochavaLinkData.feedItem)
            is PromotionCampaignGateScreen -> MainUINavigator.createMainUIIntents(destination, kochavaLinkData.feedItem)
            is ChallengesDetailScreen -> {
                // The challenges screen opens only if at least one challenge is progressive (its
                // payload always carries the progress); otherwise the default main UI is shown.
                if (kochavaLinkData.monthlyChallenges.any { challenge -> challenge.type == ChallengeType.PROGRESSIVE }) {
                    // The full challenge list is passed on, not only the progressive entries that
                    // passed the check above.
                    MonthlyChallengesNavigator.createMonthlyChallengesIntents(kochavaLinkData.monthlyChallenges)
                } else {
                    MainUINavigator.createMainUIIntents()
                }
            }
        }
    }

    companion object {
        /**
         * An unmatched string never fails. It becomes MainUI with a null URI, so every id, the
         * path and feedItemId are null. Each matched path builds its URI through
         * createUriOrDefault on that same enum value. FEED and GENERIC_ON_PACK both map to MainUI.
         */
        fun getKochavaLinkDestinationFromString(path: String): KochavaLinkDestination {
            return when(KochavaLinkPaths.parseFromString(path)) {
                null -> MainUI(null)
                KochavaLinkPaths.ACCOUNT -> AccountScreen(KochavaLinkPaths.ACCOUNT.createUriOrDefault(path))
                KochavaLinkPaths.BONUS_OFFERS -> BonusOffers(KochavaLinkPaths.BONUS_OFFERS.createUriOrDefault(path))
                KochavaLinkPaths.CATEGORIES -> ProductCategories(KochavaLinkPaths.CATEGORIES.createUriOrDefault(path))
                KochavaLinkPaths.COMMUNICATION_PREFERENCES -> CommunicationPreferencesScreen(KochavaLinkPaths.COMMUNICATION_PREFERENCES.createUriOrDefault(path))
                KochavaLinkPaths.CHALLENGES_DETAIL -> ChallengesDetailScreen(KochavaLinkPaths.CHALLENGES_DETAIL.createUriOrDefault(path))
                KochavaLinkPaths.CONNECTED_ACCOUNTS -> ConnectedAccountsScreen(KochavaLinkPaths.CONNECTED_ACCOUNTS.createUriOrDefault(path))
                KochavaLinkPaths.COORDINATOR -> CoordinatorScreen(KochavaLinkPaths.COORDINATOR.createUriOrDefault(path))
                KochavaLinkPaths.CREATE_ACCOUNT -> CreateAccountScreen(KochavaLinkPaths.CREATE_ACCOUNT.createUriOrDefault(path))
                KochavaLinkPaths.FEED -> MainUI(KochavaLinkPaths.FEED.createUriOrDefault(path))
                KochavaLinkPaths.FORGOT_PASSWORD -> ForgotPasswordScreen(KochavaLinkPaths.FORGOT_PASSWORD.createUriOrDefault(path))
                KochavaLinkPaths.GENERIC_CAMPAIGN -> GenericCampaign(KochavaLinkPaths.GENERIC_CAMPAIGN.createUriOrDefault(path))
                KochavaLinkPaths.GENERIC_ON_PACK -> MainUI(KochavaLinkPaths.GENERIC_ON_PACK.createUriOrDefault(path))
                KochavaLinkPaths.INVITE_A_FRIEND -> LegacyInviteFriendsScreen(KochavaLinkPaths.INVITE_A_FRIEND.createUriOrDefault(path))
                KochavaLinkPaths.LANGUAGE_PREFERENCES -> LanguagePreferencesScreen(KochavaLinkPaths.LANGUAGE_PREFERENCES.createUriOrDefault(path))
                KochavaLinkPaths.LEADERBOARD -> LeaderboardScreen(KochavaLinkPaths.LEADERBOARD.createUriOrDefault(path))
                KochavaLinkPaths.MANAGE_SCHOOLS -> ManageSchools(KochavaLinkPaths.MANAGE_SCHOOLS.createUriOrDefault(path))
                KochavaLinkPaths.MESSAGE_CENTER -> MessageCenter(KochavaLinkPaths.MESSAGE_CENTER.createUriOrDefault(path))
                KochavaLinkPaths.MY_EARNINGS -> MyEarningsScreen(KochavaLinkPaths.MY_EARNINGS.createUriOrDefault(path))
                KochavaLinkPaths.PRODUCT_SEARCH -> ProductSearchScreen(KochavaLinkPaths.PRODUCT_SEARCH.createUriOrDefault(path))
                KochavaLinkPaths.PROMOTION -> PromotionGateScreen(KochavaLinkPaths.PROMOTION.createUriOrDefault(path))
                KochavaLinkPaths.PROMOTION_CAMPAIGN -> PromotionCampaignGateScreen(KochavaLinkPaths.PROMOTION_CAMPAIGN.createUriOrDefault(path))
                KochavaLinkPaths.REDEEM_CODE -> RedeemCodeScreen(KochavaLinkPaths.REDEEM_CODE.createUriOrDefault(path))
                KochavaLinkPaths.SCAN -> ScanScreen(KochavaLinkPaths.SCAN.createUriOrDefault(path))
                KochavaLinkPaths.SCHOOL_EARNINGS -> SchoolEarningsScreen(KochavaLinkPaths.SCHOOL_EARNINGS.createUriOrDefault(path))
                KochavaLinkPaths.WHATS_NEW -> WhatsNew(KochavaLinkPaths.WHATS_NEW.createUriOrDefault(path))
            }
        }
        /**
         * Query keys shared by the subclasses. In this file client_id is read only by
         * ConnectedAccountsScreen and school_id only by PromotionGateScreen.
         */
        const val QUERY_CLIENT_ID = "client_id"
        const val QUERY_CREATIVE_ID = "creative_id"
        const val QUERY_SITE_ID = "site_id"
        const val QUERY_REFERRAL_CODE = "referral_code"
        const val QUERY_SCHOOL_ID = "school_id"

        const val CREATIVE_ID_PLACEHOLDER = "gmi_creative_id"
        const val SITE_ID_PLACEHOLDER = "gmi_site_id"
        const val REFERRAL_CODE_PLACEHOLDER = "referral_code"
    }
}
