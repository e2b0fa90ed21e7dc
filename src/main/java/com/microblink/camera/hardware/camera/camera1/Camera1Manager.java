package com.microblink.camera.hardware.camera.camera1;

/**
 * The preview camera: frames hand their buffers back to it once recognized. This stand-in has no
 * device camera; its frames come from an image (see com.microblink.barcode.RecognizerView).
 */
public class Camera1Manager {

    /**
     * Takes a frame's buffer back for the next preview frame.
     */
    public void addCallbackBuffer(byte[] buffer) {
    }
}
