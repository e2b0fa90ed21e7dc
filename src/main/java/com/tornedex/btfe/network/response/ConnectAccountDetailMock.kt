package com.tornedex.btfe.network.response

import com.tornedex.btfe.models.Partner
import com.tornedex.btfe.models.PartnerEarningsResponse
import com.tornedex.btfe.models.ReceiptEarningsReport
import com.livefront.debugger.featureflags.FeatureFlagValue

/**
 * The debugger's choice of connected-account data; NETWORK_DEFAULT keeps the server's partner list
 * receipt report and partner earnings.
 */
enum class ConnectAccountDetailMock(
    override val key: String,
    val selectionName: String,
    val partnerList: NetworkResponse<List<Partner>>?,
    val receiptEarningsReport: NetworkResponse<ReceiptEarningsReport>?,
    val partnerEarningsResponse: NetworkResponse<PartnerEarningsResponse>?,
) : FeatureFlagValue {
    NETWORK_DEFAULT("network_default", "Network Default", null, null, null)
}
