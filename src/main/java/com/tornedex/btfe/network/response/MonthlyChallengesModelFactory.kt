/*
 * Builds fixed monthly-challenge fixtures as ChallengeDTO values of type PROGRESSIVE for mocked
 * responses. Four private rewards and two private base challenges come first, one fully populated
 * and one sparse. Each public fixture is either a base wrapped as-is or a data-class copy of a
 * base that overrides only the fields for one state. Together they cover unjoined, joined, in
 * progress and complete, for single-reward and three-tier setups.
 */
package com.tornedex.btfe.network.response

import com.tornedex.btfe.models.ChallengeDTO
import com.tornedex.btfe.models.ChallengeType
import com.tornedex.btfe.models.ProgressiveChallenge
import com.tornedex.btfe.models.ProgressiveChallengeReward
import java.time.ZonedDateTime

/**
 * Property initializers run once, in declaration order, when the object is first accessed, and the
 * public fixtures read the private values above them. Building
 * MonthlyChallengesJoinMock.CHALLENGE_JOINED also triggers that initialization.
 */
object MonthlyChallengesModelFactory {

    /**
     * Sole reward of the single-reward fixtures; its threshold of 6.0 equals the full base's
     * maximumProgress of 6.0, so reaching the reward and finishing the challenge happen at the
     * same progress.
     */
    private val progressiveChallengeRewardResponseSingleReward = ProgressiveChallengeReward(
        progressThreshold = 6.0,
        imageDark = "https://imgur.com/DpQLoOp.png",
        imageLight = "https://imgur.com/1sBa9Yy.png",
        title = "Earn 12 Bonus Box Tops",
        description = "when you buy 6 participating products"
    )

    /**
     * Lowest of three tiers, listed in ascending threshold order 3.0, 5.0, 10.0; the top threshold
     * matches the maximumProgress of 10.0 that the multi-reward fixtures set.
     */
    private val progressiveChallengeRewardResponseMultiReward3BonusBoxTops = ProgressiveChallengeReward(
        progressThreshold = 3.0,
        imageDark = "https://imgur.com/ecYzfn2.png",
        imageLight = "https://imgur.com/ImeLBOR.png",
        title = "Earn 3 Bonus Box Tops",
        description = "when you buy 3 participating products"
    )

    /**
     * The property name follows the amount in the title, while the threshold of 5.0 agrees with
     * the description.
     */
    private val progressiveChallengeRewardResponseMultiReward6BonusBoxTops = ProgressiveChallengeReward(
        progressThreshold = 5.0,
        imageDark = "https://imgur.com/FEfUulN.png",
        imageLight = "https://imgur.com/kKExKUX.png",
        title = "Earn 6 Bonus Box Tops",
        description = "when you buy 5 participating products"
    )

    /**
     * Top tier: only currentProgress 10.0 reaches it, as in challengeResponseCompleteMultiReward,
     * while the 9.0 of challengeResponseInProgressMultiRewardStep2 has passed 3.0 and 5.0 but not
     * this one.
     */
    private val progressiveChallengeRewardResponseMultiReward15BonusBoxTops = ProgressiveChallengeReward(
        progressThreshold = 10.0,
        imageDark = "https://imgur.com/rvi1RLw.png",
        imageLight = "https://imgur.com/868M8Rs.png",
        title = "Earn 15 Bonus Box Tops",
        description = "when you buy 10 participating products"
    )

    /**
     * Fully populated base for every non-sparse fixture; joined is null and currentProgress is 0.0
     * of 6.0, so used as-is it models an unjoined challenge with no progress. Copies keep every
     * field they do not name, including id 1.
     */
    private val progressiveChallengeResponse = ProgressiveChallenge(
        id = 1,
        startDate = ZonedDateTime.parse("2024-04-01T04:00:00.000Z"),
        endDate = ZonedDateTime.parse("2024-04-30T04:00:00.000Z"),
        joinTitle = "Join the April Challenge!",
        joinDescription = "Reveal this month's challenge when you join and complete it by the end of the month to earn something special.",
        joinImageDark = "https://i.imgur.com/h03wYPA.png",
        joinImageLight = "https://i.imgur.com/h03wYPA.png",
        imageDark = "https://i.imgur.com/NE9MbsC.png",
        imageLight = "https://i.imgur.com/NE9MbsC.png",
        joinCallToAction = "Join Challenge",
        joined = null,
        title = "April Challenge",
        shortDescription = "Earn 12 Bonus Box Tops when you buy 6 products.",
        statusMessage = "28 days left",
        progressMessage = "Buy and scan your first product of the month to get started!",
        disclaimer = "Scan and earn between the day you join the challenge and 11:59pm CT on 4/30/24 via paper, digital, or connected account within 14 days of purchase across transactions. Excludes digital receipts from Amazon, Instacart, Kroger, and Walmart. Excludes single serve cups of :ratio dairy snacks, Haagen-Dazs cultured creme, and yogurt, as well as Old El Paso single seasoning packets. Offer valid while supplies last. See [**Monthly Challenges FAQ**](https://www.brand.example) for details.",
        maximumProgress = 6.0,
        unitName = "products",
        rewards = listOf(
            progressiveChallengeRewardResponseSingleReward
        ),
        longDescription = "Buy more participating products to earn more for schools! When you buy any 6 participating products across scans during the month of April, you'll earn 12 Bonus Box Tops.",
        currentProgress = 0.0
    )

    /**
     * Sparse base: nullable text, image and date fields are null, unitName is empty and rewards is
     * empty, leaving only id, join and call-to-action text, title and progress values set.
     */
    private val progressiveChallengeMinimalResponse = ProgressiveChallenge(
        id = 1,
        startDate = null,
        endDate = null,
        joinTitle = "Join the April Challenge!",
        joinDescription = null,
        joinImageDark = null,
        joinImageLight = null,
        imageDark = null,
        imageLight = null,
        joinCallToAction = "Join Challenge",
        joined = null,
        title = "April Challenge",
        shortDescription = null,
        statusMessage = null,
        progressMessage = null,
        disclaimer = null,
        maximumProgress = 6.0,
        unitName = "",
        rewards = listOf(),
        longDescription = null,
        currentProgress = 0.0
    )

    /**
     * Full base unchanged: unjoined, progress 0.0 of 6.0, one reward.
     */
    val challengeResponse = ChallengeDTO(progressiveChallengeResponse, ChallengeType.PROGRESSIVE)

    /**
     * Same content as challengeResponse but with id 2 and different titles, giving a second
     * unjoined challenge that can be told apart from the first.
     */
    val differentChallengeResponse = ChallengeDTO(
        progressiveChallengeResponse.copy(
            id = 2,
            joinTitle = "Join the May Challenge!",
            title = "May Challenge"
        ),
        ChallengeType.PROGRESSIVE
    )

    /**
     * Only joined is set, so the challenge is joined with progress still 0.0; this is the success
     * payload of MonthlyChallengesJoinMock.CHALLENGE_JOINED.
     */
    val challengeResponseJoinedSingleReward = ChallengeDTO(progressiveChallengeResponse.copy(
        joined = ZonedDateTime.parse("2024-04-01T04:00:00.000Z")
    ), ChallengeType.PROGRESSIVE)

    /**
     * Joined at progress 0.0 with three tiers and maximumProgress 10.0; unlike the other
     * multi-reward fixtures it uses id 2 and keeps the base status and progress messages.
     */
    val challengeResponseJoinedMultiReward = ChallengeDTO(progressiveChallengeResponse.copy(
        id = 2,
        joined = ZonedDateTime.parse("2024-04-01T04:00:00.000Z"),
        shortDescription = "Earn up to 15 Bonus Box Tops when you buy any 10 products.",
        longDescription = "The more participating products you buy, the more you can earn " +
            "for schools! Buy 3, 5, or 10 participating products across scans during the month " +
            "of April to earn up to 15 Bonus Box Tops.",
        maximumProgress = 10.0,
        rewards = listOf(
            progressiveChallengeRewardResponseMultiReward3BonusBoxTops,
            progressiveChallengeRewardResponseMultiReward6BonusBoxTops,
            progressiveChallengeRewardResponseMultiReward15BonusBoxTops
        )
    ), ChallengeType.PROGRESSIVE)

    /**
     * Joined with currentProgress 2.0 of 6.0, below the single threshold of 6.0, so the reward is
     * not yet reached.
     */
    val challengeResponseInProgressSingleReward = ChallengeDTO(progressiveChallengeResponse.copy(
        joined = ZonedDateTime.parse("2024-04-01T04:00:00.000Z"),
        statusMessage = "21 days left",
        currentProgress = 2.0,
        progressMessage = "You've bought **2 products** so far! Keep it up to earn even more for school before 4/30/24."
    ), ChallengeType.PROGRESSIVE)

    /**
     * 4.0 of 10.0 passes the 3.0 tier only. The rewards list is repeated in each multi-reward copy
     * because copy would otherwise keep the base's single reward.
     */
    val challengeResponseInProgressMultiReward = ChallengeDTO(progressiveChallengeResponse.copy(
        joined = ZonedDateTime.parse("2024-04-01T04:00:00.000Z"),
        shortDescription = "Earn up to 15 Bonus Box Tops when you buy any 10 products.",
        statusMessage = "21 days left",
        longDescription = "The more participating products you buy, the more you can earn for schools! " +
            "Buy 3, 5, or 10 participating products across scans during the month of April to " +
            "earn up to 15 Bonus Box Tops.",
        maximumProgress = 10.0,
        currentProgress = 4.0,
        progressMessage = "You've bought **4 products** so far! Keep it up to earn even more for school before 4/30/24.",
        rewards = listOf(
            progressiveChallengeRewardResponseMultiReward3BonusBoxTops,
            progressiveChallengeRewardResponseMultiReward6BonusBoxTops,
            progressiveChallengeRewardResponseMultiReward15BonusBoxTops
        )
    ), ChallengeType.PROGRESSIVE)

    /**
     * 9.0 of 10.0 passes the 3.0 and 5.0 tiers and is one short of the top tier.
     */
    val challengeResponseInProgressMultiRewardStep2 = ChallengeDTO(progressiveChallengeResponse.copy(
        joined = ZonedDateTime.parse("2024-04-01T04:00:00.000Z"),
        shortDescription = "Earn up to 15 Bonus Box Tops when you buy any 10 products.",
        statusMessage = "17 days left",
        longDescription = "The more participating products you buy, the more you can earn for schools! " +
            "Buy 3, 5, or 10 participating products across scans during the month of April to " +
            "earn up to 15 Bonus Box Tops.",
        maximumProgress = 10.0,
        currentProgress = 9.0,
        progressMessage = "You’ve bought **9 products** so far! Keep it up to earn even more for schools before 4/30/24.",
        rewards = listOf(
            progressiveChallengeRewardResponseMultiReward3BonusBoxTops,
            progressiveChallengeRewardResponseMultiReward6BonusBoxTops,
            progressiveChallengeRewardResponseMultiReward15BonusBoxTops
        )
    ), ChallengeType.PROGRESSIVE)

    /**
     * currentProgress 6.0 equals both maximumProgress and the single threshold, the completed
     * single-reward state.
     */
    val challengeResponseCompleteSingleReward = ChallengeDTO(progressiveChallengeResponse.copy(
        joined = ZonedDateTime.parse("2024-04-01T04:00:00.000Z"),
        statusMessage = "14 days left",
        currentProgress = 6.0,
        progressMessage = "You've earned **12 Bonus Box Tops**! Nice job. You completed the April Challenge!"
    ), ChallengeType.PROGRESSIVE)

    /**
     * currentProgress 10.0 equals maximumProgress and the top threshold, so all three tiers are
     * reached.
     */
    val challengeResponseCompleteMultiReward = ChallengeDTO(progressiveChallengeResponse.copy(
        joined = ZonedDateTime.parse("2024-04-01T04:00:00.000Z"),
        shortDescription = "Earn up to 15 Bonus Box Tops when you buy any 10 products.",
        statusMessage = "14 days left",
        longDescription = "The more participating products you buy, the more you can earn for schools! " +
            "Buy 3, 5, or 10 participating products across scans during the month of April to " +
            "earn up to 15 Bonus Box Tops.",
        maximumProgress = 10.0,
        currentProgress = 10.0,
        progressMessage = "You've earned **15 Bonus Box Tops**! Nice job. You completed the April Challenge!",
        rewards = listOf(
            progressiveChallengeRewardResponseMultiReward3BonusBoxTops,
            progressiveChallengeRewardResponseMultiReward6BonusBoxTops,
            progressiveChallengeRewardResponseMultiReward15BonusBoxTops
        )
    ), ChallengeType.PROGRESSIVE)

    /**
     * Sparse base as-is: unjoined and with no rewards.
     */
    val challengeMinimalResponseUnjoined = ChallengeDTO(
        progressiveChallengeMinimalResponse,
        ChallengeType.PROGRESSIVE
    )

    /**
     * Joined with 2.0 of 6.0 progress but an empty rewards list, so there is progress with no
     * reward threshold to compare it to.
     */
    val challengeMinimalResponseInProgressNoReward = ChallengeDTO(
        progressiveChallengeMinimalResponse.copy(
            joined = ZonedDateTime.parse("2024-04-01T04:00:00.000Z"),
            currentProgress = 2.0
        ),
        ChallengeType.PROGRESSIVE
    )
}
