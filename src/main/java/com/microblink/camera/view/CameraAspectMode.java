package com.microblink.camera.view;

/**
 * How the camera preview fills its view: all of it (cropping the preview) or fitting inside it.
 */
public enum CameraAspectMode {
    ASPECT_FIT,
    ASPECT_FILL
}
