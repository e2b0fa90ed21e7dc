package com.microblink.internal.merchant

import com.microblink.internal.merchant.dto.Merchant

/**
 * The group with the most votes wins; a tie goes to the group whose sources are surer.
 */
internal class WinningMerchantResolver {

    fun determineWinningMerchantEntry(votes: Map<Merchant, List<Merchant>>): Map.Entry<Merchant, List<Merchant>>? =
        votes.entries.maxWithOrNull(
            compareBy<Map.Entry<Merchant, List<Merchant>>> { it.value.size }
                .thenBy { entry -> entry.value.sumOf { it.confidence.toDouble() } }
        )
}
