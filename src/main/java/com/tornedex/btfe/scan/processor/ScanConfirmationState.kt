/*
 * Lists the mutually exclusive navigation and side-effect outcomes of scan confirmation, each
 * carrying only the data its target needs. Because the class is sealed, a `when` over it can be
 * exhaustive without an else branch.
 */
package com.tornedex.btfe.scan.processor

import com.tornedex.btfe.models.CreditOption
import com.tornedex.btfe.models.ResourceItem
import com.tornedex.btfe.models.SubmissionError
import com.tornedex.btfe.scan.ui.fragment.ScanConfirmationBottomSheet

/**
 * Represents the Navigation and Side Effect state. (SEALED CLASS - Mutually Exclusive)
 */
sealed class ScanConfirmationState {
    data class NavigateToSwitchSchool(val currentSchool: ResourceItem, val savedSchools: List<ResourceItem>) : ScanConfirmationState()
    data class NavigateToGiveCredit(val currentAttributionNote: String?, val currentAttributionSelection: CreditOption?) : ScanConfirmationState()
    data class CloseSheetWithResult(val result: ScanConfirmationBottomSheet.NoArguments) : ScanConfirmationState()
    /**
     * Keeps the error to show together with the action held for a retry.
     */
    data class ShowSwitchSchoolRetryDialog(val dialogBinding: SubmissionError, val retryAction: ScanConfirmationAction) : ScanConfirmationState()
    /**
     * Needs no payload, so a single data object serves every use.
     */
    data object ShowProcessing : ScanConfirmationState()
    data class UpdateSchoolData(val newSchool: ResourceItem) : ScanConfirmationState()
    /**
     * Note and option may be null, so selection presence travels as its own flag.
     */
    data class UpdateCreditData(val creditNoteToDisplay: String?, val creditOptionToDisplay: CreditOption?, val hasCreditSelection: Boolean, val showNewLeaderboardTag: Boolean) : ScanConfirmationState()
}
