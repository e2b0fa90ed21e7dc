/*
 * Defines every kind of row the earnings list can hold: error, empty, skeleton placeholders,
 * section headers, a statistics card and single earning entries. Each row has a string id through
 * Identifiable. ErrorItem, EmptyItem and all Statistics subtypes return fixed ids, headers derive
 * theirs from a string resource, skeletons get a random one, and entries take one from the caller.
 * The toString overrides print short labels in place of the generated data-class text.
 */
package com.tornedex.btfe.earnings.ui.adapter

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.tornedex.btfe.models.Earning
import com.tornedex.btfe.models.MyEarningsActivityStats
import com.tornedex.btfe.ui.common.Identifiable
import com.tornedex.btfe.ui.earnings.EarningStatusStyler.EarningDisplayStatus
import java.math.BigDecimal
import java.time.ZonedDateTime
import java.util.UUID

sealed class EarningsItem : Identifiable {
    data object ErrorItem : EarningsItem() {
        override val id: String
            get() = "Error"

        override fun toString(): String {
            return "Error"
        }
    }

    data object EmptyItem : EarningsItem() {
        override val id: String
            get() = "Empty"

        override fun toString(): String {
            return "Empty"
        }
    }

    /**
     * With no argument each skeleton gets a fresh random UUID, so two skeletons built this way
     * never share an id and are never equal.
     */
    data class SkeletonItem(override val id: String = UUID.randomUUID().toString()) : EarningsItem() {
        override fun toString(): String {
            return "Skeleton(id=$id)"
        }
    }

    /**
     * headerRes must be a string resource id, because the holder passes it to getString.
     */
    data class HeaderItem(@StringRes val headerRes: Int) :
        EarningsItem() {
        /**
         * The id is the resource number as text, so two headers built from the same resource have
         * the same id.
         */
        override val id: String
            get() = headerRes.toString()

        override fun toString(): String {
            return "Header(headerRes=$headerRes)"
        }
    }

    /**
     * Every subtype inherits this one fixed id, so an error, skeleton or loaded card all count as
     * the same row and can replace each other in place.
     */
    sealed class Statistics : EarningsItem() {
        override val id: String
            get() = "Statistics"

        data object ErrorState : Statistics() {
            override fun toString(): String {
                return "Error"
            }
        }

        /**
         * Carries the dates but no stats, so the card can show its frame while the numbers load.
         */
        data class SkeletonStatistics(
            val joinedDate: String?,
            val currentSchoolYearStartDate: String?,
            val currentSchoolYearEndDate: String?,
        ) : Statistics() {
            override fun toString(): String {
                return "Skeleton(joinedDate=$joinedDate, " +
                    "currentSchoolYearStartDate=$currentSchoolYearStartDate, " +
                    "currentSchoolYearEndDate=$currentSchoolYearEndDate)"
            }
        }

        data class LoadedStatistics(
            val joinedDate: String?,
            val stats: MyEarningsActivityStats,
            val currentSchoolYearStartDate: String?,
            val currentSchoolYearEndDate: String?,
        ) : Statistics() {
            override fun toString(): String {
                return "NonSkeleton(joinedDate=$joinedDate, " +
                    "stats=$stats, " +
                    "currentSchoolYearStartDate=$currentSchoolYearStartDate, " +
                    "currentSchoolYearEndDate=$currentSchoolYearEndDate)"
            }
        }
    }

    /**
     * The id comes from the caller, unlike the skeleton's random default. A null earningsIcon
     * makes the holder hide the icon view. earningsActivity is the model that is sent out when the
     * row is tapped.
     */
    data class EarningsEntry(
        override val id: String,
        val earningsActivity: Earning,
        val retailer: String,
        val date: ZonedDateTime,
        val dollars: BigDecimal,
        val displayStatus: EarningDisplayStatus,
        @DrawableRes val earningsIcon: Int?,
        val giveCreditApplied: Boolean = false,
    ) : EarningsItem() {
        override fun toString(): String {
            return "Earnings(id=$id, earningsActivity=$earningsActivity" +
                ", retailer=$retailer, date=$date" +
                ", dollars=$dollars, displayStatus=$displayStatus" +
                ", earningsIcon=$earningsIcon" +
                ", giveCreditApplied=$giveCreditApplied)"
        }
    }
}
