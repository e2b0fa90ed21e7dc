package com.microblink;

/**
 * Told of the recognition of one frame.
 */
public interface RecognizeDataCallback {

    void onProcessStateChanged(int state);

    void onRecognizerException(RecognizerException exception);

    void onRecognizerResult(RecognizerResult result);

    void onBlurScoreChange(int score);
}
