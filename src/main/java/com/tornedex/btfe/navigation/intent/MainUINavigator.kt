package com.tornedex.btfe.navigation.intent

import android.content.Intent
import android.os.Parcelable
import com.tornedex.btfe.models.feed.FeedItem
import kotlinx.parcelize.Parcelize
import java.net.URI

/**
 * Main UI Navigator
 *
 * Builds the intents that open the MainUI screen.
 */
object MainUINavigator {
    /**
     * This passes only the destination and feed item, so isFromRegistration and
     * shouldNavigateToMonthlyChallengesDetail stay false. It returns a one-element list, which the
     * other navigators put first.
     */
    fun createMainUIIntents(destinationUri: URI? = null, feedItem: FeedItem? = null): List<Intent> = listOf(createMainUIIntent(destinationUri, feedItem))

    /* For direct navigation to MainUI */
    fun createMainUIIntent(
        destinationUri: URI? = null,
        feedItem: FeedItem? = null,
        isFromRegistration: Boolean = false,
        shouldNavigateToMonthlyChallengesDetail: Boolean = false
    ): Intent {
        return Intent().apply {
            setClassName("com.tornedex.btfe", "com.tornedex.btfe.home.ui.activity.MainUIActivity")
            putExtra(
                "main_ui_key_args",
                MainUIArguments(
                    destinationUri, feedItem,
                    isFromRegistration,
                    shouldNavigateToMonthlyChallengesDetail
                )
            )
        }
    }

    /**
     * The internal constructor and internal copy() mean other modules can only get these arguments
     * through createMainUIIntent.
     */
    @Parcelize
    @ConsistentCopyVisibility
    data class MainUIArguments internal constructor(
        /* Target app page */
        val destinationUri: URI? = null,
        /* Feed item handed to MainUI */
        val feedItem: FeedItem? = null,
        /* Whether the user arrived here after a registration. */
        val isFromRegistration: Boolean = false,
        /* Whether to navigate to the monthly challenges detail */
        val shouldNavigateToMonthlyChallengesDetail: Boolean = false
    ) : Parcelable
}
