/*
 * Resolves a merchant from a tax id. It builds an ABN repository from the service and a result
 * mapper bound to the SDK and raw OCR lines, runs a lookup request for the tax match's id, and
 * maps any merchant result to a tax id merchant.
 */
package com.microblink.internal.merchant.resolvers

import com.microblink.internal.Sdk
import com.microblink.internal.merchant.ABNResultMapper
import com.microblink.internal.merchant.TaxMatch
import com.microblink.internal.merchant.dto.Merchant
import com.microblink.internal.merchant.mapper.TaxIdMerchantMapper
import com.microblink.internal.services.abn.ABNLookupRequest
import com.microblink.internal.services.abn.ABNRepository
import com.microblink.internal.services.abn.ABNServiceImpl
import com.microblink.logcat.LogcatManager

internal class TaxIdMerchantResolver(
    private val sdk: Sdk,
    private val taxMatch: TaxMatch,
    private val rawResults: ArrayList<String>,
    private val mapper: TaxIdMerchantMapper = TaxIdMerchantMapper()
) : MerchantResolver<Merchant.TaxIdMerchant> {
    override fun resolveMerchant() =
        ABNRepository(
            ABNServiceImpl(),
            ABNResultMapper(sdk, rawResults)
        )
            .executeLookupService(
                ABNLookupRequest(
                    taxMatch.taxId(),
                    "YOUR_ABN_LOOKUP_GUID"
                )
            )
            .also { LogcatManager.event().debug { "merchant detector: store merchant lookup using tax match : Completed" } }
            .merchantResult
            ?.let { mapper.transform(it) }
}
