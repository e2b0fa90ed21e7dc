package com.microblink.internal.merchant.dto

data class MerchantAddress(
    val street: String? = null,
    val city: String? = null,
    val state: String? = null,
    val zipCode: String? = null,
    val country: String? = null
) {

    /**
     * Each separating space is appended even when its part is null. For example, a street of
     * "Main" alone gives "Main" followed by four spaces, and an all-null address gives four
     * spaces.
     */
    fun toFormattedAddress() = buildString {
        street?.let { append(it) }
        append(" ")

        city?.let { append(it) }
        append(" ")

        state?.let { append(it) }
        append(" ")

        zipCode?.let { append(it) }
        append(" ")

        country?.let { append(it) }
    }
}
