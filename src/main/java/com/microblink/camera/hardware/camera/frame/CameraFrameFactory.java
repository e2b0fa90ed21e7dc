/*
 * Lets the recognizer supply its own frame subclasses to the frame pools.
 */
package com.microblink.camera.hardware.camera.frame;

import com.microblink.camera.hardware.camera.camera1.Camera1Manager;
import com.microblink.camera.hardware.camera.camera1.frame.BaseCamera1PreviewFrame;
import com.microblink.camera.hardware.camera.camera1.frame.Camera1PreviewFramePool;
import com.microblink.camera.hardware.camera.camera2.frame.BaseCamera2Frame;
import com.microblink.camera.hardware.camera.camera2.frame.Camera2FramePool;

/**
 * Makes the frames of a camera (the recognizer's frame classes).
 */
public interface CameraFrameFactory {

    /**
     * Gets the pool and manager so the frame can recycle itself into that pool and give its buffer
     * back to that manager.
     */
    BaseCamera1PreviewFrame createCamera1Frame(int width, int height, int imageFormat, Camera1PreviewFramePool pool, Camera1Manager manager);

    BaseCamera2Frame createCamera2Frame(Camera2FramePool pool);
}
