/*
 * Builds explicit intents for the monthly challenges detail activity and passes the challenge list
 * as one Parcelable extra, either alone or stacked on top of MainUI.
 */
package com.tornedex.btfe.navigation.intent

import android.content.Intent
import android.os.Parcelable
import com.tornedex.btfe.models.ChallengeDTO
import kotlinx.parcelize.Parcelize

/**
 * Monthly Challenge Navigator
 *
 * Builds the intents that open the monthly challenges detail screen.
 */
object MonthlyChallengesNavigator {

    /**
     * MainUI gets default arguments here, so its monthly-challenges flag stays false, and the
     * detail screen comes from the second intent in the list.
     */
    fun createMonthlyChallengesIntents(monthlyChallengesData: List<ChallengeDTO>) : List<Intent> = MainUINavigator.createMainUIIntents() + listOf(createMonthlyChallengesIntent(monthlyChallengesData))

    fun createMonthlyChallengesIntent(
        monthlyChallengesData: List<ChallengeDTO>
    ): Intent {
        return Intent().apply {
            setClassName("com.tornedex.btfe", "com.tornedex.btfe.home.ui.activity.MonthlyChallengesDetailsActivity")
            putExtra("monthly_challenges_detail_arguments", MonthlyChallengesArguments(monthlyChallengesData))
        }
    }

    @Parcelize
    @ConsistentCopyVisibility
    data class MonthlyChallengesArguments internal constructor(
        val monthlyChallengesData : List<ChallengeDTO>
    ): Parcelable

}
