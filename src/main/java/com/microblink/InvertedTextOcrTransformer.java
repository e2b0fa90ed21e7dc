/*
 * Turns a map of per-frame OCR results into one InvertedText, taking the first entry in the map's
 * iteration order whose parsed receipt date has a non-empty value. Date and time come from
 * OcrDateTransformer, the total is kept only when PricingUtils accepts it, and the product and
 * discount arrays pass through as lists.
 */
package com.microblink;

import androidx.annotation.Nullable;

import com.microblink.core.DateTime;
import com.microblink.core.StringType;
import com.microblink.core.internal.CollectionUtils;
import com.microblink.core.internal.Mapper;
import com.microblink.core.internal.PricingUtils;
import com.microblink.core.internal.StringUtils;
import com.microblink.core.internal.TypeValueUtils;
import com.microblink.internal.OcrDateTransformer;
import com.microblink.internal.OcrDiscount;
import com.microblink.internal.OcrProduct;
import com.microblink.logcat.LogcatManager;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Maps OCR results of inverted text scans to {@link InvertedText}.
 */
final class InvertedTextOcrTransformer implements Mapper<InvertedText, Map<Integer, OcrResult>> {
  @Override
  @Nullable
  public InvertedText transform(Map<Integer, OcrResult> results) {
    // A null or empty map skips the loop and yields null.
    if (!CollectionUtils.isNullOrEmpty(results)) {
      for (Map.Entry<Integer, OcrResult> entry : results.entrySet()) {
        // An exception while reading one entry is logged and the loop moves on, so a bad frame
        // cannot hide a later good one.
        try {
          final OcrResult result = entry.getValue();
          final DateTime dateTime = new OcrDateTransformer().transform(result);
          StringType date = dateTime != null ? dateTime.date() : null;
          final OcrProduct[] rawProducts = result.products;
          final List<OcrProduct> products = rawProducts != null ? Arrays.asList(rawProducts) : null;
          final OcrDiscount[] rawDiscounts = result.discounts;
          final List<OcrDiscount> discounts = rawDiscounts != null
              ? Arrays.asList(rawDiscounts)
              : null;

          final String totalDateCombo = TypeValueUtils.value(date);

          // Only the date decides acceptance; a frame with a date but no valid total still wins,
          // with a null total.
          if (!StringUtils.isNullOrEmpty(totalDateCombo)) {
            return new InvertedText(date,
                dateTime != null ? dateTime.time() : null,
                PricingUtils.valid(result.total)
                    ? TypeValueUtils.valueOf(result.total, result.totalConfidence)
                    : null,
                products,
                discounts);
          }
        } catch (Exception e) {
          LogcatManager.event().exception(() -> e);
        }
      }
    }

    // Reached when no entry had a usable date.
    return null;
  }

  public InvertedTextOcrTransformer() {
  }
}
