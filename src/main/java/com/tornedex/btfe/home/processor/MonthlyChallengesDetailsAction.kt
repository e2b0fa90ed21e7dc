/*
 * Inputs handled by MonthlyChallengesDetailsProcessor: ViewCreated carries the challenge list to
 * show, and the other three carry no data.
 */
package com.tornedex.btfe.home.processor

import com.tornedex.btfe.models.ChallengeDTO

sealed class MonthlyChallengesDetailsAction {
    data class ViewCreated(val monthlyChallengesData: List<ChallengeDTO>) : MonthlyChallengesDetailsAction()
    data object DetailsDataLoaded : MonthlyChallengesDetailsAction()
    data object MonthlyChallengesDetailsFAQClick : MonthlyChallengesDetailsAction()
    data object BackClicked : MonthlyChallengesDetailsAction()
}
