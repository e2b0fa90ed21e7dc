package com.microblink;

/**
 * The licence key is missing or not valid.
 */
public final class InvalidLicenceException extends Exception {

    public InvalidLicenceException(String message) {
        super(message);
    }
}
