/*
 * Offers a fixed menu of monthly challenges responses that the debugger can put in place of a real
 * network reply. Each entry pairs a key, a display label and a ready-built NetworkResponse. Most
 * entries wrap a single fixture in a one-element Success list, while one wraps an empty list and
 * one a ServiceError, so the success, empty and failure paths can each be reached. The responses
 * are built as the enum constants are created and are then shared by every reader.
 */
package com.tornedex.btfe.network.response

import com.tornedex.btfe.models.ChallengeDTO
import com.livefront.debugger.featureflags.FeatureFlagValue
import java.net.HttpURLConnection

/**
 * The debugger's choices for the monthly challenges response: the network's own, or one of the
 * fixtures of MonthlyChallengesModelFactory.
 */
enum class MonthlyChallengesMock(
    override val key: String,
    val selectionName: String,
    val challengesResponse: NetworkResponse<List<ChallengeDTO>>?
) : FeatureFlagValue {
    /**
     * A null response is how an entry says it supplies nothing of its own, so readers of
     * challengesResponse must check for null before using it.
     */
    NETWORK_DEFAULT("network_default", "Network Default", null),
    CHALLENGE_AVAILABLE(
        "challenge_available", "Challenge Available",
        NetworkResponse.Success(listOf(MonthlyChallengesModelFactory.challengeResponse))
    ),
    DIFFERENT_CHALLENGE_AVAILABLE(
        "different_challenge_available", "Different Challenge Available",
        NetworkResponse.Success(listOf(MonthlyChallengesModelFactory.differentChallengeResponse))
    ),
    CHALLENGE_JOINED(
        "challenge_joined", "Challenge Joined",
        NetworkResponse.Success(listOf(MonthlyChallengesModelFactory.challengeResponseJoinedSingleReward))
    ),
    CHALLENGE_IN_PROGRESS(
        "challenge_in_progress", "Challenge In Progress",
        NetworkResponse.Success(listOf(MonthlyChallengesModelFactory.challengeResponseInProgressSingleReward))
    ),
    CHALLENGE_COMPLETE(
        "challenge_complete", "Challenge Complete",
        NetworkResponse.Success(listOf(MonthlyChallengesModelFactory.challengeResponseCompleteSingleReward))
    ),
    /**
     * The multi-reward entries mirror the single-reward ones above and differ only in the fixture
     * they wrap. Every key string here is distinct from the others.
     */
    CHALLENGE_JOINED_MULTI_REWARD(
        "challenge_joined_multi_reward", "Challenge Joined (Multi Reward)",
        NetworkResponse.Success(listOf(MonthlyChallengesModelFactory.challengeResponseJoinedMultiReward))
    ),
    CHALLENGE_IN_PROGRESS_MULTI_REWARD(
        "challenge_in_progress_multi_reward", "Challenge In Progress (Multi Reward)",
        NetworkResponse.Success(listOf(MonthlyChallengesModelFactory.challengeResponseInProgressMultiReward))
    ),
    CHALLENGE_IN_PROGRESS_MULTI_REWARD_STEP_2(
        "challenge_in_progress_multi_reward_step_2", "Challenge In Progress (Multi Reward, Step 2)",
        NetworkResponse.Success(listOf(MonthlyChallengesModelFactory.challengeResponseInProgressMultiRewardStep2))
    ),
    CHALLENGE_COMPLETE_MULTI_REWARD(
        "challenge_complete_multi_reward", "Challenge Complete (Multi Reward)",
        NetworkResponse.Success(listOf(MonthlyChallengesModelFactory.challengeResponseCompleteMultiReward))
    ),
    /**
     * HTTP_INTERNAL_ERROR is 500, so choosing this entry gives a ServiceError carrying status 500
     * and no challenge list.
     */
    CHALLENGE_BAD("challenge_bad", "Challenge Service Error", NetworkResponse.ServiceError(HttpURLConnection.HTTP_INTERNAL_ERROR)),
    /**
     * Unlike CHALLENGE_BAD, this is a successful reply that lists zero challenges.
     */
    NO_CHALLENGES("no_challenges", "No Challenges", NetworkResponse.Success(emptyList())),
    MINIMAL_CHALLENGE(
        "minimal_challenge", "Minimal Challenge",
        NetworkResponse.Success(listOf(MonthlyChallengesModelFactory.challengeMinimalResponseUnjoined))
    ),
    MINIMAL_CHALLENGE_IN_PROGRESS(
        "minimal_challenge_in_progress", "Minimal Challenge In Progress",
        NetworkResponse.Success(listOf(MonthlyChallengesModelFactory.challengeMinimalResponseInProgressNoReward))
    )
}
