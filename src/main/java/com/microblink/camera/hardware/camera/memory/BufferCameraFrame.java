/*
 * Wraps a raw image buffer, with its color format, crop, size and plane layout, as a still-photo
 * frame for the native recognizer. getFormat turns the integer color format into a
 * CameraDataFormat, and initializeNativePart hands every layout field plus orientation and visible
 * part to native code. getFrameQuality asks native code once and caches the answer, and recycle
 * terminates the native frame and drops the buffer. Focus and motion are fixed answers, and the
 * pool hooks do nothing.
 */
package com.microblink.camera.hardware.camera.memory;

import android.graphics.RectF;

import androidx.annotation.Nullable;

import com.microblink.camera.validation.RectValidator;
import com.microblink.camera.hardware.camera.CameraDataFormat;
import com.microblink.camera.hardware.camera.frame.ICameraFrame;
import com.microblink.camera.hardware.orientation.Orientation;

import java.nio.ByteBuffer;
import java.security.InvalidParameterException;

public class BufferCameraFrame implements ICameraFrame {
    /* vendor-specific codec color format constants */
    public interface ExtendedCodecCapabilities {
        /**
         * Extra color format values that getFormat treats as multi-planar YUV 4:2:0, alongside 19.
         */
        int COLOR_QCOM_FormatYUV420SemiPlanar = 0x7FA30C00;
        int OMX_QCOM_COLOR_FormatYUV420PackedSemiPlanar64x32Tile2m8ka = 0x7FA30C03;
        int COLOR_QCOM_FormatYUV420SemiPlanar32m = 0x7FA30C04;
    }

    public ByteBuffer buffer;
    public int format;
    public int cropX;
    public int cropY;

    public int width;
    public int height;

    public int rowStride;
    public int pixelStride;
    public int planeOffset;
    public int planeLength;

    /**
     * Negative means not yet fetched; getFrameQuality fills it from native code on first use.
     */
    public double frameQuality = -1;
    public long nativeFrame;
    public long frameID;
    public RectF visiblePart;
    public Orientation orientation = Orientation.ORIENTATION_LANDSCAPE_RIGHT;

    /**
     * Note the order: cropX, width, height, then cropY, which initializeNativePart repeats; only a
     * null buffer is rejected, the other values are stored unchecked.
     */
    public BufferCameraFrame(ByteBuffer buffer, int yuvInputBufferFormat, int cropX, int width, int height, int cropY, int rowStride, int pixelStride, int planeOffset, int planeLength, long frameID) {
        this.buffer = buffer;
        if(buffer == null) {
            throw new NullPointerException("Cannot use null buffer!");
        }

        this.format = yuvInputBufferFormat;
        this.cropX = cropX;
        this.width = width;
        this.height = height;
        this.cropY = cropY;

        this.rowStride = rowStride;
        this.pixelStride = pixelStride;
        this.planeOffset = planeOffset;
        this.planeLength = planeLength;
        this.frameID = frameID;
    }

    @Override
    public void finalizePoolObject() {
    }

    @Override
    public CameraDataFormat getFormat() {
        // 15 maps to BGRA, 16 to ARGB, and 19 or any of the three extended values to
        // MULTI_PLANAR_YUV_420_888; any other value, say 21, throws InvalidParameterException.
        switch(format) {
            case 15:
                return CameraDataFormat.BGRA;
            case 16:
                return CameraDataFormat.ARGB;
            case 19:
            case ExtendedCodecCapabilities.COLOR_QCOM_FormatYUV420SemiPlanar:
            case ExtendedCodecCapabilities.OMX_QCOM_COLOR_FormatYUV420PackedSemiPlanar64x32Tile2m8ka:
            case ExtendedCodecCapabilities.COLOR_QCOM_FormatYUV420SemiPlanar32m:
                return CameraDataFormat.MULTI_PLANAR_YUV_420_888;
            default:
                throw new InvalidParameterException("Unsupported buffer format");
        }
    }

    @Override
    public long getFrameID() {
        return frameID;
    }

    @Override
    public double getFrameQuality() {
        // The first call after initializeNativePart queries native code and caches the result, and
        // later calls return the cache; calling before initialization throws
        // IllegalStateException.
        if (frameQuality < 0) {
            if (nativeFrame != 0) {
                frameQuality = getNativeBufferFrameQuality(nativeFrame);
            } else {
                throw new IllegalStateException("Prior calling getFrameQuality make sure you have initialized native part of " +
                        "frame");
            }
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
        // A second call before recycle throws instead of replacing the live handle.
        if(nativeFrame != 0) {
            throw new IllegalStateException("Native part is already initialized!");
        }

        // Layout fields go over exactly as stored; visiblePart must be set and is split into left,
        // top, width and height, so RectF(0, 0.25, 1, 0.75) gives 0, 0.25, 1, 0.5.
        nativeFrame = initializeNativeBufferFrame(nativeRecognizer,
                buffer,
                format,
                cropX,
                width,
                height,
                cropY,
                rowStride,
                pixelStride,
                planeOffset,
                planeLength,
                orientation.intValue(),
                visiblePart.left,
                visiblePart.top,
                visiblePart.width(),
                visiblePart.height());

        // A zero handle from native code is reported as failure.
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
        // Terminates the native frame and zeroes the handle so initialization may run again;
        // width, height and the layout fields are kept, and only the buffer is dropped.
        terminateNativeBufferFrame(nativeFrame);
        nativeFrame = 0;
        buffer = null;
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

    private static native void terminateNativeBufferFrame(long nativeFrame);

    private static native double getNativeBufferFrameQuality(long nativeFrame);

    private static native long initializeNativeBufferFrame(long nativeRecognizer, ByteBuffer buffer, int format, int cropX, int width, int height, int cropY, int rowStride, int pixelStride, int planeOffset, int planeLength, int recognizerOrientation, float left, float top, float visibleWidth, float visibleHeight);
}
