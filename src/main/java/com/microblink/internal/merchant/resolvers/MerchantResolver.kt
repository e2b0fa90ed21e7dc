package com.microblink.internal.merchant.resolvers

/**
 * Finds the merchant of one lookup source; null when the source knows none.
 */
internal interface MerchantResolver<T> {
    fun resolveMerchant(): T?
}
