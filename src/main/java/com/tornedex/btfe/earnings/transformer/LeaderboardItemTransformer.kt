/*
 * Flattens archived leaderboard groups into a list of rows, each group as a header followed by one
 * row per past leaderboard with a localized date range. Only the first header is flagged, so it
 * can be styled differently.
 */
package com.tornedex.btfe.earnings.transformer

import android.content.res.Resources
import com.tornedex.btfe.earnings.R
import com.tornedex.btfe.earnings.ui.adapter.ArchivedLeaderboardItem
import com.tornedex.btfe.models.LeaderboardArchive
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Transform Network models into display models.
 */
class LeaderboardItemTransformer(
    private val resources: Resources,
) {
    /**
     * The pattern comes from resources and the locale is read once at construction, so a later
     * locale change needs a new instance.
     */
    private val dateFormatter = DateTimeFormatter
        .ofPattern(resources.getString(R.string.leaderboard_date_format), Locale.getDefault())

    fun buildItems(items: LeaderboardArchive): List<ArchivedLeaderboardItem> =
        buildList {
            // The index is used only to flag the first group's header; leaderboards keep their
            // order within each group.
            items.groups.forEachIndexed { index, pastGroup ->
                add(
                    ArchivedLeaderboardItem.Header(
                        title = pastGroup.getName(),
                        isFirst = index == 0,
                    )
                )
                addAll(
                    pastGroup.leaderboards.map { pastLeaderboard ->
                        ArchivedLeaderboardItem.PastLeaderboard(
                            dateRange = resources.getString(
                                R.string.leaderboard_start_end_dates,
                                dateFormatter.format(pastLeaderboard.eventStartDate),
                                dateFormatter.format(pastLeaderboard.eventEndDate)
                            ),
                            leaderboard = pastLeaderboard
                        )
                    }
                )
            }
        }
}
