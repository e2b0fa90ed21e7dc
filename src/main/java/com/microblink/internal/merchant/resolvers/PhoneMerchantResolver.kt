/*
 * Looks up a store by phone number, city, state and raw OCR lines through the merchant lookup
 * process, then maps the lookup response to a phone merchant.
 */
package com.microblink.internal.merchant.resolvers

import com.microblink.internal.merchant.dto.Merchant
import com.microblink.internal.merchant.mapper.PhoneMerchantMapper
import com.microblink.internal.phone.PhoneMatch
import com.microblink.internal.services.lookup.StoreLookupRequest
import com.microblink.internal.services.merchants.MerchantLookupProcess

import java.util.ArrayList

internal class PhoneMerchantResolver(
    private val phoneMatch: PhoneMatch?,
    private val rawResults: ArrayList<String>?,
    private val city: String?,
    private val state: String?,
    private val merchantLookupProcess: MerchantLookupProcess,
    private val mapper: PhoneMerchantMapper = PhoneMerchantMapper()
) : MerchantResolver<Merchant.PhoneMerchant> {

    override fun resolveMerchant(): Merchant.PhoneMerchant? =
        StoreLookupRequest()
            .phoneNumber(phoneMatch?.phoneNumber())
            .city(city)
            .state(state)
            .rawResults(rawResults)
            .let { merchantLookupProcess.execute(it) }
            .let { mapper.transform(it!!) }
}
