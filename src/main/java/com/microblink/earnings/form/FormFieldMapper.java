/*
 * Flattens a ScanResults into an ordered map of form field names to string values. The keys are
 * bracketed, such as products[0][upc] or qualified_promotions[1][slug], and are built by
 * productKey and qualifiedKey. toFormFields walks the products list first and then the qualified
 * promotions list, and writes most fields only when their value is present. It compares each
 * qualified promotion's reward with any promotion of the same slug in the list given to the
 * constructor. An exception anywhere is logged, and the fields gathered up to that point are
 * returned.
 */
package com.microblink.earnings.form;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.microblink.core.FloatType;
import com.microblink.core.Product;
import com.microblink.core.Promotion;
import com.microblink.core.ScanResults;
import com.microblink.core.internal.CollectionUtils;
import com.microblink.core.internal.PricingUtils;
import com.microblink.core.internal.StringUtils;
import com.microblink.core.internal.TypeValueUtils;
import com.microblink.logcat.LogcatManager;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Maps form fields based on a {@link ScanResults} object.
 */
public final class FormFieldMapper {

    /**
     * Reads results without a null check, so a null argument throws inside the try, is logged, and
     * yields an empty map.
     */
    public Map<String, String> toFormFields(ScanResults results) {
        // LinkedHashMap keeps insertion order, so fields come out in the order written: receipt id
        // first, then each product in list order, then each qualified promotion.
        Map<String, String> fields = new LinkedHashMap<>();
        try {
            // add the scan results
            String blinkId = results.blinkReceiptId();
            if (!StringUtils.isNullOrEmpty(blinkId)) {
                fields.put("blink_receipt_id", blinkId);
            }
            List<Product> products = results.products();
            if (!CollectionUtils.isNullOrEmpty(products)) {
                for (int i = 0; i < products.size(); i++) {
                    Product product = products.get(i);
                    // The id entry is the literal text null, written for every product whatever
                    // its data.
                    fields.put(productKey(i, "id"), "null");
                    String productNumber = TypeValueUtils.value(product.productNumber());
                    if (!StringUtils.isNullOrEmpty(productNumber)) {
                        fields.put(productKey(i, "receipt_product_number"), productNumber);
                    }
                    String description = TypeValueUtils.value(product.description());
                    if (!StringUtils.isNullOrEmpty(description)) {
                        fields.put(productKey(i, "e_receipt_short_description"), description);
                    }
                    // Quantity is written for every product with no presence check, as the string
                    // form of the unwrapped value.
                    fields.put(productKey(i, "quantity"), String.valueOf(TypeValueUtils.value(product.quantity())));
                    String unitOfMeasure = TypeValueUtils.value(product.unitOfMeasure());
                    if (!StringUtils.isNullOrEmpty(unitOfMeasure)) {
                        fields.put(productKey(i, "unit_of_measure"), unitOfMeasure);
                    }
                    fields.put(productKey(i, "unit_quantity"), String.valueOf(TypeValueUtils.value(product.quantity())));
                    String brand = product.brand();
                    if (!StringUtils.isNullOrEmpty(brand)) {
                        fields.put(productKey(i, "brand"), brand);
                    }
                    String productName = product.productName();
                    if (!StringUtils.isNullOrEmpty(productName)) {
                        fields.put(productKey(i, "product_name"), productName);
                    }
                    String category = product.category();
                    if (!StringUtils.isNullOrEmpty(category)) {
                        fields.put(productKey(i, "category"), category);
                    }
                    String size = product.size();
                    if (!StringUtils.isNullOrEmpty(size)) {
                        fields.put(productKey(i, "size"), size);
                    }
                    String upc = product.upc();
                    if (!StringUtils.isNullOrEmpty(upc)) {
                        fields.put(productKey(i, "upc"), upc);
                    }
                    String cmpGroup = product.competitorRewardsGroup();
                    if (!StringUtils.isNullOrEmpty(cmpGroup)) {
                        fields.put(productKey(i, "fetch_competitor_rewards_group"), cmpGroup);
                    }
                    String rwdGroup = product.rewardsGroup();
                    if (!StringUtils.isNullOrEmpty(rwdGroup)) {
                        fields.put(productKey(i, "fetch_rewards_group"), rwdGroup);
                    }
                    // purchased_price only needs totalPrice to be non-null; the PricingUtils
                    // validity check further down applies only to the discounted flag.
                    FloatType totalPrice = product.totalPrice();
                    if (totalPrice != null) {
                        fields.put(productKey(i, "purchased_price"), String.valueOf(TypeValueUtils.value(totalPrice)));
                    }
                    float fullPrice = product.fullPrice();
                    // regular_price is skipped only when fullPrice is exactly -1; every other
                    // value, including other negatives, is written.
                    if (fullPrice != -1F) {
                        fields.put(productKey(i, "regular_price"), String.valueOf(fullPrice));
                    }
                    // discounted is true when the full price exceeds the purchased price by more
                    // than 0.001. For example, full 3.99 and purchased 2.99 give true, while equal
                    // prices give false. A failure here is logged and loses only this field.
                    if (PricingUtils.valid(totalPrice) && PricingUtils.valid(product.fullPrice())) {
                        try {
                            fields.put(productKey(i, "discounted"), String.valueOf(
                                    fullPrice - TypeValueUtils.value(totalPrice) > 0.001));
                        } catch (Exception e) {
                            LogcatManager.event().exception(() -> e);
                        }
                    }
                    float curUnitPrice = TypeValueUtils.value(product.unitPrice());
                    if (PricingUtils.valid(curUnitPrice)) {
                        fields.put(productKey(i, "unit_price"), String.valueOf(curUnitPrice));
                    }
                    float oldUnitPrice = TypeValueUtils.value(product.originalUnitPrice());
                    // The old price and old quantity are written for zero or any positive value
                    // and skipped for negatives.
                    if (oldUnitPrice >= 0F) {
                        fields.put(productKey(i, "old_purchased_price"), String.valueOf(oldUnitPrice));
                    }
                    float oldQuantity = TypeValueUtils.value(product.originalQuantity());
                    if (oldQuantity >= 0F) {
                        fields.put(productKey(i, "old_unit_quantity"), String.valueOf(oldQuantity));
                    }
                    String oldBrand = product.originalBrand();
                    if (!StringUtils.isNullOrEmpty(oldBrand)) {
                        fields.put(productKey(i, "old_brand"), oldBrand);
                    }
                    String oldProductName = product.originalProductName();
                    if (!StringUtils.isNullOrEmpty(oldProductName)) {
                        fields.put(productKey(i, "old_product_name"), oldProductName);
                    }
                    String oldImageUrl = product.originalImageUrl();
                    if (!StringUtils.isNullOrEmpty(oldImageUrl)) {
                        fields.put(productKey(i, "old_image_url"), oldImageUrl);
                    }
                    String oldUpc = product.originalUpc();
                    if (!StringUtils.isNullOrEmpty(oldUpc)) {
                        fields.put(productKey(i, "old_upc"), oldUpc);
                    }
                    // user_added is written for every product, taken from its modified flag.
                    fields.put(productKey(i, "user_added"), String.valueOf(product.modified()));
                }
            }
            // map the qualified promotions
            List<Promotion> qualified = results.qualified();
            if (!CollectionUtils.isNullOrEmpty(qualified)) {
                // i follows the qualified list, so a null entry is skipped but still uses up its
                // index, leaving a gap in the qualified_promotions keys.
                for (int i = 0; i < qualified.size(); i++) {
                    Promotion qualification = qualified.get(i);
                    if (qualification != null) {
                        String slug = qualification.slug();
                        // compare against the original promotions with the same slug
                        if (!StringUtils.isNullOrEmpty(slug)) {
                            fields.put(qualifiedKey(i, "slug"), slug);
                            // Every constructor promotion whose slug matches, ignoring case, is
                            // compared; if several match, later ones overwrite the same keys.
                            if (!CollectionUtils.isNullOrEmpty(promotions)) {
                                for (Promotion promo : promotions) {
                                    if (slug.equalsIgnoreCase(promo.slug())) {
                                        try {
                                            BigDecimal original = promo.reward();
                                            BigDecimal current = qualification.reward();
                                            // A matching original with no reward marks this entry
                                            // as from_correction. When both rewards exist,
                                            // old_total_reward_value holds the original only if
                                            // the two differ by more than 0.001; for example,
                                            // original 5.00 against current 2.50 records 5.0.
                                            if (original != null) {
                                                if (current != null) {
                                                    if (Math.abs(original.floatValue() - current.floatValue()) > 0.001) {
                                                        fields.put(qualifiedKey(i, "old_total_reward_value"),
                                                                String.valueOf(original.floatValue()));
                                                    }
                                                }
                                            } else {
                                                fields.put(qualifiedKey(i, "from_correction"),
                                                        String.valueOf(true));
                                            }
                                        } catch (Exception e) {
                                            LogcatManager.event().exception(() -> e);
                                        }
                                    }
                                }
                            }
                        }

                        // and adding the reward value
                        try {
                            // total_reward_value is written for any non-null reward, whether or
                            // not the slug was present or matched.
                            BigDecimal total = qualification.reward();
                            if (total != null) {
                                fields.put(qualifiedKey(i, "total_reward_value"), String.valueOf(total.floatValue()));
                            }
                        } catch (Exception e) {
                            LogcatManager.event().exception(() -> e);
                        }

                        // Each non-empty inner list becomes one field keyed by its position j,
                        // holding its numbers joined by commas. For example, [[1,2],[],[3]] on
                        // promotion 0 gives qualified_promotions[0][qualifications][0] = 1,2 and
                        // [2] = 3, and index 1 is skipped.
                        List<List<Integer>> qualifications = qualification.qualifications();
                        if (!CollectionUtils.isNullOrEmpty(qualifications)) {
                            for (int j = 0; j < qualifications.size(); j++) {
                                List<Integer> qule = qualifications.get(j);
                                if (!CollectionUtils.isNullOrEmpty(qule)) {
                                    fields.put(String.format(Locale.US,
                                            qualifiedKey(i, "qualifications") + "[%d]", j),
                                            TextUtils.join(",", qule));
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            LogcatManager.event().exception(() -> e);
        }
        return fields;
    }

    /**
     * Builds keys of the form products[index][key]; for example, productKey(2, "upc") gives
     * products[2][upc]. A null or empty key leaves the second brackets empty, and Locale.US keeps
     * the index in ASCII digits whatever the device locale.
     */
    public final String productKey(int index, String key) {
        return String.format(Locale.US, "products[%d][%s]", index,
                StringUtils.isNullOrEmpty(key) ? "" : key);
    }

    /**
     * Same layout as productKey under the qualified_promotions prefix; for example,
     * qualifiedKey(0, "slug") gives qualified_promotions[0][slug].
     */
    public final String qualifiedKey(int index, String key) {
        return String.format(Locale.US, "qualified_promotions[%d][%s]", index,
                StringUtils.isNullOrEmpty(key) ? "" : key);
    }

    /**
     * The promotions list may be null, in which case no reward comparison is made and only the
     * current rewards are written.
     */
    public FormFieldMapper(@Nullable List<Promotion> promotions) {
        this.promotions = promotions;
    }

    /**
     * Reference promotions whose rewards are matched by slug against the qualified ones; read only
     * in toFormFields.
     */
    @Nullable
    public final List<Promotion> promotions;
}
