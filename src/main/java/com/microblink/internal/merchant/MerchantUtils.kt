/*
 * Accepts a phone merchant only when its address has a non-blank city and a non-empty state and
 * zip code.
 */
package com.microblink.internal.merchant

import com.microblink.internal.merchant.dto.Merchant

internal fun Merchant.PhoneMerchant.valid(): Boolean {
    return address?.let {
        !it.city.isNullOrBlank() &&
                !it.state.isNullOrEmpty() &&
                !it.zipCode.isNullOrEmpty()
    } ?: false
}
