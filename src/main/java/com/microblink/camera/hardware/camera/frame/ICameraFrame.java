/*
 * Describes a frame's size, format, orientation, visible part and state for recognition, together
 * with its native handle and a recycle call that returns it to its pool.
 */
package com.microblink.camera.hardware.camera.frame;

import android.graphics.RectF;

import androidx.annotation.Nullable;

import com.microblink.camera.hardware.camera.CameraDataFormat;
import com.microblink.camera.hardware.orientation.Orientation;
import com.microblink.camera.pool.PoolObject;

/**
 * A frame of the camera preview (or a photo), pooled and recycled after recognition.
 */
public interface ICameraFrame extends PoolObject {

    CameraDataFormat getFormat();

    long getFrameID();

    double getFrameQuality();

    int getHeight();

    long getNativeCameraFrame();

    @Nullable
    Orientation getOrientation();

    @Nullable
    RectF getVisiblePart();

    int getWidth();

    /**
     * In the preview frame, returns whether a nonzero native frame was made, which
     * getNativeCameraFrame then reports.
     */
    boolean initializeNativePart(long nativeRecognizer);

    boolean isDeviceMoving();

    boolean isFocused();

    boolean isPhoto();

    void recycle();

    void setOrientation(Orientation orientation);

    void setVisiblePart(RectF visiblePart);
}
