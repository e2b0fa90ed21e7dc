/*
 * Names the events a digital receipt retailers view can send, as a sealed class so an exhaustive
 * when must handle each one. Object cases carry no data, while data-class cases carry the
 * retailer, partner name or attempt id the event needs.
 */
package com.tornedex.btfe.scan.processor

import com.tornedex.btfe.models.DigitalReceiptRetailer

sealed class DigitalReceiptRetailersAction {
    data object OnViewCreated : DigitalReceiptRetailersAction()
    data class SpeedBumpOnViewCreated(
        val partnerName: String,
        val retailer: DigitalReceiptRetailer
    ) : DigitalReceiptRetailersAction()
    data object UpNavigationClicked : DigitalReceiptRetailersAction()
    data class DigitalReceiptRetailerClicked(
        val attemptId: String,
        val digitalReceiptRetailer: DigitalReceiptRetailer
    ) : DigitalReceiptRetailersAction()
    data class DigitalReceiptOtherClicked(
        val attemptId: String
    ) : DigitalReceiptRetailersAction()
    data class SubmitDigitalReceiptClicked(
        val digitalReceiptRetailer: DigitalReceiptRetailer
    ) : DigitalReceiptRetailersAction()
    data object DialogCancelButtonClicked : DigitalReceiptRetailersAction()
    /**
     * pendingState may be null, so handlers must accept a resume that carries no state.
     */
    data class OnResumed(val pendingState: DigitalReceiptRetailersState?) : DigitalReceiptRetailersAction()
}
