package com.microblink.internal.merchant.dto

/**
 * An enum that holds all possible merchant sources.
 */
enum class MerchantSource {
    /**
     * Names which lookup path a merchant came from.
     */
    LOGO,
    ABN,
    PHONE,
    CSV,
    RAW_TEXT_RETAILER,
    PRODUCT_LOOKUP_MERCHANT,
    LONG_TAIL_MERCHANT_LOOKUP
}
