/*
 * Refines a match-type winner with fuel station data from the legacy merchant manager.
 * resolveMerchant looks up by name when the winner already carries fuel match fields, otherwise by
 * banner id when the receipt's products include a fuel type, and the first matching branch wins. A
 * found result replaces the banner id, channel and fuel fields, and keeps the old name if the new
 * one is null.
 */
package com.microblink.internal.merchant.resolvers

import com.microblink.LegacyMerchantManager
import com.microblink.Receipt
import com.microblink.internal.merchant.dto.Merchant
import com.microblink.internal.merchant.utils.log

internal class FuelMerchantResolver(
    private val matchTypeWinner: Merchant.MatchTypeWinner,
    private val legacyMerchantManager: LegacyMerchantManager,
    private val receipt: Receipt
) : MerchantResolver<Merchant.MatchTypeWinner> {
    override
    fun resolveMerchant(): Merchant.MatchTypeWinner {
        val merchantInfo = when {
            isFuelMerchant() -> {
                log("Merchant Match Type Winner $matchTypeWinner is a Fuel Merchant")
                legacyMerchantManager.merchantForFuel(
                    matchTypeWinner.name
                )
            }
            receipt.fuelTypeFoundInProducts() -> {
                log("Merchant Match Type Winner $matchTypeWinner has Fuel Banner Id")
                legacyMerchantManager.merchantBannerIdForFuel(this.matchTypeWinner.bannerId)
            }
            else -> {
                log("Merchant Match Type Winner $matchTypeWinner is not a Fuel Merchant")
                null
            }
        }

        val updatedMatchWinner = if (merchantInfo != null) {
            matchTypeWinner.copy(
                bannerId = merchantInfo.bannerId,
                name = merchantInfo.name ?: matchTypeWinner.name,
                channel = merchantInfo.channel,
                merchantMatchNameIfFuel = merchantInfo.merchantMatchNameIfFuel,
                merchantMatchBannerIdFuel = merchantInfo.merchantMatchBannerIdIfFuel
            )
        } else null

        // Never null: a skipped or empty lookup falls back to the original winner unchanged.
        return updatedMatchWinner ?: matchTypeWinner
    }

    private
    /**
     * True only when the fuel banner id differs from -1 and the fuel name is neither null nor
     * empty.
     */
    fun isFuelMerchant() = matchTypeWinner.merchantMatchBannerIdFuel != -1
            && !matchTypeWinner.merchantMatchNameIfFuel.isNullOrEmpty()
}
