package com.microblink;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.microblink.camera.hardware.camera.CameraSettings;
import com.microblink.camera.hardware.camera.VideoResolutionPreset;
import com.microblink.camera.hardware.orientation.Orientation;
import com.microblink.camera.view.CameraAspectMode;
import com.microblink.camera.view.CameraEventsListener;
import com.microblink.hardware.SuccessCallback;
import com.microblink.internal.EdgeDetectionProcessor;
import com.microblink.logcat.LogcatManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The receipt camera view: it runs the camera preview, hands each frame through the frame
 * handler (edge detection) and the interceptors (picture taking) to its {@link CameraDataListener}.
 * <p>
 * Stand-in for the camera device: this host has no camera, so the preview is the image file that
 * the system property {@value #CAMERA_IMAGE_PROPERTY} names (a run gives it). While the view is
 * resumed it delivers that image as a preview frame every {@value #FRAME_INTERVAL_MS} ms; a still
 * image is sharp, so its frames get the full blur score. There is no torch and no autofocus.
 * Without the image the view reports a camera error.
 */
public class RecognizerCameraView extends FrameLayout {

    public static final String CAMERA_IMAGE_PROPERTY = "com.microblink.camera.image";

    static final long FRAME_INTERVAL_MS = 100L;

    private static final int STILL_IMAGE_BLUR_SCORE = 100;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Interceptor> interceptors = new CopyOnWriteArrayList<>();
    private final AtomicLong frameId = new AtomicLong();

    @Nullable
    protected EdgeDetectionProcessor edgeDetection;
    @Nullable
    private CameraDataListener cameraDataListener;
    @Nullable
    private CameraEventsListener cameraEventsListener;
    @Nullable
    private ScheduledExecutorService camera;
    @Nullable
    private Bitmap preview;
    private final CameraSettings cameraSettings = new CameraSettings();
    private VideoResolutionPreset videoResolutionPreset = VideoResolutionPreset.VIDEO_RESOLUTION_DEFAULT;
    private CameraAspectMode aspectMode = CameraAspectMode.ASPECT_FILL;
    private Orientation initialOrientation = Orientation.ORIENTATION_PORTRAIT;
    private RectF scanRegion = new RectF(0f, 0f, 1f, 1f);
    private boolean optimizeCameraForNearScan;
    private boolean enhancedAutofocus;
    private volatile boolean canFocus = true;
    private volatile boolean dispatching = true;
    private boolean created;

    public RecognizerCameraView(Context context) {
        this(context, null);
    }

    public RecognizerCameraView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    protected final void runOnUIThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }

    public void cameraDataListener(@Nullable CameraDataListener cameraDataListener) {
        this.cameraDataListener = cameraDataListener;
    }

    public void setCameraEventsListener(@Nullable CameraEventsListener cameraEventsListener) {
        this.cameraEventsListener = cameraEventsListener;
    }

    public void setVideoResolutionPreset(VideoResolutionPreset videoResolutionPreset) {
        this.videoResolutionPreset = videoResolutionPreset;
    }

    public VideoResolutionPreset videoResolutionPreset() {
        return videoResolutionPreset;
    }

    public void setAspectMode(CameraAspectMode aspectMode) {
        this.aspectMode = aspectMode;
    }

    public void setOptimizeCameraForNearScan(boolean optimizeCameraForNearScan) {
        this.optimizeCameraForNearScan = optimizeCameraForNearScan;
    }

    public void setInitialOrientation(Orientation orientation) {
        this.initialOrientation = orientation;
    }

    /**
     * The part of the preview that is scanned, as fractions of the view.
     */
    public void scanRegion(RectF scanRegion) {
        this.scanRegion = new RectF(scanRegion);
    }

    public RectF scanRegion() {
        return new RectF(scanRegion);
    }

    /**
     * The stand-in camera has no autofocus.
     */
    public Boolean isAutofocusSupported() {
        return Boolean.FALSE;
    }

    public void enableEnhancedAutofocus(boolean enable) {
        this.enhancedAutofocus = enable;
    }

    /**
     * The stand-in camera has no torch: the request always fails.
     */
    public void setTorchState(boolean on, SuccessCallback callback) {
        handler.post(() -> callback.onOperationDone(false));
    }

    public void changeConfiguration(Configuration configuration) {
        LogcatManager.event().debug(() -> "camera configuration changed " + configuration.orientation);
    }

    protected void canFocusCamera(boolean canFocus) {
        this.canFocus = canFocus;
    }

    /**
     * Called before the camera opens, to set it up.
     */
    public void prepareCameraSettings(CameraSettings cameraSettings) {
    }

    public void interceptor(Interceptor interceptor) {
        interceptors.add(interceptor);
    }

    public void clearInterceptors() {
        interceptors.clear();
    }

    /**
     * Frames still run through the interceptors (a picture can be taken) but no longer reach the
     * listener as camera frames.
     */
    protected void stopDispatchingFrames() {
        dispatching = false;
    }

    /**
     * Hands a frame that passed the interceptors to the listener.
     */
    public void enqueue(BitmapResult result) {
        CameraDataListener listener = cameraDataListener;
        if (listener != null && (dispatching || result instanceof TakePictureResult)) {
            listener.onCameraFrameResults(result);
        }
    }

    public void create() {
        created = true;
        prepareCameraSettings(cameraSettings);
    }

    public void start() {
    }

    public void resume() {
        if (!created || camera != null) {
            return;
        }
        String image = System.getProperty(CAMERA_IMAGE_PROPERTY);
        preview = image != null ? BitmapFactory.decodeFile(image) : null;
        if (preview == null) {
            cameraError(new IllegalStateException("No camera: no preview image given (" + CAMERA_IMAGE_PROPERTY + ")"));
            return;
        }
        if (cameraEventsListener != null) {
            cameraEventsListener.onCameraPreviewStarted();
        }
        camera = Executors.newSingleThreadScheduledExecutor();
        camera.scheduleWithFixedDelay(this::onPreviewFrame, 0, FRAME_INTERVAL_MS, TimeUnit.MILLISECONDS);
    }

    public void pause() {
        if (camera != null) {
            camera.shutdownNow();
            camera = null;
            if (cameraEventsListener != null) {
                cameraEventsListener.onCameraPreviewStopped();
            }
        }
    }

    public void stop() {
    }

    public void destroy() {
        pause();
        created = false;
        interceptors.clear();
    }

    private void onPreviewFrame() {
        CameraDataListener listener = cameraDataListener;
        Bitmap image = preview;
        if (listener == null || image == null) {
            return;
        }
        try {
            StatsResults stats = StatsResults.create();
            stats.start();
            CameraFrameResult frame = new CameraFrameResult(STILL_IMAGE_BLUR_SCORE,
                    image.copy(Bitmap.Config.ARGB_8888, false), CameraOrientation.ORIENTATION_PORTRAIT,
                    stats, frameId.incrementAndGet());
            stats.end();
            listener.onBlurScoreChange(frame.blurScore());
            if (listener.shouldRunEdgeDetection()) {
                frame = new FrameHandler720(BlinkReceiptSdk.sdk(), edgeDetection, listener).processImage(frame);
            }
            if (interceptors.isEmpty()) {
                enqueue(frame);
            } else {
                for (Interceptor interceptor : interceptors) {
                    interceptor.onIntercept(frame);
                }
            }
        } catch (Exception e) {
            listener.onCameraFrameException(e);
        }
    }

    private void cameraError(Throwable throwable) {
        LogcatManager.event().exception(() -> throwable);
        if (cameraEventsListener != null) {
            CameraEventsListener listener = cameraEventsListener;
            handler.post(() -> listener.onError(throwable));
        }
    }
}
