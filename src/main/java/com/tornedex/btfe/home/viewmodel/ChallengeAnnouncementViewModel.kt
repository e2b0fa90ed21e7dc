/*
 * Drives the challenge announcement screen by turning each ChallengeAnnouncementAction into state
 * updates, analytics events and ChallengeAnnouncementEffect values. OnViewCreated has to come
 * first, because it loads the challenge id, title, images and completion flag that later joins,
 * dismissals and taps read from currentState. A join sets a processing flag, requests the join and
 * wraps the network response in a JoinChallengeResultReceived action. A success emits the returned
 * challenges and, after a short delay, JoinChallengeSuccess; failures open the error dialog.
 */
package com.tornedex.btfe.home.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.tornedex.btfe.extensions.isComplete
import com.tornedex.btfe.models.ChallengeDTO
import com.tornedex.btfe.network.response.NetworkResponse
import com.tornedex.btfe.rx.awaitSingle
import com.tornedex.btfe.service.analytics.AnalyticsService
import com.tornedex.btfe.service.http.BoxTopsApiService
import com.tornedex.btfe.viewmodel.BaseViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The initial state is read from the saved-state key "state", falling back to EMPTY when that key
 * holds nothing.
 */
class ChallengeAnnouncementViewModel(
    private val analyticsService: AnalyticsService,
    private val apiService: BoxTopsApiService,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel<ChallengeAnnouncementState, ChallengeAnnouncementAction, ChallengeAnnouncementEffect>(
    savedStateHandle.get<ChallengeAnnouncementState>("state")
        ?: ChallengeAnnouncementState.EMPTY
) {
    override fun handleAction(action: ChallengeAnnouncementAction) {
        when (action) {
            ChallengeAnnouncementAction.BottomSheetDismiss -> onBottomSheetDismissed()
            ChallengeAnnouncementAction.ConfettiShown -> onConfettiShown()
            ChallengeAnnouncementAction.ErrorAlertDismiss -> onErrorAlertDismiss()
            ChallengeAnnouncementAction.JoinChallengeClick -> joinChallenge()
            is ChallengeAnnouncementAction.JoinChallengeResult.JoinChallengeResultReceived -> onJoinResult(action)
            ChallengeAnnouncementAction.JoinChallengeResult.JoinChallengeSuccess -> onJoinSuccess()
            ChallengeAnnouncementAction.OnBackPressed -> onBackPressed()
            is ChallengeAnnouncementAction.OnViewCreated -> onViewCreated(action)
            ChallengeAnnouncementAction.VisitMyEarningsClick -> onVisitMyEarningsClick()
        }
    }

    /**
     * The processing flag is set before the id check, so with a null id showErrorDialog clears it
     * again at once. With an id, the request's response is packaged as
     * JoinChallengeResultReceived, which handleAction routes to onJoinResult.
     */
    fun joinChallenge() {
        mutableState.update { it.copy(isJoinProcessing = true) }
        currentState.challengeId?.let { challengeId ->
            sendActionWithScope {
                ChallengeAnnouncementAction.JoinChallengeResult.JoinChallengeResultReceived(
                    challengeId = challengeId,
                    result = awaitSingle { apiService.joinMonthlyChallenge(challengeId) }
                )
            }
        } ?: run {
                // With no challenge id there is no request to send, yet the server-error modal is
                // still tracked against the join endpoint before the dialog opens.
                val setMapping = apiService.getHttpMethodAndEndpoint("joinMonthlyChallenge")
                analyticsService.trackServerErrorModalView(setMapping.endpoint, setMapping.httpMethod)
                showErrorDialog()
        }
    }

    private fun onJoinResult(action: ChallengeAnnouncementAction.JoinChallengeResult.JoinChallengeResultReceived) {
        when (val result = action.result) {
            is NetworkResponse.Success<*> -> {
                analyticsService.trackChallengeJoin(action.challengeId)
                sendAction(ChallengeAnnouncementEffect.ShowChallengesEffect(result.body as List<ChallengeDTO>))
                // The challenges effect is sent first; JoinChallengeSuccess follows 100 ms later
                // and then marks the join done and dismisses.
                viewModelScope.launch {
                    delay(100)
                    sendEvent(ChallengeAnnouncementAction.JoinChallengeResult.JoinChallengeSuccess)
                }
            }

            is NetworkResponse.Unauthorized -> {
                // Unauthorized shows the dialog without any analytics event, unlike the two error
                // branches below.
                showErrorDialog()
            }

            is NetworkResponse.NetworkError -> {
                analyticsService.trackNetworkErrorModalView()
                showErrorDialog()
            }

            is NetworkResponse.ServiceError -> {
                val setMapping = apiService.getHttpMethodAndEndpoint("joinMonthlyChallenge")
                analyticsService.trackServerErrorModalView(setMapping.endpoint, setMapping.httpMethod)
                showErrorDialog()
            }
        }
    }

    private fun onJoinSuccess() {
        mutableState.update {
            it.copy(
                didJoinChallenge = true,
                isJoinProcessing = false
            )
        }
        sendAction(ChallengeAnnouncementEffect.DismissEffect)
    }

    /**
     * While a join is in flight, back presses are swallowed, so the sheet cannot close before the
     * result arrives.
     */
    private fun onBackPressed() {
        if (!currentState.isJoinProcessing) {
            sendAction(ChallengeAnnouncementEffect.DismissEffect)
        }
    }

    private fun onViewCreated(action: ChallengeAnnouncementAction.OnViewCreated) {
        val boxTopsChallenge = action.monthlyChallenge
        val isComplete = boxTopsChallenge.isComplete()
        val isInitialAnnouncement = action.isInitialAnnouncement

        // Track event
        when {
            isInitialAnnouncement -> analyticsService.trackInitialChallengeAnnouncementView(boxTopsChallenge.id)
            isComplete -> analyticsService.trackChallengeCompletedAnnouncementView(boxTopsChallenge.id)
            else -> analyticsService.trackRecurringChallengeAnnouncementView(boxTopsChallenge.id)
        }

        // Update state
        mutableState.update {
            it.copy(
                challengeId = boxTopsChallenge.id,
                challengeTitle = boxTopsChallenge.title,
                darkImageUrl = boxTopsChallenge.imageDark,
                isChallengeComplete = isComplete,
                isInitialAnnouncement = isInitialAnnouncement,
                lightImageUrl = boxTopsChallenge.imageLight,
                showConfetti = isComplete
            )
        }
    }

    private fun onVisitMyEarningsClick() {
        mutableState.update { it.copy(didTapVisitMyEarningsButton = true) }
        // The tap flag is set before navigating, so a later bottom-sheet dismiss does not also
        // count as a completed-announcement dismiss.
        currentState.challengeId?.let { analyticsService.trackChallengeCompletedCTATap(it) }
        sendAction(ChallengeAnnouncementEffect.NavigateToMyEarningsEffect)
    }

    private fun onBottomSheetDismissed() {
        // The dismiss event fires only for a completed challenge whose earnings button was not
        // tapped, and only when an id is loaded.
        if (currentState.isChallengeComplete && !currentState.didTapVisitMyEarningsButton) {
            currentState.challengeId?.let {
                analyticsService.trackChallengeCompletedAnnouncementDismiss(it)
            }
        }
    }

    private fun onConfettiShown() {
        // Confetti stays visible for 4500 ms after the view reports it shown, then the flag is
        // cleared.
        viewModelScope.launch {
            delay(4500)
            mutableState.update {
                it.copy(showConfetti = false)
            }
        }
    }

    /**
     * Clearing isJoinProcessing here is what re-enables back presses after a failed join.
     */
    fun showErrorDialog() {
        mutableState.update {
            it.copy(
                isJoinProcessing = false,
                showErrorDialog = true
            )
        }
    }

    private fun onErrorAlertDismiss() {
        mutableState.update {
            it.copy(showErrorDialog = false)
        }
    }

    /**
     * Passes restService on as the view model's apiService and supplies the SavedStateHandle used
     * to restore state.
     */
    class Factory(
        private val analyticsService: AnalyticsService,
        private val restService: BoxTopsApiService,
    ) : BaseViewModel.ViewModelFactory {
        override fun create(savedStateHandle: SavedStateHandle) = ChallengeAnnouncementViewModel(
            analyticsService = analyticsService,
            apiService = restService,
            savedStateHandle = savedStateHandle,
        )
    }
}
