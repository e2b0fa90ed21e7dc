/*
 * Holds the immutable UI state of the challenge announcement screen, which the view model replaces
 * through copy, changing only the fields each action touches.
 */
package com.tornedex.btfe.home.viewmodel

data class ChallengeAnnouncementState(
    val challengeId: Int?,
    val challengeTitle: String,
    val darkImageUrl: String?,
    val didJoinChallenge: Boolean,
    val didTapVisitMyEarningsButton: Boolean,
    val isChallengeComplete: Boolean,
    val isInitialAnnouncement: Boolean,
    val isJoinProcessing: Boolean,
    val lightImageUrl: String?,
    val showConfetti: Boolean,
    val showErrorDialog: Boolean
) {
    companion object {
        /**
         * Starting state when nothing is restored: no challenge id and an empty title, treated as
         * an initial announcement until OnViewCreated supplies the real values.
         */
        val EMPTY = ChallengeAnnouncementState(
            challengeId = null,
            challengeTitle = "",
            darkImageUrl = null,
            didJoinChallenge = false,
            didTapVisitMyEarningsButton = false,
            isChallengeComplete = false,
            isInitialAnnouncement = true,
            isJoinProcessing = false,
            lightImageUrl = null,
            showConfetti = false,
            showErrorDialog = false
        )
    }
}
