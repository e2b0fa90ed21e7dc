/*
 * Bundles a batch of product summaries with the product lookup response. It puts in a newly
 * constructed response whenever none or null is given, so lookupResponse never returns null.
 */
package com.microblink.internal;

import com.microblink.core.internal.services.ProductIntelLookupResults;

import java.util.List;

/**
 * The summaries of one batch of products, with the lookup's response (empty when none was made).
 */
public final class ProductSummaryDigest {

    private final List<ProductSummary> summaries;

    private final ProductIntelLookupResults lookupResponse;

    public ProductSummaryDigest(List<ProductSummary> summaries) {
        this(summaries, new ProductIntelLookupResults());
    }

    public ProductSummaryDigest(List<ProductSummary> summaries, ProductIntelLookupResults lookupResponse) {
        // The list is kept as given, not copied, so later changes to it show through summaries.
        this.summaries = summaries;
        this.lookupResponse = lookupResponse != null ? lookupResponse : new ProductIntelLookupResults();
    }

    public List<ProductSummary> summaries() {
        return summaries;
    }

    public ProductIntelLookupResults lookupResponse() {
        return lookupResponse;
    }
}
