package com.microblink.internal.services;

/**
 * Where a product's lookup stands.
 */
public enum LookupStatus {
    UNKNOWN,
    PENDING,
    FOUND,
    NOT_FOUND,
    COMPLETED
}
