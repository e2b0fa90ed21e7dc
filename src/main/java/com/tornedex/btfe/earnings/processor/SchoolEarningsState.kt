/*
 * Sealed set of states the school earnings processor can emit. Because the parent class is sealed,
 * an exhaustive when over it must handle every subtype, so adding a state forces each consumer to
 * be updated.
 */
package com.tornedex.btfe.earnings.processor

import com.tornedex.btfe.earnings.ui.adapter.SchoolEarningsItem
import com.tornedex.btfe.models.ResourceItem
import com.tornedex.btfe.models.SubmissionError
import com.tornedex.btfe.network.response.earnings.SchoolEarningsDashboard

sealed class SchoolEarningsState {
    /**
     * Holds the full list together with toolbar subtitle parts; the bold section may be null while
     * the plain text must always be present.
     */
    data class UpdateList(
        val schoolEarningsItem: List<SchoolEarningsItem>,
        val showFocusedFundSkeletons: Boolean,
        val toolbarSubtitleBoldSection: String?,
        val toolbarSubtitleText: String
    ) : SchoolEarningsState()

    data class UpdateSchool(val school: ResourceItem) : SchoolEarningsState()
    /**
     * Carries its own SchoolEarningsAction so the dialog can re-dispatch that exact action on
     * retry.
     */
    data class ShowErrorDialog(
        val dialogViewBinding: SubmissionError,
        val upClickOnCancel: Boolean,
        val retryAction: SchoolEarningsAction
    ) : SchoolEarningsState()

    /**
     * Data objects have no payload and are singletons, so equality needs no fields.
     */
    data object DismissDialog : SchoolEarningsState()
    data class ShowSwitchSchool(
        val currentSchool: ResourceItem,
        val savedSchools: List<ResourceItem>
    ) : SchoolEarningsState()
    data object NavigateToGiveCreditLeaderboard : SchoolEarningsState()
    data object PopBackStack : SchoolEarningsState()
    data class NavigateToMoments(val school: ResourceItem) : SchoolEarningsState()
    data class ShowTooltip(val toolTipText: String, val xPosition: Int, val yPosition: Int) : SchoolEarningsState()
    data class StoreSchoolEarningsDashboard(val schoolEarningsDashboard: SchoolEarningsDashboard) : SchoolEarningsState()

    data object RequestCachedDashboardData : SchoolEarningsState()
}
