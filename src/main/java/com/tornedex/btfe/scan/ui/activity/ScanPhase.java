package com.tornedex.btfe.scan.ui.activity;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/*
    ScanPhase contains the possible scan phases one can occupy when scanning receipt sections
 */
public enum ScanPhase {

    ACTIVELY_SCANNING,

    DATE_REVIEW,

    DATE_REVIEW_BOTTOM_SHEET,

    PREVIEWING_PICTURE,

    PROCESSING_RESULTS,

    SCANNING_ADDITIONAL_SECTION;

    /**
     * Built once from values(), so getEntries() returns the same list without a fresh array per
     * call. Its order follows declaration order.
     */
    private static final EnumEntries<ScanPhase> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ScanPhase> getEntries() {
        return $ENTRIES;
    }
}
