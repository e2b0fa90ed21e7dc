/*
 * Builds the SDK's Camera1 and Camera2 frame objects so that each one carries the same Camera
 * instance it was created with. The camera layer calls one of the two create methods with its own
 * pool and frame settings. The factory adds only the camera, which the frames use later to forward
 * their native calls.
 */
package com.microblink.barcode.factory;

import com.microblink.barcode.internal.Camera;
import com.microblink.barcode.recognition.Camera1PreviewFrameImpl;
import com.microblink.barcode.recognition.Camera2FrameImpl;
import com.microblink.camera.hardware.camera.camera1.Camera1Manager;
import com.microblink.camera.hardware.camera.camera1.frame.BaseCamera1PreviewFrame;
import com.microblink.camera.hardware.camera.camera1.frame.Camera1PreviewFramePool;
import com.microblink.camera.hardware.camera.camera2.frame.BaseCamera2Frame;
import com.microblink.camera.hardware.camera.camera2.frame.Camera2FramePool;
import com.microblink.camera.hardware.camera.frame.CameraFrameFactory;

import java.util.Objects;

public final class CameraFrameFactoryImpl implements CameraFrameFactory {

	private final Camera camera;

	public CameraFrameFactoryImpl( final Camera camera ) {
		// A null camera fails here at construction instead of later inside a frame's native call.
		this.camera = Objects.requireNonNull( camera );
	}

	@Override
	public BaseCamera1PreviewFrame createCamera1Frame( final int width,
													   final int height,
													   final int imageFormat,
													   final Camera1PreviewFramePool pool,
													   final Camera1Manager manager ) {
		// Each call returns a new frame; width, height, format, pool and manager go unchanged to
		// the base class.
		return new Camera1PreviewFrameImpl( camera, width, height, imageFormat, pool, manager );
	}

	@Override
	public BaseCamera2Frame createCamera2Frame( final Camera2FramePool pool ) {
		// Camera2 frames take only the pool at creation; their image data arrives later through
		// callNativeInitialize.
		return new Camera2FrameImpl( camera, pool );
	}
}
