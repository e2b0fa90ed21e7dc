package com.microblink.internal.services.duplicates;

/**
 * Asks the licensing server whether a receipt was scanned before.
 */
interface DuplicateSearchService {

    DuplicateSearchResponse execute(SearchParameters parameters);
}
