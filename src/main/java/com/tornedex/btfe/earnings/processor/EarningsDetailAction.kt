/*
 * Lists the actions handled for the earnings detail screen: screen entry, button touches and
 * results returned from other screens.
 */
package com.tornedex.btfe.earnings.processor

import com.tornedex.btfe.models.Earning
import com.tornedex.btfe.models.EarningsReport
import com.tornedex.btfe.navigation.intent.GiveCreditNavigation.GiveCreditResult

/**
 * Being sealed, every subtype is declared here, so a when over an action can be exhaustive without
 * an else branch.
 */
sealed class EarningsDetailAction {
    /**
     * cachedReport is nullable, so the screen can be entered without a report.
     */
    data class ViewWillAppear(
        val earningsActivity: Earning,
        val hasReportedMissingEarnings: Boolean,
        val cachedReport: EarningsReport?,
    ) : EarningsDetailAction()

    /**
     * pendingState is nullable, so a resume may carry no earlier state.
     */
    data class OnResume(
        val pendingState: EarningsDetailState?,
    ) : EarningsDetailAction()

    data object OkButtonTouchedOnErrorDialog : EarningsDetailAction()
    data object ProgramRulesButtonTouched : EarningsDetailAction()
    data object ContactSupportButtonTouched : EarningsDetailAction()
    data class GiveCreditButtonTouched(val earningsItem: Earning) : EarningsDetailAction()
    data class ReportMissingEarningsTouched(val report: EarningsReport?) : EarningsDetailAction()
    /**
     * Unlike ReportMissingEarningsTouched, this action always carries a non-null report.
     */
    data class ReturnedFromMissingEarnings(
        val earningsActivity: Earning,
        val updatedEarningsReport: EarningsReport,
    ) : EarningsDetailAction()

    data class ReturnedFromGiveCredit(
        val earningsActivityItem: Earning,
        val hasReportedMissingEarnings: Boolean,
        val result: GiveCreditResult,
    ) : EarningsDetailAction()
}
