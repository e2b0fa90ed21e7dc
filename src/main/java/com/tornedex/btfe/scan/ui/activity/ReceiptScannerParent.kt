package com.tornedex.btfe.scan.ui.activity

/**
 * A parent to receipt scanning components that may care about one set of receipt scan data.
 */
interface ReceiptScannerParent {
    /**
     * The id of the current receipt scan session.
     */
    val sessionId: String
}
