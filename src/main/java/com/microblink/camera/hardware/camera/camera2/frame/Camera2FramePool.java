/*
 * Keeps an ObjectPool, sized by numFrames, of frames built by the given CameraFrameFactory; obtain
 * takes a frame from it and recycle hands one back.
 */
package com.microblink.camera.hardware.camera.camera2.frame;

import com.microblink.camera.pool.ObjectPool;
import com.microblink.camera.pool.PoolObject;
import com.microblink.camera.pool.PoolObjectFactory;
import com.microblink.camera.hardware.camera.frame.CameraFrameFactory;

public class Camera2FramePool {
    public ObjectPool pool = null;

    public Camera2FramePool(int numFrames, final CameraFrameFactory frameFactory) {
        pool = new ObjectPool(new PoolObjectFactory() {
            @Override
            public PoolObject createPoolObject() {
                // Each frame gets this pool, which its own recycle calls to return itself.
                return frameFactory.createCamera2Frame(Camera2FramePool.this);
            }
        }, numFrames);
    }

    public BaseCamera2Frame obtain() {
        return (BaseCamera2Frame) pool.newObject();
    }

    public void recycle(BaseCamera2Frame frame) {
        pool.freeObject(frame);
    }
}
