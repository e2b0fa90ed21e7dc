/*
 * Builds explicit intents for the earnings activity, one per sub-page, each carrying a Parcelable
 * argument that tells the activity which page to show. Callers choose a page with the public
 * EarningsSubPage type, which createSubPageIntents maps one-to-one onto the matching
 * EarningsNavigationArguments case. Those argument cases cannot be constructed outside this
 * module.
 */
package com.tornedex.btfe.navigation.intent

import android.content.Intent
import android.os.Parcelable
import com.tornedex.btfe.models.ResourceItem
import kotlinx.parcelize.Parcelize

/**
 * Earnings Navigator
 *
 * Builds the intents that open the earnings screens.
 */
object EarningsNavigator {

    // Sub-pages of the earnings screen that other modules can navigate to

    sealed class EarningsSubPage {
        data object Leaderboard : EarningsSubPage()
        data class SchoolEarnings(val school: ResourceItem.SchoolWithEarnings) : EarningsSubPage()
        data class MyEarnings(val receiptId: String?) : EarningsSubPage()
    }

    /**
     * Always returns two intents, MainUI first and then the earnings page; for example,
     * Leaderboard gives [MainUI, EarningsActivity with Leaderboard]. When they are started
     * together, the last one is shown on top with MainUI beneath it.
     */
    fun createSubPageIntents(subPage: EarningsSubPage): List<Intent> {
        val intents: MutableList<Intent> = mutableListOf()

        intents += MainUINavigator.createMainUIIntents()

        // The when is an expression over a sealed class, so a new sub-page will not compile until
        // it gets a branch here.
        intents += when (subPage) {
            is EarningsSubPage.SchoolEarnings -> listOf(createSchoolEarningsIntent(subPage.school))
            is EarningsSubPage.MyEarnings -> listOf(createMyEarningsIntent(subPage.receiptId))
            is EarningsSubPage.Leaderboard -> listOf(createLeaderboardIntent())
        }

        return intents
    }

    fun createSchoolEarningsIntent(
        school: ResourceItem.SchoolWithEarnings
    ): Intent {
        return Intent().apply {
            setClassName("com.tornedex.btfe", "com.tornedex.btfe.earnings.ui.activity.EarningsActivity")
            putExtra("earnings_navigation_key_args", EarningsNavigationArguments.SchoolEarnings(school))
        }
    }

    fun createMyEarningsIntent(
        receiptId: String?
    ): Intent {
        return Intent().apply {
            setClassName("com.tornedex.btfe", "com.tornedex.btfe.earnings.ui.activity.EarningsActivity")
            putExtra("earnings_navigation_key_args", EarningsNavigationArguments.MyEarnings(receiptId))
        }
    }

    fun createLeaderboardIntent(): Intent {
        return Intent().apply {
            setClassName("com.tornedex.btfe", "com.tornedex.btfe.earnings.ui.activity.EarningsActivity")
            putExtra("earnings_navigation_key_args", EarningsNavigationArguments.Leaderboard)
        }
    }

    @Parcelize
    sealed class EarningsNavigationArguments : Parcelable {
        @Parcelize
        @ConsistentCopyVisibility
        data class SchoolEarnings internal constructor(val school: ResourceItem.SchoolWithEarnings) : EarningsNavigationArguments()

        @Parcelize
        @ConsistentCopyVisibility
        data class MyEarnings internal constructor(val receiptId: String?) : EarningsNavigationArguments()

        @Parcelize
        data object Leaderboard : EarningsNavigationArguments()
    }

}
