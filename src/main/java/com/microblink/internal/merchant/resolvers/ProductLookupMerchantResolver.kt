/*
 * Picks the most likely merchant from a product-based merchant lookup over OCR products. A null or
 * empty product list skips the lookup and returns null.
 */
package com.microblink.internal.merchant.resolvers

import com.microblink.core.internal.CollectionUtils
import com.microblink.internal.OcrProduct
import com.microblink.internal.merchant.dto.Merchant
import com.microblink.internal.services.productmerchant.ProductMerchantLookupRepository
import com.microblink.logcat.LogcatManager

internal class ProductLookupMerchantResolver(
    private val products: List<OcrProduct>,
    private val productMerchantLookupRepository: ProductMerchantLookupRepository = ProductMerchantLookupRepository()
) : MerchantResolver<Merchant.ProductLookupMerchant> {

    override fun resolveMerchant(): Merchant.ProductLookupMerchant? {
        return if (CollectionUtils.isNullOrEmpty(products)) null
        else {
            LogcatManager.event().debug { "merchant detector: detect merchant using ocr products" }

            productMerchantLookupRepository.executeProductMerchantLookup(products)?.run {
                this.results()?.run {
                    var resultConfidence = 0.0f
                    var resultProductLookupMerchant: Merchant.ProductLookupMerchant? = null

                    // Scores each candidate as probability squared and keeps the highest score at
                    // or above 0.8 that has a banner name; for example, probability 0.9 scores
                    // 0.81 and qualifies, while 0.89 scores 0.7921 and is dropped.
                    this.productMerchant()!!.forEach {
                        val probability = it.probability()
                        val confidence = probability * probability
                        val bannerName = it.bannerName()

                        if (
                            bannerName != null &&
                            confidence >= MERCHANT_CONFIDENCE_THRESHOLD &&
                            confidence > resultConfidence
                        ) {
                            resultConfidence = confidence

                            resultProductLookupMerchant =
                                Merchant.ProductLookupMerchant(
                                    merchantName = bannerName,
                                    merchantCode = it.bannerId(),
                                    confidence = it.probability()
                                )
                        }
                    }
                    // Null when no candidate passed; a null lookup response or null results also
                    // give null.
                    resultProductLookupMerchant
                }
            }
        }
    }

    companion object {
        private const val MERCHANT_CONFIDENCE_THRESHOLD = .8f
    }
}
