/*
 * Adapts the Camera2 frame base class by passing its three native hooks to the Camera object given
 * at construction. Unlike the Camera1 frame, the image arrives as three separate Y, U and V
 * buffers, each with its own row stride and pixel stride. Every argument goes through unchanged.
 * RecognitionEngine later reads this frame's image through the inherited mImage field and converts
 * it in Java with FrameConverter.
 */
package com.microblink.barcode.recognition;

import com.microblink.camera.hardware.camera.camera2.frame.BaseCamera2Frame;
import com.microblink.camera.hardware.camera.camera2.frame.Camera2FramePool;

import java.nio.ByteBuffer;

public class Camera2FrameImpl extends BaseCamera2Frame {
    /**
     * The same instance the factory holds, passed in for every frame it creates.
     */
    private final com.microblink.barcode.internal.Camera camera;

    public Camera2FrameImpl(com.microblink.barcode.internal.Camera camera,
                            Camera2FramePool pool) {
        // The pool is handed to the base class, which owns the frame's return to it.
        super(pool);

        this.camera = camera;
    }

    /**
     * Strides travel with each plane because rows may be padded and chroma samples may be
     * interleaved; a pixel stride of 2 means every second byte of that buffer belongs to the
     * plane.
     */
    @Override
    public long callNativeInitialize(long param, int width, int height,
                                     boolean mirrored,
                                     boolean imageHasSquarePixels,
                                     int imageOrientation,
                                     float tlX, float tlY,
                                     float trX, float trY,
                                     ByteBuffer yBuffer,
                                     int rowStrideY,
                                     int pixelStrideY,
                                     ByteBuffer uBuffer,
                                     int rowStrideU,
                                     int pixelStrideU,
                                     ByteBuffer vBuffer,
                                     int rowStrideV,
                                     int pixelStrideV) {
        return this.camera.initializeCamera2Frame(
                param,
                width,
                height,
                mirrored,
                imageHasSquarePixels,
                imageOrientation,
                tlX,
                tlY,
                trX,
                trY,
                yBuffer,
                rowStrideY,
                pixelStrideY,
                uBuffer,
                rowStrideU,
                pixelStrideU,
                vBuffer,
                rowStrideV,
                pixelStrideV
        );
    }

    @Override
    public void callNativeTerminate(long param) {
        // Uses the Camera2 termination routine, which pairs with initializeCamera2Frame.
        this.camera.terminateCamera2Frame(param);
    }

    @Override
    public double callNativeFrameQuality(long param) {
        // Returns the camera's score for this frame unchanged.
        return this.camera.camera2FrameQuality(param);
    }
}
