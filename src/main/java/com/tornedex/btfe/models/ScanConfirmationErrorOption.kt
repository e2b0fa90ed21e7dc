package com.tornedex.btfe.models

import com.tornedex.btfe.network.response.ReceiptConfirmationStatus
import com.livefront.debugger.featureflags.FeatureFlagValue

/**
 * The debugger's choice of scan confirmation error; DEFAULT shows the real confirmation status.
 */
enum class ScanConfirmationErrorOption(
    override val key: String,
    val selectionName: String,
    val receiptConfirmationStatus: ReceiptConfirmationStatus?
) : FeatureFlagValue {
    DEFAULT("default", "Default", null)
}

/** The name MainUIActivity gives ScanConfirmationErrorOption. */
typealias FeatureFlagSetting = ScanConfirmationErrorOption
