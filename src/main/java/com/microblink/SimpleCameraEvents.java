/*
 * Camera event listener that only logs. Each autofocus, permission and preview event becomes one
 * debug line, and the throwable given to onError is logged as an exception. No state is kept and
 * no event is acted on beyond the log.
 */
package com.microblink;

import android.graphics.Rect;

import com.microblink.camera.view.CameraEventsListener;
import com.microblink.logcat.LogcatManager;

class SimpleCameraEvents implements CameraEventsListener {

    public SimpleCameraEvents() {
    }

    @Override
    public void onAutofocusFailed() {
        LogcatManager.event().debug(() -> "auto focus failed.");
    }

    @Override
    public void onAutofocusStarted(Rect[] rects) {
        LogcatManager.event().debug(() -> "auto focus started.");
    }

    @Override
    public void onAutofocusStopped(Rect[] rects) {
        LogcatManager.event().debug(() -> "auto focus stopped.");
    }

    @Override
    public void onCameraPermissionDenied() {
        LogcatManager.event().debug(() -> "camera permission denied.");
    }

    @Override
    public void onCameraPreviewStarted() {
        LogcatManager.event().debug(() -> "camera preview started.");
    }

    @Override
    public void onCameraPreviewStopped() {
        LogcatManager.event().debug(() -> "camera preview stopped.");
    }

    @Override
    public void onError(Throwable throwable) {
        LogcatManager.event().exception(() -> throwable);
    }
}
