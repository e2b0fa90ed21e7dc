/*
 * Unchecked exception signalling a failed recognition, optionally carrying a RecognizerResult for
 * the caller to read back through getResults.
 */
package com.microblink;

import androidx.annotation.Nullable;

/**
 * Runtime exception reported when recognition fails, optionally carrying the recognizer results.
 */
public class RecognizerException extends RuntimeException {

    static final long serialVersionUID = 1L;
    private RecognizerResult results;

    public RecognizerException() {
    }

    public RecognizerException(String message) {
        super(message);
    }
    public RecognizerException(String message, RecognizerResult result) {
        super(message);
        this.results = result;
    }
    public RecognizerException(String message, Throwable cause) {
        super(message, cause);
    }
    public RecognizerException(Throwable cause) {
        super(cause);
    }


    /**
     * Null unless the exception was built with the message-and-result constructor; every other
     * constructor leaves the field unset.
     */
    @Nullable
    public RecognizerResult getResults() { return results; }
}
