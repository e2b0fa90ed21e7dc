/*
 * Supplies the merchant found by the phone-match coordinators, or null when none were given; the
 * coordinators are set only in the constructor, so the answer depends solely on them.
 */
package com.microblink.internal.phone;

import androidx.annotation.Nullable;

import com.microblink.internal.merchant.MerchantHandler;
import com.microblink.internal.merchant.MerchantResult;
import com.microblink.internal.merchant.MerchantResultCoordinators;

public final class PhoneMerchantResultHandler implements MerchantHandler {

    @Nullable
    private MerchantResultCoordinators<PhoneMatch> coordinators;

    public PhoneMerchantResultHandler(@Nullable MerchantResultCoordinators<PhoneMatch> coordinators) {
        this.coordinators = coordinators;
    }

    @Override
    @Nullable
    public MerchantResult merchant() {
        return coordinators != null ? coordinators.foundMerchant() : null;
    }
}
