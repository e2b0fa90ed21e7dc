/*
 * Sealed set of inputs for a school-choosing flow, so a `when` over these cases can be checked for
 * exhaustiveness.
 */
package com.tornedex.btfe.account.processor.coordinator

import com.tornedex.btfe.account.ui.adapter.SchoolListItem
import com.tornedex.btfe.models.ResourceItem

sealed class ChooseASchoolAction {
    data object OnViewCreated : ChooseASchoolAction()
    data object ManageSchoolsClicked : ChooseASchoolAction()
    data class SignUpButtonClicked(
        val school: ResourceItem,
        val currentList: List<SchoolListItem>
    ) : ChooseASchoolAction()
    /**
     * The attached state may be null, meaning no state rides along with the resume.
     */
    data class OnResumed(val pendingState: ChooseASchoolState?) : ChooseASchoolAction()
}
