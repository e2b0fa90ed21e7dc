/*
 * Wraps an ObjectPool whose factory lambda makes frames of this pool's fixed width, height and
 * format and passes the pool itself, so each frame's recycle call lands back here.
 */
package com.microblink.camera.hardware.camera.camera1.frame;

import com.microblink.camera.hardware.camera.camera1.Camera1Manager;
import com.microblink.camera.hardware.camera.frame.CameraFrameFactory;
import com.microblink.camera.pool.ObjectPool;

/**
 * Pools the preview frames of one size and format.
 */
public class Camera1PreviewFramePool {

    public final ObjectPool pool;

    public Camera1PreviewFramePool(int numFrames, final int width, final int height, final int imageFormat,
                                   final CameraFrameFactory frameFactory, final Camera1Manager manager) {
        // numFrames caps only the free frames the pool keeps; obtain still makes a new frame
        // whenever none is free.
        pool = new ObjectPool(() -> frameFactory.createCamera1Frame(width, height, imageFormat, Camera1PreviewFramePool.this, manager), numFrames);
    }

    public BaseCamera1PreviewFrame obtain() {
        return (BaseCamera1PreviewFrame) pool.newObject();
    }

    public void recycle(BaseCamera1PreviewFrame frame) {
        pool.freeObject(frame);
    }
}
