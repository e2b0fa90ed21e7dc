package com.microblink.camera.hardware.camera.camera2.frame;

import android.annotation.TargetApi;
import android.graphics.RectF;
import android.media.Image;
import android.os.Build;

import androidx.annotation.Nullable;

import com.microblink.camera.validation.RectValidator;
import com.microblink.camera.hardware.camera.CameraDataFormat;
import com.microblink.camera.hardware.camera.frame.ICameraFrame;
import com.microblink.camera.hardware.orientation.Orientation;
import com.microblink.camera.util.Log;

import java.nio.ByteBuffer;

/**
 * Camera2 frame backed by an Image with three YUV planes. The native part is created on demand,
 * and both it and the image are released in finalizePoolObject.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public abstract class BaseCamera2Frame implements ICameraFrame {

    public interface ImageCloser {
        /**
         * Close the image loaded to given object.
         */
        void closeImage(Image image);
    }

    public Camera2FramePool pool;

    /**
     * Unique frame identifier
     */
    public long frameID;

    public ImageCloser imageCloser;

    @Nullable
    public Image mImage;



    /**
     * Zero means the native part does not exist. initializeNativePart requires zero, and
     * getFrameQuality requires non-zero.
     */
    public long nativeFrame = 0;

    public RectF visiblePart;

    public Orientation orientation;

    public boolean focused;
    public boolean deviceMoving;

    /* frame quality is positive double number if different from -1, otherwise it was not requested yet */
    public double frameQuality = -1;

    /**
     * Constructs a base camera frame instance.
     *
     * @param pool camera frame pool from where this frame comes from
     */
    public BaseCamera2Frame(Camera2FramePool pool) {
        this.pool = pool;
    }

    @Override
    public void finalizePoolObject() {
        Log.v(this, "Finalizing frame ID: {}", frameID);
        // The native part is released before the image it reads from is closed. The handle is then
        // reset to zero so a reused frame can initialize again.
        callNativeTerminate(nativeFrame);
        nativeFrame = 0;
        if (mImage != null) {
            // An image set through setImage is always closed through the closer passed with it, so
            // that closer must not be null.
            imageCloser.closeImage(mImage);
            imageCloser = null;
        }
    }

    @Override
    public CameraDataFormat getFormat() {
        return CameraDataFormat.MULTI_PLANAR_YUV_420_888;
    }

    @Override
    public long getFrameID() {
        return frameID;
    }

    @Override
    public double getFrameQuality() {
        // Quality is computed once and cached. A negative value means it has not been computed
        // yet, and initializePoolObject resets it to -1.
        if (frameQuality < 0) {
            if (nativeFrame != 0) {
                frameQuality = callNativeFrameQuality(nativeFrame);
            } else {
                throw new IllegalStateException("Prior calling getFrameQuality make sure you have initialized native part of " +
                        "frame");
            }
        }
        return frameQuality;
    }

    @Override
    public int getHeight() {
        // An image must be set first. With no image this throws NullPointerException, and getWidth
        // does the same.
        return mImage.getHeight();
    }

    @Override
    public long getNativeCameraFrame() {
        return nativeFrame;
    }

    @Override
    @Nullable
    public Orientation getOrientation() {
        return orientation;
    }

    @Override
    @Nullable
    public RectF getVisiblePart() {
        return visiblePart;
    }

    @Override
    public int getWidth() {
        return mImage.getWidth();
    }

    @Override
    public boolean initializeNativePart(long nativeRecognizer) {
        // Only one native part is allowed per use of the frame.
        if (nativeFrame != 0) {
            throw new IllegalStateException("Native part is already initialized!");
        }
        // Image, orientation and visible part must all be set beforehand. Image width and height
        // go into the parameters named stride and rows, and planes 0, 1 and 2 are passed in order
        // with their own row and pixel strides.
        nativeFrame = callNativeInitialize(
                nativeRecognizer,
                mImage.getWidth(),
                mImage.getHeight(),
                focused,
                deviceMoving,
                orientation.intValue(),
                visiblePart.left,
                visiblePart.top,
                visiblePart.width(),
                visiblePart.height(),
                mImage.getPlanes()[0].getBuffer(),
                mImage.getPlanes()[0].getRowStride(),
                mImage.getPlanes()[0].getPixelStride(),
                mImage.getPlanes()[1].getBuffer(),
                mImage.getPlanes()[1].getRowStride(),
                mImage.getPlanes()[1].getPixelStride(),
                mImage.getPlanes()[2].getBuffer(),
                mImage.getPlanes()[2].getRowStride(),
                mImage.getPlanes()[2].getPixelStride());
        // A zero handle means native creation failed.
        return nativeFrame != 0;
    }

    @Override
    public void initializePoolObject() {
        // Per-use state is cleared here. frameID, focused and deviceMoving keep their previous
        // values until they are set again.
        this.mImage = null;
        this.imageCloser = null;
        this.visiblePart = null;
        this.orientation = null;
        this.frameQuality = -1;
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
        // The rectangle is stored before validation, so the field holds it even if validation
        // rejects it.
        this.visiblePart = visiblePart;
        RectValidator.validate(visiblePart);
    }


    /**
     * Sets frame unique ID
     *
     * @param frameID unique ID of this frame
     */
    public void setFrameID(long frameID) {
        this.frameID = frameID;
    }

    /**
     * Sets the image backing this frame and the closer used to release it
     * when the frame is finalized.
     *
     * @param image       image holding the frame data
     * @param imageCloser closer that releases the image
     */
    public void setImage(Image image, ImageCloser imageCloser) {
        this.mImage = image;
        this.imageCloser = imageCloser;
    }

    /**
     * Sets if the camera is moving or not.
     *
     * @param deviceMoving <code>true</code> if camera is moving, otherwise <code>false</code>
     */
    public final void setDeviceMoving(boolean deviceMoving) {
        this.deviceMoving = deviceMoving;
    }

    /**
     * Sets whether the camera was focused when the frame was taken.
     *
     * @param focused <code>true</code> if camera was focused, otherwise <code>false</code>
     */
    public final void setFocused(boolean focused) {
        this.focused = focused;
    }

    public abstract long callNativeInitialize(long recognizers, int stride, int rows, boolean isFocused, boolean isMoving, int orientation, float left, float top, float width, float height, ByteBuffer nvBuf1, int nvBuf1RowStride, int nvBuf1PixelStride, ByteBuffer nvBuf21, int nvBuf2RowStride, int nvBuf2PixelStride, ByteBuffer nvBuf22, int nvBuf3RowStride, int nvBuf3PixelStride);

    public abstract void callNativeTerminate(long nativeCameraFrame);

    public abstract double callNativeFrameQuality(long nativeCameraFrame);
}
