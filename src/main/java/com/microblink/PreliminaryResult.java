package com.microblink;

import androidx.annotation.NonNull;

import com.microblink.core.ScanResults;

/**
 * The results of a scan so far, and whether a frame was still being recognized.
 */
public final class PreliminaryResult implements RecognizerResult {

    private final ScanResults results;

    private boolean processing;

    public PreliminaryResult(@NonNull ScanResults results) {
        this.results = results;
    }

    @NonNull
    public ScanResults results() {
        return results;
    }

    public boolean processing() {
        return processing;
    }

    public void processing(boolean processing) {
        this.processing = processing;
    }

    @Override
    public String toString() {
        return "PreliminaryResult{processing=" + processing + ", results=" + results + '}';
    }
}
