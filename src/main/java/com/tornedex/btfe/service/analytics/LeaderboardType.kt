/*
 * Leaderboard kinds, each paired with its udoName label string.
 */
package com.tornedex.btfe.service.analytics

enum class LeaderboardType(val udoName: String) {
    Custom("Custom"),
    Default("Default")
}
