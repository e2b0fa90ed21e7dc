/*
 * Holds the outcome of one product lookup: the parsed response data, the HTTP status code, the
 * request duration, any failure, the request parameters and the raw body. Each chained setter
 * returns this instance, so ProductIntelServiceImpl.search can build a result in one expression.
 * The public fields can also be set directly.
 */
package com.microblink.core.internal.services;

import androidx.annotation.Nullable;

import java.util.Map;

public final class ProductIntelLookupResults {

    /**
     * Set only in the constructor. The no-argument constructor fills it with a fresh, empty
     * ProductIntelResults rather than leaving it null.
     */
    public final ProductIntelResults data;
    /**
     * Stays 0 when no HTTP response was received, as on the early returns and the exception path
     * of ProductIntelServiceImpl.search.
     */
    public int statusCode;
    public long duration;
    @Nullable
    public Throwable throwable;
    @Nullable
    public Map<String, String > parameters;
    /**
     * Only the success path with a non-empty body stores the real response text here. toString
     * leaves this field out.
     */
    @Nullable
    public String raw;

    public ProductIntelLookupResults() {
        this(new ProductIntelResults());
    }

    public ProductIntelLookupResults(final ProductIntelResults data) {
        this.data = data;
    }

    public long duration() {
        return duration;
    }

    public ProductIntelLookupResults duration(final long duration) {
        this.duration = duration;
        return this;
    }

    public ProductIntelLookupResults parameters(@Nullable final Map<String, String> parameters) {
        this.parameters = parameters;
        return this;
    }

    @Nullable
    public Map<String, String> parameters() {
        return parameters;
    }

    @Nullable
    public String raw() {
        return raw;
    }

    public ProductIntelLookupResults raw(@Nullable final String raw) {
        this.raw = raw;
        return this;
    }

    public ProductIntelLookupResults statusCode(int statusCode) {
        this.statusCode = statusCode;
        return this;
    }

    public int statusCode() {
        return statusCode;
    }

    public ProductIntelLookupResults throwable(@Nullable Throwable throwable) {
        this.throwable = throwable;
        return this;
    }

    @Nullable
    public Throwable throwable() {
        return throwable;
    }

    public ProductIntelResults data() {
        return data;
    }

    @Override
    public String toString() {
        return "IntelligenceLookupResults{" +
                "data=" + data +
                ", statusCode=" + statusCode +
                ", duration=" + duration +
                ", throwable=" + throwable +
                ", parameters=" + parameters +
                '}';
    }
}
