/*
 * Two toast placements, each carrying an int constraint read through getConstraint: BOTTOM holds 4
 * and TOP holds 3.
 */
package com.tornedex.btfe.models;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ToastPlacement {
    BOTTOM(4),
    TOP(3);

    ToastPlacement(int constraint) {
        this.constraint = constraint;
    }

    public static EnumEntries<ToastPlacement> getEntries() {
        return $ENTRIES;
    }

    /**
     * Cached once from values() for getEntries, in declaration order BOTTOM then TOP.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    private final int constraint;

    public final int getConstraint() {
        return this.constraint;
    }
}
