/*
 * Adapts the Camera1 preview frame base class by sending each of its three native hooks to the
 * Camera object given at construction. The base class decides when to initialize a frame, read its
 * quality and terminate it; this class only passes the arguments and results through. The same
 * long value goes to every hook for a given call.
 */
package com.microblink.barcode.recognition;

import com.microblink.camera.hardware.camera.camera1.Camera1Manager;
import com.microblink.camera.hardware.camera.camera1.frame.BaseCamera1PreviewFrame;
import com.microblink.camera.hardware.camera.camera1.frame.Camera1PreviewFramePool;

public class Camera1PreviewFrameImpl extends BaseCamera1PreviewFrame {
    /**
     * Shared with every other frame that the factory builds; it is not null-checked here, since
     * the factory rejects null.
     */
    private final com.microblink.barcode.internal.Camera camera;

    public Camera1PreviewFrameImpl(
            com.microblink.barcode.internal.Camera camera,
            int previewFrameWidth,
            int previewFrameHeight,
            int imageFormat,
            Camera1PreviewFramePool pool,
            Camera1Manager manager) {
        // The base class must be built first, so the camera is assigned after it.
        super(previewFrameWidth, previewFrameHeight, imageFormat, pool, manager);

        this.camera = camera;
    }

    /**
     * The whole NV21 or other preview buffer goes to the camera as one byte array, along with
     * mirroring, orientation and two corner points.
     */
    @Override
    public long callNativeInitialize(long param, int width, int height,
                                     byte[] data, boolean nv21,
                                     boolean mirrored,
                                     int imageOrientation,
                                     float tlX, float tlY,
                                     float trX, float trY) {
        return this.camera.initializeCamera1Frame(
                param,
                width,
                height,
                data,
                nv21,
                mirrored,
                imageOrientation,
                tlX,
                tlY,
                trX,
                trY
        );
    }

    @Override
    public void callNativeTerminate(long param) {
        // Routes to the Camera1 variant of termination, never the Camera2 one, so the value must
        // come from initializeCamera1Frame.
        this.camera.terminateCamera1Frame(param);
    }

    @Override
    public double callNativeFrameQuality(long param) {
        // The quality score is whatever the camera computes for this value; this class adds no
        // scaling.
        return this.camera.camera1FrameQuality(param);
    }
}
