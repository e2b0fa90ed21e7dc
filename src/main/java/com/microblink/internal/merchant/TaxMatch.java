/*
 * Wraps a tax id so it is compared and hashed by value: two matches with equal ids are equal, so a
 * match works as a map key or set element.
 */
package com.microblink.internal.merchant;

import androidx.annotation.NonNull;

import java.util.Objects;

/**
 * A tax id read on a receipt, to look its merchant up by.
 */
public final class TaxMatch {

    private final String taxId;

    public TaxMatch(@NonNull String taxId) {
        this.taxId = taxId;
    }

    public String taxId() {
        return taxId;
    }

    @Override
    public boolean equals(Object o) {
        // instanceof is false for null, so equals(null) returns false.
        return this == o || o instanceof TaxMatch && Objects.equals(taxId, ((TaxMatch) o).taxId);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(taxId);
    }

    @Override
    public String toString() {
        return "TaxMatch{taxId='" + taxId + "'}";
    }
}
