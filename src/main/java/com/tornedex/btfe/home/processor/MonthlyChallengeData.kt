/*
 * Result of loading a monthly challenge: either a valid challenge or a payload-free server-error
 * marker.
 */
package com.tornedex.btfe.home.processor

import com.tornedex.btfe.models.ChallengeDTO

sealed class MonthlyChallengeData {

    data class ValidChallenge(
        val challengeDTO: ChallengeDTO
    ): MonthlyChallengeData()

    data object ServerError: MonthlyChallengeData()
}
