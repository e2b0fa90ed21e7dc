package com.tornedex.btfe.network.response

import com.tornedex.btfe.models.NextBestAction
import com.livefront.debugger.featureflags.FeatureFlagValue

/**
 * The debugger's choice of next best action on a receipt; NETWORK_DEFAULT keeps the server's.
 */
enum class ReceiptNbaMock(
    override val key: String,
    val selectionName: String,
    val nextBestAction: NextBestAction?
) : FeatureFlagValue {
    NETWORK_DEFAULT("network_default", "Network Default", null)
}
