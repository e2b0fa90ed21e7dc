/*
 * Accepts a merchant result only when it is non-null and its city, state, name and zip are all
 * non-empty; any one missing field rejects it.
 */
package com.microblink.internal.merchant;

import androidx.annotation.Nullable;

import com.microblink.core.internal.StringUtils;

public class MerchantResultValidatorImpl implements MerchantResultValidator {

    @Override
    public boolean valid(@Nullable MerchantResult merchantResult) {
        return merchantResult != null && !StringUtils.isNullOrEmpty(merchantResult.city) &&
                !StringUtils.isNullOrEmpty(merchantResult.state) &&
                !StringUtils.isNullOrEmpty(merchantResult.name) &&
                !StringUtils.isNullOrEmpty(merchantResult.zip);
    }
}
