package com.microblink;

import com.microblink.core.ScanResults;

/**
 * Told of a scan's results as they change, of its final results, or of its failure.
 */
public interface RecognizerCallback {

    void onRecognizerDone(ScanResults results, Media media);

    void onRecognizerResultsChanged(RecognizerResult results);

    void onRecognizerException(Throwable throwable);
}
