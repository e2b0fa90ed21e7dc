package com.microblink.internal.merchant.mapper

import com.microblink.internal.merchant.dto.Merchant

/**
 * One winner from the merchants that voted for it: the first name and known banner id, the first
 * channel, and the fuel details of a CSV entry.
 */
internal class MatchTypeWinnerMerchantMapper {

    fun transform(merchants: List<Merchant>): Merchant.MatchTypeWinner {
        val csv = merchants.filterIsInstance<Merchant.CSVMerchant>().firstOrNull()
        return Merchant.MatchTypeWinner(
            name = merchants.first().name,
            bannerId = merchants.firstOrNull { it.bannerId > 0 }?.bannerId ?: merchants.first().bannerId,
            channel = merchants.firstNotNullOfOrNull { it.channel },
            merchantMatchNameIfFuel = csv?.merchantNameIfFuel,
            merchantMatchBannerIdFuel = csv?.merchantIdIfFuel ?: -1,
            votes = merchants.size
        )
    }
}
