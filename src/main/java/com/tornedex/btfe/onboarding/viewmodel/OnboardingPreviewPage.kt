/*
 * Models a fixed set of preview pages as singleton data objects under a sealed parent, so a `when`
 * over the pages can be exhaustive. Each page supplies string resource ids for its title and
 * description, plus layout values: a width ratio, a horizontal alignment and a featured flag.
 * Adding a page means overriding all five properties.
 */
package com.tornedex.btfe.onboarding.viewmodel

import androidx.annotation.StringRes
import com.tornedex.btfe.onboarding.R

sealed class OnboardingPreviewPage {
    /**
     * Horizontal placement of a page's preview. Four pages use CENTER, and LEFT and RIGHT are each
     * used by exactly one page.
     */
    enum class PreviewAlignment {
        CENTER,
        LEFT,
        RIGHT,
    }

    /**
     * The annotation targets the getter, so reads of this property are checked as string resource
     * ids.
     */
    @get:StringRes
    abstract val descriptionRes: Int

    @get:StringRes
    abstract val titleRes: Int

    /**
     * A fraction; across the six pages it runs from 0.4 (JoinMonthlyChallenges) to 0.92
     * (BrowseParticipatingProducts).
     */
    abstract val widthRatio: Float

    abstract val alignment: PreviewAlignment

    /**
     * True for three of the six pages: JoinMonthlyChallenges, RevisitPersonalEarnings and
     * TrackSchoolEarnings.
     */
    abstract val isFeatured: Boolean

    /**
     * As a data object, each page is a single instance with a readable toString, and equality is
     * by identity.
     */
    data object BrowseParticipatingProducts : OnboardingPreviewPage() {
        @StringRes
        override val descriptionRes = R.string.app_preview_browse_products_desc

        @StringRes
        override val titleRes = R.string.app_preview_browse_products_title

        override val widthRatio = 0.92f

        /**
         * This is the only page aligned RIGHT.
         */
        override val alignment = PreviewAlignment.RIGHT

        override val isFeatured = false
    }

    data object EarnOnBonusOffers : OnboardingPreviewPage() {
        @StringRes
        override val descriptionRes = R.string.app_preview_earn_offers_desc

        @StringRes
        override val titleRes = R.string.app_preview_earn_offers_title

        override val widthRatio = 0.7f

        override val alignment = PreviewAlignment.CENTER

        override val isFeatured = false
    }

    data object JoinMonthlyChallenges : OnboardingPreviewPage() {
        @StringRes
        override val descriptionRes = R.string.app_preview_join_challenges_desc

        @StringRes
        override val titleRes = R.string.app_preview_join_challenges_title

        override val widthRatio = 0.4f

        override val alignment = PreviewAlignment.CENTER

        override val isFeatured = true
    }

    data object RevisitPersonalEarnings : OnboardingPreviewPage() {
        @StringRes
        override val descriptionRes = R.string.app_preview_revisit_earnings_desc

        @StringRes
        override val titleRes = R.string.app_preview_revisit_earnings_title

        override val widthRatio = 0.82f

        /**
         * This is the only page aligned LEFT.
         */
        override val alignment = PreviewAlignment.LEFT

        override val isFeatured = true
    }

    data object ScanGroceryReceipts : OnboardingPreviewPage() {
        @StringRes
        override val descriptionRes = R.string.app_preview_scan_receipts_desc

        @StringRes
        override val titleRes = R.string.app_preview_scan_receipts_title

        override val widthRatio = 0.89f

        override val alignment = PreviewAlignment.CENTER

        override val isFeatured = false
    }

    data object TrackSchoolEarnings : OnboardingPreviewPage() {
        @StringRes
        override val descriptionRes = R.string.app_preview_track_earnings_desc

        @StringRes
        override val titleRes = R.string.app_preview_track_earnings_title

        override val widthRatio = 0.58f

        override val alignment = PreviewAlignment.CENTER

        override val isFeatured = true
    }
}
