/*
 * Declares the app's feature flags as a closed set of singleton objects, each pairing a debugger
 * definition (an on/off toggle or a pick from an enum) with a fixed isEnabled value.
 * FeatureFlagCatalog holds the ordered list of these objects, and the companion lookup walks that
 * list to resolve a string key to its flag. A flag declared here but left out of the catalog's
 * values therefore cannot be found by key. Only the definitions, not the flag objects, are handed
 * out through the companion's keys property.
 */
package com.tornedex.btfe.utility

import com.tornedex.btfe.models.EarningsAnimation
import com.tornedex.btfe.models.ExpiryStatus
import com.tornedex.btfe.models.ScanConfirmationErrorOption
import com.tornedex.btfe.models.feed.FeedFund
import com.tornedex.btfe.network.response.ConnectAccountDetailMock
import com.tornedex.btfe.network.response.MonthlyChallengesJoinMock
import com.tornedex.btfe.network.response.MonthlyChallengesMock
import com.tornedex.btfe.network.response.ReceiptNbaMock
import com.livefront.debugger.featureflags.FeatureFlag as DebugFeatureFlag
import com.livefront.sealedenum.createSealedEnumFromEnumArray

/**
 * The companion's findByKey scans FeatureFlagCatalog.values in order with firstOrNull, so an
 * unknown key yields null, and if two definitions shared a key the earlier catalog entry would
 * win. containsKey is just a null check on that result, and keys returns the definition objects
 * rather than the key strings.
 */
sealed class FeatureFlag {
    /**
     * Star-projected so Toggle and Enumeration definitions of any value type fit one property;
     * each object may override it with the narrower concrete type.
     */
    abstract val definition: DebugFeatureFlag<*>
    /**
     * Each object sets this to a constant; nothing in this class reads the debugger definition to
     * compute it.
     */
    abstract val isEnabled: Boolean

    /**
     * lookup methods for FeatureFlag
     */
    companion object FeatureFlagLookup {
        /**
         * Returns the associated FeatureFlag item by key,
         * or null if there is no FeatureFlag with the specified key
         */
        fun findByKey(key: String) = FeatureFlagCatalog.values.firstOrNull { it.definition.key == key }

        /**
         * Returns `true` if there is a FeatureFlag with the specified key,
         * otherwise `false`
         */
        fun containsKey(key: String) = findByKey(key) != null

        /**
         * Returns the definitions of all FeatureFlags
         */
        val keys get() = FeatureFlagCatalog.values.map { it.definition }
    }

    data object AppPreview : FeatureFlag() {
        /**
         * findByKey compares this key string, not the object name, so it must stay unique across
         * all flags.
         */
        override val definition = DebugFeatureFlag.Toggle(
            key = "app_preview",
            name = "App Preview",
            isDebugOnly = false,
        )

        override val isEnabled = true
    }

    data object BonusOffers : FeatureFlag() {
        /**
         * Unlike AppPreview, this toggle passes isDebugOnly = true to the debugger library, which
         * decides what that setting does.
         */
        override val definition = DebugFeatureFlag.Toggle(
            key = "bonus_offers",
            name = "Bonus Offers",
            isDebugOnly = true
        )

        override val isEnabled = false
    }

    data object BonusOffersExpiration : FeatureFlag() {
        /**
         * An enumeration definition needs its selectable values and a default:
         * createSealedEnumFromEnumArray wraps ExpiryStatus.values() together with its class so the
         * library can list and resolve them, and defaultEnum is one of those same ExpiryStatus
         * constants.
         */
        override val definition = DebugFeatureFlag.Enumeration(
            key = "mock_bonus_offers_expiration",
            name = "Mock Bonus Offers Expiration",
            defaultEnum = ExpiryStatus.DEFAULT,
            sealedEnum = createSealedEnumFromEnumArray(ExpiryStatus.values(), ExpiryStatus::class.java)
        )
        /**
         * False here even though the enumeration still offers a default selection through
         * definition; the two properties are set independently.
         */
        override val isEnabled = false
    }

    data object ClearGlideCache : FeatureFlag() {
        /**
         * Declared with the wide DebugFeatureFlag<*> type, so code holding this object sees only
         * the base definition type, unlike BonusOffers, whose inferred type stays Toggle.
         */
        override val definition: DebugFeatureFlag<*> = DebugFeatureFlag.Toggle(
            key = "clear_glide_cache",
            name = "Clear Glide's caches upon enabling",
            isDebugOnly = false
        )

        override val isEnabled = false
    }

    data object ConfettiSelector : FeatureFlag() {
        /**
         * Same pattern as BonusOffersExpiration but over EarningsAnimation, defaulting to its
         * NETWORK_DEFAULT constant.
         */
        override val definition = DebugFeatureFlag.Enumeration(
            key = "confetti_selector_feature",
            name = "Confetti Selector",
            defaultEnum = EarningsAnimation.NETWORK_DEFAULT,
            sealedEnum = createSealedEnumFromEnumArray(EarningsAnimation.values(), EarningsAnimation::class.java)
        )

        override val isEnabled = true
    }

    data object ConnectedAccountDetailMockResponse : FeatureFlag() {
        /**
         * Each mock-response flag in this class follows this shape: an enumeration over a mock
         * enum whose default is that enum's NETWORK_DEFAULT constant, with isEnabled set to false.
         */
        override val definition: DebugFeatureFlag<*> = DebugFeatureFlag.Enumeration(
            key = "mock_connected_account_detail_response",
            name = "Connected Accounts Mock Data",
            defaultEnum = ConnectAccountDetailMock.NETWORK_DEFAULT,
            sealedEnum = createSealedEnumFromEnumArray(
                ConnectAccountDetailMock.values(),
                ConnectAccountDetailMock::class.java
            )
        )

        override val isEnabled = false
    }

    data object ConnectedAccountsBanner : FeatureFlag() {
        override val definition = DebugFeatureFlag.Toggle(
            key = "connected_accounts_banner",
            name = "Connected Accounts Banner",
            isDebugOnly = false
        )

        override val isEnabled = true
    }

    data object CoordinatorMigration : FeatureFlag() {
        override val definition = DebugFeatureFlag.Toggle(
            key = "coordinator_migration",
            name = "Coordinator Migration",
            isDebugOnly = false
        )
        override val isEnabled = false
    }

    data object DetectDuplicateReceipts : FeatureFlag() {
        override val definition = DebugFeatureFlag.Toggle(
            key = "detect_duplicate_receipts_feature",
            name = "Detect Duplicate Receipts",
            isDebugOnly = true
        )

        override val isEnabled = true
    }

    data object EarningsAdjustments : FeatureFlag() {
        override val definition = DebugFeatureFlag.Toggle(
            key = "earnings_adjustments",
            name = "Earnings Adjustments",
            isDebugOnly = true
        )
        override val isEnabled = false
    }

    data object FocusedFunds : FeatureFlag() {
        override val definition = DebugFeatureFlag.Enumeration(
            key = "focused_fund_feature",
            name = "Focused Fund",
            defaultEnum = FeedFund.NETWORK_DEFAULT,
            sealedEnum = createSealedEnumFromEnumArray(FeedFund.values(), FeedFund::class.java)
        )

        override val isEnabled = false
    }

    data object ForceQrDownloadFailure : FeatureFlag() {
        override val definition = DebugFeatureFlag.Toggle(
            key = "force_qr_download_failure",
            name = "Force RAF QR Download Failure",
            isDebugOnly = false
        )

        override val isEnabled: Boolean = false
    }

    data object IsReceiptCheck : FeatureFlag() {
        /**
         * Example of key versus name: findByKey("is_receipt_error_feature") returns
         * IsReceiptCheck, while findByKey("is_receipt_check") returns null because no definition
         * carries that key.
         */
        override val definition = DebugFeatureFlag.Toggle(
            key = "is_receipt_error_feature",
            name = "Is Receipt Check",
            isDebugOnly = false
        )

        override val isEnabled: Boolean = true
    }

    data object LanguagePreference : FeatureFlag() {
        /**
         * Explicitly typed as Toggle, so code reading LanguagePreference.definition directly gets
         * the Toggle type without a cast.
         */
        override val definition: DebugFeatureFlag.Toggle = DebugFeatureFlag.Toggle(
            key = "language_preference",
            name = "Language Preference UI",
            isDebugOnly = true
        )

        override val isEnabled: Boolean = false
    }


    data object MarketingAndOffersFeed : FeatureFlag() {
        override val definition = DebugFeatureFlag.Toggle(
            key = "marketing_and_offers_feed",
            name = "Marketing and Offers Feed",
            isDebugOnly = false
        )
        override val isEnabled = false
    }

    data object MonthlyChallengesJoinMockResponse : FeatureFlag() {
        override val definition: DebugFeatureFlag<*> = DebugFeatureFlag.Enumeration(
            key = "mock_monthly_challenges_join_response",
            name = "Monthly Challenges Join Mock Data",
            defaultEnum = MonthlyChallengesJoinMock.NETWORK_DEFAULT,
            sealedEnum = createSealedEnumFromEnumArray(
                MonthlyChallengesJoinMock.values(),
                MonthlyChallengesJoinMock::class.java
            )
        )

        override val isEnabled = false
    }

    data object MonthlyChallengesMockResponse : FeatureFlag() {
        override val definition: DebugFeatureFlag<*> = DebugFeatureFlag.Enumeration(
            key = "mock_monthly_challenges_response",
            name = "Monthly Challenges Mock Data",
            defaultEnum = MonthlyChallengesMock.NETWORK_DEFAULT,
            sealedEnum = createSealedEnumFromEnumArray(MonthlyChallengesMock.values(), MonthlyChallengesMock::class.java)
        )

        override val isEnabled = false
    }

    data object ReceiptNbaMockResponse : FeatureFlag() {
        override val definition: DebugFeatureFlag<*> = DebugFeatureFlag.Enumeration(
            key = "mock_receipt_nba_response",
            name = "Receipt Next Best Action Mock Response",
            defaultEnum = ReceiptNbaMock.NETWORK_DEFAULT,
            sealedEnum = createSealedEnumFromEnumArray(ReceiptNbaMock.values(), ReceiptNbaMock::class.java)
        )

        override val isEnabled = false
    }

    data object ReferAFriend : FeatureFlag() {
        override val definition = DebugFeatureFlag.Toggle(
            key = "refer_a_friend_redesign",
            name = "Refer a Friend Redesign",
            isDebugOnly = false
        )

        override val isEnabled = true
    }


    data object ScanConfirmationError : FeatureFlag() {
        /**
         * Defaults to ScanConfirmationErrorOption.DEFAULT rather than a NETWORK_DEFAULT constant,
         * and unlike the mock-response enumerations it is marked enabled.
         */
        override val definition: DebugFeatureFlag<*> = DebugFeatureFlag.Enumeration(
            key = "scan_confirmation_error",
            name = "Scan Confirmation Error",
            defaultEnum = ScanConfirmationErrorOption.DEFAULT,
            sealedEnum = createSealedEnumFromEnumArray(
                ScanConfirmationErrorOption.values(),
                ScanConfirmationErrorOption::class.java
            )
        )

        override val isEnabled = true
    }

    data object SplitProfile : FeatureFlag() {
        override val definition = DebugFeatureFlag.Toggle(
            key = "split_profile",
            name = "Split Profile",
            isDebugOnly = false,
        )
        override val isEnabled = false
    }

    data object UseLatitudeLongitudeSchoolSearch : FeatureFlag() {
        /**
         * This is the last flag declared; any new flag must also be added to
         * FeatureFlagCatalog.values and given its own branch in ordinalOf.
         */
        override val definition: DebugFeatureFlag<*> = DebugFeatureFlag.Toggle(
            key = "use_latitude_longitude_school_search",
            name = "Use lat/lon for school search with current location",
            isDebugOnly = true
        )
        override val isEnabled: Boolean = false
    }
}
