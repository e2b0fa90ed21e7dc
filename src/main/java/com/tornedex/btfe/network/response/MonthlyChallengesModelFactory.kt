package com.tornedex.btfe.network.response

import com.tornedex.btfe.models.ChallengeDTO
import com.tornedex.btfe.models.ChallengeType
import com.tornedex.btfe.models.ProgressiveChallenge
import com.tornedex.btfe.models.ProgressiveChallengeReward
import java.time.ZonedDateTime

object MonthlyChallengesModelFactory {

    private val progressiveChallengeRewardResponseSingleReward = ProgressiveChallengeReward(
        goal = 6.0,
        imageUrlCompleted = "https://imgur.com/DpQLoOp.png",
        imageUrlUncompleted = "https://imgur.com/1sBa9Yy.png",
        title = "Earn 12 Bonus Box Tops",
        subtitle = "when you buy 6 participating products"
    )

    /**
     * Reward goals across the multi-reward fixtures rise 3, 5, 10, and the last one equals their
     * progressGoal of 10.
     */
    private val progressiveChallengeRewardResponseMultiReward3BonusBoxTops = ProgressiveChallengeReward(
        goal = 3.0,
        imageUrlCompleted = "https://imgur.com/ecYzfn2.png",
        imageUrlUncompleted = "https://imgur.com/ImeLBOR.png",
        title = "Earn 3 Bonus Box Tops",
        subtitle = "when you buy 3 participating products"
    )

    /**
     * The number in the name is the reward from the title (6), not the goal (5).
     */
    private val progressiveChallengeRewardResponseMultiReward6BonusBoxTops = ProgressiveChallengeReward(
        goal = 5.0,
        imageUrlCompleted = "https://imgur.com/FEfUulN.png",
        imageUrlUncompleted = "https://imgur.com/kKExKUX.png",
        title = "Earn 6 Bonus Box Tops",
        subtitle = "when you buy 5 participating products"
    )

    private val progressiveChallengeRewardResponseMultiReward15BonusBoxTops = ProgressiveChallengeReward(
        goal = 10.0,
        imageUrlCompleted = "https://imgur.com/rvi1RLw.png",
        imageUrlUncompleted = "https://imgur.com/868M8Rs.png",
        title = "Earn 15 Bonus Box Tops",
        subtitle = "when you buy 10 participating products"
    )

    /**
     * Base unjoined fixture: joinedOn is null and progress is 0. Every public fixture except the
     * minimal ones copies this one, so an edit here reaches all of them unless a copy overrides
     * that field. The day-count labels are fixed text; nothing here derives them from startOn or
     * endOn.
     */
    private val progressiveChallengeResponse = ProgressiveChallenge(
        id = 1,
        startOn = ZonedDateTime.parse("2024-04-01T04:00:00.000Z"),
        endOn = ZonedDateTime.parse("2024-04-30T04:00:00.000Z"),
        joinTitle = "Join the April Challenge!",
        joinSubtitle = "Reveal this month's challenge when you join and complete it by the end of the month to earn something special.",
        joinImageUrl = "https://i.imgur.com/h03wYPA.png",
        topCardImageUrl = "https://i.imgur.com/NE9MbsC.png",
        topCardTopLabel = "Join Challenge",
        joinedOn = null,
        topCardTitle = "April Challenge",
        topCardSubtitle = "Earn 12 Bonus Box Tops when you buy 6 products.",
        topCardBottomLabel = "28 days left",
        progressBarImageUrlCompleted = "https://i.imgur.com/pKpu1IV.png",
        progressBarImageUrlUncompleted = "https://i.imgur.com/QELw0BM.png",
        progressBarTopLabel = "Buy and scan your first product of the month to get started!",
        disclaimer = "Scan and earn between the day you join the challenge and 11:59pm CT on 4/30/24 via paper, digital, or connected account within 14 days of purchase across transactions. Excludes digital receipts from Amazon, Instacart, Kroger, and Walmart. Excludes single serve cups of :ratio dairy snacks, Haagen-Dazs cultured creme, and yogurt, as well as Old El Paso single seasoning packets. Offer valid while supplies last. See [**Monthly Challenges FAQ**](https://www.brand.example) for details.",
        progressGoal = 6.0,
        progressLabel = "products",
        rewards = listOf(
            progressiveChallengeRewardResponseSingleReward
        ),
        bodyText = "Buy more participating products to earn more for schools! When you buy any 6 participating products across scans during the month of April, you'll earn 12 Bonus Box Tops.",
        progress = 0.0
    )

    /**
     * Every optional field is null or empty, rewards included, to cover a challenge with no extra
     * content. It shares id 1 with the base fixture.
     */
    private val progressiveChallengeMinimalResponse = ProgressiveChallenge(
        id = 1,
        startOn = null,
        endOn = null,
        joinTitle = "Join the April Challenge!",
        joinSubtitle = null,
        joinImageUrl = null,
        topCardImageUrl = null,
        topCardTopLabel = "Join Challenge",
        joinedOn = null,
        topCardTitle = "April Challenge",
        topCardSubtitle = null,
        topCardBottomLabel = null,
        progressBarImageUrlCompleted = null,
        progressBarImageUrlUncompleted = null,
        progressBarTopLabel = null,
        disclaimer = null,
        progressGoal = 6.0,
        progressLabel = "",
        rewards = listOf(),
        bodyText = null,
        progress = 0.0
    )

    val challengeResponse = ChallengeDTO(progressiveChallengeResponse, ChallengeType.PROGRESSIVE)

    /**
     * Differs from challengeResponse only in id and titles, so data-class equality and id both
     * tell the two apart.
     */
    val differentChallengeResponse = ChallengeDTO(
        progressiveChallengeResponse.copy(
            id = 2,
            joinTitle = "Join the May Challenge!",
            topCardTitle = "May Challenge"
        ),
        ChallengeType.PROGRESSIVE
    )

    /**
     * joinedOn is the same instant as startOn. The single reward's goal of 6 matches progressGoal.
     */
    val challengeResponseJoinedSingleReward = ChallengeDTO(progressiveChallengeResponse.copy(
        joinedOn = ZonedDateTime.parse("2024-04-01T04:00:00.000Z")
    ), ChallengeType.PROGRESSIVE)

    /**
     * progressGoal is raised to 10 to match the top reward, and progress stays 0.
     */
    val challengeResponseJoinedMultiReward = ChallengeDTO(progressiveChallengeResponse.copy(
        id = 2,
        joinedOn = ZonedDateTime.parse("2024-04-01T04:00:00.000Z"),
        topCardSubtitle = "Earn up to 15 Bonus Box Tops when you buy any 10 products.",
        bodyText = "The more participating products you buy, the more you can earn " +
            "for schools! Buy 3, 5, or 10 participating products across scans during the month " +
            "of April to earn up to 15 Bonus Box Tops.",
        progressGoal = 10.0,
        rewards = listOf(
            progressiveChallengeRewardResponseMultiReward3BonusBoxTops,
            progressiveChallengeRewardResponseMultiReward6BonusBoxTops,
            progressiveChallengeRewardResponseMultiReward15BonusBoxTops
        )
    ), ChallengeType.PROGRESSIVE)

    /**
     * 2 of 6 products, one third of the way to the only reward.
     */
    val challengeResponseInProgressSingleReward = ChallengeDTO(progressiveChallengeResponse.copy(
        joinedOn = ZonedDateTime.parse("2024-04-01T04:00:00.000Z"),
        topCardBottomLabel = "21 days left",
        progress = 2.0,
        progressBarTopLabel = "You've bought **2 products** so far! Keep it up to earn even more for school before 4/30/24."
    ), ChallengeType.PROGRESSIVE)

    /**
     * 4 of 10 passes the first reward goal (3) but not the second (5).
     */
    val challengeResponseInProgressMultiReward = ChallengeDTO(progressiveChallengeResponse.copy(
        joinedOn = ZonedDateTime.parse("2024-04-01T04:00:00.000Z"),
        topCardSubtitle = "Earn up to 15 Bonus Box Tops when you buy any 10 products.",
        topCardBottomLabel = "21 days left",
        bodyText = "The more participating products you buy, the more you can earn for schools! " +
            "Buy 3, 5, or 10 participating products across scans during the month of April to " +
            "earn up to 15 Bonus Box Tops.",
        progressGoal = 10.0,
        progress = 4.0,
        progressBarTopLabel = "You've bought **4 products** so far! Keep it up to earn even more for school before 4/30/24.",
        rewards = listOf(
            progressiveChallengeRewardResponseMultiReward3BonusBoxTops,
            progressiveChallengeRewardResponseMultiReward6BonusBoxTops,
            progressiveChallengeRewardResponseMultiReward15BonusBoxTops
        )
    ), ChallengeType.PROGRESSIVE)

    /**
     * 9 of 10 passes the goals of 3 and 5 and is one short of the last.
     */
    val challengeResponseInProgressMultiRewardStep2 = ChallengeDTO(progressiveChallengeResponse.copy(
        joinedOn = ZonedDateTime.parse("2024-04-01T04:00:00.000Z"),
        topCardSubtitle = "Earn up to 15 Bonus Box Tops when you buy any 10 products.",
        topCardBottomLabel = "17 days left",
        bodyText = "The more participating products you buy, the more you can earn for schools! " +
            "Buy 3, 5, or 10 participating products across scans during the month of April to " +
            "earn up to 15 Bonus Box Tops.",
        progressGoal = 10.0,
        progress = 9.0,
        progressBarTopLabel = "You’ve bought **9 products** so far! Keep it up to earn even more for schools before 4/30/24.",
        rewards = listOf(
            progressiveChallengeRewardResponseMultiReward3BonusBoxTops,
            progressiveChallengeRewardResponseMultiReward6BonusBoxTops,
            progressiveChallengeRewardResponseMultiReward15BonusBoxTops
        )
    ), ChallengeType.PROGRESSIVE)

    /**
     * progress equals progressGoal (6 of 6), the completed single-reward state.
     */
    val challengeResponseCompleteSingleReward = ChallengeDTO(progressiveChallengeResponse.copy(
        joinedOn = ZonedDateTime.parse("2024-04-01T04:00:00.000Z"),
        topCardBottomLabel = "14 days left",
        progress = 6.0,
        progressBarTopLabel = "You've earned **12 Bonus Box Tops**! Nice job. You completed the April Challenge!"
    ), ChallengeType.PROGRESSIVE)

    /**
     * 10 of 10 reaches all three reward goals.
     */
    val challengeResponseCompleteMultiReward = ChallengeDTO(progressiveChallengeResponse.copy(
        joinedOn = ZonedDateTime.parse("2024-04-01T04:00:00.000Z"),
        topCardSubtitle = "Earn up to 15 Bonus Box Tops when you buy any 10 products.",
        topCardBottomLabel = "14 days left",
        bodyText = "The more participating products you buy, the more you can earn for schools! " +
            "Buy 3, 5, or 10 participating products across scans during the month of April to " +
            "earn up to 15 Bonus Box Tops.",
        progressGoal = 10.0,
        progress = 10.0,
        progressBarTopLabel = "You've earned **15 Bonus Box Tops**! Nice job. You completed the April Challenge!",
        rewards = listOf(
            progressiveChallengeRewardResponseMultiReward3BonusBoxTops,
            progressiveChallengeRewardResponseMultiReward6BonusBoxTops,
            progressiveChallengeRewardResponseMultiReward15BonusBoxTops
        )
    ), ChallengeType.PROGRESSIVE)

    val challengeMinimalResponseUnjoined = ChallengeDTO(
        progressiveChallengeMinimalResponse,
        ChallengeType.PROGRESSIVE
    )

    /**
     * Joined with progress 2 but an empty rewards list, so no goal marks exist.
     */
    val challengeMinimalResponseInProgressNoReward = ChallengeDTO(
        progressiveChallengeMinimalResponse.copy(
            joinedOn = ZonedDateTime.parse("2024-04-01T04:00:00.000Z"),
            progress = 2.0
        ),
        ChallengeType.PROGRESSIVE
    )
}
