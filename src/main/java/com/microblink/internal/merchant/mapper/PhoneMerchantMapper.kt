/*
 * Turns a store lookup's detection into a phone merchant. It copies the found result's name,
 * bannerId, channel, yelpId and address parts. A missing result or a null or empty name gives
 * null.
 */
package com.microblink.internal.merchant.mapper

import com.microblink.internal.merchant.MerchantDetection
import com.microblink.internal.merchant.dto.Merchant
import com.microblink.internal.merchant.dto.MerchantAddress

/**
 * The store a phone number lookup found, or null when it found none.
 */
internal class PhoneMerchantMapper {

    /**
     * The `?: return null` below only narrows the type, since takeUnless has already dropped null
     * names.
     */
    fun transform(detection: MerchantDetection): Merchant.PhoneMerchant? =
        detection.merchantResult?.takeUnless { it.name.isNullOrEmpty() }?.let {
            Merchant.PhoneMerchant(
                merchantName = it.name ?: return null,
                merchantCode = it.bannerId,
                channel = it.channel,
                yelpId = it.yelpId,
                address = MerchantAddress(it.street, it.city, it.state, it.zip, it.country)
            )
        }
}
