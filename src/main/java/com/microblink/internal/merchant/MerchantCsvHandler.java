/*
 * Produces a CSV-sourced MerchantResult from a detected name and banner id. When fuel match values
 * are given, they replace the banner id and name in the result.
 */
package com.microblink.internal.merchant;

import androidx.annotation.Nullable;

import com.microblink.core.StringType;
import com.microblink.core.internal.StringUtils;
import com.microblink.core.internal.TypeValueUtils;

public final class MerchantCsvHandler implements MerchantHandler {
    private final StringType merchantName;
    private final int detectedBannerId;
    public final int merchantMatchBannerIdIfFuel;
    @Nullable
    public final String merchantMatchNameIfFuel;

    /**
     * Passes -1, the value of INVALID_BANNER_ID, and a null name for the fuel fields, so no fuel
     * override applies.
     */
    public MerchantCsvHandler(@Nullable StringType merchantName, int detectedBannerId) {
        this(merchantName, detectedBannerId, -1, null);
    }

    public MerchantCsvHandler(@Nullable StringType merchantName, int detectedBannerId, int merchantMatchBannerIdIfFuel, @Nullable String merchantMatchNameIfFuel) {
        this.merchantName = merchantName;
        this.detectedBannerId = detectedBannerId;
        this.merchantMatchBannerIdIfFuel = merchantMatchBannerIdIfFuel;
        this.merchantMatchNameIfFuel = merchantMatchNameIfFuel;
    }

    @Override
    @Nullable
    public MerchantResult merchant() {
        String merchantNameValue = TypeValueUtils.value(merchantName);
        // No result is made without a non-empty name and a valid detected banner id, even when
        // fuel values are present.
        if (!StringUtils.isNullOrEmpty(merchantNameValue) && detectedBannerId != MerchantResult.INVALID_BANNER_ID) {
            MerchantResult merchantResult = new MerchantResult();
            // The two overrides are independent. With detectedBannerId 12 and fuel id 40 the
            // result has bannerId 40, and with fuel id -1 it keeps 12. The name changes only if
            // the fuel name is non-empty, so a fuel id with no name gives a result whose
            // fuelType() is false.
            merchantResult.bannerId = merchantMatchBannerIdIfFuel == MerchantResult.INVALID_BANNER_ID ? detectedBannerId : merchantMatchBannerIdIfFuel;
            merchantResult.name = !StringUtils.isNullOrEmpty(merchantMatchNameIfFuel) ? merchantMatchNameIfFuel : merchantNameValue;
            merchantResult.merchantMatchBannerIdIfFuel = merchantMatchBannerIdIfFuel;
            merchantResult.merchantMatchNameIfFuel = merchantMatchNameIfFuel;
            merchantResult.source = MerchantResult.CSV;
            return merchantResult;
        }
        return null;
    }

    @Override
    public String toString() {
        return "MerchantCsvHandler{" +
                "merchantName=" + merchantName +
                ", detectedBannerId=" + detectedBannerId +
                ", merchantMatchBannerIdIfFuel=" + merchantMatchBannerIdIfFuel +
                ", merchantMatchNameIfFuel='" + merchantMatchNameIfFuel + '\'' +
                '}';
    }
}
