/*
 * Adapts a fixed, possibly null `MerchantResult` to the `MerchantHandler` interface, returning it
 * unchanged from `merchant()`.
 */
package com.microblink;

import androidx.annotation.Nullable;

import com.microblink.internal.merchant.MerchantHandler;
import com.microblink.internal.merchant.MerchantResult;

@SuppressWarnings("UnusedDeclaration")
public class ProductMerchantLookupResultHandler implements MerchantHandler {
   @Nullable
   private final MerchantResult productMerchantResult;
   public ProductMerchantLookupResultHandler(@Nullable MerchantResult productMerchantResult) {
      this.productMerchantResult = productMerchantResult;
   }
   @Nullable
   @Override
   public MerchantResult merchant() {
      return productMerchantResult;
   }
}
