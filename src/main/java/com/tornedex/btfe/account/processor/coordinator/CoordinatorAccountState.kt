/*
 * Defines the closed set of outcomes for coordinator account handling. Data classes carry values
 * such as a school name, a URL, a list of school rows or a retry action with its error, while data
 * objects mark outcomes that need no data. Because the class is sealed, a when over these states
 * can be checked for completeness.
 */
package com.tornedex.btfe.account.processor.coordinator

import com.tornedex.btfe.account.ui.adapter.SchoolRow
import com.tornedex.btfe.models.ResourceItem
import com.tornedex.btfe.models.SubmissionError

sealed class CoordinatorAccountState {

    data class LeaveProgramWarningDialog(val schoolName: String?) :
        CoordinatorAccountState()

    data class NavigatedToWebBrowser(val webUrl: String) :
        CoordinatorAccountState()

    /**
     * Pairs the error with the action to replay, so a retry can resend exactly what failed.
     */
    data class OnError(
        val retryAction: CoordinatorAccountAction,
        val binding: SubmissionError
    ) : CoordinatorAccountState()

    /**
     * notifyIndex defaults to null when no single row position is given.
     */
    data class UpdateCoordinatorAccountList(
        val coordinatorAccountAdapterList: List<SchoolRow>,
        val notifyIndex: Int? = null
    ) : CoordinatorAccountState()

    /**
     * currentSchool may be null, so this state can be raised when no school is set yet.
     */
    data class ShowConfirmSwitchSchools(
        val schoolClicked: ResourceItem,
        val currentSchool: ResourceItem?,
        val currentList: List<SchoolRow>
    ) : CoordinatorAccountState()

    data object ScheduledEmailsError : CoordinatorAccountState()

    data object DismissedScheduledEmailDialog : CoordinatorAccountState()

    data object DismissedLeaveWarningDialog : CoordinatorAccountState()

    data object PopBackStack : CoordinatorAccountState()

    data object LeftCoordinatorProgram : CoordinatorAccountState()

    data object NavigateToManageSchools : CoordinatorAccountState()

    data object DismissSwitchWarningDialog : CoordinatorAccountState()
}
