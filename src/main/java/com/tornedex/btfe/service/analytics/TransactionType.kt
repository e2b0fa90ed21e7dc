/*
 * Four transaction kinds, each with a display label.
 */
package com.tornedex.btfe.service.analytics

enum class TransactionType {
    ConnectedAccount,
    DigitalReceipt,
    PaperReceipt,
    Unknown;

    /**
     * The when is exhaustive, so a new constant won't compile without its label.
     */
    fun getUdoName(): String =
        when (this) {
            ConnectedAccount -> "Connected Account"
            DigitalReceipt -> "Digital Receipt"
            PaperReceipt -> "Paper Receipt"
            Unknown -> "Unknown"
        }
}
