package com.microblink;

import androidx.annotation.Nullable;

import com.microblink.core.internal.StringUtils;
import com.microblink.internal.merchant.MerchantHandler;
import com.microblink.internal.merchant.MerchantResult;

/**
 * {@link MerchantHandler} responsible for handling LinuxOCR response for merchant.
 */
final class LinuxMerchantResultHandler implements MerchantHandler {
  @Nullable
  private final MerchantResult merchantResult;

  /**
   * Creates {@link MerchantHandler} responsible for handling LinuxOCR response for merchant.
   *
   * @param merchantResult Data result from LinuxOCR
   */
  public LinuxMerchantResultHandler(@Nullable MerchantResult merchantResult) {
    this.merchantResult = merchantResult;
  }

  /**
   * Passes the result through only when both name and source are non-empty. Otherwise it returns
   * null, so a partial Linux result counts as no merchant.
   */
  @Override
  @Nullable
  public MerchantResult merchant() {
    return merchantResult != null && !StringUtils.isNullOrEmpty(merchantResult.name)
        && !StringUtils.isNullOrEmpty(merchantResult.source)
        ? merchantResult : null;
  }
}
