package com.microblink.internal.merchant.mapper

import com.microblink.internal.merchant.MerchantResult
import com.microblink.internal.merchant.dto.Merchant
import com.microblink.internal.merchant.dto.MerchantAddress

/**
 * The business a tax id lookup found, or null when it has no name.
 */
internal class TaxIdMerchantMapper {

    fun transform(result: MerchantResult): Merchant.TaxIdMerchant? =
        result.takeUnless { it.name.isNullOrEmpty() }?.let {
            Merchant.TaxIdMerchant(
                merchantName = it.name ?: return null,
                merchantCode = it.bannerId,
                channel = it.channel,
                address = MerchantAddress(it.street, it.city, it.state, it.zip, it.country)
            )
        }
}
