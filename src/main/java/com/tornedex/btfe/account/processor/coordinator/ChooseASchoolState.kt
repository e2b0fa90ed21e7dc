/*
 * Sealed set of outcomes for a school-choosing flow: an error, a refreshed list, sign-up success
 * or navigation.
 */
package com.tornedex.btfe.account.processor.coordinator

import com.tornedex.btfe.account.ui.adapter.SchoolListItem
import com.tornedex.btfe.models.SubmissionError

sealed class ChooseASchoolState {
    /**
     * A null retryAction means the error carries no action to send again.
     */
    data class OnError(val retryAction: ChooseASchoolAction?, val binding: SubmissionError) : ChooseASchoolState()
    data class UpdateAdapterList(
        val newAdapterList: List<SchoolListItem>,
        val notifyIndex: Int? = null
    ) : ChooseASchoolState()
    data class SignUpSuccess(val schoolName: String) : ChooseASchoolState()
    data object NavigateToManageSchools : ChooseASchoolState()
}
