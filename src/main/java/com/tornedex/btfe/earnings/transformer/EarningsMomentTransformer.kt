package com.tornedex.btfe.earnings.transformer

import com.tornedex.btfe.earnings.R
import com.tornedex.btfe.earnings.ui.adapter.MomentsItem
import com.tornedex.btfe.earnings.ui.adapter.MomentsItem.Earnings
import com.tornedex.btfe.earnings.ui.adapter.MomentsItem.Header
import com.tornedex.btfe.network.response.earnings.SchoolActivity
import com.tornedex.btfe.network.response.earnings.SchoolActivityBadgeType
import com.tornedex.btfe.ui.earnings.EarningStatusStyler.EarningDisplayStatus
import java.time.Clock
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZonedDateTime
import java.time.chrono.ChronoZonedDateTime

/**
 * A class that is responsible for transforming received school activity items. Groups them by month and creates
 * a list of [MomentsItem] for display as RecyclerView items.
 */
class EarningsMomentTransformer(private val clock: Clock) {

    /**
     * Group SchoolActivity into a list of [MomentsItem] for display.
     *
     * Group headers are either the "this month" resource string or the first day of the activity's month.
     *
     * For each data item [EarningsItem] we include a header if the item should be in a new group.
     */
    fun groupByMonth(
        schoolActivity: List<SchoolActivity>
    ): List<MomentsItem> {
        // Now and the start of the month use the clock's zone. Activities are converted to that
        // zone before comparing, so month boundaries follow the clock, not each activity's offset.
        val zonedCurrentTime = ZonedDateTime.now(clock)
        val startDateOfMonth = zonedCurrentTime.withDayOfMonth(1).with(LocalTime.MIDNIGHT)
        // Orders by instant, newest first, regardless of zone.
        val newestFirst = ChronoZonedDateTime.timeLineOrder().reversed()

        // buildMap keeps insertion order, and the input is sorted newest first. So "this month"
        // comes first, then older months in descending order, and each group stays newest first.
        return buildMap<Header, MutableList<SchoolActivity>> {
            schoolActivity.sortedWith(compareBy(newestFirst) { it.activityDate })
                .forEach { activity ->

                    val activityTime = activity.activityDate.withZoneSameInstant(zonedCurrentTime.zone)

                    // Group items that are after the first day of this month as "This Month"
                    val headerItem = if (!activityTime.isBefore(startDateOfMonth)) {
                        // Activities dated later than now also land here, because only the start
                        // of the month is compared.
                        Header.Resource(R.string.earnings_moments_this_month_header)
                    } else {
                        // An activity on the 15th of an older month is keyed to the 1st of that
                        // same month and year.
                        Header.Value(LocalDate.of(activityTime.year, activityTime.monthValue, 1))
                    }

                    val items = getOrDefault(headerItem, mutableListOf())
                    items.add(activity)

                    // getOrDefault does not store the fresh list, so it must be put back.
                    put(headerItem, items)
                }
        }.flatMap { (header, activities) ->

            val data = activities.map { activity ->
                activity.toMomentItem()
            }
            // Each header directly precedes its own activities.
            listOf(header) + data
        }
    }

    fun buildSkeletonItems(): List<MomentsItem> = buildList {
        add(Header.Resource(R.string.earnings_moments_this_month_header))
        // The three placeholders need distinct ids.
        add(MomentsItem.Skeleton("Skeleton_One"))
        add(MomentsItem.Skeleton("Skeleton_Two"))
        add(MomentsItem.Skeleton("Skeleton_Three"))
    }

    private fun SchoolActivity.toMomentItem(): MomentsItem =
        MomentsItem.Earnings(
            id,
            activityName,
            activityDate,
            amount,
            when (badge) {
                // The when must cover null and every badge type, so adding a new type breaks the
                // build until it is mapped here.
                null -> null
                SchoolActivityBadgeType.REFER_A_FRIEND -> EarningDisplayStatus.REFERRAL_BONUS
                SchoolActivityBadgeType.SCHOOL_IN_NEED_MATCH -> EarningDisplayStatus.SCHOOL_IN_NEED_BONUS
            },
        )
}
