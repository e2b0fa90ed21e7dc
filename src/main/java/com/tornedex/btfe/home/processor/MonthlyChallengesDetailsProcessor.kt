/*
 * Maps details-screen actions to states pushed on stateStream. ViewCreated reads the
 * MonthlyChallengesMock feature-flag setting. The default setting, or a mocked Success, picks one
 * challenge from the list passed in the action and stores it in targetChallenge. That challenge is
 * transformed into rows and emitted as an update; any other outcome emits an error dialog.
 * DetailsDataLoaded depends on targetChallenge, so it only acts after a ViewCreated found a
 * challenge, and it shows confetti once per challenge id, recorded in UserPreferences. Back and
 * FAQ clicks map directly to CloseScreen and NavigateToMonthlyChallengesFAQ.
 */
package com.tornedex.btfe.home.processor

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.Lifecycle
import com.tornedex.btfe.R
import com.tornedex.btfe.extensions.isComplete
import com.tornedex.btfe.home.transformer.MonthlyChallengesDetailsTransformer
import com.tornedex.btfe.models.ChallengeDTO
import com.tornedex.btfe.models.ChallengeType
import com.tornedex.btfe.models.ProgressiveChallenge
import com.tornedex.btfe.network.response.MonthlyChallengesMock
import com.tornedex.btfe.network.response.NetworkResponse
import com.tornedex.btfe.processor.ActionProcessor
import com.tornedex.btfe.service.settings.ApplicationSettingsProvider
import com.tornedex.btfe.ui.common.UserPreferences
import com.tornedex.btfe.utility.FeatureFlag
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.disposables.CompositeDisposable

class MonthlyChallengesDetailsProcessor(
    private val applicationSettingsProvider: ApplicationSettingsProvider,
    private val btfePreferences: UserPreferences,
    private val transformer: MonthlyChallengesDetailsTransformer,
    lifecycle: Lifecycle,
    subscriptions: CompositeDisposable,
) : ActionProcessor<MonthlyChallengesDetailsAction>(lifecycle, subscriptions, PublishRelay.create<Any>()) {

    /**
     * Written only by updateAdapterListOnSuccessfulResponse and read by handleDetailsDataLoaded;
     * it stays null until a ViewCreated finds a matching challenge.
     */
    @VisibleForTesting
    var targetChallenge: ChallengeDTO? = null

    override fun handleAction(action: MonthlyChallengesDetailsAction) {
        when (action) {
            is MonthlyChallengesDetailsAction.ViewCreated -> handleViewCreated(action)
            is MonthlyChallengesDetailsAction.DetailsDataLoaded -> handleDetailsDataLoaded()
            is MonthlyChallengesDetailsAction.BackClicked -> handleUpClicked()
            is MonthlyChallengesDetailsAction.MonthlyChallengesDetailsFAQClick -> handleMonthlyChallengesFAQClick()
        }
    }

    /**
     * Does nothing while targetChallenge is null, for example when DetailsDataLoaded arrives
     * before ViewCreated or when no challenge matched.
     */
    private fun handleDetailsDataLoaded() {
        targetChallenge?.let {
            checkChallengeComplete(it.payload)
        }
    }

    private fun handleMonthlyChallengesFAQClick() {
        stateStream.accept(MonthlyChallengesDetailsState.NavigateToMonthlyChallengesFAQ)
    }

    private fun handleUpClicked() {
        stateStream.accept(MonthlyChallengesDetailsState.CloseScreen)
    }

    private fun handleViewCreated(action: MonthlyChallengesDetailsAction.ViewCreated) {
        fetchMonthlyChallengesData(action.monthlyChallengesData)
    }

    /**
     * Confetti needs both a complete payload and no stored seen flag for this id. The flag is
     * written right after emitting, so a second DetailsDataLoaded for the same id emits nothing.
     */
    private fun checkChallengeComplete(payload: ProgressiveChallenge) {
        val isComplete = payload.isComplete()
        val hasNotSeen = !btfePreferences.hasSeenMonthlyChallengeDetailsComplete(payload.id)
        if (isComplete && hasNotSeen) {
            stateStream.accept(MonthlyChallengesDetailsState.ShowMonthlyChallengesDetailsConfetti)
            btfePreferences.setHasSeenMonthlyChallengeDetailsComplete(payload.id)
        }
    }

    private fun fetchMonthlyChallengesData(monthlyChallengesData: List<ChallengeDTO>) {
        // NETWORK_DEFAULT uses the action's list directly. Any other setting is judged by its
        // challengesResponse, and even a mocked Success still displays the action's list.
        when (val mockSetting = applicationSettingsProvider.getSettingForFeatureFlag<MonthlyChallengesMock>(FeatureFlag.MonthlyChallengesMockResponse)) {
            MonthlyChallengesMock.NETWORK_DEFAULT -> {
                updateAdapterListOnSuccessfulResponse(monthlyChallengesData)
            }

            else -> {
                when (val response = mockSetting.challengesResponse) {
                    is NetworkResponse.Success -> {
                        updateAdapterListOnSuccessfulResponse(monthlyChallengesData)
                    }

                    is NetworkResponse.NetworkError,
                    is NetworkResponse.ServiceError,
                    is NetworkResponse.Unauthorized,
                        -> {
                        // All three failure responses lead to the same error dialog.
                        stateStream.accept(MonthlyChallengesDetailsState.ShowErrorDialog(R.string.monthly_challenges_error_title, R.string.monthly_challenges_error_message))
                    }

                    else -> {
                        // no mock data found, do nothing
                    }
                }
            }
        }
    }

    private fun updateAdapterListOnSuccessfulResponse(
        monthlyChallengesData: List<ChallengeDTO>
    ) {
        // Takes the first PROGRESSIVE challenge whose payload.joined is set. With [progressive
        // with joined null, progressive with joined set], the second is chosen; an empty list
        // gives null.
        targetChallenge = monthlyChallengesData.firstOrNull { it.type == ChallengeType.PROGRESSIVE && it.payload.joined != null }
        val newAdapterList = targetChallenge?.let { challengeDto ->
            transformer.transform(challengeDto.payload)
        }
        // Null when no challenge matched, which leads to the error dialog. An empty row list from
        // the transformer is still emitted as an update.
        newAdapterList?.let {
            stateStream.accept(MonthlyChallengesDetailsState.UpdateMonthlyChallengesDetailsData(it, monthlyChallengesData))
        } ?: run {
            stateStream.accept(MonthlyChallengesDetailsState.ShowErrorDialog(R.string.monthly_challenges_error_title, R.string.monthly_challenges_error_message))
        }
    }
}
