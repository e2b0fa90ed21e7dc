/*
 * Converts server receipt product records into Product objects. Number, description, quantity,
 * unit price and unit of measure are wrapped in StringType or FloatType with confidence 100, and
 * the other fields are copied as they come. Each item's sub-products are converted by calling
 * transform recursively, so nesting of any depth maps to matching nested Product lists. Null or
 * empty input, at any level, gives null rather than an empty list.
 */
package com.microblink.core.internal;

import androidx.annotation.Nullable;

import com.microblink.core.FloatType;
import com.microblink.core.Product;
import com.microblink.core.StringType;
import com.microblink.core.internal.services.ReceiptProduct;

import java.util.ArrayList;
import java.util.List;

public final class ReceiptInfoProductsMapper implements Mapper<List<Product>, List<ReceiptProduct>> {

    @Override
    @Nullable
    public List<Product> transform(List<ReceiptProduct> receiptProductItems) {
        // Null or empty input returns null, so callers, including the sub-product step below, must
        // accept a null list.
        if (!CollectionUtils.isNullOrEmpty(receiptProductItems)) {
            List<Product> internalProductItems = new ArrayList<>();

            for (ReceiptProduct receiptProductItem : receiptProductItems) {
                final StringType productNumber =
                        TypeValueUtils.valueOf(receiptProductItem.productNumber(), 100f);
                final StringType description =
                        TypeValueUtils.valueOf(receiptProductItem.shortDescription(), 100f);
                // Quantity defaults to 1 when the server omits it, so an item with no quantity
                // reads as a single unit.
                final FloatType quantity = TypeValueUtils.valueOf(
                        receiptProductItem.quantity() != null
                                ? receiptProductItem.quantity()
                                : 1f,
                        100f);

                final FloatType unitPrice;
                Float unitPriceFloat = receiptProductItem.unitPrice();
                // Unit price falls back to 0 when it is absent or when PricingUtils.valid rejects
                // it; either way the FloatType still carries confidence 100.
                if (unitPriceFloat != null && PricingUtils.valid(unitPriceFloat)) {
                    unitPrice = TypeValueUtils.valueOf(unitPriceFloat, 100f);
                } else {
                    unitPrice = TypeValueUtils.valueOf(0f, 100f);
                }

                final StringType unitOfMeasure =
                        TypeValueUtils.valueOf(receiptProductItem.unitOfMeasure(), 100f);

                // Stays null unless the item has sub-products, which matches the null that
                // transform returns for an empty list.
                List<Product> subProducts = null;
                List<ReceiptProduct> subProductList = receiptProductItem.subProducts();

                if (!CollectionUtils.isNullOrEmpty(subProductList)) {
                    // Recursive call: each level of sub-products is mapped with the same defaults
                    // as the top level.
                    subProducts = transform(subProductList);
                }

                // Total price is built with the FloatType constructor from purchasedPrice directly
                // rather than through TypeValueUtils, so it is not given the explicit confidence
                // 100 that the fields above get.
                internalProductItems.add(
                        Product.newBuilder()
                                .productNumber(productNumber)
                                .description(description)
                                .quantity(quantity)
                                .unitPrice(unitPrice)
                                .unitOfMeasure(unitOfMeasure)
                                .totalPrice(new FloatType(receiptProductItem.purchasedPrice()))
                                .fullPrice(receiptProductItem.regularPrice())
                                .productName(receiptProductItem.productName())
                                .brand(receiptProductItem.brand())
                                .category(receiptProductItem.category())
                                .size(receiptProductItem.size())
                                .rewardsGroup(receiptProductItem.getFetchRewardsGroup())
                                .competitorRewardsGroup(receiptProductItem.fetchCompetitorRewardsGroup())
                                .upc(receiptProductItem.upc())
                                .imageUrl(receiptProductItem.imageUrl())
                                .subProducts(subProducts)
                                .sensitive(receiptProductItem.sensitive())
                                .extendedFields(receiptProductItem.extendedFields())
                                .fuelType(receiptProductItem.fuelType())
                                .build()
                );
            }

            // Output keeps the input order, with one Product for each ReceiptProduct.
            return internalProductItems;
        }

        return null;
    }
}
