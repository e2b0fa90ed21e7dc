/*
 * Produces ordered item lists for the school earnings dashboard in three variants: loading
 * placeholders, placeholders for an empty dashboard, and filled items from a
 * SchoolEarningsDashboard response. The filled list keeps the same order as the placeholder lists:
 * lifetime earnings, goal, moments, supporters, current leader, my support. The only difference is
 * that the leader item can be missing. The supporters item is three bars, each sized by its
 * month's count relative to the largest of the three. The class holds no state, so its methods can
 * be called in any order.
 */
package com.tornedex.btfe.earnings.transformer

import com.tornedex.btfe.earnings.ui.adapter.SchoolEarningsItem
import com.tornedex.btfe.earnings.ui.view.VerticalBar.BarState
import com.tornedex.btfe.network.response.earnings.SchoolEarningsDashboard
import java.time.ZonedDateTime
import kotlin.math.max

class SchoolDashboardTransformer {
    /**
     * Here the supporter bars are collapsed and only the last bar is highlighted.
     * buildEmptyDashboardItems differs only in leaving the bars expanded.
     */
    fun buildLoadingItems(): List<SchoolEarningsItem> {
        val supportersSkeletonBarState =
            SchoolEarningsItem.Supporters(
                startBinding = BarState.Skeleton(
                    isHighlighted = false,
                    isCollapsed = true
                ),
                midBinding = BarState.Skeleton(
                    isHighlighted = false,
                    isCollapsed = true
                ),
                endBinding = BarState.Skeleton(
                    isHighlighted = true,
                    isCollapsed = true
                )
            )
        // A fresh mutable list is returned on each call, exposed as List.
        return mutableListOf<SchoolEarningsItem>(
            SchoolEarningsItem.LifetimeEarnings.Skeleton,
            SchoolEarningsItem.Goal.Skeleton,
            SchoolEarningsItem.Moments.Skeleton,
            supportersSkeletonBarState,
            SchoolEarningsItem.CurrentLeader.Skeleton,
            SchoolEarningsItem.MySupport.Skeleton
        )
    }

    /**
     * A malformed start or end date string makes ZonedDateTime.parse throw. Each date is parsed
     * twice, once for the goal and once for my support.
     */
    fun buildDashboardItems(schoolDashboard: SchoolEarningsDashboard): List<SchoolEarningsItem> {
        val earnings = schoolDashboard.earnings
        val supporterSnapshot = schoolDashboard.supporterSnapshot
        val thirdMonthSupporters = supporterSnapshot.startMonth.supporterCount
        val secondMonthSupporters = supporterSnapshot.middleMonth.supporterCount
        val initialMonthSupporters = supporterSnapshot.endMonth.supporterCount
        // The largest count scales every bar. For example, counts of 10, 20 and 40 give
        // percentages of 0.25, 0.5 and 1.0.
        val greatestSupporters =
            max(
                thirdMonthSupporters,
                max(secondMonthSupporters, initialMonthSupporters)
            )
        // This is true only when the largest count is zero, meaning no month has supporters, and
        // it sets isCollapsed on all three bars.
        val hasSupporters = greatestSupporters == 0
        val schoolLifetimeEarnings = schoolDashboard.lifetimeSchoolEarnings
        val myStartDate = schoolDashboard.myLifetimeStartDate
        val myTotalSupport = schoolDashboard.myLifetimeSupport
        val leaderResponse = schoolDashboard.currentLeader

        // The current leader entry is optional and dropped when absent
        return mutableListOf(
            SchoolEarningsItem.LifetimeEarnings.NonSkeleton(
                lifetimeEarnings = schoolLifetimeEarnings
            ),
            SchoolEarningsItem.Goal.NonSkeleton(
                goal = earnings.goalInDollars.setScale(2),
                progress = earnings.progressInDollars.setScale(2),
                startDate = ZonedDateTime.parse(earnings.startDate),
                endDate = ZonedDateTime.parse(earnings.endDate)
            ),
            SchoolEarningsItem.Moments.NonSkeleton(
                moments = schoolDashboard.monthReceiptCount
            ),
            SchoolEarningsItem.Supporters(
                startBinding = BarState.NonSkeleton(
                    isHighlighted = false,
                    isCollapsed = hasSupporters,
                    percentage = thirdMonthSupporters / greatestSupporters.toFloat(),
                    title = supporterSnapshot.startMonth.label,
                    count = thirdMonthSupporters
                ),
                midBinding = BarState.NonSkeleton(
                    isHighlighted = false,
                    isCollapsed = hasSupporters,
                    percentage = secondMonthSupporters / greatestSupporters.toFloat(),
                    title = supporterSnapshot.middleMonth.label,
                    count = secondMonthSupporters
                ),
                endBinding = BarState.NonSkeleton(
                    isHighlighted = true,
                    isCollapsed = hasSupporters,
                    percentage = initialMonthSupporters / greatestSupporters.toFloat(),
                    title = supporterSnapshot.endMonth.label,
                    count = initialMonthSupporters
                )
            ),
            if (leaderResponse != null) {
                SchoolEarningsItem.CurrentLeader.NonSkeleton(
                    leaderResponse
                )
            } else {
                null
            },
            SchoolEarningsItem.MySupport.NonSkeleton(
                recentDollars = schoolDashboard.mySupport,
                schoolStartDate = ZonedDateTime.parse(earnings.startDate),
                schoolEndDate = ZonedDateTime.parse(earnings.endDate),
                lifetimeStartDate = myStartDate,
                lifetimeSupportDollars = myTotalSupport
            )
        ).filterNotNull()
    }

    /**
     * Returns the same six placeholder items as buildLoadingItems, but with the bars expanded
     * rather than collapsed. Nothing here depends on data, and the leader placeholder is always
     * included.
     */
    fun buildEmptyDashboardItems(): List<SchoolEarningsItem> {
        val supportersSkeletonBarState =
            SchoolEarningsItem.Supporters(
                startBinding = BarState.Skeleton(
                    isHighlighted = false,
                    isCollapsed = false
                ),
                midBinding = BarState.Skeleton(
                    isHighlighted = false,
                    isCollapsed = false
                ),
                endBinding = BarState.Skeleton(
                    isHighlighted = true,
                    isCollapsed = false
                )
            )

        return mutableListOf<SchoolEarningsItem>(
            SchoolEarningsItem.LifetimeEarnings.Skeleton,
            SchoolEarningsItem.Goal.Skeleton,
            SchoolEarningsItem.Moments.Skeleton,
            supportersSkeletonBarState,
            SchoolEarningsItem.CurrentLeader.Skeleton,
            SchoolEarningsItem.MySupport.Skeleton
        )
    }
}
