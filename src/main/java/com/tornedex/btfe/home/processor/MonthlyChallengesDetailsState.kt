/*
 * States emitted by the details processor: a row update that also carries the raw challenge list,
 * two navigation events, confetti, and an error dialog given as title and message string resource
 * ids.
 */
package com.tornedex.btfe.home.processor

import androidx.annotation.StringRes
import com.tornedex.btfe.home.ui.adapter.MonthlyChallengesDetailsItemRow
import com.tornedex.btfe.models.ChallengeDTO

sealed class MonthlyChallengesDetailsState {
    data class UpdateMonthlyChallengesDetailsData(val newAdapterList: List<MonthlyChallengesDetailsItemRow>, val monthlyChallengesData: List<ChallengeDTO>) : MonthlyChallengesDetailsState()
    data object CloseScreen : MonthlyChallengesDetailsState()
    data object NavigateToMonthlyChallengesFAQ : MonthlyChallengesDetailsState()
    data object ShowMonthlyChallengesDetailsConfetti : MonthlyChallengesDetailsState()
    data class ShowErrorDialog(@param:StringRes val errorTitle: Int, @param:StringRes val errorMessage: Int) : MonthlyChallengesDetailsState()
}
