/*
 * Sealed set of inputs for a coordinator account screen, covering setup, sign-up, school
 * switching, leaving the program, navigation, scheduled-email checks and resume.
 */
package com.tornedex.btfe.account.processor.coordinator

import com.tornedex.btfe.account.ui.adapter.SchoolRow
import com.tornedex.btfe.models.ResourceItem

sealed class CoordinatorAccountAction {
    data object OnViewCreated : CoordinatorAccountAction()

    data class CoordinatorSignUp(
        val schoolClicked: ResourceItem,
        val currentCoordinatorId: Int,
        val currentList: List<SchoolRow>
    ) : CoordinatorAccountAction()

    /**
     * currentSchool is nullable, so a switch can be requested while no school is set.
     */
    data class ConfirmSwitchSchools(
        val schoolClicked: ResourceItem,
        val currentSchool: ResourceItem?,
        val currentList: List<SchoolRow>
    ) : CoordinatorAccountAction()

    data object LeaveCoordinatorProgram : CoordinatorAccountAction()
    data object LeaveDialogButtonClicked : CoordinatorAccountAction()
    data object ManageSchools : CoordinatorAccountAction()
    data object NavigateUp : CoordinatorAccountAction()
    data object CheckScheduledEmails : CoordinatorAccountAction()
    data object CancelScheduledEmailsCheck : CoordinatorAccountAction()

    /**
     * Matches the resume case in the school-choosing actions but holds a coordinator account
     * state, which may be null.
     */
    data class OnResumed(
        val pendingState: CoordinatorAccountState?
    ) : CoordinatorAccountAction()
}
