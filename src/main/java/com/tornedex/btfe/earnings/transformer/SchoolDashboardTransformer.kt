package com.tornedex.btfe.earnings.transformer

import com.tornedex.btfe.earnings.ui.adapter.SchoolEarningsItem
import com.tornedex.btfe.earnings.ui.view.VerticalBar.BarState
import com.tornedex.btfe.network.response.earnings.SchoolEarningsDashboard
import java.time.ZonedDateTime
import kotlin.math.max

/**
 * Month names run backwards in time. The third month is the snapshot's start month and the initial
 * month is its end month, which is the only bar marked as current.
 */
class SchoolDashboardTransformer {
    /**
     * Same rows as buildEmptyDashboardItems except that every bar has hasSupporters set to true.
     * The order matches buildDashboardItems.
     */
    fun buildLoadingItems(): List<SchoolEarningsItem> {
        val supportersSkeletonBarState =
            SchoolEarningsItem.Supporters(
                thirdMonthSupporters = BarState.SkeletonState(
                    isCurrentMonth = false,
                    hasSupporters = true
                ),
                secondMonthSupporters = BarState.SkeletonState(
                    isCurrentMonth = false,
                    hasSupporters = true
                ),
                initialMonthSupporters = BarState.SkeletonState(
                    isCurrentMonth = true,
                    hasSupporters = true
                )
            )
        return mutableListOf<SchoolEarningsItem>(
            SchoolEarningsItem.LifetimeEarnings.LifetimeEarningsSkeleton,
            SchoolEarningsItem.Goal.GoalSkeleton,
            SchoolEarningsItem.Moments.MomentsSkeleton,
            supportersSkeletonBarState,
            SchoolEarningsItem.CurrentLeader.CurrentLeaderSkeleton,
            SchoolEarningsItem.MySupport.MySupportSkeleton
        )
    }

    /**
     * Each fundraiser date string is parsed twice, once for the goal row and once for the support
     * row. A malformed date makes ZonedDateTime.parse throw, so no list is returned.
     */
    fun buildDashboardItems(schoolDashboard: SchoolEarningsDashboard): List<SchoolEarningsItem> {
        val earnings = schoolDashboard.earnings
        val supporterSnapshot = schoolDashboard.supporterSnapshot
        val thirdMonthSupporters = supporterSnapshot.startMonth.supporterCount
        val secondMonthSupporters = supporterSnapshot.middleMonth.supporterCount
        val initialMonthSupporters = supporterSnapshot.endMonth.supporterCount
        // Each bar is scaled against the largest of the three counts, so the tallest bar is 1.0.
        // For example, counts of 5, 10 and 20 give 0.25, 0.5 and 1.0.
        val greatestSupporters =
            max(
                thirdMonthSupporters,
                max(secondMonthSupporters, initialMonthSupporters)
            )
        val hasSupporters = greatestSupporters == 0
        val schoolLifetimeEarnings = schoolDashboard.lifetimeSchoolEarnings
        val myStartDate = schoolDashboard.myLifetimeStartDate
        val myTotalSupport = schoolDashboard.myLifetimeSupport
        val leaderResponse = schoolDashboard.currentLeader

        // The current leader entry is optional and dropped when absent
        return mutableListOf(
            SchoolEarningsItem.LifetimeEarnings.LifetimeEarningsNonSkeleton(
                currentLifetimeEarnings = schoolLifetimeEarnings
            ),
            SchoolEarningsItem.Goal.GoalNonSkeleton(
                goal = earnings.goal.setScale(2),
                progressTo = earnings.progress.setScale(2),
                fundraiserStartDate = ZonedDateTime.parse(earnings.startDate),
                fundraiserEndDate = ZonedDateTime.parse(earnings.endDate)
            ),
            SchoolEarningsItem.Moments.MomentsNonSkeleton(
                momentCount = schoolDashboard.monthReceiptCount
            ),
            SchoolEarningsItem.Supporters(
                thirdMonthSupporters = BarState.NonSkeletonState(
                    isCurrentMonth = false,
                    hasSupporters = hasSupporters,
                    percentage = thirdMonthSupporters / greatestSupporters.toFloat(),
                    monthLabel = supporterSnapshot.startMonth.label,
                    supportersCount = thirdMonthSupporters
                ),
                secondMonthSupporters = BarState.NonSkeletonState(
                    isCurrentMonth = false,
                    hasSupporters = hasSupporters,
                    percentage = secondMonthSupporters / greatestSupporters.toFloat(),
                    monthLabel = supporterSnapshot.middleMonth.label,
                    supportersCount = secondMonthSupporters
                ),
                initialMonthSupporters = BarState.NonSkeletonState(
                    isCurrentMonth = true,
                    hasSupporters = hasSupporters,
                    percentage = initialMonthSupporters / greatestSupporters.toFloat(),
                    monthLabel = supporterSnapshot.endMonth.label,
                    supportersCount = initialMonthSupporters
                )
            ),
            if (leaderResponse != null) {
                SchoolEarningsItem.CurrentLeader.CurrentLeaderNonSkeleton(
                    leaderResponse
                )
            } else {
                null
            },
            SchoolEarningsItem.MySupport.MySupportNonSkeleton(
                totalSupportForSchool = schoolDashboard.mySupport,
                fundraiserStartDate = ZonedDateTime.parse(earnings.startDate),
                fundraiserEndDate = ZonedDateTime.parse(earnings.endDate),
                myStartDate = myStartDate,
                myTotalSupport = myTotalSupport
            )
        ).filterNotNull()
    }

    /**
     * Uses the same placeholder rows and order as buildLoadingItems, but every bar has
     * hasSupporters set to false.
     */
    fun buildEmptyDashboardItems(): List<SchoolEarningsItem> {
        val supportersSkeletonBarState =
            SchoolEarningsItem.Supporters(
                thirdMonthSupporters = BarState.SkeletonState(
                    isCurrentMonth = false,
                    hasSupporters = false
                ),
                secondMonthSupporters = BarState.SkeletonState(
                    isCurrentMonth = false,
                    hasSupporters = false
                ),
                initialMonthSupporters = BarState.SkeletonState(
                    isCurrentMonth = true,
                    hasSupporters = false
                )
            )

        return mutableListOf<SchoolEarningsItem>(
            SchoolEarningsItem.LifetimeEarnings.LifetimeEarningsSkeleton,
            SchoolEarningsItem.Goal.GoalSkeleton,
            SchoolEarningsItem.Moments.MomentsSkeleton,
            supportersSkeletonBarState,
            SchoolEarningsItem.CurrentLeader.CurrentLeaderSkeleton,
            SchoolEarningsItem.MySupport.MySupportSkeleton
        )
    }
}
