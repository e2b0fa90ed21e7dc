/*
 * Monthly challenge data together with mutable joining, progress and confetti fields.
 */
package com.tornedex.btfe.home.processor

data class MonthlyChallengesState(
    var isJoining: Boolean,
    val monthlyChallengeData: MonthlyChallengeData,
    var previousProgress: Double,
    var showConfetti: Boolean
)
