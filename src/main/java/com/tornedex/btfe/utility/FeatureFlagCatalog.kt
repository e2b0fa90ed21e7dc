/*
 * Supplies the sealed-enum view of FeatureFlag: a fixed list of every flag object and a mapping
 * from each object to its position in that list. The companion lookup in FeatureFlag reads values,
 * so list order sets lookup order. ordinalOf must return each flag's index in values for the two
 * to agree.
 */
package com.tornedex.btfe.utility

import com.livefront.sealedenum.SealedEnum

/**
 * Ordered list of every [FeatureFlag] object, with their ordinals.
 */
object FeatureFlagCatalog : SealedEnum<FeatureFlag> {
    /**
     * Listed in alphabetical order; a flag's index here, such as 19 for ScanConfirmationError, is
     * the number ordinalOf must return for it.
     */
    override val values: List<FeatureFlag> = listOf(
        FeatureFlag.AppPreview,
        FeatureFlag.BonusOffers,
        FeatureFlag.BonusOffersExpiration,
        FeatureFlag.ClearGlideCache,
        FeatureFlag.ConfettiSelector,
        FeatureFlag.ConnectedAccountDetailMockResponse,
        FeatureFlag.ConnectedAccountsBanner,
        FeatureFlag.CoordinatorMigration,
        FeatureFlag.DetectDuplicateReceipts,
        FeatureFlag.EarningsAdjustments,
        FeatureFlag.FocusedFunds,
        FeatureFlag.ForceQrDownloadFailure,
        FeatureFlag.IsReceiptCheck,
        FeatureFlag.LanguagePreference,
        FeatureFlag.MarketingAndOffersFeed,
        FeatureFlag.MonthlyChallengesJoinMockResponse,
        FeatureFlag.MonthlyChallengesMockResponse,
        FeatureFlag.ReceiptNbaMockResponse,
        FeatureFlag.ReferAFriend,
        FeatureFlag.ScanConfirmationError,
        FeatureFlag.SplitProfile,
        FeatureFlag.UseLatitudeLongitudeSchoolSearch,
    )

    /**
     * The when is an expression over a sealed type, so it must be exhaustive: a new FeatureFlag
     * object without a branch here fails to compile, while leaving it out of values above does
     * not.
     */
    override fun ordinalOf(obj: FeatureFlag): Int = when (obj) {
        FeatureFlag.AppPreview -> 0
        FeatureFlag.BonusOffers -> 1
        FeatureFlag.BonusOffersExpiration -> 2
        FeatureFlag.ClearGlideCache -> 3
        FeatureFlag.ConfettiSelector -> 4
        FeatureFlag.ConnectedAccountDetailMockResponse -> 5
        FeatureFlag.ConnectedAccountsBanner -> 6
        FeatureFlag.CoordinatorMigration -> 7
        FeatureFlag.DetectDuplicateReceipts -> 8
        FeatureFlag.EarningsAdjustments -> 9
        FeatureFlag.FocusedFunds -> 10
        FeatureFlag.ForceQrDownloadFailure -> 11
        FeatureFlag.IsReceiptCheck -> 12
        FeatureFlag.LanguagePreference -> 13
        FeatureFlag.MarketingAndOffersFeed -> 14
        FeatureFlag.MonthlyChallengesJoinMockResponse -> 15
        FeatureFlag.MonthlyChallengesMockResponse -> 16
        FeatureFlag.ReceiptNbaMockResponse -> 17
        FeatureFlag.ReferAFriend -> 18
        FeatureFlag.ScanConfirmationError -> 19
        FeatureFlag.SplitProfile -> 20
        FeatureFlag.UseLatitudeLongitudeSchoolSearch -> 21
    }
}
