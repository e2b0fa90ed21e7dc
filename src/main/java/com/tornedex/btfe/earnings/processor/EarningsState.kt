/*
 * Lists the earnings navigation targets, and only MyEarnings carries data, an optional receipt id.
 */
package com.tornedex.btfe.earnings.processor

sealed class EarningsState {
    data object NavigateToLeaderboard : EarningsState()
    data object NavigateToSchoolEarnings : EarningsState()
    data class NavigateToMyEarnings(val receiptId: String?) : EarningsState()
}
