/*
 * Asks the long-tail merchant service for a merchant name, built from a merchant guess and the
 * store's address, city, state, zip and phone, any of which may be null; a new service instance is
 * made on each call.
 */
package com.microblink.internal.merchant.resolvers

import com.microblink.core.internal.StringUtils
import com.microblink.core.internal.services.LongTailMerchant
import com.microblink.core.internal.services.LongTailMerchantServiceImpl
import com.microblink.internal.merchant.dto.Merchant
import com.microblink.logcat.LogcatManager

internal class LongTailMerchantResolver(
    private val merchantMatchGuess: String?,
    private val address: String?,
    private val city: String?,
    private val state: String?,
    private val zip: String?,
    private val phone: String?
) : MerchantResolver<Merchant.LongTailMerchant> {

    override fun resolveMerchant(): Merchant.LongTailMerchant? =
        LongTailMerchantServiceImpl()
            .merchant(
                LongTailMerchant(
                    merchantMatchGuess, address, city, state, zip, phone
                )
            )?.let {
                try {
                    // The name is read only when the response reports success, so an unsuccessful
                    // response, a missing detection or an empty name all give null.
                    val merchantName =
                        if (it.success()) it.merchantDetection()?.merchantName() else null
                    if (merchantName == null || StringUtils.isNullOrEmpty(merchantName)) null
                    else Merchant.LongTailMerchant(merchantName = merchantName)
                } catch (ex: Exception) {
                    // Exceptions raised while reading the response are logged and turned into
                    // null.
                    LogcatManager.event().exception { ex }
                    null
                }
            }
}
