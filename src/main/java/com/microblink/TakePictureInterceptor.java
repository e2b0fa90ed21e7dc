/*
 * Chooses, among the first camera frames it sees, the one with the highest blur score and delivers
 * it as a captured picture. Each onIntercept call counts a frame and keeps a bitmap copy of it
 * when its score beats the one held. The first two frames are passed on to the view's queue. From
 * the third call on, unless cancel was called, the held frame is copied and enqueued. The view's
 * interceptors are then cleared, the held result is marked with the Sdk's filter results, and the
 * listener is told on the main thread.
 */
package com.microblink;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.microblink.internal.BitmapUtils;
import com.microblink.internal.FilterResults;
import com.microblink.internal.NativeLibraryLoader;
import com.microblink.internal.Sdk;
import com.microblink.logcat.LogcatManager;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

final class TakePictureInterceptor implements Interceptor {

    static {
        // Loads the native library when the class is first initialised, before any constructor
        // runs.
        NativeLibraryLoader.loadNativeLibrary();
    }

    /**
     * Number of counted frames at which the pick happens; with 3, frames one and two are enqueued
     * and the third triggers delivery.
     */
    private static final int MAX_FRAME_COMPARE_FOR_CAPTURE = 3;

    private final AtomicInteger capturedFrameCount = new AtomicInteger(0);

    private final AtomicInteger maxBlurrySeen = new AtomicInteger(0);

    private final AtomicBoolean cancelInterception = new AtomicBoolean(false);

    private final Handler handler;

    private final Sdk sdk;

    private final RecognizerView view;

    private final CameraCaptureListener listener;

    private TakePictureResult bestPicture;

    public TakePictureInterceptor(Sdk sdk, RecognizerView view, CameraCaptureListener listener) {
        // The listener calls on the success path are posted here, so they run on the main thread
        // whatever thread feeds frames.
        this.handler = new Handler(Looper.getMainLooper());
        this.sdk = Objects.requireNonNull(sdk);
        this.view = Objects.requireNonNull(view);
        this.listener = Objects.requireNonNull(listener);
    }

    @Override
    public void cancel() {
        cancelInterception.set(true);
    }

    @Override
    public void onIntercept(CameraFrameResult result) {
        capturedFrameCount.incrementAndGet();
        int blurScore = result.blurScore();
        // -1 stands for no picture held, so the first frame scored 0 or more becomes the best;
        // with scores 5, 9, 7 the frame scored 9 is kept.
        int lastBlurryScore = this.bestPicture != null ? this.bestPicture.blurScore() : -1;

        if (blurScore > lastBlurryScore) {
            // the best frame can be recycled by the application.
            try {
                // The bitmap is copied because the caller may recycle the original frame; if
                // copying fails, the earlier best stays and the error is only logged.
                CameraFrameResult copyFrameResult = new CameraFrameResult(blurScore,
                        BitmapUtils.copy(result.bitmap(), true),
                        result.orientation(),
                        result.stats(),
                        result.frameId(),
                        result.edgeDetection(),
                        result.frame1080p());

                this.bestPicture = new TakePictureResult(copyFrameResult);
            } catch (Exception | Error e) {
                LogcatManager.event().exception(() -> e);
            }
        }

        if (blurScore > maxBlurrySeen.get()) {
            maxBlurrySeen.set(blurScore);
        }

        // Counts of 3 or more reach this branch; a set cancel flag makes it return without
        // enqueueing, clearing interceptors or notifying the listener.
        if (capturedFrameCount.get() >= MAX_FRAME_COMPARE_FOR_CAPTURE) {
            try {
                // stop interception
                if (cancelInterception.get()) {
                    return;
                }

                // pick best frame
                CameraFrameResult maxBlurry = this.bestPicture != null ?
                        this.bestPicture.cameraResults() :
                        null;

                // A separate copy is enqueued, so the view's result and the listener's picture do
                // not share a bitmap; this copy is built without the edge detection and 1080p
                // frame the held copy carries.
                if (maxBlurry != null) {
                    // the best frame is sent back to the user.
                    // we will copy the data and send that using the callback.
                    // this bitmap can be recycled by the application.
                    CameraFrameResult copyFrameResult = new CameraFrameResult(maxBlurry.blurScore(),
                            BitmapUtils.copy(maxBlurry.bitmap(), true),
                            maxBlurry.orientation(),
                            maxBlurry.stats(),
                            maxBlurry.frameId());

                    view.enqueue(new TakePictureResult(copyFrameResult));
                }

                view.clearInterceptors();

                if (this.listener != null) {
                    Bitmap bitmap = this.bestPicture != null ? this.bestPicture.bitmap() : null;

                    if (this.bestPicture != null) try {
                        // A null filter result leaves blurry, receipt and screen unchanged, and a
                        // null edges field keeps the edge detection already held.
                        FilterResults filterResults = sdk.filterFrameResults(bitmap);

                        if (filterResults != null) {
                            this.bestPicture.blurry(filterResults.blurry);
                            this.bestPicture.receipt(filterResults.receipt);
                            this.bestPicture.screen(filterResults.screen);

                            EdgeDetection edgeDetection = filterResults.edges;

                            if (edgeDetection != null) {
                                this.bestPicture.edgeDetection(edgeDetection);
                            }
                        }
                    } catch (Exception e) {
                        LogcatManager.event().exception(() -> e);

                        // On a filter failure all three flags are set false, so the listener still
                        // gets a picture.
                        this.bestPicture.blurry(false);
                        this.bestPicture.receipt(false);
                        this.bestPicture.screen(false);
                    }

                    // If no frame could be copied, bestPicture is null and the listener gets an
                    // exception instead of a picture.
                    handler.post(() -> {
                        if (this.bestPicture != null) {
                            this.listener.onCaptured(this.bestPicture);
                        } else {
                            this.listener.onException(new Throwable("Unable to capture a comparable frame."));
                        }
                    });
                }
            } catch (Exception | Error e) {
                LogcatManager.event().exception(() -> e);

                // Here onException is called directly on the current thread, not through the
                // main-thread handler.
                if (this.listener != null) {
                    this.listener.onException(new Exception(e.toString()));
                }
            }
        } else {
            // Frames before the pick go on to the view unchanged; only the copy stays with this
            // interceptor.
            view.enqueue(result);
        }
    }
}
