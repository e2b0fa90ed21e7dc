package com.microblink;

/**
 * The recognizer was asked for results before it was initialized with scan options.
 */
public final class RecognizerNotInitializedException extends RuntimeException {

    public RecognizerNotInitializedException(String message) {
        super(message);
    }
}
