/*
 * Bundles scan results with an optional list of image files and optional web scan results. All
 * fields are final, and the getters return them exactly as stored.
 */
package com.microblink.earnings;

import androidx.annotation.Nullable;

import com.microblink.core.ScanResults;
import com.microblink.core.internal.WebScanResults;

import java.io.File;
import java.util.List;
import java.util.Objects;

/**
 * Earning results.
 */
public final class EarningResults {

    @Nullable
    public final ScanResults results;

    @Nullable
    public final List<File> images;

    @Nullable
    public final WebScanResults webScanResults;

    /**
     * Leaves webScanResults null.
     */
    public EarningResults(
            @Nullable ScanResults results,
            @Nullable List<File> images
    ) {
        this(results, images, null);
    }

    /**
     * Constructor.
     *
     * @param results
     *            scan results
     * @param images
     *            list of images
     */
    public EarningResults(
            @Nullable ScanResults results,
            @Nullable List<File> images,
            @Nullable WebScanResults webScanResults
    ) {
        // Although it is annotated nullable, results is required: passing null throws
        // NullPointerException here.
        Objects.requireNonNull(results);
        this.results = results;
        // The list is stored by reference, so later changes to the caller's list show through
        // images().
        this.images = images;
        this.webScanResults = webScanResults;
    }

    /**
     * Get web scan results.
     *
     * @return web scan results.
     */
    @Nullable
    public WebScanResults getWebScanResults() {
        return webScanResults;
    }

    /**
     * Get images.
     *
     * @return images
     */
    @Nullable
    public List<File> images() {
        return images;
    }

    /**
     * Get results
     *
     * @return results
     */
    @Nullable
    public ScanResults results() {
        return results;
    }

    @Override
    public String toString() {
        // Each field is rendered by its own toString, and a null field appears as "null".
        return "EarningResults{" +
                "results=" + results +
                ", images=" + images +
                ", webScanResults=" + webScanResults +
                '}';
    }
}
