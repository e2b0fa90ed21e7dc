package com.tornedex.btfe.home.viewmodel

import com.tornedex.btfe.models.ChallengeDTO

/**
 * One-off events that ChallengeAnnouncementViewModel sends to ChallengeAnnouncementDialogFragment.
 */
sealed class ChallengeAnnouncementEffect {
    data object DismissEffect : ChallengeAnnouncementEffect()

    data object NavigateToMyEarningsEffect : ChallengeAnnouncementEffect()

    /** The challenges returned by a join, handed over to the feed. */
    data class ShowChallengesEffect(val challenges: List<ChallengeDTO>) : ChallengeAnnouncementEffect()
}
