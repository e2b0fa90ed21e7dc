/*
 * Closed set of gate kinds, each with a name and a referral flag; a Promotion's name defaults to
 * "Promotion".
 */
package com.tornedex.btfe.service.analytics

sealed class GateType(val name: String, val isReferral: Boolean) {
    data object SocialGate : GateType("SocialGate", false)
    data class Promotion(val promotionName: String = "Promotion") : GateType(promotionName, true)

    data object DynamicCampaignGateShown : GateType("DynamicCampaignGateShown", true)
}
