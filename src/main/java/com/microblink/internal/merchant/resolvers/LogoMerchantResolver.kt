/*
 * Detects a merchant from a logo in a bitmap. A detection from the logo repository is kept only if
 * it is above its confidence threshold and maps to a result with a non-empty name. Any exception
 * along the way is logged at debug level and yields null.
 */
package com.microblink.internal.merchant.resolvers

import android.graphics.Bitmap
import com.microblink.LogoMerchantMapper
import com.microblink.internal.Sdk
import com.microblink.internal.logo.LogoRepository
import com.microblink.internal.merchant.dto.Merchant
import com.microblink.logcat.LogcatManager

internal class LogoMerchantResolver(
    private val bitmap: Bitmap,
    private val sdk: Sdk,
    private val logoRepository: LogoRepository = LogoRepository(sdk),
    private val logoMerchantMapper: LogoMerchantMapper = LogoMerchantMapper(logoRepository)
) : MerchantResolver<Merchant.LogoMerchant> {

    override fun resolveMerchant(): Merchant.LogoMerchant? =
        try {
            logoRepository
                .detection(bitmap)
                ?.takeIf { it.aboveConfidenceThreshold() }
                ?.let {
                    logoMerchantMapper.transform(it)?.takeIf { result ->
                        !result.name.isNullOrEmpty()
                    }
                }?.let {
                    Merchant.LogoMerchant(
                        merchantName = it.name!!,
                        channel = it.channel,
                        merchantId = it.bannerId,
                        confidence = it.confidence
                    )
                }
        } catch (ex: Exception) {
            LogcatManager.event().debug { "Logo merchant resolver exception: $ex" }
            null
        }
}
