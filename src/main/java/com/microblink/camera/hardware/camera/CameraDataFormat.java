package com.microblink.camera.hardware.camera;

/**
 * The layout of a camera frame's pixels.
 */
public enum CameraDataFormat {
    ARGB,
    BGRA,
    NV21,
    MULTI_PLANAR_YUV_420_888
}
