/*
 * Takes one pooled preview frame and its native counterpart through a fixed cycle. The pool hands
 * it out and initializePoolObject clears orientation, visible part and cached quality, and the
 * caller then sets buffer, id, orientation and visible part. initializeNativePart builds the
 * native frame through the subclass's callNativeInitialize, and getFrameQuality rates it and
 * caches the value. recycle returns the frame to its pool, whose finalizePoolObject call releases
 * the native frame and gives the buffer back to the Camera1Manager. Width, height and format stay
 * fixed for the frame's life.
 */
package com.microblink.camera.hardware.camera.camera1.frame;

import android.graphics.RectF;

import androidx.annotation.Nullable;

import com.microblink.camera.hardware.camera.CameraDataFormat;
import com.microblink.camera.hardware.camera.camera1.Camera1Manager;
import com.microblink.camera.hardware.camera.frame.ICameraFrame;
import com.microblink.camera.hardware.orientation.Orientation;
import com.microblink.camera.validation.RectValidator;

/**
 * A preview frame: NV21 (or another format's) bytes of the given size. Its native part is made by
 * the recognizer's subclass; once recycled its buffer goes back to the camera.
 */
public abstract class BaseCamera1PreviewFrame implements ICameraFrame {

    private final int width;
    private final int height;
    private final int imageFormat;
    private final Camera1PreviewFramePool pool;
    private final Camera1Manager manager;

    /**
     * The frame owns this buffer from setImgBuffer until finalizePoolObject gives it back to the
     * manager and clears it.
     */
    @Nullable
    private byte[] imgBuffer;
    private long frameID;
    /**
     * Native frame handle, where 0 means none; finalizePoolObject resets it to 0 so the frame can
     * be initialized again after reuse.
     */
    private long nativeFrame;
    @Nullable
    private Orientation orientation;
    @Nullable
    private RectF visiblePart;
    private boolean focused;
    private boolean deviceMoving;
    /**
     * A negative value marks the quality as not yet computed, and initializePoolObject restores -1
     * on each reuse.
     */
    private double frameQuality = -1;

    public BaseCamera1PreviewFrame(int width, int height, int imageFormat, Camera1PreviewFramePool pool, Camera1Manager manager) {
        this.width = width;
        this.height = height;
        this.imageFormat = imageFormat;
        this.pool = pool;
        this.manager = manager;
    }

    public void setImgBuffer(byte[] imgBuffer) {
        this.imgBuffer = imgBuffer;
    }

    @Nullable
    public byte[] getImgBuffer() {
        return imgBuffer;
    }

    public int getImageFormat() {
        return imageFormat;
    }

    public void setFrameID(long frameID) {
        this.frameID = frameID;
    }

    public final void setFocused(boolean focused) {
        this.focused = focused;
    }

    public final void setDeviceMoving(boolean deviceMoving) {
        this.deviceMoving = deviceMoving;
    }

    @Override
    public void initializePoolObject() {
        orientation = null;
        visiblePart = null;
        frameQuality = -1;
    }

    @Override
    public void finalizePoolObject() {
        // Each step nulls or zeroes what it released, so a second call does nothing.
        if (nativeFrame != 0) {
            callNativeTerminate(nativeFrame);
            nativeFrame = 0;
        }
        if (imgBuffer != null) {
            manager.addCallbackBuffer(imgBuffer);
            imgBuffer = null;
        }
    }

    @Override
    public CameraDataFormat getFormat() {
        return CameraDataFormat.NV21;
    }

    @Override
    public long getFrameID() {
        return frameID;
    }

    @Override
    public double getFrameQuality() {
        // The quality is computed once per use while the native result is non-negative; a negative
        // native result is fetched again on the next call.
        if (frameQuality < 0) {
            if (nativeFrame == 0) {
                throw new IllegalStateException("Prior calling getFrameQuality make sure you have initialized native part of frame");
            }
            frameQuality = callNativeFrameQuality(nativeFrame);
        }
        return frameQuality;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public long getNativeCameraFrame() {
        return nativeFrame;
    }

    @Nullable
    @Override
    public Orientation getOrientation() {
        return orientation;
    }

    @Nullable
    @Override
    public RectF getVisiblePart() {
        return visiblePart;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public boolean initializeNativePart(long nativeRecognizer) {
        if (nativeFrame != 0) {
            throw new IllegalStateException("Native part is already initialized!");
        }
        // Without a visible part, the whole frame (0..1 on both axes) is passed. The rectangle
        // goes as left, top, width and height, so a part of (0.1, 0.2, 0.9, 0.8) passes 0.1, 0.2,
        // 0.8, 0.6. The buffer is marked NV21 and not mirrored, and a missing orientation passes
        // 0.
        RectF part = visiblePart != null ? visiblePart : new RectF(0f, 0f, 1f, 1f);
        nativeFrame = callNativeInitialize(nativeRecognizer, width, height, imgBuffer, true, false,
                orientation != null ? orientation.intValue() : 0, part.left, part.top, part.width(), part.height());
        return nativeFrame != 0;
    }

    @Override
    public boolean isDeviceMoving() {
        return deviceMoving;
    }

    @Override
    public boolean isFocused() {
        return focused;
    }

    @Override
    public boolean isPhoto() {
        return false;
    }

    @Override
    public void recycle() {
        pool.recycle(this);
    }

    @Override
    public void setOrientation(Orientation orientation) {
        this.orientation = orientation;
    }

    @Override
    public void setVisiblePart(RectF visiblePart) {
        // Throws IllegalArgumentException for null or for a rectangle outside 0..1, and the old
        // part stays in place.
        RectValidator.validate(visiblePart);
        this.visiblePart = visiblePart;
    }

    public abstract long callNativeInitialize(long param, int width, int height, byte[] data, boolean nv21, boolean mirrored,
                                              int imageOrientation, float tlX, float tlY, float trX, float trY);

    public abstract void callNativeTerminate(long param);

    public abstract double callNativeFrameQuality(long param);
}
