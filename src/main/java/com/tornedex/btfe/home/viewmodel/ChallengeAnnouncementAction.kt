/*
 * Defines every input the challenge announcement view model reacts to: taps, dismissals, the
 * view-created signal carrying the challenge to show, and the outcome of the join request. The
 * view model's handleAction dispatches each one to its own handler.
 */
package com.tornedex.btfe.home.viewmodel

import com.tornedex.btfe.models.ProgressiveChallenge
import com.tornedex.btfe.models.ChallengeDTO
import com.tornedex.btfe.network.response.NetworkResponse

sealed class ChallengeAnnouncementAction {
    data object OnBackPressed : ChallengeAnnouncementAction()
    data object JoinChallengeClick : ChallengeAnnouncementAction()
    data object BottomSheetDismiss : ChallengeAnnouncementAction()
    data object VisitMyEarningsClick : ChallengeAnnouncementAction()
    data object ConfettiShown : ChallengeAnnouncementAction()
    data object ErrorAlertDismiss : ChallengeAnnouncementAction()

    sealed class JoinChallengeResult : ChallengeAnnouncementAction() {
        data object JoinChallengeSuccess : JoinChallengeResult()
        /**
         * Keeps the requested challenge id next to the network response so that a successful join
         * is tracked against that id.
         */
        data class JoinChallengeResultReceived(
            val challengeId: Int,
            val result: NetworkResponse<List<ChallengeDTO>>
        ): JoinChallengeResult()
    }

    data class OnViewCreated(
        val isInitialAnnouncement: Boolean,
        val monthlyChallenge: ProgressiveChallenge,
    ) : ChallengeAnnouncementAction()
}
