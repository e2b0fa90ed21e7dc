package com.tornedex.btfe.missingearnings.processor

import com.tornedex.btfe.missingearnings.ui.adapter.ReportMissingEarningsAdapterItem
import com.tornedex.btfe.models.SubmissionError
import com.tornedex.btfe.processor.ActionProcessor

class ReportMissingEarningsProcessor :
    ActionProcessor<ReportMissingEarningsAction, ReportMissingEarningsState>() {

    // States the processor emits to describe what the screen should show.
    sealed class ReportMissingEarningsState {
        data class ShowError(val binding: SubmissionError) : ReportMissingEarningsState()

        data class ShowExitConfirmationDialog(val dialogBinding: SubmissionError) :
            ReportMissingEarningsState()

        data class ShowItemIneligibleDialog(val dialogBinding: SubmissionError) :
            ReportMissingEarningsState()

        /**
         * Unlike the other dialogs, this one gets only an id, not a prepared SubmissionError.
         */
        data class ShowItemNotRecognizedDialog(val uncreditedIdToMatch: String) :
            ReportMissingEarningsState()

        /**
         * Carries both follow-up actions, so each dialog button can send back a ready-made action
         * instead of building one.
         */
        data class ShowPermissionsRequiredDialog(
            val dialogBinding: SubmissionError,
            val matchManuallyAction: ReportMissingEarningsAction.DialogMatchManually,
            val openSettingsAction: ReportMissingEarningsAction.DialogOpenSettings
        ) : ReportMissingEarningsState()

        data object ShowProcessing : ReportMissingEarningsState()

        data class ShowSubmitButton(val isSubmitActive: Boolean) : ReportMissingEarningsState()

        /**
         * Holds the exact undo action to send back when the snackbar is used.
         */
        data class ShowUndoSnackbar(val undoAction: ReportMissingEarningsAction.UndoModificationReset) :
            ReportMissingEarningsState()

        /**
         * The adapter list and modified-items map arrive in one state so they change together;
         * String keys allow one ModifiedItem per key.
         */
        data class UpdateAdapterAndModifiedItems(
            val newAdapterList: List<ReportMissingEarningsAdapterItem>,
            val newModifiedItemsMap: Map<String, ModifiedItem>
        ) : ReportMissingEarningsState()

        data class UpdateAdapterItems(val newAdapterList: List<ReportMissingEarningsAdapterItem>) :
            ReportMissingEarningsState()
    }
}
