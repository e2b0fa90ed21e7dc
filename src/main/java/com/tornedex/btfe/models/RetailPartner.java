/*
 * Enumerates retail partners, each carrying a non-null display name read through getPartnerName.
 * WALMART, named "Walmart", is the only constant.
 */
package com.tornedex.btfe.models;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RetailPartner {
    WALMART("Walmart");

    private RetailPartner(String partnerName) {
        this.partnerName = partnerName;
    }

    public static EnumEntries<RetailPartner> getEntries() {
        return $ENTRIES;
    }

    /**
     * Cached entries list, built from values() at class load and returned by getEntries.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    private final String partnerName;

    @NotNull
    public final String getPartnerName() {
        return this.partnerName;
    }
}
