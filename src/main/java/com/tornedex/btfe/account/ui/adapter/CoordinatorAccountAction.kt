/*
 * Click events the coordinator account list emits; only sign-up carries data: the clicked school
 * and the current coordinator school, if any.
 */
package com.tornedex.btfe.account.ui.adapter

import com.tornedex.btfe.models.ResourceItem

sealed class CoordinatorAccountAction {
    data class CoordinatorAccountSignUpClicked(
        val schoolClicked: ResourceItem,
        val currentCoordinatorSchool: ResourceItem?
    ) : CoordinatorAccountAction()
    data object LeaveCoordinatorProgramClicked : CoordinatorAccountAction()
    data object ManageSchoolsClicked : CoordinatorAccountAction()
}
