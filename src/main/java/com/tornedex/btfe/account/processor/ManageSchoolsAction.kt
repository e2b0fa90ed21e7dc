/*
 * Defines the closed set of actions for managing saved schools; because the base class is sealed,
 * a when over these cases can be exhaustive, and each data class carries the list, flags or school
 * it needs.
 */
package com.tornedex.btfe.account.processor

import com.tornedex.btfe.account.ui.adapter.ManageSchoolsItem
import com.tornedex.btfe.models.ResourceItem

sealed class ManageSchoolsAction {

    data object OnViewCreated : ManageSchoolsAction()

    /**
     * The pending state is nullable, so a resume may carry no saved state.
     */
    data class OnResumed(val pendingState: ManageSchoolsState?) : ManageSchoolsAction()

    data object CheckScheduledEmails : ManageSchoolsAction()

    data object AddASchoolClick : ManageSchoolsAction()

    data object SchoolsInNeedClick : ManageSchoolsAction()

    data class SavedSchoolClick(
        val currentList: List<ManageSchoolsItem>,
        val currentSchoolClicked: Boolean,
        val school: ResourceItem.School
    ) : ManageSchoolsAction()

    data class SchoolRowSwiped(
        val isUserCoordinator: Boolean,
        val schoolToDelete: ResourceItem.School
    ) : ManageSchoolsAction()

    data class DeleteConfirmationCancel(
        val school: ResourceItem.School,
        val currentList: List<ManageSchoolsItem>
    ) : ManageSchoolsAction()

    data object DialogDismissed : ManageSchoolsAction()

    /**
     * Unlike the swipe, the confirmation also carries the current list alongside the coordinator
     * flag.
     */
    data class DeleteConfirmationClick(
        val currentList: List<ManageSchoolsItem>,
        val isUserCoordinator: Boolean,
        val schoolToDelete: ResourceItem.School
    ) : ManageSchoolsAction()
}
