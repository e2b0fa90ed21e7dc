/*
 * Turns deep links into app destinations and then loads the data each destination needs from the
 * API. processDeeplink and processUrl both give the raw link to the Kochava Tracker and finish
 * inside its callback. processDeeplink parses the destination string after filling unset
 * placeholders, while processUrl parses a URI and routes it by scheme and host. getDeeplinkData
 * takes the resulting destination and fetches extra data through requestAndAttachExtraDataItem,
 * which copies each response into a KochavaLinkData and falls back to the plain data on failure.
 * Promotion destinations chain two requests: the promotion first, then the feed item named by its
 * logged-in URL.
 */
package com.tornedex.btfe.service.deeplink

import com.tornedex.btfe.models.ChallengeDTO
import com.tornedex.btfe.models.Promotion2
import com.tornedex.btfe.models.User
import com.tornedex.btfe.models.feed.FeaturedFeedItemWrapper
import com.tornedex.btfe.network.response.MonthlyChallengesMock
import com.tornedex.btfe.network.response.NetworkResponse
import com.tornedex.btfe.network.response.disclaimer.ReferralDisclaimer
import com.tornedex.btfe.service.analytics.GateType
import com.tornedex.btfe.service.http.BoxTopsApiService
import com.tornedex.btfe.service.repository.KochavaLinkData
import com.tornedex.btfe.service.settings.ApplicationSettingsProvider
import com.tornedex.btfe.transformer.FeedSubjectTransformer
import com.tornedex.btfe.utility.FeatureFlag
import com.kochava.tracker.Tracker
import io.reactivex.rxjava3.core.Single
import timber.log.Timber
import java.net.URI
import java.net.URISyntaxException

/**
 * Resolving a link comes first (processDeeplink or processUrl); getDeeplinkData then takes a
 * resolved KochavaLinkDestination and adds the data the screen needs.
 */
interface KochavaLinksWrapper {
    fun processDeeplink(intentData: String?): Single<KochavaLinkDestination>
    fun processUrl(url: String): Single<KochavaUriDestination>
    fun getDeeplinkData(destination: KochavaLinkDestination): Single<KochavaLinkData>

    /**
     * The settings provider supplies the monthly-challenges feature flag, and the transformer
     * converts the featured item in a feed response into a feed item.
     */
    class DefaultKochavaLinksWrapper(
        private val appSettingsProvider: ApplicationSettingsProvider,
        private val feedItemTransformer: FeedSubjectTransformer,
        private val restService: BoxTopsApiService
    ) : KochavaLinksWrapper {

        private fun getFeedId(feedURLWithId: String): String? {
            val arr = feedURLWithId.split("feed/")
            return if (arr.size >= 2)
                arr.last()
            else null
        }

        private fun handlePromotionCampaignGateScreen(
            baseKochavaLink: KochavaLinkData,
            destination: KochavaLinkDestination.PromotionCampaignGateScreen
        ): Single<KochavaLinkData> {
            // The campaign gate passes null as the school id; handlePromotionGateScreen below
            // passes the destination's schoolId instead.
            return requestAndAttachExtraDataItem<Promotion2>(baseKochavaLink) {
                restService.getPromotion(
                    destination.getPromotionNameFromLink(),
                    destination.referralCode,
                    null
                )
            }
                .map { newKochavaLinkData: KochavaLinkData ->
                    val newDestination = newKochavaLinkData.destination
                    // The destination is read back from the copied data so the type check can
                    // smart-cast it. The data class copy is shallow, so setting gateType changes
                    // the same destination object passed in. When no promotion was attached
                    // (failed request or an unexpected body), the gate name falls back to
                    // "Promotion".
                    if (newDestination is KochavaLinkDestination.PromotionCampaignGateScreen) {
                        newDestination.gateType = GateType.Promotion(
                            newKochavaLinkData.promotion?.promotionName ?: "Promotion"
                        )
                        return@map newKochavaLinkData.copy(destination = newDestination)
                    } else {
                        return@map newKochavaLinkData
                    }
                }
                .flatMap { kochavaLinkDataWithPromotion: KochavaLinkData ->
                    val feedItemUrl = kochavaLinkDataWithPromotion.promotion?.loggedInURL
                    if (feedItemUrl != null) {
                        val feedItemId = getFeedId(feedItemUrl)
                        if (feedItemId != null) {
                            return@flatMap requestAndAttachExtraDataItem<FeaturedFeedItemWrapper>(
                                kochavaLinkDataWithPromotion
                            ) {
                                restService.getFeedItem(
                                    feedItemId
                                )
                            }
                        } else {
                            return@flatMap Single.just(kochavaLinkDataWithPromotion)
                        }
                    } else {
                        return@flatMap Single.just(kochavaLinkDataWithPromotion)
                    }
                }
        }

        // Identical to the campaign flow above, except that the destination's schoolId is sent
        // with the promotion request.
        private fun handlePromotionGateScreen(
            baseKochavaLink: KochavaLinkData,
            destination: KochavaLinkDestination.PromotionGateScreen
        ): Single<KochavaLinkData> {
            return requestAndAttachExtraDataItem<Promotion2>(baseKochavaLink) {
                restService.getPromotion(
                    destination.getPromotionNameFromLink(),
                    destination.referralCode,
                    destination.schoolId
                )
            }
                .map { newKochavaLinkData: KochavaLinkData ->
                    val newDestination = newKochavaLinkData.destination
                    if (newDestination is KochavaLinkDestination.PromotionGateScreen) {
                        newDestination.gateType = GateType.Promotion(
                            newKochavaLinkData.promotion?.promotionName ?: "Promotion"
                        )
                        return@map newKochavaLinkData.copy(destination = newDestination)
                    } else {
                        return@map newKochavaLinkData
                    }
                }
                .flatMap { kochavaLinkDataWithPromotion: KochavaLinkData ->
                    val feedItemUrl = kochavaLinkDataWithPromotion.promotion?.loggedInURL
                    if (feedItemUrl != null) {
                        val feedItemId = getFeedId(feedItemUrl)
                        if (feedItemId != null) {
                            return@flatMap requestAndAttachExtraDataItem<FeaturedFeedItemWrapper>(
                                kochavaLinkDataWithPromotion
                            ) {
                                restService.getFeedItem(
                                    feedItemId
                                )
                            }
                        } else {
                            return@flatMap Single.just(kochavaLinkDataWithPromotion)
                        }
                    } else {
                        return@flatMap Single.just(kochavaLinkDataWithPromotion)
                    }
                }
        }

        // Each destination type maps to the request it needs. Types with no case here, and MainUI
        // without a feed item id, get the bare KochavaLinkData. Errors from a request's Single
        // come back as the unenriched data rather than as an error.
        override fun getDeeplinkData(destination: KochavaLinkDestination): Single<KochavaLinkData> {

            val baseKochavaLink = KochavaLinkData(destination)
            return when (destination) {
                is KochavaLinkDestination.MainUI -> {
                    if (destination.feedItemId != null) {
                        requestAndAttachExtraDataItem<FeaturedFeedItemWrapper>(baseKochavaLink) {
                            restService.getFeedItem(
                                destination.feedItemId
                            )
                        }
                    } else {
                        Single.just(baseKochavaLink)
                    }
                }
                is KochavaLinkDestination.ChallengesDetailScreen -> {
                    // The setting is cast to MonthlyChallengesMock, so any other type throws
                    // ClassCastException. The when lists every constant and has no else, so adding
                    // a constant needs a branch here. Constants in the first group fetch
                    // challenges; the second group returns the link without challenges.
                    when (appSettingsProvider.getSettingForFeatureFlag(FeatureFlag.MonthlyChallengesMockResponse) as MonthlyChallengesMock) {
                        MonthlyChallengesMock.NETWORK_DEFAULT,
                        MonthlyChallengesMock.CHALLENGE_JOINED,
                        MonthlyChallengesMock.CHALLENGE_IN_PROGRESS,
                        MonthlyChallengesMock.CHALLENGE_COMPLETE,
                        MonthlyChallengesMock.CHALLENGE_JOINED_MULTI_REWARD,
                        MonthlyChallengesMock.CHALLENGE_IN_PROGRESS_MULTI_REWARD,
                        MonthlyChallengesMock.CHALLENGE_IN_PROGRESS_MULTI_REWARD_STEP_2,
                        MonthlyChallengesMock.CHALLENGE_COMPLETE_MULTI_REWARD,
                        MonthlyChallengesMock.MINIMAL_CHALLENGE_IN_PROGRESS -> {
                            requestAndAttachExtraDataItem<List<ChallengeDTO>>(baseKochavaLink) {
                                restService.getMonthlyChallenges()
                            }
                        }
                        MonthlyChallengesMock.CHALLENGE_AVAILABLE,
                        MonthlyChallengesMock.CHALLENGE_BAD,
                        MonthlyChallengesMock.DIFFERENT_CHALLENGE_AVAILABLE,
                        MonthlyChallengesMock.NO_CHALLENGES,
                        MonthlyChallengesMock.MINIMAL_CHALLENGE -> {
                            Single.just(baseKochavaLink)
                        }
                    }
                }
                is KochavaLinkDestination.CoordinatorScreen -> {
                    // The coordinator screen and the school earnings screen both need only the
                    // current user.
                    requestAndAttachExtraDataItem<User>(baseKochavaLink) {
                        restService.getUser()
                    }
                }
                is KochavaLinkDestination.PromotionGateScreen -> {
                    handlePromotionGateScreen(baseKochavaLink, destination)
                }
                is KochavaLinkDestination.PromotionCampaignGateScreen -> {
                    handlePromotionCampaignGateScreen(baseKochavaLink, destination)
                }
                is KochavaLinkDestination.SchoolEarningsScreen -> {
                    requestAndAttachExtraDataItem<User>(baseKochavaLink) {
                        restService.getUser()
                    }
                }
                else -> {
                    Single.just(baseKochavaLink)
                }
            }
        }

        // T is erased at runtime, so the field to fill is chosen by checking the body's runtime
        // type, not T. A non-success response, or a body of a type not listed, returns
        // baseLinkData unchanged.
        private fun <T> requestAndAttachExtraDataItem(
            baseLinkData: KochavaLinkData,
            apiCall: () -> Single<NetworkResponse<T>>
        ): Single<KochavaLinkData> {
            return apiCall()
                .map { networkResponse: NetworkResponse<T> ->
                    if (networkResponse is NetworkResponse.Success) {
                        when (val responseBody = networkResponse.body) {
                            is FeaturedFeedItemWrapper -> {
                                // The feed item stays null when the wrapper has no featured item.
                                val feedItem =
                                    responseBody.getFeaturedItem()?.let { feedItemTransformer.toFeedItem(it) }
                                return@map baseLinkData.copy(feedItem = feedItem)
                            }
                            is User -> {
                                return@map baseLinkData.copy(user = responseBody)
                            }
                            is ReferralDisclaimer -> {
                                return@map baseLinkData.copy(disclaimer = responseBody.disclaimer)
                            }
                            is List<*> -> {
                                return@map baseLinkData.copy(
                                    monthlyChallenges = responseBody
                                        .filterIsInstance<ChallengeDTO>()
                                )
                            }
                            is Promotion2 -> {
                                return@map baseLinkData.copy(promotion = responseBody)
                            }
                            else -> {
                                baseLinkData
                            }
                        }
                    } else {
                        baseLinkData
                    }
                }
                .onErrorReturn { baseLinkData }
        }

        // A null intent becomes an empty string. The Single succeeds once, either at once or from
        // the tracker callback.
        override fun processDeeplink(intentData: String?): Single<KochavaLinkDestination> {
            return Single.create<KochavaLinkDestination> { emitter ->
                val tracker = Tracker.getInstance()
                // When the tracker has not started, the raw intent text is parsed directly, with
                // placeholders filled, instead of the tracker's resolved destination.
                if (!tracker.isStarted()) {
                    Timber.w("Kochava Tracker is not started")
                    emitter.onSuccess(
                        KochavaLinkDestination.getKochavaLinkDestinationFromString(
                            replaceMissingValues(intentData.orEmpty())
                        )
                    )
                    return@create
                }

                // The tracker's resolved destination string gets the same placeholder filling
                // before parsing, so both paths yield comparable destinations.
                tracker.processDeeplink(intentData.orEmpty()) { deeplink ->
                    val kochavaLinkDestination =
                        KochavaLinkDestination.getKochavaLinkDestinationFromString(
                            replaceMissingValues(deeplink.destination)
                        )
                    emitter.onSuccess(kochavaLinkDestination)
                }
            }
        }

        // Unlike processDeeplink, this does not check whether the tracker is started. A
        // destination that is not a valid URI ends the Single with the URISyntaxException.
        override fun processUrl(url: String): Single<KochavaUriDestination> {
            return Single
                .create<URI> { emitter ->
                    Tracker.getInstance().processDeeplink(url) { deeplink ->
                        try {
                            emitter.onSuccess(URI(deeplink.destination))
                        } catch (e: URISyntaxException) {
                            emitter.onError(e)
                        }
                    }
                }
                .map { link ->
                    if (link.scheme == "btfe")
                        // Hosts are compared in order and the first match wins. Destinations built
                        // with the URI keep it so its query can be read later. An unmatched host
                        // yields BtfeUnknown with the URI.
                        when (link.host) {
                            KochavaLinkPaths.ACCOUNT.host -> KochavaUriDestination.BtfeAccount
                            KochavaLinkPaths.BONUS_OFFERS.host -> KochavaUriDestination.BtfeBonusOffers
                            KochavaLinkPaths.CATEGORIES.host ->
                                KochavaUriDestination.BtfeCategories(link)
                            KochavaLinkPaths.CHALLENGES_DETAIL.host ->
                                KochavaUriDestination.BtfeChallengesDetailView(link)
                            KochavaLinkPaths.COMMUNICATION_PREFERENCES.host ->
                                KochavaUriDestination.BtfeCommSettings
                            KochavaLinkPaths.CONNECTED_ACCOUNTS.host ->
                                KochavaUriDestination.BtfeConnectedAccounts(link)
                            KochavaLinkPaths.COORDINATOR.host ->
                                KochavaUriDestination.BtfeCoordinator(link)
                            KochavaLinkPaths.FEED.host -> KochavaUriDestination.BtfeFeed(link)
                            KochavaLinkPaths.INVITE_A_FRIEND.host ->
                                KochavaUriDestination.BtfeInviteAFriend
                            KochavaLinkPaths.LANGUAGE_PREFERENCES.host ->
                                KochavaUriDestination.BtfeLanguagePreferences
                            KochavaLinkPaths.LEADERBOARD.host -> KochavaUriDestination.BtfeLeaderboard
                            KochavaLinkPaths.MANAGE_SCHOOLS.host ->
                                KochavaUriDestination.BtfeManageSchools
                            KochavaLinkPaths.MESSAGE_CENTER.host ->
                                KochavaUriDestination.BtfeMessageCenter(link)
                            KochavaLinkPaths.MY_EARNINGS.host ->
                                KochavaUriDestination.BtfeMyEarnings(link)
                            KochavaLinkPaths.REDEEM_CODE.host -> KochavaUriDestination.BtfeRedeemCode
                            KochavaLinkPaths.WHATS_NEW.host -> KochavaUriDestination.BtfeWhatsNew
                            KochavaLinkPaths.SCAN.host -> KochavaUriDestination.BtfeScan(link)
                            else -> KochavaUriDestination.BtfeUnknown(link)
                        }
                    else
                        KochavaUriDestination.Web(link)
                }
        }

        companion object {
            /**
             * Matches braces wrapping only word characters and whitespace. "school={school id}"
             * becomes "school=MISSING_VALUE", and "{}" also matches, but "{a-b}" does not, because
             * '-' is outside the class.
             */
            private val MISSING_VALUE_REGEX = "\\{[\\w\\s]*\\}".toRegex()
            /**
             * The marker is public, so code outside this companion can compare parsed values
             * against it.
             */
            const val MISSING_VALUE_REPLACEMENT = "MISSING_VALUE"

            // Substitutes unfilled link placeholders with a fixed marker
            private fun replaceMissingValues(input: String) =
                MISSING_VALUE_REGEX.replace(input, MISSING_VALUE_REPLACEMENT)
        }
    }
}
