package com.microblink;

import android.content.Context;

import androidx.annotation.Nullable;

import com.microblink.internal.OcrProduct;
import com.microblink.internal.Sdk;
import com.microblink.internal.merchant.MerchantManagerImpl;
import com.microblink.internal.merchant.compat.MerchantManager;
import com.microblink.internal.services.summary.SummaryStats;
import com.microblink.logcat.LogEvent;
import com.microblink.logcat.LogcatManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A dispatcher that manages an {@link CameraFrameQueue}. When either {@link #enqueue(BitmapResult...)} or
 * {@link #dispatch()} is invoked, if there are enqueued frames and the dispatcher is running,
 * the first frame in the queue is dispatched to the {@link Recognizer} for
 * recognition. The dispatcher will not recognize another frame until the recognition round-trip
 * cycle is finished and the result of the recognition is delivered via {@link
 * RecognizeDataCallback#onProcessStateChanged(int)} or {@link
 * RecognizeDataCallback#onRecognizerResult(RecognizerResult)}.
 *
 * <p>Each result delivered from the recognizer is forwarded to the provided {@link
 * RecognizerCallback}.
 *
 * <p>Use {@link #shutdown()} to stop processing and prevent subsequent
 * frames from being delivered. Once a dispatcher is shut down, it cannot be restarted.
 *
 * <p>Use {@link #cancel()} to immediately shut down a dispatcher.
 */
public class RecognizerDispatcher
        implements RecognizeDataCallback, Cancelable {

    /**
     * Length of the finishing window, in milliseconds (10 s), for the countdown started by
     * shutdown(). When it runs out, the scan is finished even if lookups are still pending.
     */
    private static final long RECOGNIZER_FINISHING_WINDOW = 10000L;

    /**
     * Tick interval, in milliseconds, handed to the countdown timer. shutdown() ignores the ticks
     * and acts only on the timeout.
     */
    private static final long TIME_INTERVAL = 2000L;

    /** Holds the possible life cycle states of the dispatcher. */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LifecycleState {
        int CREATED = 0;
        int RUNNING = 1;
        int STOPPED = 4;
        int PAUSED = 3;
    }

    /**
     * This timer bounds how long a shut-down dispatcher waits for isFinished() before forcing
     * finishScan().
     */
    private final BlinkCountdownTimer blinkCountdownTimer;

    /** Application context. */
    private final Context context;
    /** Callback that receives recognition data. */
    private final RecognizerCallback callback;
    /**
     * Gets each frame just after it leaves the queue and before it is sent to the recognizer.
     */
    private final OnCompleteListener<BitmapResult> listener;
    /**
     * True only when the last dispatch() found the queue empty. enqueue() then dispatches at once.
     * While a frame is in flight it is false, so new frames just wait in the queue.
     */
    private final AtomicBoolean shouldDequeueFrame = new AtomicBoolean(false);

    /**
     * Set once by finishScan() and never cleared. Both the finish checks and the timer test it, so
     * finishScanSession() runs at most once.
     */
    private final AtomicBoolean isScanFinishing = new AtomicBoolean(false);
    private final SummaryStats summaryStats = new SummaryStats();

    /** State of the recognizer (0 = IDLE). */
    private volatile int status = 0;
    /** The {@link CameraFrameQueue} implementation to use. */
    private final CameraFrameQueue<BitmapResult> queue;
    /** The set of options passed to the native layer. */
    private final DispatcherOptions options;
    /**
     * Holds LifecycleState values. Only resume() moves it to RUNNING, and STOPPED is final.
     */
    private final AtomicInteger lifecycleState = new AtomicInteger();
    /** Synchronization object. */
    private static final Object lock = new Object();

    /** The Sdk to use. */
    private final Sdk sdk;

    /**
     * A value of 1 means the merchant lookup completed. It only changes through
     * merchantManagerObserver, so with no merchant manager it stays 0 and only the timer can
     * finish the scan.
     */
    private final AtomicInteger merchantManagerState = new AtomicInteger();
    /**
     * A value of 1 means the product lookup completed. It only changes through productObserver, so
     * with no product detector it stays 0 and only the timer can finish the scan.
     */
    private final AtomicInteger productDetectorState = new AtomicInteger();
    @Nullable private final ProductDetector productDetector;
    @Nullable private final MerchantManager merchantManager;
    private LogEvent events = LogEvent.NONE;

    public RecognizerDispatcher(
            Context context,
            Sdk sdk,
            DispatcherOptions options,
            RecognizerCallback callback,
            @Nullable ProductDetector productDetector,
            @Nullable MerchantManager merchantManager,
            LogEvent events,
            OnCompleteListener<BitmapResult> listener
    ) {
        this.events = events;
        this.sdk = Objects.requireNonNull(sdk);
        // Keeps the application context, so a shorter-lived context passed in is not held by the
        // dispatcher.
        this.context = Objects.requireNonNull(context).getApplicationContext();
        this.options = options;
        this.callback = callback;
        this.listener = listener;
        this.productDetector = productDetector;
        this.merchantManager = merchantManager;
        // The queue comes from options, so options must be non-null.
        this.queue = options.queue();
        this.lifecycleState.set(LifecycleState.CREATED);
        this.blinkCountdownTimer = new BlinkCountdownTimer(RECOGNIZER_FINISHING_WINDOW, TIME_INTERVAL);
    }

    /**
     * This overload takes the timer from the caller. It never assigns events, which stays
     * LogEvent.NONE.
     */
    public RecognizerDispatcher(
            Context context,
            Sdk sdk,
            DispatcherOptions options,
            RecognizerCallback callback,
            @Nullable ProductDetector productDetector,
            MerchantManagerImpl merchantManager,
            OnCompleteListener<BitmapResult> listener,
            BlinkCountdownTimer blinkCountdownTimer
    ) {
        this.sdk = Objects.requireNonNull(sdk);
        this.context = Objects.requireNonNull(context).getApplicationContext();
        this.options = options;
        this.callback = callback;
        this.listener = listener;
        this.productDetector = productDetector;
        this.merchantManager = merchantManager;
        this.queue = options.queue();
        this.lifecycleState.set(LifecycleState.CREATED);
        this.blinkCountdownTimer = blinkCountdownTimer;
    }

    /**
     * Runs finishScan() only when every isFinished() condition holds and no finish has started
     * yet. The caller needs no extra guard.
     */
    private void attemptToFinishScan() {
        synchronized (lock) {
            LogcatManager.event().debug(() -> "Dispatcher - attempting to finish scanning");
            final boolean shouldFinishScan = isFinished();
            if (!isScanFinishing.get() && shouldFinishScan) {
                // The scan is not currently finishing and finish conditions are met. Calling finish scan!!!
                LogcatManager.event().debug(() -> "Dispatcher -- Calling finish scan -- Scan is currently not already finishing and finish conditions have been met.");

                finishScan();
            } else {
                // Scan is currently finishing or finish conditions have not yet been met so we WILL NOT call finish scan.
                LogcatManager.event().debug(() -> "Dispatcher -- NOT calling finish scan -- The scan is either already finishing (" + isScanFinishing.get() + "); Or finish conditions have not been met (" + !shouldFinishScan + ")");
            }
        }
    }

    /**
     * Sends at most one frame per call. The next call comes from onProcessStateChanged(2) when
     * that frame reports DONE, or from enqueue() when the dispatcher was idle.
     */
    private void dispatch() {
        synchronized (lock) {
            try {

                // A stopped dispatcher drops queued frames. When CREATED or PAUSED, the frames
                // stay queued.
                if (lifecycleStateIsStopped()) {
                    LogcatManager.event().debug(() -> "Dispatcher - dispatch is stopped");
                    queue.clear();
                    return;
                }

                if (!lifecycleStateIsRunning()) {
                    LogcatManager.event().debug(() -> "Dispatcher - dispatch is not running");
                    return;
                }


                // If the queue is not empty, process the next frame.
                if (!queue.isEmpty()) {
                    summaryStats.incrementFrameCount();
                    LogcatManager.event().debug(() -> "Dispatcher - queue not empty dispatching next frame");
                    // Take the next frame out of the queue.
                    BitmapResult next = queue.dequeue();

                    // A frame is now in flight, so enqueue() must not start another dispatch.
                    shouldDequeueFrame.set(false);

                    listener.onComplete(next);

                    // PREPARING_FRAME_FOR_OCR
                    onProcessStateChanged(1);

                    // On-device OCR selects engine 1, otherwise engine 0.
                    int engine = BlinkReceiptSdk.onDeviceOcr() ? 1 : 0;
                    final OcrRecognizer ocrRecognizer = OcrRecognizerFactory.create(context, sdk, engine, events);
                    // Recognize!
                    LogcatManager.event().debug(() -> "Dispatcher - calling recognize frame");
                    Recognizer.getInstance(context).recognize(next,
                            new RecognizerOptions(ocrRecognizer).async(options.async()), this);

                    // With type 0, the dispatcher shuts itself down once this dispatch has drained
                    // the queue.
                    if (options.type() == 0 && queue.isEmpty()) {
                        // Last frame has been received.
                        shutdown();
                    }

                } else {
                    shouldDequeueFrame.set(true);
                }
            } catch (Exception unexpected) {
                LogcatManager.event().debug(unexpected::toString);
                onRecognizerException(new RecognizerException(unexpected));
            }
        }
    }

    private void finishScan () {
        // The flag is set before the session ends, so checks made during finishScanSession() see
        // it and skip a second finish.
        isScanFinishing.set(true);
        finishScanSession();
    }

    private void finishScanSession() {
        synchronized (lock) {
            // Cancelling here stops the timeout from calling finishScan() again later.
            blinkCountdownTimer.cancel();

            // FINISHING
            onProcessStateChanged(7);
            if (productDetector != null) {
                productDetector.unObserve(productObserver);
            }

            if (merchantManager != null) {
                merchantManager.clearListener();
            }
            LogcatManager.event().debug(() -> "Dispatcher - finish scan session");
            // status is always 7 at this point, since the FINISHING change above has just been
            // stored.
            Recognizer.getInstance(context).finishScan(summaryStats, status, callback);
        }
    }

    /**
     * The scan may finish only when all five hold: shut down, status DONE or IDLE, queue empty,
     * and both lookups completed.
     */
    private boolean isFinished() {
        LogcatManager.event().debug(() -> "Dispatcher - ----- FINISH SCAN CHECK -----");
        final boolean isDispatcherShutDown = isShutdown();
        LogcatManager.event().debug(() -> "Dispatcher - is dispatcher shutdown: " + isDispatcherShutDown);
        // 2 = DONE, 0 = IDLE
        final boolean statusDoneOrIdle = status == 2 || status == 0;
        LogcatManager.event().debug(() -> "Dispatcher - is processing status done or idle: " + statusDoneOrIdle + " current status: " + printStatus(status));
        final boolean processingQueueEmpty = queue.isEmpty();
        LogcatManager.event().debug(() -> "Dispatcher - is processing queue empty: " + processingQueueEmpty);

        final boolean merchantManagerComplete = merchantManagerState.get() == 1;
        LogcatManager.event().debug(() -> "Dispatcher - is merchant manager lookup completed: " + merchantManagerComplete);

        final boolean productLookupComplete = productDetectorState.get() == 1;
        LogcatManager.event().debug(() -> "Dispatcher - is product lookup completed: " + productLookupComplete);

        return isDispatcherShutDown &&
                statusDoneOrIdle &&
                processingQueueEmpty &&
                productLookupComplete &&
                merchantManagerComplete ;
    }

    /**
     * Used only to build log text. Unlisted codes print as UNKNOWN.
     */
    private String printStatus(int status) {
        switch (status) {
            case 0:
                return "IDLE";
            case 1:
                return "PREPARING_FRAME_FOR_OCR";
            case 2:
                return "DONE";
            case 3:
                return "CANCELLED";
            case 4:
                return "BLINK_PROCESSING";
            case 5:
                return "BLINK_PROCESSING_DONE";
            case 6:
                return "PARSING_RESULTS";
            case 7:
                return "FINISHING";
            default:
                return "UNKNOWN";
        }
    }

    /**
     * @return True if the dispatcher is in the {@link LifecycleState#RUNNING} state, false
     * otherwise.
     */
    private boolean lifecycleStateIsRunning() {
        return lifecycleState.get() == LifecycleState.RUNNING;
    }

    /**
     * @return True if the dispatcher is in the {@link LifecycleState#STOPPED} state, false
     * otherwise.
     */
    private boolean lifecycleStateIsStopped() {
        return lifecycleState.get() == LifecycleState.STOPPED;
    }

    @Override
    public void cancel() {
        synchronized (lock) {
            // Cancel the timer.
            lifecycleState.set(LifecycleState.STOPPED);
            blinkCountdownTimer.cancel();
            queue.clear();

            if (productDetector != null) {
                productDetector.unObserve(productObserver);
            }
            if (merchantManager != null) {
                merchantManager.clearListener();
            }
            LogcatManager.event().debug(() -> "Dispatcher - cancel");
        }
    }

    /**
     * Add a frame to the queue, where it will eventually be passed to the recognizer.
     *
     * @param frames The frames to be enqueued.
     */
    public void enqueue(BitmapResult... frames) {
        // Frames are rejected with an exception once the dispatcher is stopped. While CREATED or
        // PAUSED they are silently dropped.
        synchronized (lock) {
            // Do not enqueue anything if the dispatcher is shut down.
            if (lifecycleStateIsStopped()) {
                throw new IllegalStateException(
                        "Dispatcher - Cannot enqueue frames once dispatcher is shut down");
            }
            if (lifecycleStateIsRunning()) {
                LogcatManager.event().debug(() -> "Dispatcher - enqueue is running");
                for (BitmapResult frame : frames) {
                    queue.enqueue(frame);
                }
                // Dispatches only if the dispatcher was idle. Otherwise the frames wait for the
                // in-flight frame's DONE.
                if (shouldDequeueFrame.get()) {
                    LogcatManager.event().debug(() -> "Dispatcher - enqueue is running and dispatching frame");
                    dispatch();
                }
            }
        }
    }


    /** @return True if the dispatcher is shut down, false otherwise. */
    public boolean isShutdown() {
        return lifecycleStateIsStopped();
    }

    @Override
    public void onBlurScoreChange(int fps) {
        queue.blurScore(fps);
    }

    @Override
    public void onProcessStateChanged(int state) {
        synchronized (lock) {

        // 7 = FINISHING
        if (status == 7) {
            // If the scan was already in the state of finishing we don't want to continue
            // receiving further changes...
            LogcatManager.event().debug(() -> "Dispatcher - process state change is finishing");
            return;
        }

        // BLINK_PROCESSING
        if (state == 4) {
            LogcatManager.event().debug(() -> "dispatcher process state changed to blink processing");
            summaryStats.startOcrTimer();
        }

        // BLINK_PROCESSING_DONE
        if (state == 5) {
            LogcatManager.event().debug(() -> "dispatcher process state changed to blink processing done");
            summaryStats.endOcrTimer();
        }

        // DONE
        if (state == 2) {
            LogcatManager.event().debug(() -> "dispatcher process state changed to done");

            // After shutdown, each DONE starts a merchant lookup from the recognized receipt's
            // products. A missing receipt gives an empty list.
            if (lifecycleState.get() == LifecycleState.STOPPED && merchantManager != null) {
                final Receipt receipt = Recognizer.getInstance(context).receipt();
                List<OcrProduct> products;
                if (receipt != null) {
                    products = receipt.ocrProducts();
                } else {
                    products = new ArrayList<>();
                }
                if (products != null) {
                    merchantManager.findMerchantByProducts(products);
                }
            }

            // The next frame is dispatched only once the recognizer reports it is initialized.
            status = state;
            if (Recognizer.getInstance(context).initialized()) {
                dispatch();
            }
        }

        // Update the state of the recognizer. DONE was already stored before dispatching.
        if (state != 2) {
            status = state;
        }
        // After shutdown, every state change retries the finish, so the last pending condition to
        // clear triggers it.
        if (isShutdown() && status != 7) {
            // Attempt to finish the scan once the dispatcher has been shut down.
            LogcatManager.event().debug(() -> "Dispatcher - attempting to finish scan from process state change");
            attemptToFinishScan();
        }
        }
    }

    @Override
    public void onRecognizerException(RecognizerException results) {
        LogcatManager.event().exception(() -> results);
        summaryStats.stop();
        // DONE
        onProcessStateChanged(2);
        callback.onRecognizerException(results);
    }

    @Override
    public void onRecognizerResult(RecognizerResult results) {
        callback.onRecognizerResultsChanged(results);
    }

    /**
     * Pauses processing and clears any queued frames. Use {@link #resume()} to resume
     * processing.
     */
    public void pause() {
        synchronized (lock) {
            if (lifecycleStateIsStopped()) {
                LogcatManager.event().debug(() -> "Dispatcher - pause called but dispatcher in stopped state");
                return;
            }
            lifecycleState.set(LifecycleState.PAUSED);
            shouldDequeueFrame.set(false);
            queue.clear();
            LogcatManager.event().debug(() -> "Dispatcher - pause");
        }
    }

    /** @return True if a frame is currently processing. */
    public boolean processingFrame() {
        // A frame is being processed if the recognizer is not done or the queue is not empty.
        synchronized (lock) {
            // Any status other than DONE counts, including IDLE right after resume().
            return status != 2 || !queue.isEmpty();
        }
    }

    /**
     * Allows processing of queued frames to resume. All frames that enter the queue while the
     * dispatcher is not paused will be processed.
     */
    public void resume() {
        synchronized (lock) {
            LogcatManager.event().debug(() -> "Dispatcher - resume");
            if (lifecycleStateIsStopped()) {
                LogcatManager.event().debug(() -> "Dispatcher - resume state is stopped");
                return;
            }
            lifecycleState.set(LifecycleState.RUNNING);
            shouldDequeueFrame.set(true);
            status = 0;

        }
    }

    /**
     * Stops accepting frames, clears the queue and attempts to finish the scan, falling back to
     * a countdown timer. Once shut down, the dispatcher cannot be restarted.
     */
    public void shutdown() {
        // First tries to finish right away. If a condition is still missing, the timer forces the
        // finish after RECOGNIZER_FINISHING_WINDOW.
        synchronized (lock) {
            lifecycleState.set(LifecycleState.STOPPED);
            queue.clear();
            LogcatManager.event().debug(() -> "Dispatcher - attempt to finish scanning from shutdown");
            attemptToFinishScan();
            blinkCountdownTimer.start((millis) -> Unit.INSTANCE, () -> {
                synchronized (lock) {
                    LogcatManager.event().debug(() -> "Dispatcher - finishResultsTimer tripped");
                    // The blinkCountdownTimer has executed its timeout callback.
                    // We must now check if the scan is currently finishing.
                    // if it isn't we will call finishScan...

                    if (!isScanFinishing.get()) {
                        LogcatManager.event().debug(() -> "Dispatcher - finishing scan from timer");
                        finishScan();
                    } else {
                        LogcatManager.event().debug(() -> "Dispatcher - finishing scan in progress not called from timer");
                    }
                }
                return Unit.INSTANCE;
            });
            LogcatManager.event().debug(() -> "Dispatcher - shutdown");
        }
    }



    /**
     * Stores whatever state the merchant manager reports. Only 1 triggers a finish attempt.
     */
    private final Function1<Integer, Unit> merchantManagerObserver = (state) -> {
        synchronized (lock) {
            merchantManagerState.set(state);
            // 1 = lookup completed
            if (merchantManagerState.get() == 1) {
                LogcatManager.event().debug(() -> "Dispatcher - merchant detector state completed attempting to finish scan");
                attemptToFinishScan();
            }
        }
        return Unit.INSTANCE;
    };

    /**
     * Stores whatever state the product detector reports. Only 1 triggers a finish attempt.
     */
    private final com.microblink.ProductDetector.Listener productObserver = state -> {
        synchronized (lock) {
            productDetectorState.set(state);
            // 1 = lookup completed
            if (productDetectorState.get() == 1) {
                LogcatManager.event().debug(() -> "Dispatcher - merchant detector state completed attempting to finish scan");
                attemptToFinishScan();
            }
        }
    };

    /** Starts observing product and merchant lookups and the scan summary. */
    public void start() {

        synchronized (lock) {

            // Acts only while CREATED. It does not change the lifecycle state, so resume() is
            // still needed to process frames.
            if (lifecycleState.get() != LifecycleState.CREATED) {
                return;
            }

            LogcatManager.event().debug(() -> "Dispatcher - dispatcher start");
            if (productDetector != null) {
                productDetector.addObserver(productObserver);
            }
            if (merchantManager != null) {
                merchantManager.listener(merchantManagerObserver);
            }
            summaryStats.start();
        }
    }

    /**
     * @return The current state of this dispatcher.
     */
    public int state() {
        // Returns the recognizer processing status (for example 2 = DONE, 7 = FINISHING), not the
        // LifecycleState.
        synchronized (lock) {
            return status;
        }
    }

}
