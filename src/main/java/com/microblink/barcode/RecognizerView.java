/*
 * Runs barcode recognition on a preview decoded from the image file that a system property names,
 * and relays what the shared RecognitionEngine reads. create checks the SDK flag, gives the engine
 * a decoder and registers this view as its frame provider before init. resume turns the image into
 * one NV21 frame, keeps it as pendingFrame and, if the engine is READY, has it recognize that
 * frame. The engine answers through onBarcodeResult and onResult, which post to the main thread.
 * pause and pauseScanning stop barcodes reaching MetadataCallbacks, and destroy unregisters this
 * view and releases the engine.
 */
package com.microblink.barcode;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.microblink.barcode.factory.CameraFrameFactoryImpl;
import com.microblink.barcode.recognition.RecognitionEngine;
import com.microblink.camera.hardware.camera.camera1.Camera1Manager;
import com.microblink.camera.hardware.camera.camera1.frame.BaseCamera1PreviewFrame;
import com.microblink.camera.hardware.camera.camera1.frame.Camera1PreviewFramePool;
import com.microblink.camera.hardware.camera.frame.ICameraFrame;
import com.microblink.camera.hardware.orientation.Orientation;
import com.microblink.camera.view.CameraAspectMode;
import com.microblink.camera.view.CameraEventsListener;
import com.microblink.hardware.SuccessCallback;
import com.microblink.logcat.LogcatManager;

import java.util.Collections;

/**
 * The barcode scanning view: it shows the camera preview and runs the recognition engine on its
 * frames, telling MetadataCallbacks of each barcode read.
 * <p>
 * Stand-in for the camera device: this host has no camera, so the preview is the image file that
 * the system property {@value #CAMERA_IMAGE_PROPERTY} names (a run gives it); each resume hands that
 * image to the engine as one NV21 preview frame. Without it the view reports a camera error. The
 * view runs only once BlinkReceiptBarcodeSdk is initialized (the licence check).
 */
public class RecognizerView extends FrameLayout implements IBestFrameProvider, RecognitionProcessCallback,
        RecognitionEngine.RecognitionCallback {

    public static final String CAMERA_IMAGE_PROPERTY = "com.microblink.camera.image";

    /**
     * Told whether each frame's recognition read a barcode.
     */
    public interface ScanResultListener {
        void onScanResult(RecognitionSuccessType result);
    }

    /**
     * Asked whether the view may turn to an orientation.
     */
    public interface OrientationAllowedListener {
        boolean isOrientationAllowed(Orientation orientation);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Camera1Manager cameraManager = new Camera1Manager();

    @Nullable
    private MetadataCallbacks metadataCallbacks;
    @Nullable
    private ScanResultListener scanResultListener;
    @Nullable
    private CameraEventsListener cameraEventsListener;
    @Nullable
    private OrientationAllowedListener orientationAllowedListener;
    /**
     * Read only in create, so a factory set after create takes effect at the next create.
     */
    private DecoderFactory decoderFactory = new DefaultDecoderFactory();
    private RecognizerBundle recognizerBundle = new RecognizerBundle();
    private Orientation initialOrientation = Orientation.ORIENTATION_PORTRAIT;
    private CameraAspectMode aspectMode = CameraAspectMode.ASPECT_FILL;
    /**
     * True only between a create that passed the SDK check and destroy; resume, the stopped event
     * in pause and destroy all depend on it.
     */
    private boolean created;
    /**
     * Set by resume and resumeScanning and cleared by pause and pauseScanning. onBarcodeResult
     * checks it when its posted task runs, so barcodes arriving after a pause are dropped.
     */
    private volatile boolean scanning;
    @Nullable
    private volatile ICameraFrame pendingFrame;

    public RecognizerView(Context context) {
        this(context, null);
    }

    public RecognizerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void metadataCallbacks(@Nullable MetadataCallbacks metadataCallbacks) {
        this.metadataCallbacks = metadataCallbacks;
    }

    public void scanResultListener(@Nullable ScanResultListener scanResultListener) {
        this.scanResultListener = scanResultListener;
    }

    public void decoder(@NonNull DecoderFactory decoderFactory) {
        this.decoderFactory = decoderFactory;
    }

    public void recognizerBundle(@NonNull RecognizerBundle recognizerBundle) {
        this.recognizerBundle = recognizerBundle;
    }

    public void setCameraEventsListener(@Nullable CameraEventsListener cameraEventsListener) {
        this.cameraEventsListener = cameraEventsListener;
    }

    public void setOrientationAllowedListener(@Nullable OrientationAllowedListener listener) {
        this.orientationAllowedListener = listener;
    }

    public void setInitialOrientation(Orientation orientation) {
        this.initialOrientation = orientation;
    }

    public CameraAspectMode getAspectMode() {
        return aspectMode;
    }

    public void setAspectMode(CameraAspectMode aspectMode) {
        this.aspectMode = aspectMode;
    }

    /**
     * The stand-in camera has no torch.
     */
    public boolean isCameraTorchSupported() {
        return false;
    }

    public void setTorchState(boolean on, SuccessCallback callback) {
        // No torch: the callback is always told false, posted to the main thread rather than
        // called before this method returns.
        handler.post(() -> callback.onOperationDone(false));
    }

    public void pauseScanning() {
        scanning = false;
    }

    public void resumeScanning() {
        scanning = true;
    }

    public void changeConfiguration(Configuration configuration) {
        LogcatManager.event().debug(() -> "configuration changed " + configuration.orientation);
    }

    public void create() {
        if (!BlinkReceiptBarcodeSdk.initialized) {
            // Without the SDK flag the error goes to the camera events listener and created stays
            // false, so later resume and destroy calls do nothing.
            cameraError(new FeatureNotSupportedException(NotSupportedReason.SDK_NOT_INITIALIZED));
            return;
        }
        created = true;
        // The decoder is built with an empty hints map, and it and the frame provider are set
        // before init is called.
        RecognitionEngine.INSTANCE.setDecoder(decoderFactory.createDecoder(Collections.emptyMap()));
        RecognitionEngine.INSTANCE.setBestFrameProvider(this);
        RecognitionEngine.INSTANCE.init(getContext(), errorCallback());
    }

    public void start() {
    }

    public void resume() {
        if (!created) {
            return;
        }
        // The property is read and the file decoded on every resume; a missing property or an
        // undecodable file gives a null bitmap and an error.
        String image = System.getProperty(CAMERA_IMAGE_PROPERTY);
        Bitmap bitmap = image != null ? BitmapFactory.decodeFile(image) : null;
        if (bitmap == null) {
            cameraError(new IllegalStateException("No camera: no preview image given (" + CAMERA_IMAGE_PROPERTY + ")"));
            return;
        }
        pendingFrame = previewFrame(bitmap);
        scanning = true;
        if (cameraEventsListener != null) {
            cameraEventsListener.onCameraPreviewStarted();
        }
        // Recognition starts here only if the engine reports READY after being prepared; otherwise
        // the frame stays in pendingFrame for snapCurrentlyBestFrame.
        RecognitionEngine.INSTANCE.prepareNextRecognition();
        if (RecognitionEngine.INSTANCE.getState() == RecognizerState.READY) {
            ICameraFrame frame = snapCurrentlyBestFrame();
            if (frame != null) {
                // This view is passed as both the process callback and the recognition callback.
                RecognitionEngine.INSTANCE.recognizeFrame(frame, recognizerBundle, this, this, errorCallback(), false);
            }
        }
    }

    public void pause() {
        scanning = false;
        if (created && cameraEventsListener != null) {
            cameraEventsListener.onCameraPreviewStopped();
        }
    }

    public void stop() {
    }

    public void destroy() {
        if (created) {
            created = false;
            // The provider is cleared before release, and only after a successful create.
            RecognitionEngine.INSTANCE.setBestFrameProvider(null);
            RecognitionEngine.INSTANCE.release();
        }
    }

    /**
     * The image as the camera would give it: an NV21 frame of its size in the sensor's (landscape)
     * orientation.
     */
    private ICameraFrame previewFrame(Bitmap bitmap) {
        // Both sides are rounded down to even, as NV21 stores one chroma pair per 2x2 block: a
        // 641x481 image becomes 640x480, dropping its last column and row.
        int width = bitmap.getWidth() & ~1;
        int height = bitmap.getHeight() & ~1;
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // Luma plane of width*height bytes followed by an interleaved chroma plane of half that:
        // 640x480 gives 307200 + 153600 = 460800 bytes.
        byte[] nv21 = new byte[width * height * 3 / 2];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            // Luma from weights 299/587/114 in integer thousandths, ignoring alpha: white gives
            // 255, and pure red gives 299*255/1000 = 76.
            nv21[i] = (byte) ((299 * ((p >> 16) & 0xff) + 587 * ((p >> 8) & 0xff) + 114 * (p & 0xff)) / 1000);
        }
        // Every chroma byte is 128, the neutral value, so the frame carries only the grey image.
        java.util.Arrays.fill(nv21, width * height, nv21.length, (byte) 128);
        // A new one-frame pool, sized to the even dimensions, is made on each call.
        Camera1PreviewFramePool pool = new Camera1PreviewFramePool(1, width, height, ImageFormat.NV21,
                new CameraFrameFactoryImpl(BlinkReceiptBarcodeSdk.getCamera()), cameraManager);
        BaseCamera1PreviewFrame frame = pool.obtain();
        frame.setImgBuffer(nv21);
        // Marked landscape-right whatever initialOrientation holds.
        frame.setOrientation(Orientation.ORIENTATION_LANDSCAPE_RIGHT);
        return frame;
    }

    private void cameraError(Throwable throwable) {
        LogcatManager.event().exception(() -> throwable);
        if (cameraEventsListener != null) {
            CameraEventsListener listener = cameraEventsListener;
            // The listener is copied to a local first, so the posted task calls the one that was
            // set when the error happened.
            handler.post(() -> listener.onError(throwable));
        }
    }

    @Nullable
    @Override
    public ICameraFrame snapCurrentlyBestFrame() {
        // Returns the pending frame and clears it, so each frame built by resume is handed out
        // once; later calls get null until the next resume.
        ICameraFrame frame = pendingFrame;
        pendingFrame = null;
        return frame;
    }

    @Override
    public RecognizerBundle recognizerBundle() {
        return recognizerBundle;
    }

    @Override
    public RecognitionProcessCallback recognitionProcessCallback() {
        return this;
    }

    @Nullable
    @Override
    public RecognitionEngine.RecognitionCallback recognitionCallback() {
        return this;
    }

    @Nullable
    @Override
    public RecognitionEngine.ErrorCallback errorCallback() {
        // Supplies no error callback, so create and resume pass null to the engine.
        return null;
    }

    @Override
    public void nativeRecognizerWrapper(@Nullable RecognitionEngine engine) {
    }

    @Override
    public void onBarcodeResult(RecognizerResults results) {
        // Runs on the main thread: scanning and the callbacks are read when the task runs, not
        // when the engine reports.
        handler.post(() -> {
            MetadataCallbacks callbacks = metadataCallbacks;
            // The barcode is dropped if scanning is off, no MetadataCallbacks is set, or it has no
            // BarcodeCallback.
            if (scanning && callbacks != null && callbacks.recognizerCallback() != null) {
                callbacks.recognizerCallback().onBarcode(results);
            }
        });
    }

    @Override
    public void onDetectionFailed() {
        LogcatManager.event().debug(() -> "no barcode in frame");
    }

    @Override
    public void onResult(RecognitionSuccessType result) {
        handler.post(() -> {
            if (scanResultListener != null) {
                scanResultListener.onScanResult(result);
            }
        });
        // The engine is prepared again at once on the calling thread, while the listener call is
        // still queued; snapCurrentlyBestFrame returns null until the next resume.
        RecognitionEngine.INSTANCE.prepareNextRecognition();
    }

    @Override
    public void onResultAfterTimeout(RecognitionSuccessType result) {
        // A result after a timeout is handled like any other, including preparing the engine
        // again.
        onResult(result);
    }
}
