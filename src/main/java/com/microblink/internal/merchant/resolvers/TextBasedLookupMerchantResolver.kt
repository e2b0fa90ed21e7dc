/*
 * Runs the raw-text retailer callable over the combined raw text and wraps any result as a
 * text-based lookup merchant.
 */
package com.microblink.internal.merchant.resolvers

import android.content.Context
import com.microblink.internal.RawTextRetailerCallable
import com.microblink.internal.merchant.dto.Merchant

internal class TextBasedLookupMerchantResolver(
    private val combineRawType: String,
    private val context: Context
) : MerchantResolver<Merchant.RawTextBasedLookup> {

    override fun resolveMerchant(): Merchant.RawTextBasedLookup? =
        RawTextRetailerCallable(context, combineRawType)
            .call()
            ?.run {
                // A null name becomes an empty string, so a result is still returned even without
                // a name.
                Merchant.RawTextBasedLookup(merchantName = name ?: "",
                    merchantId = bannerId,
                    matchConfidence = confidence)
            }
}
