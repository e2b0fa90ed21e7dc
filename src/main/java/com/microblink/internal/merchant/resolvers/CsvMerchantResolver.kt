/*
 * Looks up a merchant by match name through the legacy merchant manager and wraps the result, with
 * its fuel-specific banner id and name, as a CSV merchant.
 */
package com.microblink.internal.merchant.resolvers

import com.microblink.LegacyMerchantManager
import com.microblink.internal.merchant.dto.Merchant

internal class CsvMerchantResolver(
    private val merchantMatchName: String,
    private val legacyMerchantManager: LegacyMerchantManager = LegacyMerchantManager.getInstance()
) : MerchantResolver<Merchant.CSVMerchant> {

    override fun resolveMerchant(): Merchant.CSVMerchant? =
        legacyMerchantManager.merchantResult(merchantMatchName)?.let {
            Merchant.CSVMerchant(
                merchantName = it.name ?: return null,
                merchantCode = it.bannerId,
                merchantIdIfFuel = it.merchantMatchBannerIdIfFuel,
                merchantNameIfFuel = it.merchantMatchNameIfFuel
            )
        }
}
