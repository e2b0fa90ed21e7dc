/*
 * Turns earnings data from the repository and network into the ordered list of adapter items for
 * the earnings screen. Each list starts with a statistics item, labelled with the user's join date
 * and current school-year dates from one shared formatter. Then comes a history header, followed
 * by an error, three placeholder rows, an empty item, or one entry per earning. A final
 * placeholder row is added when more pages remain. Earnings are converted by their concrete type,
 * and a badge takes priority over status when the display status is chosen. replaceActivityItem
 * swaps one refreshed earning into an already built list without rebuilding the rest.
 */
package com.tornedex.btfe.earnings.transformer

import android.content.res.Resources
import com.tornedex.btfe.earnings.R
import com.tornedex.btfe.earnings.ui.adapter.EarningsItem
import com.tornedex.btfe.earnings.ui.adapter.EarningsItem.EarningsEntry
import com.tornedex.btfe.earnings.ui.adapter.EarningsItem.EmptyItem
import com.tornedex.btfe.earnings.ui.adapter.EarningsItem.ErrorItem
import com.tornedex.btfe.earnings.ui.adapter.EarningsItem.HeaderItem
import com.tornedex.btfe.earnings.ui.adapter.EarningsItem.SkeletonItem
import com.tornedex.btfe.earnings.ui.adapter.EarningsItem.Statistics
import com.tornedex.btfe.models.BonusOfferBadge
import com.tornedex.btfe.models.CorrectionStatus
import com.tornedex.btfe.models.DetailStatus
import com.tornedex.btfe.models.Earning
import com.tornedex.btfe.models.Earning.BonusOffer
import com.tornedex.btfe.models.Earning.MissedEarningsAdjustment
import com.tornedex.btfe.models.Earning.Receipt
import com.tornedex.btfe.models.MyEarningsActivityStats
import com.tornedex.btfe.models.ReceiptBadge
import com.tornedex.btfe.models.RedemptionStatus
import com.tornedex.btfe.network.response.Metadata
import com.tornedex.btfe.service.repository.RepositoryService
import com.tornedex.btfe.service.settings.ApplicationSettingsProvider
import com.tornedex.btfe.ui.earnings.EarningStatusStyler.EarningDisplayStatus
import com.tornedex.btfe.utility.FeatureFlag
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

class EarningsItemTransformer(
    private val applicationSettingsProvider: ApplicationSettingsProvider,
    private val repositoryService: RepositoryService,
    resources: Resources
) {

    // The date pattern lives in the app module's resources, not the earnings module's
    private val dateFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern(
        resources.getString(
            com.tornedex.btfe.R.string.date_format_short_month_long_year
        ), Locale.getDefault()
    )

    /**
     * Bonus offers can only get the digital icon; there is no linked-account icon for them.
     */
    private fun getDigitalIcon(bonusOffer: BonusOffer): Int? {
        return if (bonusOffer.isDigital()) R.drawable.ic_digital else null
    }

    /**
     * Digital takes priority over linked account, so a receipt that is both shows the digital
     * icon. isFromLinkedAccount is nullable, and null counts as not linked.
     */
    private fun getConnectedAccountIcon(receipt: Receipt): Int? {
        return if (receipt.isDigital) {
            R.drawable.ic_digital
        } else if (receipt.isFromLinkedAccount == true) {
            R.drawable.ic_connected_account_link
        } else {
            null
        }
    }

    /**
     * Assembles the full screen list. A null earningsItems means the history is still loading,
     * while an empty list means the user has none; hasError overrides both. metadata is used only
     * to decide the trailing pagination row.
     */
    fun buildEarningsItems(
        earningsItems: List<Earning>?,
        activityStatsItem: MyEarningsActivityStats?,
        metadata: Metadata?,
        hasError: Boolean,
        hasStatsError: Boolean
    ): List<EarningsItem> {

        // The user is read fresh on each call, so the labels follow the latest repository state.
        // With no user, every date label is null.
        val currentUser = repositoryService.currentUser
        val joinedDate = currentUser?.joined?.let { dateFormatter.format(it) }
        // School dates arrive as strings and are parsed before formatting. ZonedDateTime.parse
        // throws DateTimeParseException on a malformed value, and that exception propagates out of
        // this method.
        val schoolStart =
            currentUser?.currentSchool?.earnings?.startDate?.let { ZonedDateTime.parse(it) }?.let {
                dateFormatter.format(it)
            }
        val schoolEnd =
            currentUser?.currentSchool?.earnings?.endDate?.let { ZonedDateTime.parse(it) }?.let {
                dateFormatter.format(it)
            }

        val items = mutableListOf<EarningsItem>()

        // A stats error takes precedence over loaded stats. With neither, a skeleton still shows
        // the date labels computed above.
        items.add(
            if (hasStatsError) Statistics.ErrorState
            else if (activityStatsItem != null) Statistics.LoadedStatistics(
                joinedDate = joinedDate,
                stats = activityStatsItem,
                currentSchoolYearStartDate = schoolStart,
                currentSchoolYearEndDate = schoolEnd
            )
            else Statistics.SkeletonStatistics(joinedDate, schoolStart, schoolEnd)
        )
        items.add(HeaderItem(R.string.my_earnings_history_header))

        if (hasError) {
            items.add(ErrorItem)
        } else if (earningsItems == null) {
            // Three placeholders with distinct ids stand in for the history while it loads, the
            // same three that buildSkeletonItems uses.
            items.add(SkeletonItem(id = "skeleton_one"))
            items.add(SkeletonItem(id = "skeleton_two"))
            items.add(SkeletonItem(id = "skeleton_three"))
        } else if (earningsItems.isEmpty()) {
            items.add(EmptyItem)
        } else {
            // Adjustments may be filtered out inside toAdapterItems, so a non-empty input can
            // still yield no entries, and EmptyItem is not added in that case.
            items += earningsItems.toAdapterItems()
        }

        // Page is treated as zero-based. With totalPages 3, page 0 or 1 adds a trailing
        // placeholder, while page 2 adds none. Null metadata never adds one, and this check runs
        // even after an error or an empty result.
        if (metadata != null && metadata.page < metadata.totalPages - 1) {
            items.add(SkeletonItem())
        }

        return items
    }

    /**
     * Builds the initial loading list before any data is fetched. It uses the same statistics
     * labels as buildEarningsItems, but always with skeleton statistics, three placeholder rows
     * and no pagination row.
     */
    fun buildSkeletonItems(): List<EarningsItem> {

        val currentUser = repositoryService.currentUser
        val joinedDate = currentUser?.joined?.let { dateFormatter.format(it) }
        val schoolStart =
            currentUser?.currentSchool?.earnings?.startDate?.let { ZonedDateTime.parse(it) }?.let {
                dateFormatter.format(it)
            }
        val schoolEnd =
            currentUser?.currentSchool?.earnings?.endDate?.let { ZonedDateTime.parse(it) }?.let {
                dateFormatter.format(it)
            }

        return mutableListOf<EarningsItem>().apply {
            add(
                Statistics.SkeletonStatistics(
                    joinedDate = joinedDate,
                    currentSchoolYearStartDate = schoolStart,
                    currentSchoolYearEndDate = schoolEnd
                )
            )
            add(HeaderItem(R.string.my_earnings_history_header))
            add(SkeletonItem(id = "skeleton_one"))
            add(SkeletonItem(id = "skeleton_two"))
            add(SkeletonItem(id = "skeleton_three"))
        }.toList()
    }

    /**
     * Each mapper is a when expression without else, so adding an enum constant fails to compile
     * until it is mapped here.
     */
    private fun BonusOfferBadge.mapSchoolBonusStatus() =
        when (this) {
            BonusOfferBadge.SCHOOL_IN_NEED_MATCH -> EarningDisplayStatus.SCHOOL_IN_NEED_BONUS
        }

    private fun RedemptionStatus.mapPayoutStatus() =
        when (this) {
            // UNKNOWN is displayed the same as REDEEMED.
            RedemptionStatus.REDEEMED,
            RedemptionStatus.UNKNOWN ->
                EarningDisplayStatus.ACCEPTED

            RedemptionStatus.FAILED ->
                EarningDisplayStatus.DECLINED

            RedemptionStatus.PENDING ->
                EarningDisplayStatus.PENDING
        }

    private fun DetailStatus.mapApprovalStatus() =
        when (this) {
            DetailStatus.APPROVED ->
                EarningDisplayStatus.APPROVED

            DetailStatus.DECLINED ->
                EarningDisplayStatus.AMOUNT_DECLINED

            DetailStatus.PENDING ->
                EarningDisplayStatus.PENDING
        }

    private fun ReceiptBadge.mapReferralStatus() =
        when (this) {
            ReceiptBadge.REFER_A_FRIEND -> EarningDisplayStatus.REFERRAL_BONUS
        }

    private fun CorrectionStatus.mapCorrectionStatus() =
        when (this) {
            CorrectionStatus.FAILED ->
                EarningDisplayStatus.DECLINED
            CorrectionStatus.PENDING ->
                EarningDisplayStatus.PENDING
            // CORRECTION_FAILED displays as accepted, while FAILED displays as declined.
            CorrectionStatus.CORRECTION_FAILED,
            CorrectionStatus.CORRECTED,
            CorrectionStatus.REDEEMED,
            CorrectionStatus.UNKNOWN ->
                EarningDisplayStatus.ACCEPTED

            // Only a correction that is still pending shows the missing-earnings-reported status.
            CorrectionStatus.CORRECTION_PENDING ->
                EarningDisplayStatus.MISSING_EARNINGS_REPORTED
        }

    /**
     * When the EarningsAdjustments flag is off, every MissedEarningsAdjustment is dropped; the
     * flag is read once per adjustment. Other types always pass through, and the input order is
     * kept.
     */
    private fun List<Earning>.toAdapterItems() = this
        .filterNot { it is MissedEarningsAdjustment && !applicationSettingsProvider.getSettingForFeatureFlag<Boolean>(FeatureFlag.EarningsAdjustments) }
        .map {
            // This when has no else, so it must stay exhaustive over the Earning subtypes; a new
            // subtype fails to compile until an entry is built for it here. A receipt with no
            // retailer name gets an empty label. giveCreditApplied is true whenever an attribution
            // selection exists.
            when (it) {
                is Receipt ->
                    EarningsEntry(
                        id = it.id,
                        earningsActivity = it,
                        retailer = it.retailer.name ?: "",
                        date = it.activityDate,
                        dollars = it.amount,
                        displayStatus = it.badge?.mapReferralStatus() ?: it.status.mapCorrectionStatus(),
                        earningsIcon = getConnectedAccountIcon(it),
                        giveCreditApplied = it.attributionSelection != null
                    )
                is MissedEarningsAdjustment ->
                    EarningsEntry(
                        id = it.id,
                        earningsActivity = it,
                        retailer = it.name,
                        date = it.date,
                        dollars = it.amount,
                        displayStatus = it.status.mapApprovalStatus(),
                        earningsIcon = null,
                        giveCreditApplied = it.attributionSelection != null
                    )
                is BonusOffer ->
                    EarningsEntry(
                        id = it.id,
                        earningsActivity = it,
                        retailer = it.bonusOfferName,
                        date = it.dateRedeemed,
                        dollars = it.amount,
                        displayStatus = it.badge?.mapSchoolBonusStatus() ?: it.status.mapPayoutStatus(),
                        earningsIcon = getDigitalIcon(it),
                        giveCreditApplied = it.attributionSelection != null
                    )
            }
        }

    /**
     * Returns a new list in which each entry matching the updated earning is rebuilt from it, and
     * every other item is passed through unchanged. Entry construction here mirrors
     * toAdapterItems, so the two must be kept in step. The adjustment feature flag is not checked
     * here.
     */
    fun replaceActivityItem(
        currentAdapterList: List<EarningsItem>,
        updatedEarningsActivityItem: Earning
    ): List<EarningsItem> {
        return currentAdapterList
            .map { adapterItem ->
                when {
                    // A match needs both the same id and the exact same runtime class, so earnings
                    // of different types that share an id are never swapped. A matched Receipt
                    // keeps its existing entry, so updated receipt fields do not reach the list
                    // through this method.
                    adapterItem is EarningsEntry &&
                        adapterItem.earningsActivity.id == updatedEarningsActivityItem.id &&
                        adapterItem.earningsActivity::class.java == updatedEarningsActivityItem::class.java ->
                        when (updatedEarningsActivityItem) {
                            is Receipt -> adapterItem

                            is MissedEarningsAdjustment ->
                                EarningsEntry(
                                    id = updatedEarningsActivityItem.id,
                                    earningsActivity = updatedEarningsActivityItem,
                                    retailer = updatedEarningsActivityItem.name,
                                    date = updatedEarningsActivityItem.date,
                                    dollars = updatedEarningsActivityItem.amount,
                                    displayStatus = updatedEarningsActivityItem.status.mapApprovalStatus(),
                                    earningsIcon = null,
                                    giveCreditApplied = updatedEarningsActivityItem.attributionSelection != null
                                )

                            is BonusOffer ->
                                EarningsEntry(
                                    id = updatedEarningsActivityItem.id,
                                    earningsActivity = updatedEarningsActivityItem,
                                    retailer = updatedEarningsActivityItem.bonusOfferName,
                                    date = updatedEarningsActivityItem.dateRedeemed,
                                    dollars = updatedEarningsActivityItem.amount,
                                    displayStatus = (updatedEarningsActivityItem.badge?.mapSchoolBonusStatus() ?: updatedEarningsActivityItem.status.mapPayoutStatus()),
                                    earningsIcon = getDigitalIcon(updatedEarningsActivityItem),
                                    giveCreditApplied = updatedEarningsActivityItem.attributionSelection != null
                                )
                        }

                    else ->
                        adapterItem
                }
            }
    }
}
