/*
 * Lists the selectable choices for mocking the monthly-challenge join call, each pairing a flag
 * key and display label with an optional canned NetworkResponse: none (null), a success holding
 * one joined single-reward challenge, or a 405 service error.
 */
package com.tornedex.btfe.network.response

import com.tornedex.btfe.models.ChallengeDTO
import com.livefront.debugger.featureflags.FeatureFlagValue
import java.net.HttpURLConnection

enum class MonthlyChallengesJoinMock(
    override val key: String,
    val selectionName: String,
    val challengesResponse: NetworkResponse<List<ChallengeDTO>>?
) : FeatureFlagValue {
    NETWORK_DEFAULT(
        "network_default",
        "Network Default",
        null
    ),
    CHALLENGE_JOINED(
        "challenge_joined",
        "Challenge Joined",
        NetworkResponse.Success(listOf(MonthlyChallengesModelFactory.challengeResponseJoinedSingleReward))
    ),
    CHALLENGE_JOINED_SERVICE_ERROR(
        "challenge_joined_service_error",
        "Challenge Joined Service Error",
        NetworkResponse.ServiceError(HttpURLConnection.HTTP_BAD_METHOD)
    )
}
