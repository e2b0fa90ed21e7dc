/*
 * Groups encoded request paths into three sets that are matched exactly against a URL path. A path
 * can sit in more than one set: the retailer search path is in inScan and pii, and receipt images
 * is in saveData and pii. Shared constants keep those copies identical.
 */
package com.microblink.core.internal

internal object LicensingPaths {

    private const val RETAILER_IDENTIFICATION_SEARCH_PATH = "/api/retailer_identifications/search_v2"
    private const val RECEIPT_IMAGES_PATH = "/api/receipt_images"

    @get:JvmName("inScan")
    val inScan = setOf(
        RETAILER_IDENTIFICATION_SEARCH_PATH,
        "/api/merchant_detections/long_tail",
        "/api/stores/lookup",
        "/api/products/product_percentage_lookup",
        "/json/AbnDetails.aspx",
        "/api/products/product_intelligence_lookup",
        "/api/receipts/duplicate_search_v2",
        "/api/v2/promotions/validate_receipt",
    )
    @get:JvmName("saveData")
    val saveData = setOf(RECEIPT_IMAGES_PATH, "/api/receipts")
    @get:JvmName("pii")
    val pii = setOf(
        RETAILER_IDENTIFICATION_SEARCH_PATH,
        RECEIPT_IMAGES_PATH,
        "/parse_receipt.php"
    )
}
