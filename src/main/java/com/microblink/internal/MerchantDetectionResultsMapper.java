/*
 * Flattens a receipt and the merchant lookups in a MerchantStore into a map from string keys to
 * string values. The receipt supplies the receipt id, merchant name and confidence, store phone
 * and logo merchant. The store supplies the phone, tax id, raw text, CSV and product lookup
 * matches, and each adds a name only when it is non-empty, plus its banner id. A null store leaves
 * only the receipt-derived entries and the detected banner id.
 */
package com.microblink.internal;

import androidx.annotation.Nullable;

import com.microblink.Receipt;
import com.microblink.core.StringType;
import com.microblink.core.internal.Mapper;
import com.microblink.core.internal.StringUtils;
import com.microblink.core.internal.TypeValueUtils;
import com.microblink.internal.merchant.dto.Merchant;
import com.microblink.internal.merchant.dto.MerchantStore;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("WeakerAccess")
public final class MerchantDetectionResultsMapper implements Mapper<Map<String, String>, Receipt> {

    @Nullable
    private final MerchantStore store;
    /**
     * Written unchanged under banner_id and not checked against any lookup.
     */
    private final int detectedBannerId;

    public MerchantDetectionResultsMapper(
            final @Nullable MerchantStore store,
            final int detectedBannerId) {
        this.store = store;
        this.detectedBannerId = detectedBannerId;
    }

    @Override
    public Map<String, String> transform(final Receipt receipt) {
        // A later put replaces an earlier one with the same key, so the order of the steps below
        // decides the final value of any shared key.
        final Map<String, String> matches = new HashMap<>();

        matches.put("blink_receipt_id", receipt.blinkReceiptId());
        matches.put("banner_id", String.valueOf(this.detectedBannerId));

        final StringType merchantName = receipt.merchantName();
        if (merchantName != null) {
            matches.put("merchant_name", TypeValueUtils.value(merchantName, ""));
            matches.put("merchant_confidence",
                    String.valueOf(TypeValueUtils.confidence(merchantName)));
        }

        final String storePhone = TypeValueUtils.value(receipt.storePhone());
        // Empty or null phone values add nothing, so phone_number appears only when a number was
        // read or a phone merchant exists.
        if (!StringUtils.isNullOrEmpty(storePhone)) {
            matches.put("phone_number", storePhone);
        }

        // Each store lookup below follows the same shape: skip it when the store or the lookup is
        // null, add the name only when non-empty, and always add the banner id.
        final Merchant.PhoneMerchant phoneMerchant = this.store != null
                ? this.store.phoneMerchantValue() : null;
        if (phoneMerchant != null) {
            final String phoneBasedMerchantName = phoneMerchant.getName();
            if (!StringUtils.isNullOrEmpty(phoneBasedMerchantName)) {
                matches.put("phone_match", phoneBasedMerchantName);
            }

            matches.put("phone_banner", String.valueOf(phoneMerchant.getBannerId()));
            // Overwrites the phone_number entry above. When a phone merchant exists, the key holds
            // its source instead of the number: Yelp when a Yelp id is present and DB otherwise.
            matches.put("phone_number", !StringUtils.isNullOrEmpty(phoneMerchant.getYelpId())
                    ? "Yelp" : "DB");
        }

        final Merchant.TaxIdMerchant taxIdMerchant = this.store != null
                ? this.store.taxIdMerchantValue() : null;
        if (taxIdMerchant != null) {
            final String taxIdMerchantName = taxIdMerchant.getName();
            if (!StringUtils.isNullOrEmpty(taxIdMerchantName)) {
                matches.put("tax_id_match", taxIdMerchantName);
            }
            matches.put("tax_id_banner", String.valueOf(taxIdMerchant.getBannerId()));
        }

        final Merchant.RawTextBasedLookup textBasedLookup = this.store != null
                ? this.store.rawTextBasedLookupValue() : null;
        if (textBasedLookup != null) {
            final String rawTextBasedMerchant = textBasedLookup.getName();
            if (!StringUtils.isNullOrEmpty(rawTextBasedMerchant)) {
                matches.put("text_match", rawTextBasedMerchant);
            }
            matches.put("text_banner", String.valueOf(textBasedLookup.getBannerId()));
            // Only the text and logo lookups also report a confidence.
            matches.put("text_confidence", String.valueOf(textBasedLookup.getConfidence()));
        }

        final Merchant.CSVMerchant csvMerchant = this.store != null
                ? this.store.csvMerchantValue() : null;
        if (csvMerchant != null) {
            final String csvMerchantName = csvMerchant.getName();
            if (!StringUtils.isNullOrEmpty(csvMerchantName)) {
                matches.put("csv_match", csvMerchantName);
            }
            matches.put("csv_banner", String.valueOf(csvMerchant.getBannerId()));
        }

        final Merchant.LogoMerchant logoMerchant = receipt.logoMerchant();
        if (logoMerchant != null) {
            // Logo entries come from the receipt itself, not the store, so they appear even with a
            // null store. Finding one sets merchant_from_google to false and logo_match_user_image
            // to true.
            matches.put("merchant_from_google", "false");
            matches.put("logo_match_user_image", "true");

            final String logoMerchantName = logoMerchant.getName();
            if (!StringUtils.isNullOrEmpty(logoMerchantName)) matches.put(
                    "logo_match", logoMerchantName);

            matches.put("logo_banner", String.valueOf(logoMerchant.getBannerId()));
            matches.put("logo_confidence", String.valueOf(logoMerchant.getConfidence()));
        }

        final Merchant.ProductLookupMerchant productLookupMerchant = this.store != null
                ? this.store.productLookupMerchantValue() : null;
        if (productLookupMerchant != null) {
            final String productSearchMerchantName = productLookupMerchant.getName();
            if (!StringUtils.isNullOrEmpty(productSearchMerchantName)) {
                matches.put("product_search_match", productSearchMerchantName);
            }
            matches.put("product_search_banner", String.valueOf(productLookupMerchant.getBannerId()));
        }

        return matches;
    }
}
