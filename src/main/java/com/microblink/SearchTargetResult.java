package com.microblink;

import androidx.annotation.Nullable;

import com.microblink.core.Product;

import java.util.List;

/**
 * Search target result.
 */
@SuppressWarnings("unused")
public final class SearchTargetResult implements RecognizerResult {

    private final List<Product> targetMatches;

    /**
     * Creates a new search result.
     *
     * @param result search result.
     */
    public SearchTargetResult(List<Product> result) {
        // Keeps the list as given, without copying. Null is accepted and is returned as is from
        // targetMatches().
        this.targetMatches = result;
    }

    /**
     * Creates a new search target result.
     *
     * @param target search target result list.
     *
     * @return search target result.
     */
    public static SearchTargetResult create(List<Product> target) {
        // Behaves the same as the constructor; the list is neither filtered nor copied.
        return new SearchTargetResult(target);
    }

    /**
     * Returns the target matches.
     *
     * @return target matches.
     */
    @Nullable
    public List<Product> targetMatches() {
        return targetMatches;
    }

    @Override
    public String toString() {
        return "SearchTargetResult{" +
                "targetMatches=" + targetMatches +
                '}';
    }
}
