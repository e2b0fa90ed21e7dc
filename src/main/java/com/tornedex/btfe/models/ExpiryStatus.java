/*
 * Defines the expiry-date choices offered as feature flag values. Each constant carries a key,
 * returned through the FeatureFlagValue getKey method, and a human-readable selection label.
 * getEntries exposes every constant in declaration order.
 */
package com.tornedex.btfe.models;

import com.livefront.debugger.featureflags.FeatureFlagValue;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ExpiryStatus implements FeatureFlagValue {
    DEFAULT("default", "Default"),
    EXPIRED("expired", "Expired"),
    LAST_DAY("last_day", "Last day (exp. date now + 22 hours)"),
    TWO_DAYS_LEFT("two_days_left", "2 days left (exp. date now + 28 hours)"),
    NINE_DAYS_LEFT("nine_days_left", "9 days left (exp. date now + 9 days)"),
    TWENTY_DAYS_LEFT("twenty_days_left", "20 days left (exp. date now + 20 days)");

    /**
     * Key strings are lower snake case and unique per constant, so a stored key maps back to
     * exactly one status.
     */
    private final String key;
    private final String selectionName;

    private ExpiryStatus(String key, String selectionName) {
        this.key = key;
        this.selectionName = selectionName;
    }

    @Override
    public String getKey() {
        return this.key;
    }

    public String getSelectionName() {
        return this.selectionName;
    }

    public static EnumEntries<ExpiryStatus> getEntries() {
        return $ENTRIES;
    }

    /**
     * Built once from values() during class initialization; getEntries returns this same cached
     * list each time.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
