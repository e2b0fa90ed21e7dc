/*
 * Sealed set of outcomes for the school-management screen, covering navigation targets, dialog and
 * row control, list replacements and errors. Because the class is sealed, a `when` over it can be
 * exhaustive.
 */
package com.tornedex.btfe.account.processor

import com.tornedex.btfe.account.ui.adapter.ManageSchoolsItem
import com.tornedex.btfe.models.ResourceItem
import com.tornedex.btfe.models.SubmissionError

sealed class ManageSchoolsState {
    data class NavigatedToWebBrowser(val webUrl: String) : ManageSchoolsState()

    data object NavigateToAddSchool : ManageSchoolsState()
    data object NavigateToAccountScreen : ManageSchoolsState()
    data object NavigateToSchoolsInNeedFaq : ManageSchoolsState()
    data object PopStack : ManageSchoolsState()
    data object DismissDialog : ManageSchoolsState()

    /**
     * Carries the school together with the list of rows as it stood, so the consumer gets both in
     * one value.
     */
    data class ScheduledEmailsError(
        val school: ResourceItem.School,
        val currentList: List<ManageSchoolsItem>
    ) : ManageSchoolsState()

    /**
     * position is a plain adapter index with no bounds check here.
     */
    data class ResetRow(val position: Int) : ManageSchoolsState()

    data class UpdateAdapterList(val newAdapterList: List<ManageSchoolsItem>) : ManageSchoolsState()

    data class ShowDeleteConfirmationDialog(
        val school: ResourceItem.School,
        val isUserCoordinator: Boolean
    ) : ManageSchoolsState()

    /**
     * retryAction is nullable, so consumers must handle an error that offers no action to repeat.
     */
    data class OnError(val retryAction: ManageSchoolsAction?, val binding: SubmissionError) : ManageSchoolsState()
}
