/*
 * Builds the app's Product from a recognizer OcrProduct field by field. Most values are paired
 * with their confidence in StringType or FloatType wrappers, and the rest are copied as they are.
 * Sub-products are mapped by the same method recursively, so nesting of any depth comes out as
 * nested products, but only when the scan options ask for them.
 */
package com.microblink.internal;

import com.microblink.ScanOptions;
import com.microblink.core.FloatType;
import com.microblink.core.Product;
import com.microblink.core.StringType;
import com.microblink.core.internal.CollectionUtils;
import com.microblink.core.internal.Mapper;

import java.util.ArrayList;
import java.util.List;

/**
 * A product as the recognizer read it, as the app receives it: each field with its confidence,
 * and its sub-products when the scan options ask for them.
 */
public final class ProductMapper implements Mapper<Product, OcrProduct> {

    /**
     * Read on each transform; only its returnSubProducts flag is used here.
     */
    private final ScanOptions options;

    public ProductMapper(ScanOptions options) {
        this.options = options;
    }

    @Override
    public Product transform(OcrProduct src) {
        // Quantity falls back to count when quantity is zero or negative, but keeps the quantity's
        // confidence: quantity 0 and count 3 give 3, paired with quantityConfidence.
        Product.Builder builder = Product.newBuilder()
                .productNumber(new StringType(src.sku, src.skuConfidence))
                .description(new StringType(src.description, src.descriptionConfidence))
                .quantity(new FloatType(src.quantity > 0 ? src.quantity : src.count, src.quantityConfidence))
                .unitPrice(new FloatType(src.price, src.priceConfidence))
                .unitOfMeasure(new StringType(src.uom, src.uomConfidence))
                .totalPrice(new FloatType(src.totalPrice, src.totalPriceConfidence))
                .fullPrice(src.fullPrice)
                .priceAfterCoupons(new FloatType(src.priceAfterCoupons, src.priceAfterConfidence))
                .line(src.line)
                .productName(src.name)
                .brand(src.brand)
                .category(src.category)
                .size(src.size)
                .rewardsGroup(src.rewardsGroup)
                .competitorRewardsGroup(src.competitorRewardsGroup)
                .upc(src.upc)
                .imageUrl(src.imageUrl)
                .shippingStatus(src.shippingStatus)
                .voided(src.voided)
                .sensitive(src.sensitive)
                .probability((float) src.probability)
                .fuelType(src.fuelType)
                .descriptionPrefix(new StringType(src.descriptionPrefix, src.descriptionPrefixConfidence))
                .descriptionPostfix(new StringType(src.descriptionPostfix, src.descriptionPostfixConfidence))
                .pricePostFix(new StringType(src.pricePostFix, src.pricePostFixConfidence))
                .skuPrefix(new StringType(src.skuPrefix, src.skuPrefixConfidence))
                .skuPostfix(new StringType(src.skuPostfix, src.skuPostfixConfidence));

        // When the option is off or the list is null or empty, subProducts is never set on the
        // builder.
        if (options.returnSubProducts() && !CollectionUtils.isNullOrEmpty(src.subProducts)) {
            List<Product> subProducts = new ArrayList<>();
            for (OcrProduct subProduct : src.subProducts) {
                // Null entries are dropped rather than mapped, so the output list can be shorter
                // than the input.
                if (subProduct != null) {
                    // The recursion uses the same options, so sub-products of sub-products are
                    // mapped too.
                    subProducts.add(transform(subProduct));
                }
            }
            builder.subProducts(subProducts);
        }
        return builder.build();
    }
}
