package com.microblink

/**
 * The result of merchant recognition scan.
 *
 * This class contains data that was extracted from the scanned document.
 *
 * @property name The name of the merchant extracted from the document.
 */
public data class MerchantRecognizerResult(
    public val name: String,
) : RecognizerResult
