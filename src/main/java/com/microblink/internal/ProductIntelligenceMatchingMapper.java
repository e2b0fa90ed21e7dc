/*
 * Matches product intelligence lookup results back to OCR products. Each result's productIndex
 * keys a SparseArray of OcrProduct lists, and every product under that key is paired with the
 * result and passed to a ProductIntelligenceResultMapper. The non-null summaries are collected in
 * result order, and a null lookup or empty results give an empty list.
 */
package com.microblink.internal;

import android.util.Pair;
import android.util.SparseArray;

import com.microblink.ScanOptions;
import com.microblink.core.internal.CollectionUtils;
import com.microblink.core.internal.Mapper;
import com.microblink.core.internal.services.ProductIntelLookupResults;
import com.microblink.core.internal.services.ProductIntelResult;
import com.microblink.logcat.LogcatManager;

import java.util.ArrayList;
import java.util.List;

public final class ProductIntelligenceMatchingMapper implements Mapper<List<ProductSummary>, ProductIntelLookupResults> {

    /**
     * Keyed by the productIndex that results carry; the caller's array is held by reference, so
     * later changes to it show up in transform.
     */
    private final SparseArray<List<OcrProduct>> searchIndexOcrLookupMap;
    private final ProductIntelligenceResultMapper mapper;
    private final ScanOptions options;

    public ProductIntelligenceMatchingMapper(ScanOptions options, SparseArray<List<OcrProduct>> searchIndexOcrLookupMap) {
        this.searchIndexOcrLookupMap = searchIndexOcrLookupMap;
        this.options = options;

        this.mapper = new ProductIntelligenceResultMapper(options, new AdditionalLinesMapper());
    }

    @Override
    public List<ProductSummary> transform(final ProductIntelLookupResults lookup) {
        List<ProductSummary> productSummaries = new ArrayList<>();

        List<ProductIntelResult> results = null;
        if (lookup != null) {
            // A non-null lookup must return non-null data, because this call sits outside the try
            // block.
            results = lookup.data().results();
        }

        if (!CollectionUtils.isNullOrEmpty(results)) {
            for (ProductIntelResult result : results) {

                int index = result.productIndex();
                // -10 marks a result without a valid product index
                if (index == -10) {
                    LogcatManager.event().debug(() -> "Invalid product intel index");
                    continue;
                }

                // The try covers one result, so an exception is logged and the loop goes on to the
                // next result. Summaries already added for the failing result stay: if the second
                // of three products throws, the first is kept and the third is skipped.
                try {
                    // SparseArray.get returns null for a missing index, which is handled the same
                    // as an empty list.
                    List<OcrProduct> ocrProducts = searchIndexOcrLookupMap.get(index);
                    if (!CollectionUtils.isNullOrEmpty(ocrProducts)) {

                        for (OcrProduct product : ocrProducts) {
                            ProductSummary summary = mapper.transform(new Pair<>(product, result));
                            if (summary != null)
                                productSummaries.add(summary);
                        }
                    }

                } catch (Exception ex) {
                    LogcatManager.event().exception(() -> ex);
                }

            }
        }

        return productSummaries;
    }


    @Override
    public String toString() {
        return "ProductIntelligenceMapper{" +
                "ocrProducts=" + searchIndexOcrLookupMap +
                ", options=" + options +
                '}';
    }
}
