/*
 * Describes what the digital receipt retailer screen can be told to do: show a new adapter list,
 * an error dialog, a speed bump or loading, close, or open one of three submission flows. Each
 * subtype carries only the data that its screen action needs.
 */
package com.tornedex.btfe.scan.processor

import com.tornedex.btfe.models.DigitalReceiptRetailer
import com.tornedex.btfe.models.SubmissionError
import com.tornedex.btfe.scan.ui.adapter.DigitalReceiptRetailersItem

sealed class DigitalReceiptRetailersState {
    data class UpdateAdapterList(val adapterList: List<DigitalReceiptRetailersItem>) : DigitalReceiptRetailersState()
    /**
     * Both retryAction and cancelId are nullable, so a dialog may come with no retry action and no
     * cancel label.
     */
    data class ShowErrorDialog(
        val retryAction: DigitalReceiptRetailersAction?,
        val okId: Int,
        val cancelId: Int?,
        val binding: SubmissionError
    ) : DigitalReceiptRetailersState()
    data class ShowDigitalReceiptSpeedBump(val digitalReceiptRetailer: DigitalReceiptRetailer) : DigitalReceiptRetailersState()
    data object ShowLoading : DigitalReceiptRetailersState()
    data object CloseScreen : DigitalReceiptRetailersState()

    data class NavigateToNativeFormSubmission(val digitalReceiptRetailer: DigitalReceiptRetailer) : DigitalReceiptRetailersState()
    /**
     * Unlike the other two navigation states, this one accepts a null retailer.
     */
    data class NavigateToEmailForwardingSubmission(val digitalReceiptRetailer: DigitalReceiptRetailer?) : DigitalReceiptRetailersState()
    data class NavigateToKrogerSubmission(val digitalReceiptRetailer: DigitalReceiptRetailer) : DigitalReceiptRetailersState()
}
