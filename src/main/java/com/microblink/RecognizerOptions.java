package com.microblink;

/** Holds options passed to the recognizer when processing a frame. */
final class RecognizerOptions {

    /** Whether the frame is recognized asynchronously. */
    private boolean async = false;
    private final OcrRecognizer recognizer;

    /** @return Whether the frame is recognized asynchronously. */
    public boolean async() {
        return async;
    }

    /**
     * Returns this so the call can be chained onto the constructor, as dispatch() does.
     */
    public RecognizerOptions async(boolean async) {
        this.async = async;
        return this;
    }


    /**
     * The OCR recognizer given here is fixed for the life of these options.
     */
    public RecognizerOptions(OcrRecognizer recognizer) {

        this.recognizer = recognizer;
    }

    public OcrRecognizer recognizer() { return recognizer; }

    @Override
    public String toString() {
        return "RecognizerOptions{" +
                "recognizer=" + recognizer +
                ", async=" + async +
                '}';
    }
}
