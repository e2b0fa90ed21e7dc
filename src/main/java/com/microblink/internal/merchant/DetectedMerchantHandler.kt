/*
 * Picks a winning merchant from candidate entries and turns it into a MatchTypeWinner. The entries
 * are counted by MerchantVoteTeller and then WinningMerchantResolver chooses one merchant together
 * with its supporting entries. That group is mapped and then passed to FuelMerchantResolver along
 * with the receipt. If no winner is chosen, the result is null.
 */
package com.microblink.internal.merchant

import com.microblink.LegacyMerchantManager
import com.microblink.Receipt
import com.microblink.internal.merchant.dto.Merchant
import com.microblink.internal.merchant.mapper.MatchTypeWinnerMerchantMapper
import com.microblink.internal.merchant.resolvers.FuelMerchantResolver

internal class DetectedMerchantHandler {

    private fun determineWinningMerchantEntry(
        merchantEntries: List<Merchant>
    ): Map.Entry<Merchant, List<Merchant>>? {
        val votedMerchantEntries = MerchantVoteTeller().vote(merchantEntries)

        return WinningMerchantResolver().determineWinningMerchantEntry(votedMerchantEntries)
    }

    private fun resolveMerchantForFuelPropertiesIfApplicable(
        winningMerchantEntry: Map.Entry<Merchant, List<Merchant>>,
        receipt: Receipt
    ): Merchant.MatchTypeWinner? {
        // The winning merchant's supporting entries are mapped into one MatchTypeWinner.
        // FuelMerchantResolver's result, built from that value, the legacy merchant manager
        // singleton and the receipt, becomes the return value.
        return winningMerchantEntry.value
            ?.toList()
            ?.let { merchantEntryList ->
                val matchTypeWinner = MatchTypeWinnerMerchantMapper().transform(merchantEntryList)

                FuelMerchantResolver(
                    matchTypeWinner,
                    LegacyMerchantManager.getInstance(),
                    receipt
                ).resolveMerchant()
            }
    }

    fun determineWinningMerchant(
        receipt: Receipt,
        merchantEntries: List<Merchant>
    ): Merchant.MatchTypeWinner? {
        return determineWinningMerchantEntry(merchantEntries)
            ?.let { entry -> resolveMerchantForFuelPropertiesIfApplicable(entry, receipt) }
    }
}
