package com.microblink;

/**
 * A result the recognizer reports while a scan runs (edges, preliminary results, merchant, frames).
 */
public interface RecognizerResult {
}
