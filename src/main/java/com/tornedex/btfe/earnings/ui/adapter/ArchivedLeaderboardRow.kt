/*
 * Rows of a past leaderboard's detail list: a date-range header, a column header taken from a
 * string resource, and one entry per class.
 */
package com.tornedex.btfe.earnings.ui.adapter

import com.tornedex.btfe.ui.common.Identifiable

sealed class ArchivedLeaderboardRow : Identifiable {
    data class Header(val startDate: String, val endDate: String) : ArchivedLeaderboardRow() {
        /**
         * The id joins the two strings directly, so start "a" and end "b" give "ab".
         */
        override val id: String
            get() = startDate + endDate
    }
    data class RowHeader(val headerRes: Int) : ArchivedLeaderboardRow() {
        override val id: String
            get() = headerRes.toString()
    }
    data class PastLeaderboardEntry(override val id: String, val rank: Int?, val className: String, val amountBoxTops: String, val accessibilityString: String) : ArchivedLeaderboardRow()
}
