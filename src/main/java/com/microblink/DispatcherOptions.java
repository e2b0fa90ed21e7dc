package com.microblink;

/**
 * How a dispatcher runs: its type (0: a fixed set of frames, shut down once they are
 * recognized; 1: camera frames until the scan is finished), whether frames are recognized off the
 * calling thread, and the queue it keeps them in.
 */
final class DispatcherOptions {

    private final int type;

    private boolean async = false;

    private final CameraFrameQueue<BitmapResult> queue = new CameraFrameResultsQueue();

    DispatcherOptions(int type) {
        this.type = type;
    }

    public DispatcherOptions async(boolean async) {
        this.async = async;
        return this;
    }

    public boolean async() {
        return async;
    }

    public int type() {
        return type;
    }

    public CameraFrameQueue<BitmapResult> queue() {
        return queue;
    }
}
