/*
 * Turns OCR-read receipt products into product summaries by sending them to a product intelligence
 * service and mapping its answer. lookupProducts groups products that share a SKU, or a
 * description when the SKU is empty, into one search each. It records which products belong to
 * each search index and waits up to 15 seconds for the service. It then hands both the results and
 * that index map to ProductIntelligenceMapper. products runs this on the IO executor and returns a
 * Task, while fetchProducts runs it on the calling thread; a failure yields an empty digest
 * instead of an exception.
 */
package com.microblink;

import android.content.Context;
import android.util.SparseArray;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.microblink.core.Timberland;
import com.microblink.core.internal.CollectionUtils;
import com.microblink.core.internal.ExecutorSupplier;
import com.microblink.core.internal.StringUtils;
import com.microblink.core.internal.services.LookupSearch;
import com.microblink.core.internal.services.ProductIntelLookupResults;
import com.microblink.core.internal.services.ProductIntelService;
import com.microblink.core.internal.services.ProductIntelServiceImpl;
import com.microblink.internal.OcrProduct;
import com.microblink.internal.ProductIntelligenceMapper;
import com.microblink.internal.ProductMapper;
import com.microblink.internal.ProductSummary;
import com.microblink.internal.ProductSummaryDigest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class ProductIntelLookup implements ProductLookup {

    private final ScanOptions options;
    private final ProductMapper productMapper;
    private final ProductIntelService service;
    /**
     * Credential passed to the service implementation at construction; it is not read again in
     * this class.
     */
    private final String key;

    public ProductIntelLookup(/* non-null */final ScanOptions options, /* non-null */final Context context, final String key) {
        this.options = Objects.requireNonNull(options);
        this.key = key;
        this.productMapper = new ProductMapper(options);
        this.service = new ProductIntelServiceImpl(Objects.requireNonNull(context), this.key);
    }

    /**
     * Blocks the calling thread for up to the 15 second wait; Tasks.await refuses to run on the
     * main thread, which here ends in the empty digest.
     */
    public ProductSummaryDigest fetchProducts(final List<OcrProduct> products,
                                              final int blinkReceiptRulesVersion,
                                              final String blinkReceiptId,
                                              final String blinkReceiptCountryCode,
                                              final boolean fuzzyMatchingEnabled) {
        return lookupProducts(products, blinkReceiptRulesVersion, blinkReceiptId, blinkReceiptCountryCode, fuzzyMatchingEnabled);
    }

    private ProductSummaryDigest lookupProducts(/* non-null */final List<OcrProduct> ocrProducts,
                                                final int blinkReceiptRulesVersion,
                                                final String blinkReceiptId,
                                                final String blinkReceiptCountryCode,
                                                final boolean fuzzyMatchingEnabled) {
        try {
            final List<LookupSearch> searches = new ArrayList<>();


            // Maps each grouping key (the SKU, else the description) to the index of its search in
            // searches.
            final Map<String, Integer> searchIndexLookupMap = new HashMap<>();
            // Maps each search index to every OCR product sharing that key, so the mapper can fan
            // one service result back out to all of them.
            final SparseArray<List<OcrProduct>> searchIndexOcrLookupMap = new SparseArray<>();


            // Create a list of lookup searches
            for (final OcrProduct ocrProduct : ocrProducts) {

                // Null entries and entries with neither SKU nor description get no search, though
                // the fallback below still covers them.
                if (ocrProduct == null) {
                    continue;
                }

                final List<OcrProduct> subProducts = ocrProduct.subProducts;
                final List<String> subProductsRsd = new ArrayList<>();

                if (!CollectionUtils.isNullOrEmpty(subProducts)) {
                    for (final OcrProduct subProduct : subProducts) {
                        if (subProduct != null) {
                            subProductsRsd.add(subProduct.description);
                        }
                    }
                }

                String description = ocrProduct.description;

                // The SKU wins as the grouping key, so two lines with SKU 123 but different
                // descriptions share one search.
                if (!StringUtils.isNullOrEmpty(ocrProduct.sku)) {
                    description = ocrProduct.sku;
                }

                if (StringUtils.isNullOrEmpty(description)) {
                    continue;
                }

                if (searchIndexLookupMap.containsKey(description)) {
                    // A repeated key adds no search; the product joins the list of the first one,
                    // e.g. a second SKU 123 line goes into the list at index 0.
                    searchIndexOcrLookupMap.get(searchIndexLookupMap.get(description)).add(ocrProduct);
                } else {
                    // Only the first product of a key supplies the search fields. hasWeight is
                    // true for a positive quantity with a nonzero fraction in its thousandths: 1.5
                    // gives 1500 % 1000 = 500, so true, while 2 gives 0, so false.
                    searches.add(
                            LookupSearch.newBuilder()
                                    .description(ocrProduct.description)
                                    .productNumber(ocrProduct.sku)
                                    .unitPrice(ocrProduct.price)
                                    .line(ocrProduct.line)
                                    .fullPrice(ocrProduct.fullPrice)
                                    .subProductsRsd(subProductsRsd)
                                    .rpnConfidence(ocrProduct.skuConfidence)
                                    .rsdConfidence(ocrProduct.descriptionConfidence)
                                    .hasWeight(ocrProduct.quantity > 0 && ((ocrProduct.quantity * 1000) % 1000) != 0)
                                    .build()
                    );

                    final int searchIndex;
                    // The search was just appended, so its index is the last position of the list.
                    searchIndex = searches.size() - 1;
                    searchIndexLookupMap.put(description, searchIndex);

                    final List<OcrProduct> searchOcrProducts = new ArrayList<>();
                    searchOcrProducts.add(ocrProduct);
                    searchIndexOcrLookupMap.put(searchIndex, searchOcrProducts);
                }
            }

            // Waits at most 15 seconds; a timeout or a failed task throws and lands in the catch
            // below.
            final ProductIntelLookupResults productIntelLookupResults = Tasks.await(
                    service.search(
                            ExecutorSupplier.getInstance().io(),
                            searches,
                            blinkReceiptRulesVersion,
                            blinkReceiptId,
                            blinkReceiptCountryCode,
                            fuzzyMatchingEnabled
                    ), 15, TimeUnit.SECONDS
            );


            final ProductIntelligenceMapper productIntelligenceMapper = new ProductIntelligenceMapper(options, searchIndexOcrLookupMap);
            final List<ProductSummary> productSummaryList;

            // A null answer skips the mapper and falls through to the fallback, with the null kept
            // in the returned digest.
            if (productIntelLookupResults != null) {
                productSummaryList = productIntelligenceMapper.transform(productIntelLookupResults);
            } else {
                productSummaryList = null;
            }

            final List<ProductSummary> summaries = new ArrayList<>();

            if (!CollectionUtils.isNullOrEmpty(productSummaryList)) {
                //we have match summaries
                //add to final summaries
                summaries.addAll(productSummaryList);
            } else {
                //no matches or match summaries
                //we will build product summary from just regular receipt data
                //with null product intel extensions
                for (final OcrProduct ocrProduct : ocrProducts) {
                    // The fallback maps every input entry, including null ones and ones that got
                    // no search above.
                    summaries.add(
                            new ProductSummary()
                                    .product(productMapper.transform(ocrProduct))
                                    .ocrProduct(ocrProduct)
                    );
                }
            }

            // The raw service results travel with the summaries so callers can still read them.
            return new ProductSummaryDigest(summaries, productIntelLookupResults);

        } catch (Exception exception) {
            //productIntel lookup failed,
            //return empty summaries
            Timberland.e(exception);
        }

        // Reached only after an exception; an empty list and a fresh results object are returned
        // so callers never get null back.
        return new ProductSummaryDigest(
                CollectionUtils.<ProductSummary>newArrayList(),
                new ProductIntelLookupResults()
        );
    }

    @Override
    public Task<ProductSummaryDigest> products(
            List<OcrProduct> ocrProducts,
            int blinkReceiptRulesVersion,
            String blinkReceiptId,
            String blinkReceiptCountryCode,
            boolean fuzzyMatchingEnabled
    ) {
        // Runs the blocking lookup on the IO executor, so the await inside never runs on the
        // caller's thread.
        return Tasks.call(ExecutorSupplier.getInstance().io(), () ->
                lookupProducts(
                        ocrProducts,
                        blinkReceiptRulesVersion,
                        blinkReceiptId,
                        blinkReceiptCountryCode,
                        fuzzyMatchingEnabled
                )
        );
    }
}
