/*
 * Items of the archived leaderboards list, each reporting an id: a header's title or a past
 * leaderboard's leaderboardId.
 */
package com.tornedex.btfe.earnings.ui.adapter

import com.tornedex.btfe.models.Leaderboard
import com.tornedex.btfe.ui.common.Identifiable

sealed class ArchivedLeaderboardItem : Identifiable {
    data class Header(val title: String, val isFirst: Boolean) : ArchivedLeaderboardItem() {
        /**
         * Headers are identified by their text alone, so isFirst plays no part in the id.
         */
        override val id: String
            get() = title
    }

    data class PastLeaderboard(
        val dateRange: String,
        val leaderboard: Leaderboard,
    ) : ArchivedLeaderboardItem() {
        override val id: String
            get() = leaderboard.leaderboardId
    }
}
