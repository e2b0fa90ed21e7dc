/*
 * Keeps one state flow per lookup source, each starting at null and holding only that source's
 * latest merchant, so a new value replaces the old one. Getters read five flows directly, and
 * asList takes a snapshot of all seven in a fixed order, skipping sources with nothing found.
 */
package com.microblink.internal.merchant.dto

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The latest merchant each lookup source found, observable per source.
 */
class MerchantStore {

    /**
     * Because these are state flows, a value equal to the current one is not emitted again to
     * collectors.
     */
    val logoMerchant = MutableStateFlow<Merchant.LogoMerchant?>(null)
    val csvMerchant = MutableStateFlow<Merchant.CSVMerchant?>(null)
    val phoneMerchant = MutableStateFlow<Merchant.PhoneMerchant?>(null)
    val taxIdMerchant = MutableStateFlow<Merchant.TaxIdMerchant?>(null)
    val longTailMerchant = MutableStateFlow<Merchant.LongTailMerchant?>(null)
    val productLookupMerchant = MutableStateFlow<Merchant.ProductLookupMerchant?>(null)
    val rawTextBasedLookup = MutableStateFlow<Merchant.RawTextBasedLookup?>(null)

    fun phoneMerchantValue() = phoneMerchant.value
    fun taxIdMerchantValue() = taxIdMerchant.value
    fun rawTextBasedLookupValue() = rawTextBasedLookup.value
    fun csvMerchantValue() = csvMerchant.value
    fun productLookupMerchantValue() = productLookupMerchant.value

    /**
     * Every merchant found so far, one per source.
     */
    fun asList(): List<Merchant> = listOfNotNull(
        logoMerchant.value,
        csvMerchant.value,
        phoneMerchant.value,
        taxIdMerchant.value,
        longTailMerchant.value,
        productLookupMerchant.value,
        rawTextBasedLookup.value
    )
}
