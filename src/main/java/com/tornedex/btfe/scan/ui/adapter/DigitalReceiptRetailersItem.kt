/*
 * Defines the four row kinds the retailer list can hold. Each one supplies an id through
 * Identifiable: retailer rows reuse the retailer's own id, and the three fixed rows use constant
 * strings.
 */
package com.tornedex.btfe.scan.ui.adapter

import com.tornedex.btfe.models.DigitalReceiptRetailer
import com.tornedex.btfe.ui.common.Identifiable

sealed class DigitalReceiptRetailersItem : Identifiable {
    /**
     * As a data class, two Retailer rows are equal when their wrapped retailers are equal.
     */
    data class Retailer(val digitalReceiptRetailer: DigitalReceiptRetailer) : DigitalReceiptRetailersItem() {
        override val id: String
            get() = digitalReceiptRetailer.id
    }

    data object Other : DigitalReceiptRetailersItem() {
        override val id = "Other"
    }

    data object SectionTitleUploadReceipt : DigitalReceiptRetailersItem() {
        override val id = "UploadReceipt"
    }

    data object SectionTitleForwardViaEmail : DigitalReceiptRetailersItem() {
        override val id = "ForwardViaEmail"
    }
}
