package com.microblink;

/**
 * One step of a camera frame's way to the recognizer (edge detection and cropping).
 */
interface FrameHandler {

    CameraFrameResult processImage(CameraFrameResult result);
}
