/*
 * Runs receipt recognition over bitmaps already in memory. recognize first initializes the
 * Recognizer singleton with the options, then builds a synchronous RecognizerDispatcher that
 * forwards results and saves each recognized frame to internal storage through
 * FrameUploadRepository. Only after ScanSettingRepository reports that the account may use the
 * direct API, on the io executor, does it start and resume the dispatcher, turn the bitmaps into
 * CameraFrameResults and enqueue them. Completion and pipeline errors reach the caller's callback
 * on the main thread.
 */
package com.microblink;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.microblink.core.ScanResults;
import com.microblink.core.internal.ExecutorSupplier;
import com.microblink.internal.FrameDescriptor;
import com.microblink.internal.Sdk;
import com.microblink.internal.services.ScanSettingRepository;
import com.microblink.logcat.LogcatManager;

import java.util.Objects;

/**
 * <p>
 * Image client analyzes already captured bitmaps
 * </p>
 */
@Keep
public final class ImageClient {

    private final Context context;
    private final FrameUploadRepository repository;
    private final FrameProcessor frameProcessor;
    private final ScanSettingRepository scanSettingRepository;
    /**
     * Handler on the main looper, used to move callbacks from io threads onto the UI thread.
     */
    private final Handler mainThread = new Handler(Looper.getMainLooper());

    /**
     * <p> Default constructor </p>
     *
     * @param context Intent context e.g activity, service, fragment context etc
     */
    public ImageClient(Context context) {
        Objects.requireNonNull(context);
        this.context = context.getApplicationContext();
        Sdk sdk = BlinkReceiptSdk.sdk();
        repository = new FrameUploadRepository(context.getApplicationContext());
        frameProcessor = new FrameProcessor(sdk);
        scanSettingRepository = new ScanSettingRepository(context, sdk);
    }

    /**
     * Constructor taking its collaborators directly; unlike the other constructor it does no null
     * check and stores the context as given.
     */
    public ImageClient(Context context, FrameProcessor frameProcessor, FrameUploadRepository repository, ScanSettingRepository scanSettingRepository) {
        this.context = context;
        this.frameProcessor = frameProcessor;
        this.repository = repository;
        this.scanSettingRepository = scanSettingRepository;
    }

    /**
     * Recognize on the current device
     *
     * @param options          [ScanOptions] options to use for the scan
     * @param recognizerCallback          [RecognizerCallback] to receive the recognition results
     * @param bitmaps          [Bitmap, Bitmap, Bitmap, Bitmap...] list to process
     */
    public void recognize(ScanOptions options, RecognizerCallback recognizerCallback, Bitmap... bitmaps) {
        // Delegates with a null orientation.
        recognize(options, recognizerCallback, null, bitmaps);
    }

    /**
     * Recognize on the current device
     *
     * @param options           [ScanOptions] options to use for the scan
     * @param recognizerCallback           [RecognizerCallback] to receive the recognition results
     * @param orientation       [CameraOrientation] the camera orientation to use
     * @param bitmaps           [Bitmap, Bitmap, Bitmap, Bitmap...] list to process
     */
    public void recognize(ScanOptions options, final RecognizerCallback recognizerCallback, @Nullable CameraOrientation orientation, Bitmap... bitmaps) {
        try {
            // Initialization must succeed before any dispatcher is built; on failure the callback
            // gets the exception on the calling thread and nothing else runs.
            Recognizer.getInstance(context).initialize(options);
        } catch (Exception e) {
            LogcatManager.event().exception(() -> e);
            recognizerCallback.onRecognizerException(e);
            return;
        }

        RecognizerDispatcher dispatcher = new RecognizerDispatcher(
                context,
                BlinkReceiptSdk.sdk(),
                new DispatcherOptions(0).async(false),
                new RecognizerCallback() {
                    @Override
                    public void onRecognizerDone(ScanResults scanResults, Media media) {
                        // Only the done result is posted to the main thread; exceptions and result
                        // changes are forwarded on whatever thread the dispatcher calls them.
                        mainThread.post(() -> recognizerCallback.onRecognizerDone(scanResults, media));
                    }

                    @Override
                    public void onRecognizerException(Throwable t) {
                        recognizerCallback.onRecognizerException(t);
                    }

                    @Override
                    public void onRecognizerResultsChanged(RecognizerResult updatedResult) {
                        recognizerCallback.onRecognizerResultsChanged(updatedResult);
                    }
                },
                Recognizer.getInstance(context).detector(),
                Recognizer.getInstance(context).merchantManager(),
                LogcatManager.event(),
                recognizedFrame -> {
                    try {
                        Bitmap bitmap = recognizedFrame.bitmap();
                        FrameDescriptor metadata = new FrameDescriptor(
                                "direct",
                                recognizedFrame.bitmap().getHeight(),
                                recognizedFrame.bitmap().getWidth(),
                                recognizedFrame.blurScore(),
                                false,
                                false,
                                false,
                                Recognizer.getInstance(context).receiptId());
                        repository.writeToInternal(bitmap, metadata);
                    } catch (final Exception | Error error) {
                        LogcatManager.event().exception(() -> error);
                    }
                }
        );

        scanSettingRepository.directApi()
                .addOnCompleteListener(ExecutorSupplier.getInstance().io(), task -> {
                    Boolean authorized = task.getResult();
                    if (!authorized) {
                        // When not authorized, the dispatcher is cancelled and the recognizer
                        // terminated on the main thread before the caller is told.
                        mainThread.post(() -> {
                            dispatcher.cancel();
                            Recognizer.getInstance(context).terminate();
                            recognizerCallback.onRecognizerException(new Exception("Your account is not authorized to use this feature"));
                        });
                        return;
                    }

                    try {
                        dispatcher.start();
                        dispatcher.resume();
                        // The array has one slot per bitmap; null, recycled or failing bitmaps
                        // leave their slot null, e.g. three bitmaps with the second recycled
                        // enqueue [result, null, result].
                        CameraFrameResult[] cameraFrameResults = new CameraFrameResult[bitmaps.length];
                        for (int i = 0; i < bitmaps.length; i++) {
                            Bitmap bitmap = bitmaps[i];
                            if (bitmap != null && !bitmap.isRecycled()) {
                                try {
                                    cameraFrameResults[i] = frameProcessor.processFrame(bitmap, orientation);
                                } catch (Throwable t) {
                                    LogcatManager.event().exception(() -> t);
                                    // A failing bitmap reports its exception but the loop
                                    // continues, so the caller can receive several exceptions as
                                    // well as results.
                                    mainThread.post(() -> recognizerCallback.onRecognizerException(t));
                                }
                            }
                        }
                        dispatcher.enqueue(cameraFrameResults);
                    } catch (Throwable throwable) {
                        LogcatManager.event().exception(() -> throwable);
                        mainThread.post(() -> recognizerCallback.onRecognizerException(throwable));
                    }
                });
    }
}
