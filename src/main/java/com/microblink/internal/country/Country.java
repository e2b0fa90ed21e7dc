package com.microblink.internal.country;

/**
 * Countries whose receipts the recognizer reads, with their ISO 3166 codes.
 */
public enum Country {
    UNITED_STATES("US");

    private final String isoCode;

    Country(String isoCode) {
        this.isoCode = isoCode;
    }

    public String isoCode() {
        return isoCode;
    }
}
