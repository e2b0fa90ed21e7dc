/*
 * Lists each state the moments processor can emit for the screen to render: navigation targets,
 * dialogs, error markers and list content. Data classes carry the ids, flags or items a state
 * needs, and data objects stand for states with no payload.
 */
package com.tornedex.btfe.earnings.processor

import com.tornedex.btfe.earnings.ui.adapter.MomentsItem
import com.tornedex.btfe.models.SubmissionError

sealed class MomentsState {

    data class NavigateToDigitalReceipts(val attemptId: String) : MomentsState()

    data object NavigateToPermissionsSettings : MomentsState()

    data class NavigateToScan(val sessionId: String) : MomentsState()

    data class NavigateToScanWalkthrough(val sessionId: String) : MomentsState()

    data class ShowPermissionsError(
        val shouldShowRequestPermissionRationale: Boolean
    ) : MomentsState()

    data object PopBackStack : MomentsState()

    data object ShowError : MomentsState()

    data object ShowScanMenuBottomSheet : MomentsState()

    data class ShowErrorDialog(val dialogViewBinding: SubmissionError) : MomentsState()

    data class UpdateList(val items: List<MomentsItem>) : MomentsState()
}
