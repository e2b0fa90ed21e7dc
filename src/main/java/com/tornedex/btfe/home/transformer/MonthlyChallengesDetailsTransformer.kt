/*
 * Lays out a progressive challenge's detail screen as five rows in a fixed order: header, progress
 * card, description, available rewards and disclaimer. Every image picks its dark or light variant
 * from the night-mode state of the given Resources. The reward list is read twice, once as reward
 * rows and once as threshold markers for the progress card.
 */
package com.tornedex.btfe.home.transformer

import android.content.res.Resources
import com.tornedex.btfe.extensions.isComplete
import com.tornedex.btfe.extensions.isNightMode
import com.tornedex.btfe.home.R
import com.tornedex.btfe.home.ui.adapter.MonthlyChallengesDetailsItemRow
import com.tornedex.btfe.models.ProgressiveChallenge

class MonthlyChallengesDetailsTransformer(val resources: Resources) {
    fun transform(monthlyChallengesDetailsData: ProgressiveChallenge): List<MonthlyChallengesDetailsItemRow> {

        // A null rewards list yields an empty list, so AvailableRewardsRow is still emitted, just
        // with no rewards.
        val rewards = monthlyChallengesDetailsData.rewards?.map {
            MonthlyChallengesDetailsItemRow.Reward(
                rewardsImage = if (resources.isNightMode()) it.imageDark else it.imageLight,
                rewardsTitle = it.title,
                rewardsDescription = it.description,
                progressThreshold = it.progressThreshold

            )
        } ?: listOf()

        // Markers keep only the threshold, converted with toInt, and the image. The Reward rows
        // above keep the unconverted threshold value.
        val rewardMarkers = monthlyChallengesDetailsData.rewards?.map {
            RewardThreshold(
                progressThreshold = it.progressThreshold.toInt(),
                rewardImage = if (resources.isNightMode()) it.imageDark else it.imageLight
            )
        } ?: listOf()

        // The content description formats both progress values through toInt and adds the unit
        // name and the message.
        val progressCardContentDescription = resources.getString(
            R.string.monthly_challenges_details_progress_content_desc,
            monthlyChallengesDetailsData.currentProgress.toInt(),
            monthlyChallengesDetailsData.maximumProgress.toInt(),
            monthlyChallengesDetailsData.unitName,
            monthlyChallengesDetailsData.progressMessage?.replace("[*_~`#]".toRegex(), "") ?: ""
        )

        val isCompleted = monthlyChallengesDetailsData.isComplete()
        // A completed challenge shows the completed pill text in place of statusMessage.
        val status = if (isCompleted) {
            resources.getString(R.string.monthly_challenges_pill_completed)
        } else {
            monthlyChallengesDetailsData.statusMessage
        }

        // The rows are returned in display order, and the progress card carries the reward markers
        // built above.
        return listOf(
            MonthlyChallengesDetailsItemRow.MainHeaderRow(
                challengeCompleted = isCompleted,
                mainHeaderImage = if (resources.isNightMode()) monthlyChallengesDetailsData.imageDark else monthlyChallengesDetailsData.imageLight,
                mainHeaderTitle = monthlyChallengesDetailsData.title,
                mainHeaderStatusMessage = status,
            ),
            MonthlyChallengesDetailsItemRow.ProgressCardRow(
                contentDesc = progressCardContentDescription,
                currentProgress = monthlyChallengesDetailsData.currentProgress,
                maximumProgress = monthlyChallengesDetailsData.maximumProgress,
                progressUnit = monthlyChallengesDetailsData.unitName,
                progressMessage = monthlyChallengesDetailsData.progressMessage,
                rewardThresholdList = rewardMarkers
            ),
            MonthlyChallengesDetailsItemRow.DescriptionRow(
                description = monthlyChallengesDetailsData.longDescription,
                endDate = monthlyChallengesDetailsData.endDate
            ),
            MonthlyChallengesDetailsItemRow.AvailableRewardsRow(rewards),
            MonthlyChallengesDetailsItemRow.DisclaimerRow(monthlyChallengesDetailsData.disclaimer)
        )

    }
}
