/*
 * Formats an archived leaderboard into display rows. The rows are a header with the event's start
 * and end dates, a final-results section header, and then one row per entry in input order. Each
 * entry row also carries a screen-reader label built from string resources.
 */
package com.tornedex.btfe.earnings.transformer

import android.content.res.Resources
import com.tornedex.btfe.earnings.R
import com.tornedex.btfe.earnings.ui.adapter.ArchivedLeaderboardRow
import com.tornedex.btfe.models.Leaderboard
import com.tornedex.btfe.models.LeaderboardEntry
import java.time.format.DateTimeFormatter
import java.util.Locale

class LeaderboardTransformer(
    private val resources: Resources
) {
    /**
     * The pattern and default locale are resolved once at construction, so later locale changes do
     * not reach this formatter.
     */
    private val dateFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern(
        resources.getString(R.string.leaderboard_date_format),
        Locale.getDefault()
    )

    /**
     * Entries with a rank get a label that includes the rank. Unranked entries use a separate
     * resource that takes only the name and value.
     */
    private fun getEntryAccessibilityLabel(entry: LeaderboardEntry): String {
        return if (entry.rank != null) {
            resources.getString(
                R.string.leaderboard_accessibility_entry_rank,
                entry.rank,
                entry.displayName,
                entry.displayValue
            )
        } else {
            resources.getString(
                R.string.leaderboard_accessibility_entry_no_rank,
                entry.displayName,
                entry.displayValue
            )
        }
    }

    /**
     * An empty entries list still yields the two header rows.
     */
    fun buildLeaderboardItems(leaderboard: Leaderboard): List<ArchivedLeaderboardRow> {
        return listOf(
            ArchivedLeaderboardRow.Header(
                dateFormatter.format(leaderboard.eventStartDate),
                dateFormatter.format(leaderboard.eventEndDate)
            ),
            ArchivedLeaderboardRow.RowHeader(R.string.leaderboard_final_results)
        ) + leaderboard.leaderboardEntries.map {
            ArchivedLeaderboardRow.PastLeaderboardEntry(
                id = it.id,
                rank = it.rank,
                className = it.displayName,
                amountBoxTops = it.displayValue,
                accessibilityString = getEntryAccessibilityLabel(it)
            )
        }
    }
}
