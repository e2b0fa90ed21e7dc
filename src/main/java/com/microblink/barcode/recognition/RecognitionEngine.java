/*
 * Runs barcode recognition as a single shared engine: frames are decoded one job at a time on a
 * queue thread, and a state value gates which frames are accepted. The first init moves the state
 * from UNINITIALIZED to PRE_INIT and posts a job that asks the best-frame provider for a frame.
 * That job enters DISPATCH_READY if the provider has a frame and READY if not. A frame then moves
 * through WORKING to DONE, after which prepareNextRecognition or a recognizeFrame call that allows
 * DONE restarts the cycle. A separate timer only flags a timeout, which selects which result
 * callback fires. init and release are reference-counted, and the last release blocks until the
 * queue has reset the state.
 */
package com.microblink.barcode.recognition;

import android.content.Context;

import androidx.annotation.Nullable;

import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.microblink.barcode.BarcodeFormat;
import com.microblink.barcode.Decoder;
import com.microblink.barcode.IBestFrameProvider;
import com.microblink.barcode.RecognitionProcessCallback;
import com.microblink.barcode.RecognitionSuccessType;
import com.microblink.barcode.RecognizerBundle;
import com.microblink.barcode.RecognizerResults;
import com.microblink.barcode.RecognizerState;
import com.microblink.camera.hardware.camera.frame.ICameraFrame;
import com.microblink.camera.util.ProcessingQueue;
import com.microblink.core.internal.StringUtils;
import com.microblink.logcat.LogcatManager;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public enum RecognitionEngine {
    INSTANCE;

    /**
     * Written from both caller threads and the queue thread; compareAndSet guards the transitions
     * that must not race, such as the first init.
     */
    private final AtomicReference<RecognizerState> recognizerState = new AtomicReference<>(RecognizerState.UNINITIALIZED);
    /**
     * Set by release and setStopped and read by the queued reset job, so a reset posted before
     * teardown does nothing once the engine is stopped.
     */
    private final AtomicBoolean stopped = new AtomicBoolean(false);
    /**
     * Written by the timer thread and read on the queue thread, hence volatile.
     */
    private volatile boolean timedOut = false;

    /**
     * A single instance is reused for every frame; each queued job sets its frame immediately
     * before processing it.
     */
    private final FrameStep frameStep = new FrameStep();
    @Nullable
    private Timer timer = null;
    private Decoder decoder = null;
    private IBestFrameProvider bestFrameProvider = null;
    private final ProcessingQueue processingQueue;
    /**
     * A plain counter: each init adds one and each release removes one, and teardown happens only
     * when it is zero or below.
     */
    private int referenceCount = 0;

    /**
     * The queue is started once for the life of the singleton; release resets the state but does
     * not stop the queue.
     */
    RecognitionEngine() {
        processingQueue = new ProcessingQueue("Recognition");
        processingQueue.start();
    }

    /**
     * The field is copied to a local first because the timer task may set it to null concurrently.
     * timedOut is cleared so the next result is reported as a normal one.
     */
    public void cancelTimer() {
        Timer timer = this.timer;
        if (timer != null) {
            timer.cancel();
        }
        timedOut = false;
        this.timer = null;
    }

    public RecognizerState getState() {
        return recognizerState.get();
    }

    /**
     * Every call increments the count, but only a call that finds the state UNINITIALIZED posts
     * the init job; later calls return after counting.
     */
    public void init(Context context, ErrorCallback errCallback) {
        referenceCount++;
        if (!recognizerState.compareAndSet(RecognizerState.UNINITIALIZED, RecognizerState.PRE_INIT)) {
            return;
        }

        stopped.set(false);

        LogcatManager.event().debug(() -> "Posting init task to RecognitionQueue...");
        processingQueue.postJob(new Runnable() {
            @Override
            public void run() {
                // If a release reset the state before this job ran, the compareAndSet fails and
                // nothing is dispatched.
                if (recognizerState.compareAndSet(RecognizerState.PRE_INIT, RecognizerState.INITIALIZING)) {
                    dispatchBestFrame();
                }
            }
        });
    }

    public void setDecoder(Decoder decoder) {
        this.decoder = decoder;
    }

    /**
     * Returns the engine to the state init requires, so a later init can start the cycle again.
     */
    private void resetState() {
        if (recognizerState.get() != RecognizerState.UNINITIALIZED) {
            recognizerState.set(RecognizerState.UNINITIALIZED);
        }
    }

    /**
     * Marks the engine WORKING during decoding and hands it to the callback only for that
     * duration. The int result is the ordinal of a RecognitionSuccessType, so values()[ordinal]
     * recovers it. With a result callback, the engine stays DONE until told to continue; without
     * one, it asks the provider for the next best frame at once.
     */
    private void runRecognition(final RecognitionStep step, final RecognitionProcessCallback cb, final RecognitionEngine.RecognitionCallback cb2) {
        recognizerState.set(RecognizerState.WORKING);

        cb.nativeRecognizerWrapper(RecognitionEngine.this);
        int recognitionResult = step.process(cb);
        cb.nativeRecognizerWrapper(null);

        recognizerState.set(RecognizerState.DONE);

        if (cb2 != null) {
            RecognitionSuccessType result = RecognitionSuccessType.values()[recognitionResult];

            // If the timer fired before this result was ready, the late-result callback is used
            // instead of onResult.
            if (timedOut) {
                cb2.onResultAfterTimeout(result);
            } else {
                cb2.onResult(result);
            }
        } else {
            dispatchBestFrame();
        }
    }

    public void setBestFrameProvider(@Nullable IBestFrameProvider bestFrameProvider) {
        this.bestFrameProvider = bestFrameProvider;
    }

    /**
     * With a provider that has a frame, it sets DISPATCH_READY so the queued recognizeFrame job
     * passes its state check; otherwise it sets READY and waits for frames pushed in through
     * recognizeFrame.
     */
    private void dispatchBestFrame() {
        IBestFrameProvider provider = bestFrameProvider;
        if (provider != null) {
            ICameraFrame bestFrame = provider.snapCurrentlyBestFrame();
            if (bestFrame != null) {
                recognizerState.set(RecognizerState.DISPATCH_READY); // use it as flag that you can accept frame in next method
                RecognitionEngine.INSTANCE.recognizeFrame(
                        bestFrame,
                        bestFrameProvider.recognizerBundle(),
                        bestFrameProvider.recognitionProcessCallback(),
                        bestFrameProvider.recognitionCallback(),
                        bestFrameProvider.errorCallback(),
                        false
                );
                return;
            } else {
                LogcatManager.event().debug(() -> "Provider still does not have best frame available. Will wait for it to dispatch a frame");
            }
        }
        LogcatManager.event().debug(() -> "Transitioned to state READY");
        recognizerState.set(RecognizerState.READY);
    }

    /**
     * The state is checked when the job runs on the queue, not when it is posted. A frame that
     * arrives during WORKING, before init, or during DONE without allowInDoneState is ignored.
     */
    public void recognizeFrame(final ICameraFrame frame,
                               RecognizerBundle bundle,
                               final RecognitionProcessCallback cb,
                               final RecognitionEngine.RecognitionCallback cb2,
                               final RecognitionEngine.ErrorCallback errCb,
                               boolean allowInDoneState) {

        if (processingQueue != null) {
            processingQueue.postJob(() -> {
                RecognizerState state = recognizerState.get();
                if (state != RecognizerState.READY &&
                        state != RecognizerState.DISPATCH_READY &&
                        !(allowInDoneState && state == RecognizerState.DONE)) {
                    return;
                }

                frame.isPhoto();
                frameStep.setFrame(frame);
                runRecognition(frameStep, cb, cb2);
            });
        } else {
            LogcatManager.event().debug(() -> "Processing thread is null! Unable to perform recognition!");
        }
    }

    /**
     * The posted job only cancels the timeout timer, and only while the engine is not stopped.
     */
    public void resetRecognizers(boolean error) {
        if (processingQueue != null) {
            processingQueue.postJob(() -> {
                if (!stopped.get()) {
                    LogcatManager.event().debug(() -> "RESETTING RECOGNIZERS");
                    cancelTimer();
                }
            });
        } else {
            LogcatManager.event().debug(() -> "Unable to reset recognizers: processing thread is null");
        }
    }

    /**
     * Has an effect only in DONE; from there dispatchBestFrame moves the state to DISPATCH_READY
     * or READY.
     */
    public void prepareNextRecognition() {
        if (processingQueue != null) {
            processingQueue.postJob(() -> {
                if (recognizerState.get() == RecognizerState.DONE) {
                    dispatchBestFrame();
                }
            });
        } else {
            LogcatManager.event().debug(() -> "Processing thread is null! Unable to prepare for next recognition!");
        }
    }

    public void setStopped(boolean value) {
        stopped.set(value);
    }

    /**
     * Delay 0 cancels any timer. A non-zero delay in milliseconds starts one only if none is
     * pending, so scheduleTimeout(5000) followed by scheduleTimeout(1000) keeps the first
     * deadline. The task sets timedOut, cancels its own timer and clears the field.
     */
    public void scheduleTimeout(int delay) {
        if (delay == 0) {
            cancelTimer();
        } else {
            if (timer == null) { // start timer only once - first time
                final Timer newTimer = new Timer();
                timer = newTimer;
                timedOut = false;
                newTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        timedOut = true;
                        newTimer.cancel();
                        timer = null;
                    }
                }, delay);
            }
        }
    }

    /**
     * Only the release that brings the count to zero tears down: it stops the engine, cancels the
     * timer, and blocks the calling thread until the queued reset job has run.
     */
    public void release() {
        referenceCount--;
        if (referenceCount > 0) {
            return;
        }
        stopped.set(true);
        cancelTimer();
        if (processingQueue != null) {
            final CountDownLatch terminateLatch = new CountDownLatch(1);
            processingQueue.postJob(() -> {
                resetState();
                terminateLatch.countDown();
            });

            LogcatManager.event().debug(() -> "Waiting for native library to terminate...");
            try {
                terminateLatch.await();
                LogcatManager.event().debug(() -> "Native library has terminated.");
            } catch (InterruptedException e) {
                LogcatManager.event().exception(() -> e);
            }
        }
    }

    /**
     * Posts a job that only counts down the latch, and blocks until the queue reaches it; an
     * interrupt is logged and ends the wait early.
     */
    public void awaitIdle() {
        if (processingQueue != null) {
            final CountDownLatch terminateLatch = new CountDownLatch(1);
            processingQueue.postJob(terminateLatch::countDown);
            try {
                terminateLatch.await();
            } catch (InterruptedException e) {
                LogcatManager.event().exception(() -> e);
            }
        } else {
            LogcatManager.event().debug(() -> "Cannot wait for recognition, processing thread is null");
        }
    }

    /**
     * Declares no methods; instances are only passed along with each frame.
     */
    public interface ErrorCallback {
    }

    /**
     * Exactly one of the two methods is called per result, chosen by whether the timeout fired
     * first.
     */
    public interface RecognitionCallback {
        void onResult(RecognitionSuccessType result);

        void onResultAfterTimeout(RecognitionSuccessType result);
    }

    /**
     * Returns the ordinal of a RecognitionSuccessType, not the value itself.
     */
    private interface RecognitionStep {
        int process(RecognitionProcessCallback cb);
    }

    /**
     * Decodes one frame with the decoder set through setDecoder. Camera2 frames are first
     * flattened with FrameConverter, while Camera1 frames use their own buffer. The luma is then
     * turned upright and handed to ZXing, and the result becomes SUCCESSFUL only when the text is
     * non-empty.
     */
    private class FrameStep implements RecognitionStep {
        ICameraFrame frame;

        FrameStep() {
        }

        void setFrame(ICameraFrame frame) {
            this.frame = frame;
        }

        @Override
        public int process(RecognitionProcessCallback cb) {
            RecognitionSuccessType recognitionResult = RecognitionSuccessType.UNSUCCESSFUL;

            if (decoder != null) {
                byte[] imageBytes = null;

                // A Camera2 frame is converted from its Image; a Camera1 frame already holds
                // bytes, so only the second branch applies to it.
                if (frame instanceof Camera2FrameImpl) {
                    imageBytes = FrameConverter.yuvImageToBytes(
                            ((Camera2FrameImpl) frame).mImage
                    );
                }
                if (frame instanceof Camera1PreviewFrameImpl) {
                    imageBytes = ((Camera1PreviewFrameImpl) frame).getImgBuffer();
                }

                if (imageBytes != null) {
                    int width = frame.getWidth();
                    int height = frame.getHeight();
                    byte[] rotatedBytes = null;

                    // Portrait frames are rotated and their dimensions swapped, so a 640x480 frame
                    // is decoded as 480 wide and 640 tall; with an unknown orientation nothing is
                    // decoded and the result stays UNSUCCESSFUL without any callback.
                    switch (frame.getOrientation()) {
                        case ORIENTATION_LANDSCAPE_LEFT:
                        case ORIENTATION_LANDSCAPE_RIGHT:
                            rotatedBytes = FrameConverter.reverse(imageBytes, width, height);
                            break;
                        case ORIENTATION_PORTRAIT:
                        case ORIENTATION_PORTRAIT_UPSIDE:
                            rotatedBytes = FrameConverter.rotate90(imageBytes, width, height);
                            int rotatedWidth = height;
                            height = width;
                            width = rotatedWidth;
                            break;
                        case ORIENTATION_UNKNOWN:
                            LogcatManager.event().debug(() -> "Device is lying on the table");
                            break;
                    }

                    if (rotatedBytes != null && rotatedBytes.length > 0) {
                        // The whole rotated image is the crop (offsets 0, full width and height),
                        // and no horizontal flip is applied.
                        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(
                                rotatedBytes,
                                width, height,
                                0, 0,
                                width, height,
                                false
                        );

                        Result result = decoder.decode(source);

                        if (result != null) {
                            String text = result.getText();
                            if (!StringUtils.isNullOrEmpty(text)) {
                                recognitionResult = RecognitionSuccessType.SUCCESSFUL;
                                RecognizerResults recognizerResults = new RecognizerResults(
                                        text,
                                        BarcodeFormat.valueOf(result.getBarcodeFormat().name()),
                                        result.getTimestamp()
                                );
                                cb.onBarcodeResult(recognizerResults);
                            } else {
                                cb.onDetectionFailed();
                            }
                        } else {
                            cb.onDetectionFailed();
                        }

                    }
                }
            }
            // Recycled on every normal path through process, including when no decoder is set or
            // nothing was decoded.
            frame.recycle();
            return recognitionResult.ordinal();
        }
    }
}
