/*
 * Callbacks for preview start and stop, for autofocus start, stop and failure, for a denied camera
 * permission and for errors; the autofocus callbacks may get null instead of focus areas.
 */
package com.microblink.camera.view;

import android.graphics.Rect;

import androidx.annotation.Nullable;

/**
 * Told of the camera's preview, focus, permission and errors.
 */
public interface CameraEventsListener {

    void onAutofocusFailed();

    void onAutofocusStarted(@Nullable Rect[] rects);

    void onAutofocusStopped(@Nullable Rect[] rects);

    void onCameraPermissionDenied();

    void onCameraPreviewStarted();

    void onCameraPreviewStopped();

    void onError(Throwable throwable);
}
