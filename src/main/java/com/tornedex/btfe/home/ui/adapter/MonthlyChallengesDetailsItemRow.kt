/*
 * Describes the rows of the monthly challenge detail list: one data class per row kind, each
 * carrying only what its bind method reads, plus Reward for entries of the nested rewards list.
 */
package com.tornedex.btfe.home.ui.adapter

import com.tornedex.btfe.home.transformer.RewardThreshold
import com.tornedex.btfe.ui.common.Identifiable
import java.time.ZonedDateTime

/**
 * Used to store data to bind to [MonthlyChallengesDetailsAdapter].
 */
sealed class MonthlyChallengesDetailsItemRow : Identifiable {
    data class MainHeaderRow(
        val challengeCompleted: Boolean,
        val mainHeaderImage: String?,
        val mainHeaderTitle: String?,
        val mainHeaderStatusMessage: String?,
    ) : MonthlyChallengesDetailsItemRow() {
        /**
         * Each row type has a fixed id, so two rows of the same type share an id.
         */
        override val id = "MainHeaderRow"
    }

    /**
     * Progress values are Doubles but are shown truncated to whole numbers.
     */
    data class ProgressCardRow(
        val contentDesc: String?,
        val currentProgress: Double,
        val maximumProgress: Double,
        val progressUnit: String?,
        val progressMessage: String?,
        val rewardThresholdList: List<RewardThreshold>,
    ) : MonthlyChallengesDetailsItemRow() {
        override val id = "ProgressCardRow"
    }

    data class AvailableRewardsRow(
        val rewards: List<Reward>,
    ) : MonthlyChallengesDetailsItemRow() {
        override val id = "AvailableRewardsRow"
    }

    data class DescriptionRow(
        val description: String?,
        val endDate: ZonedDateTime?,
    ) : MonthlyChallengesDetailsItemRow() {
        override val id = "DescriptionRow"
    }

    data class DisclaimerRow(
        val disclaimer: String?,
    ) : MonthlyChallengesDetailsItemRow() {
        override val id = "DisclaimerRow"
    }

    /**
     * progressThreshold is carried with each reward; the rewards list itself shows only image,
     * title and description.
     */
    data class Reward(
        val rewardsImage: String?,
        val rewardsTitle: String?,
        val rewardsDescription: String?,
        val progressThreshold: Double,
    )
}
