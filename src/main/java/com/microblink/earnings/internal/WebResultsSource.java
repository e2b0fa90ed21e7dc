package com.microblink.earnings.internal;

import androidx.annotation.Nullable;

import com.microblink.core.internal.WebScanResults;

/**
 * Simple interface for fetching scan results in web format.
 */
public interface WebResultsSource {

    /**
     * Produces set of results as well as other relevant information that can be derived from the
     * given parameter.
     *
     * @return The result, or null if it could not be produced
     */
    @Nullable
    WebScanResults fetch(String slug);
}
