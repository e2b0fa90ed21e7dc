/*
 * Maps LinuxService responses keyed by Integer into one InvertedText. Entries are visited in the
 * map's iteration order; for each, non-null products and discounts are converted with the Linux
 * mappers, and the first response whose date has a non-empty value supplies the result. A null or
 * empty map, or one where no response has such a date, gives null.
 */
package com.microblink;

import androidx.annotation.Nullable;

import com.microblink.core.StringType;
import com.microblink.core.internal.CollectionUtils;
import com.microblink.core.internal.Mapper;
import com.microblink.core.internal.StringUtils;
import com.microblink.core.internal.TypeValueUtils;
import com.microblink.internal.OcrDiscount;
import com.microblink.internal.OcrProduct;
import com.microblink.internal.services.linux.Discount;
import com.microblink.internal.services.linux.LinuxDiscountMapper;
import com.microblink.internal.services.linux.LinuxProductMapper;
import com.microblink.internal.services.linux.LinuxResponse;
import com.microblink.internal.services.linux.Product;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class InvertedTextLinuxTransformer implements Mapper<InvertedText, Map<Integer, LinuxResponse>> {

    private final LinuxProductMapper productMapper = new LinuxProductMapper();

    public InvertedTextLinuxTransformer() {
    }

    @Override
    @Nullable
    public InvertedText transform(Map<Integer, LinuxResponse> map) {
        // Product and coupon lists are built for every visited entry, even those later dropped for
        // lacking a date.
        if (!CollectionUtils.isNullOrEmpty(map)) {
            for (Map.Entry<Integer, LinuxResponse> entry : map.entrySet()) {
                LinuxResponse response = entry.getValue();

                List<OcrProduct> products = new ArrayList<>();

                StringType date = response.date();
                List<Product> productList = response.products();
                if (!CollectionUtils.isNullOrEmpty(productList)) {
                    for (Product product : productList) {
                        // Null items in the response lists are skipped, so the result lists hold
                        // only mapped entries.
                        if (product != null) products.add(productMapper.transform(product));
                    }
                }

                List<OcrDiscount> coupons = new ArrayList<>();
                List<Discount> discounts = response.discounts();
                if (!CollectionUtils.isNullOrEmpty(discounts)) {
                    Mapper<OcrDiscount, Discount> mapper = new LinuxDiscountMapper();
                    for (Discount discount : discounts) {
                        if (discount != null) coupons.add(mapper.transform(discount));
                    }
                }
                // Example: with two entries where the first has no date value and the second has
                // one, the second's date, time, total, products and coupons are returned and the
                // first is ignored.
                if (!StringUtils.isNullOrEmpty(TypeValueUtils.value(date)))
                    return new InvertedText(date, response.time(), response.total(), products, coupons);
            }
        }
        return null;
    }
}
