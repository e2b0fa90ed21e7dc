/*
 * Wraps an ARGB_8888 bitmap as a still-photo frame for the native recognizer. After construction
 * the caller sets orientation and visible part, then initializeNativePart builds the native frame
 * from them, and recycle terminates that frame and drops the bitmap. Focus, motion and quality are
 * fixed answers rather than measured, and the pool hooks do nothing.
 */
package com.microblink.camera.hardware.camera.memory;

import android.graphics.Bitmap;
import android.graphics.RectF;

import androidx.annotation.Nullable;

import com.microblink.camera.validation.RectValidator;
import com.microblink.camera.hardware.camera.CameraDataFormat;
import com.microblink.camera.hardware.camera.frame.ICameraFrame;
import com.microblink.camera.hardware.orientation.Orientation;

public class BitmapCameraFrame implements ICameraFrame {
    public Bitmap bitmap;
    /**
     * Default used when setOrientation is not called before initializeNativePart.
     */
    public Orientation orientation = Orientation.ORIENTATION_LANDSCAPE_RIGHT;
    public long frameID;
    /**
     * Zero means no native frame; initializeNativePart sets it and recycle clears it again.
     */
    public long nativeFrame;
    public RectF visiblePart;

    public BitmapCameraFrame(Bitmap bitmap, long frameID) {
        this.bitmap = bitmap;
        // Only a non-null ARGB_8888 bitmap is accepted; null throws NullPointerException and any
        // other config throws UnsupportedOperationException.
        if(bitmap == null) {
            throw new NullPointerException("Cannot use null bitmap!");
        }
        if(bitmap.getConfig() != Bitmap.Config.ARGB_8888) {
            throw new UnsupportedOperationException("Cannot recognizer bitmaps that are not in ARGB_8888 config!");
        }
        this.frameID = frameID;
    }

    @Override
    public void finalizePoolObject() {
    }

    @Override
    public CameraDataFormat getFormat() {
        return CameraDataFormat.ARGB;
    }

    @Override
    public long getFrameID() {
        return frameID;
    }

    @Override
    public double getFrameQuality() {
        // No quality is computed for bitmap frames; -1 is returned whether or not the native part
        // exists.
        return -1.0;
    }

    @Override
    public int getHeight() {
        return bitmap.getHeight();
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
        return bitmap.getWidth();
    }

    @Override
    public boolean initializeNativePart(long nativeRecognizer) {
        // A second call before recycle throws instead of replacing the live handle.
        if(nativeFrame != 0) {
            throw new IllegalStateException("Native part is already initialized!");
        }
        // visiblePart must be set by now and goes over as left, top, width, height; for RectF(0.1,
        // 0.2, 0.9, 0.8) that is 0.1, 0.2, 0.8, 0.6.
        nativeFrame = initializeNativeBitmapFrame(nativeRecognizer,
                bitmap,
                orientation.intValue(),
                visiblePart.left,
                visiblePart.top,
                visiblePart.width(),
                visiblePart.height());
        return nativeFrame != 0;
    }

    @Override
    public void initializePoolObject() {
    }

    @Override
    public boolean isDeviceMoving() {
        return false;
    }

    @Override
    public boolean isFocused() {
        return true;
    }

    @Override
    public boolean isPhoto() {
        return true;
    }

    @Override
    public void recycle() {
        // Terminates the native frame and zeroes the handle so initialization may run again; with
        // the bitmap dropped, getWidth and getHeight no longer work.
        terminateNativeBitmapFrame(nativeFrame);
        nativeFrame = 0;
        bitmap = null;
    }

    @Override
    public void setOrientation(Orientation orientation) {
        this.orientation = orientation;
    }

    @Override
    public void setVisiblePart(RectF visiblePart) {
        this.visiblePart = visiblePart;
        RectValidator.validate(visiblePart);
    }

    /**
     * Sets frame ID.
     *
     * @param frameID unique ID of this frame
     */
    public void setFrameID(long frameID) {
        this.frameID = frameID;
    }

    private static native void terminateNativeBitmapFrame(long nativeFrame);

    private static native long initializeNativeBitmapFrame(long nativeRecognizer, Bitmap bitmap, int recognizerOrientation, float left, float top, float width, float height);
}
