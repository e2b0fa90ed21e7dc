/*
 * Gives the camera layer the frame objects this library recognizes on, one kind for the Camera1
 * API and one for Camera2. Camera1 frames receive the preview size, rotation, their pool and the
 * manager, while Camera2 frames need only their pool.
 */
package com.microblink.internal;

import com.microblink.hardware.camera.camera1.Camera1Manager;
import com.microblink.hardware.camera.camera1.frame.BaseCamera1PreviewFrame;
import com.microblink.hardware.camera.camera1.frame.Camera1PreviewFramePool;
import com.microblink.hardware.camera.camera2.frame.BaseCamera2Frame;
import com.microblink.hardware.camera.camera2.frame.Camera2FramePool;
import com.microblink.hardware.camera.frame.CameraFrameFactory;

public final class CameraRecognizerFrameFactory implements CameraFrameFactory {

    @Override
    public BaseCamera1PreviewFrame createCamera1Frame(int width, int height, int rotation, Camera1PreviewFramePool pool, Camera1Manager manager) {
        return new Camera1Frame(width, height, rotation, pool, manager);
    }

    @Override
    public BaseCamera2Frame createCamera2Frame(Camera2FramePool pool) {
        return new Camera2Frame(pool);
    }
}
