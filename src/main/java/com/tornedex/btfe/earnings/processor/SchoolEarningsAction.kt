/*
 * Defines the closed set of events for the school earnings feature: screen creation, user clicks,
 * school selection, refresh, resume and cached dashboard returns. Being sealed, a `when` over
 * these subclasses can be exhaustive without an else branch, and each data subclass carries the
 * values its event needs.
 */
package com.tornedex.btfe.earnings.processor

import com.tornedex.btfe.earnings.ui.adapter.EarningsItemViewHolder
import com.tornedex.btfe.earnings.ui.adapter.SchoolEarningsItem
import com.tornedex.btfe.models.ResourceItem
import com.tornedex.btfe.models.feed.FocusedFundType
import com.tornedex.btfe.network.response.earnings.SchoolEarningsDashboard

sealed class SchoolEarningsAction {
    /**
     * The dashboard may be null, so handlers must cope with creation without dashboard data.
     */
    data class Created(val schoolEarningsDashboard: SchoolEarningsDashboard?) : SchoolEarningsAction()

    data object SwitchSchoolClick : SchoolEarningsAction()

    data object CurrentLeaderClick : SchoolEarningsAction()

    data object MomentsClicked : SchoolEarningsAction()
    /**
     * Holds the dashboard and item list already present together with the newly chosen school in
     * one value.
     */
    data class SchoolSelected(
        val currentDashboardData: SchoolEarningsDashboard?,
        val currentList: List<SchoolEarningsItem>,
        val selectedSchool: ResourceItem
    ) : SchoolEarningsAction()
    data class RefreshClicked(val currentFocusedFund: FocusedFundType?, val school: ResourceItem) : SchoolEarningsAction()
    data object UpClicked : SchoolEarningsAction()
    data class InfoIconClicked(val type: EarningsItemViewHolder.InfoClickType, val xPosition: Int, val yPosition: Int) : SchoolEarningsAction()
    /**
     * The pending state is nullable, so resuming with no saved state is a valid event.
     */
    data class OnResume(val pendingState: SchoolEarningsState?) : SchoolEarningsAction()
    data class ReturnCachedDashboardData(val schoolEarningsDashboard: SchoolEarningsDashboard?) : SchoolEarningsAction()
}
