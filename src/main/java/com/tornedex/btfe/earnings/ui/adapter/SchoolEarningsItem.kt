/*
 * Defines the row models for the school earnings list as a sealed hierarchy, one branch per
 * dashboard section. Most sections come in a Skeleton form for loading and a NonSkeleton form
 * holding the data, and both forms take their id from the section's base class. The adapter's diff
 * matches rows on that id, so each section stays one row across loading and loaded states.
 */
package com.tornedex.btfe.earnings.ui.adapter

import com.tornedex.btfe.earnings.ui.view.VerticalBar
import com.tornedex.btfe.network.response.earnings.DashboardLeader
import com.tornedex.btfe.ui.common.Identifiable
import java.math.BigDecimal
import java.time.ZonedDateTime

/**
 * Data classes for Items in this Adapter.
 */
sealed class SchoolEarningsItem : Identifiable {
    /**
     * Each section parent is sealed, so a `when` over it needs no else branch.
     */
    sealed class CurrentLeader : SchoolEarningsItem() {
        /**
         * Set once in the parent, so every subclass of this section reports the same id.
         */
        override val id: String = "Leaderboard"

        data class NonSkeleton(val dashboardLeader: DashboardLeader) : CurrentLeader()
        /**
         * A data object is a single instance, and its equality compares by type.
         */
        data object Skeleton : CurrentLeader()
    }

    sealed class Goal : SchoolEarningsItem() {
        override val id: String = "Goal"

        /**
         * Amounts use BigDecimal, and the dates carry a time zone through ZonedDateTime.
         */
        data class NonSkeleton(
            val goal: BigDecimal,
            val progress: BigDecimal,
            val startDate: ZonedDateTime,
            val endDate: ZonedDateTime,
        ) : Goal()

        data object Skeleton : Goal()
    }

    sealed class LifetimeEarnings : SchoolEarningsItem() {
        override val id: String = "LifetimeEarnings"

        data class NonSkeleton(val lifetimeEarnings: BigDecimal) : LifetimeEarnings()
        data object Skeleton : LifetimeEarnings()
    }

    /**
     * Moments items in this adapter
     */
    sealed class Moments : SchoolEarningsItem() {
        override val id: String = "Moments"

        /**
         * Holds a plain count, unlike the BigDecimal amounts of the other sections.
         */
        data class NonSkeleton(val moments: Int) : Moments()
        data object Skeleton : Moments()
    }

    sealed class MySupport : SchoolEarningsItem() {
        override val id: String = "MySupport"

        data class NonSkeleton(
            val recentDollars: BigDecimal,
            val schoolStartDate: ZonedDateTime,
            val schoolEndDate: ZonedDateTime,
            val lifetimeStartDate: ZonedDateTime,
            val lifetimeSupportDollars: BigDecimal,
        ) : MySupport()

        data object Skeleton : MySupport()
    }

    /**
     * Supporters has no Skeleton form; the three VerticalBar states are kept as given.
     */
    data class Supporters(
        val startBinding: VerticalBar.BarState,
        val midBinding: VerticalBar.BarState,
        val endBinding: VerticalBar.BarState,
    ) : SchoolEarningsItem() {

        /**
         * Declared in the class body, so it is not part of the data class's equals, which compares
         * only the three bar states.
         */
        override val id: String = "Supporters"
    }
}
