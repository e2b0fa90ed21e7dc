/*
 * Models each merchant lookup source as a sealed subtype that maps its own fields onto a common
 * name, banner id, confidence and channel. Confidence defaults to 1 and channel to null unless a
 * subtype overrides them. The winner type also carries the vote count and fuel details.
 */
package com.microblink.internal.merchant.dto

/**
 * A merchant that one lookup source found for the receipt. Each source is a subtype; the manager
 * keeps the latest of each in [MerchantStore] and votes over them.
 */
sealed class Merchant {

    abstract val name: String

    abstract val bannerId: Int

    /**
     * Sources without a score of their own count as fully sure, which matters when the resolver
     * breaks a tie by summing confidences.
     */
    open val confidence: Float
        get() = 1f

    open val channel: String?
        get() = null

    /**
     * merchantId serves as the banner id, so a logo match is grouped with other sources by that
     * number when both ids are positive.
     */
    data class LogoMerchant(
        val merchantName: String,
        override val channel: String?,
        val merchantId: Int,
        override val confidence: Float
    ) : Merchant() {
        override val name: String get() = merchantName
        override val bannerId: Int get() = merchantId
    }

    /**
     * The fuel id and name are not part of bannerId or name; the winner mapper copies them into
     * its fuel fields.
     */
    data class CSVMerchant(
        val merchantName: String,
        val merchantCode: Int,
        val merchantIdIfFuel: Int,
        val merchantNameIfFuel: String?
    ) : Merchant() {
        override val name: String get() = merchantName
        override val bannerId: Int get() = merchantCode
    }

    data class PhoneMerchant(
        val merchantName: String,
        val merchantCode: Int,
        override val channel: String?,
        val yelpId: String?,
        val address: MerchantAddress?
    ) : Merchant() {
        override val name: String get() = merchantName
        override val bannerId: Int get() = merchantCode
    }

    data class TaxIdMerchant(
        val merchantName: String,
        val merchantCode: Int,
        override val channel: String?,
        val address: MerchantAddress?
    ) : Merchant() {
        override val name: String get() = merchantName
        override val bannerId: Int get() = merchantCode
    }

    /**
     * A banner id of -1 is never positive, so the vote groups this source by name.
     */
    data class LongTailMerchant(val merchantName: String) : Merchant() {
        override val name: String get() = merchantName
        override val bannerId: Int get() = -1
    }

    data class ProductLookupMerchant(
        val merchantName: String,
        val merchantCode: Int,
        override val confidence: Float
    ) : Merchant() {
        override val name: String get() = merchantName
        override val bannerId: Int get() = merchantCode
    }

    /**
     * Exposes matchConfidence as its confidence; LogoMerchant and ProductLookupMerchant take
     * theirs directly as a constructor property.
     */
    data class RawTextBasedLookup(
        val merchantName: String,
        val merchantId: Int,
        val matchConfidence: Float
    ) : Merchant() {
        override val name: String get() = merchantName
        override val bannerId: Int get() = merchantId
        override val confidence: Float get() = matchConfidence
    }

    /**
     * The merchant the vote chose, with the fuel station details a CSV entry gives.
     */
    data class MatchTypeWinner(
        override val name: String,
        override val bannerId: Int,
        override val channel: String?,
        val merchantMatchNameIfFuel: String?,
        val merchantMatchBannerIdFuel: Int,
        val votes: Int
    ) : Merchant()
}
