package com.kochava.tracker.payload.internal.url;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A group of dated url variations, identified by a type id.
 */
public interface UrlGroup {
    /**
     * Id for this group, which can be "" for an empty group.
     */
    @NonNull
    String getTypeId();

    /**
     * Gets the last variation whose start day is at or before the given day.
     * @param day The day to use to find the variation
     * @return The matching variation, or null if there is none.
     */
    @Nullable
    UrlVariation findVariation(final int day);
}
