package com.kochava.tracker.payload.internal.url;

import android.net.Uri;

import androidx.annotation.NonNull;

/**
 * A set of urls, with a date for which the variation starts to be active.
 */
public interface UrlVariation {
    @NonNull
    Uri[] getUrls();

    /**
     * Compared with the day passed to UrlGroup.findVariation, so both must use the same day
     * numbering.
     */
    int getStartDay();
}
