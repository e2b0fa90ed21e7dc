package com.microblink;

/**
 * The edge detection state of a frame (the count of frames it has seen).
 */
public final class EdgeDetectionState {

    private final long state;

    public EdgeDetectionState(long state) {
        this.state = state;
    }

    public long state() {
        return state;
    }
}
