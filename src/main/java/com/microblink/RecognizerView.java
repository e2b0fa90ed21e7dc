/*
 * A camera view that passes camera frames and taken pictures to a RecognizerDispatcher and relays
 * recognition results, confirmed pictures and camera events to one CameraRecognizerCallback,
 * mostly by posting to the UI thread. initialize(ScanOptions) must run before confirmPicture,
 * takePicture, preliminaryResults and the first finishedScanning, which throw
 * IllegalStateException while scanOptions is null. onCameraFrameResults enqueues frames only while
 * the dispatcher is not shut down. finishedScanning shuts it down once per session, and terminate
 * cancels it and terminates the shared Recognizer. A static lock serializes enqueueing, finishing
 * and termination, and lifecycle(owner) makes the view follow an Android lifecycle.
 */
package com.microblink;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.microblink.camera.hardware.camera.CameraSettings;
import com.microblink.camera.view.CameraEventsListener;
import com.microblink.core.BlinkReceiptCoreSdk;
import com.microblink.core.ScanResults;
import com.microblink.core.internal.StringUtils;
import com.microblink.barcode.internal.DeviceConfiguration;
import com.microblink.internal.BitmapUtils;
import com.microblink.internal.EdgeDetectionProcessor;
import com.microblink.internal.FrameDescriptor;
import com.microblink.internal.Validate;
import com.microblink.logcat.LogcatManager;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

@Keep
public final class RecognizerView extends RecognizerCameraView implements CameraDataListener, RecognizeDataCallback, OnCompleteListener<BitmapResult>, DefaultLifecycleObserver {
  /**
   * Static, so one lock is shared by every RecognizerView instance; it guards the dispatcher in
   * onCameraFrameResults, finishedScanning and terminate.
   */
  private static final Object lock = new Object();
  @Nullable
  private RecognizerDispatcher dispatcher;
  @Nullable
  private ScanOptions scanOptions = null;
  @Nullable
  private CameraRecognizerCallback callback;
  @Nullable
  private FrameUploadRepository frameRepository = null;
  private final ScanType scanType;
  private final SimpleCameraEvents simpleCameraEvents;
  /**
   * Set by finishedScanning, cleared by initialize and by the dispatcher's onRecognizerException,
   * so each session can be finished once.
   */
  private boolean finishing = false;
  /**
   * False until the first confirmPicture of a session; while false, onCameraFrameResults also
   * writes taken pictures to internal storage.
   */
  private final AtomicBoolean hasConfirmedFrameInSession = new AtomicBoolean(false);

  public RecognizerView(Context context) {
    this(context, null);
  }

  public void initialize(ScanOptions options) {
    Validate.throwIfSdkNotInitialized();

    // Resetting both flags starts a fresh session: the next confirmPicture clears internal images
    // again, and finishedScanning can act again.
    hasConfirmedFrameInSession.set(false);
    finishing = false;

    // A null options throws NullPointerException here, before the try block, so terminate is not
    // called and the previous scanOptions stays in place.
    scanOptions = Objects.requireNonNull(options);

    frameRepository = new FrameUploadRepository(getContext());

    try {
      Recognizer
          .getInstance(getContext())
          .initialize(this.scanOptions);

      // The edge detection processor is only fetched when the options ask for edge detection;
      // otherwise the field keeps its earlier value.
      if (options.detectEdges()) {
        edgeDetection = Recognizer.getInstance(getContext()).edgeDetection();
      }

      addMerchantLookupListener();

      // Each result is posted to the UI thread. The callback is checked before posting and again
      // inside the runnable because recognizerCallback(null), as called by destroy, can clear it
      // in between.
      dispatcher = new RecognizerDispatcher(
          getContext(),
          BlinkReceiptSdk.sdk(),
          new DispatcherOptions(1).async(true),
          new RecognizerCallback() {
            @Override
            public void onRecognizerDone(ScanResults results, Media media) {
              if (callback != null) {
                runOnUIThread(() -> {
                  if (callback != null) {
                    LogcatManager.event().debug(() -> "recognizer onRecognizerDone");
                    callback.onRecognizerDone(results, media);
                  }
                });
              }
            }

            @Override
            public void onRecognizerResultsChanged(RecognizerResult results) {
              if (callback != null) {
                runOnUIThread(() -> {
                  if (callback != null) {
                    LogcatManager.event().debug(() -> "recognizer onRecognizerResultsChanged " + results);
                    callback.onRecognizerResultsChanged(results);
                  }
                });
              }
            }

            @Override
            public void onRecognizerException(Throwable t) {
              // Clearing the flag lets a later finishedScanning shut the dispatcher down after a
              // recognizer error.
              finishing = false;
              if (callback != null) {
                runOnUIThread(() -> {
                  if (callback != null) {
                    LogcatManager.event().debug(() -> "recognizer onRecognizerException " + t);
                    callback.onRecognizerException(t);
                  }
                });
              }
            }
          },
          Recognizer.getInstance(getContext()).detector(),
          Recognizer.getInstance(getContext()).merchantManager(),
          LogcatManager.event(),
          this
      );
    } catch (Throwable t) {
      // Any failure cancels an existing dispatcher, terminates the Recognizer and clears
      // scanOptions, so checkIfInitialized rejects later calls until initialize succeeds; the
      // throwable is rethrown.
      LogcatManager.event().exception(() -> t);
      terminate();
      scanOptions = null;
      throw t;
    }
  }

  public RecognizerView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    // This is the private overload, which only sets up device configuration; the public
    // initialize(ScanOptions) still has to be called.
    initialize(context);
    scanType = BlinkReceiptSdk.scanType();
    simpleCameraEvents = new SimpleCameraEvents() {

      @Override
      public void onAutofocusStarted(Rect[] rects) {
        super.onAutofocusStarted(rects);
        // Focusing is disabled while autofocus runs and enabled again when it stops, so focus
        // requests do not overlap.
        canFocusCamera(false);
      }

      @Override
      public void onAutofocusStopped(Rect[] rects) {
        super.onAutofocusStopped(rects);
        canFocusCamera(true);
      }

      @Override
      public void onCameraPermissionDenied() {
        super.onCameraPermissionDenied();
        runOnUIThread(() -> {
          if (callback != null) {
            callback.onPermissionDenied();
          }
        });
      }

      @Override
      public void onCameraPreviewStarted() {
        super.onCameraPreviewStarted();
        
        runOnUIThread(() -> {
          if (callback != null) {
            callback.onPreviewStarted();
          }
        });

      }

      @Override
      public void onCameraPreviewStopped() {
        super.onCameraPreviewStopped();
        runOnUIThread(() -> {
          if (callback != null) {
            callback.onPreviewStopped();
          }
        });
      }
    };
    // The view is its own frame listener. cameraEventsListener accepts only simpleCameraEvents,
    // which is why that field is assigned before this call.
    cameraDataListener(this);
    cameraEventsListener(simpleCameraEvents);
    CameraOptions cameraOptions = CameraOptions.create();
    setVideoResolutionPreset(cameraOptions.videoResolutionPreset());
    setAspectMode(cameraOptions.aspectMode());
    setOptimizeCameraForNearScan(cameraOptions.optimizeCameraForNearScan());
  }

  @Override
  public void onComplete(BitmapResult cameraFrameResults) {
    if (callback != null) {
      runOnUIThread(() -> {
        if (callback != null) {
          callback.onRecognizerResultsChanged(cameraFrameResults);
        }
      });
    }
  }

  private void initialize(Context context) {
    DeviceConfiguration.setup(context);
    LogcatManager.event().debug(() -> "device manager setup");
  }

  /**
   * Only non-empty merchant names are reported. Unlike the other callbacks, this one runs on
   * whatever thread the lookup observer uses, not on the UI thread.
   */
  private void addMerchantLookupListener() {
    Recognizer
        .getInstance(getContext())
        .observeMerchantLookupProcess(winner -> {
          String name = winner.getName();
          if (!StringUtils.isNullOrEmpty(name)) {
            if (callback != null) {
              callback.onRecognizerResultsChanged(new MerchantRecognizerResult(name));
            }
          }
        });
  }

  /**
   * Null-safe equality: two nulls are equal, and null never equals a non-null value.
   */
  private <T> boolean areObjectsEqual(@Nullable T o1, @Nullable T o2) {
    return o1 == null ? o2 == null : o1.equals(o2);
  }

  private void checkIfInitialized() {
    if (scanOptions == null) {
      throw new IllegalStateException("The recognizer has not been initialized with options, make sure to call Recognizer.getInstance().initialize() first. ( Scan options is null )");
    }
  }

  private String receiptId() {
    return Recognizer.getInstance(getContext()).receiptId();
  }

  /**
   * Stores a copy of the high-resolution bitmap with a descriptor tagged "captured"; note that
   * height is passed before width. A null task from writeToInternal throws NullPointerException,
   * and on success the Recognizer's receipt() is called and its result dropped.
   */
  private void writeFrameToInternal(TakePictureResult takePictureResult) {
    Bitmap frame = BitmapUtils.copy(takePictureResult.high(), false);
    FrameDescriptor frameDescriptor = new FrameDescriptor(
        "captured",
        frame.getHeight(),
        frame.getWidth(),
        takePictureResult.blurScore(),
        takePictureResult.blurry(),
        takePictureResult.receipt(),
        takePictureResult.screen(),
        receiptId()
    );

    Objects
        .requireNonNull(frameRepository.writeToInternal(frame, frameDescriptor))
        .addOnSuccessListener(file -> Recognizer.getInstance(getContext()).receipt());
  }

  /**
   * Any listener not equal to the view's own simpleCameraEvents is rejected, null included.
   */
  public void cameraEventsListener(CameraEventsListener cameraEventsListener) {
    if (!areObjectsEqual(cameraEventsListener, simpleCameraEvents)) {
      throw new IllegalArgumentException("camera event listener is implicitly set.");
    }
    super.setCameraEventsListener(cameraEventsListener);
  }

  /**
   * Exceptions after the initialization check are reported through callback.onException rather
   * than thrown.
   */
  public void confirmPicture(BitmapResult frame) {
    checkIfInitialized();

    LogcatManager.event().debug(() -> "recognizer confirm picture");
    try {

      // Example: a picture is taken before any confirmation, so onCameraFrameResults writes it
      // internally. The first confirmPicture then clears the images stored under the receipt id,
      // and the confirmed picture is written again below.
      if (!hasConfirmedFrameInSession.get()) {
        LogcatManager.event().debug(() -> "First confirmed frame of session");
        hasConfirmedFrameInSession.set(true);
        frameRepository.clearInternalImagesForSession(receiptId());
      }

      Bitmap confirmedFrame;

      // Pictures from takePicture use their high-resolution bitmap and are written to internal
      // storage; any other result copies its plain bitmap.
      if (frame instanceof TakePictureResult) {
        TakePictureResult takePictureResult = (TakePictureResult) frame;
        confirmedFrame = BitmapUtils.copy(takePictureResult.high(), false);
        writeFrameToInternal(takePictureResult);
      } else {
        confirmedFrame = BitmapUtils.copy(frame.bitmap(), true);
      }

      if (frameRepository == null) {
        frameRepository = new FrameUploadRepository(getContext());
      }

      // Without storeFrames nothing is captured and onConfirmPicture is never called. A captured
      // null file is reported as an exception, and so is a null task, through the inner catch.
      if (scanOptions != null && scanOptions.storeFrames()) {
        try {
          Objects
              .requireNonNull(frameRepository.capture(scanOptions, confirmedFrame, receiptId(), frame.blurScore()))
              .addOnSuccessListener(file -> {
                if (file == null) {
                  if (callback != null) {
                    callback.onException(new Throwable("Unable to confirm picture!"));
                  }
                  return;
                }

                if (callback != null) {
                  callback.onConfirmPicture(file);
                }

              })
              .addOnFailureListener(e -> {
                LogcatManager.event().exception(() -> e);
                if (callback != null) {
                  callback.onException(e);
                }
              });
        } catch (Exception e) {
          LogcatManager.event().exception(() -> e);
          if (callback != null) {
            callback.onException(e);
          }
        }

      }
    } catch (Throwable t) {
      LogcatManager.event().exception(() -> t);
      if (callback != null) {
        callback.onException(t);
      }
    }
  }

  @Override
  public void create() {
    super.create();
    LogcatManager.event().debug(() -> "recognizer create");
  }

  /**
   * terminate runs first; clearing the callback afterwards makes pending UI runnables skip
   * delivery, because each one checks the callback again.
   */
  @Override
  public void destroy() {
    super.destroy();
    LogcatManager.event().debug(() -> "destroying recognizer view");
    try {
      terminate();

      recognizerCallback(null);
    } catch (Exception e) {
      LogcatManager.event().exception(() -> e);
    }
  }

  public void finishedScanning() {
    synchronized (lock) {
      LogcatManager.event().debug(() -> "recognizer finished scanning " + finishing);
      // Makes repeated calls no-ops. Only initialize and onRecognizerException reset the flag. The
      // initialization check sits inside the guard, so later calls never throw.
      if (!finishing) {
        checkIfInitialized();
        finishing = true;
        // Once the dispatcher is shut down, onCameraFrameResults drops every frame; the camera
        // view then stops dispatching frames too.
        if (dispatcher != null) {
          dispatcher.shutdown();
        }
        stopDispatchingFrames();
      }
    }
  }

  /**
   * The view registers itself as an observer, and each lifecycle event calls the matching view
   * method (create, start, resume, pause, stop, destroy).
   */
  public void lifecycle(LifecycleOwner owner) {
    owner.getLifecycle().addObserver(this);
  }

  @Override
  public void onBlurScoreChange(int score) {
    LogcatManager.event().debug(() -> "recognizer blur score " + score);
  }

  @Override
  public void onCameraFrameException(Exception e) {
    // Camera frame errors are logged and forwarded to the callback on the UI thread.
    LogcatManager.event().exception(() -> e);
    runOnUIThread(() -> {
      if (callback != null) {
        callback.onException(e);
      }
    });
  }

  @Override
  public void onCameraFrameResults(BitmapResult cameraFrameResults) {
    synchronized (lock) {
      // Because && binds tighter than ||, a frame is enqueued when on-device OCR is on and the
      // scan type is VIDEO_DEVICE, or when the frame is a TakePictureResult. With any other scan
      // type, preview frames are dropped and only taken pictures pass.
      if (dispatcher != null && !dispatcher.isShutdown() && (BlinkReceiptSdk.onDeviceOcr() && scanType == ScanType.VIDEO_DEVICE || cameraFrameResults instanceof TakePictureResult)) {
        LogcatManager.event().debug(() -> "dispatcher enqueue results");

        if (cameraFrameResults instanceof TakePictureResult && !hasConfirmedFrameInSession.get()) {
          writeFrameToInternal(((TakePictureResult) cameraFrameResults));
        }

        dispatcher.enqueue(cameraFrameResults);
      }
    }
  }

  @Override
  public void onCreate(LifecycleOwner owner) {
    create();
  }

  @Override
  public void onDestroy(LifecycleOwner owner) {
    destroy();
  }

  @Override
  public void onEdgeDetectionResults(EdgeDetectionResult e) {
    // Edge detection results reach the callback through the same UI-thread path as other results.
    onRecognizerResult(e);
  }

  @Override
  public void onPause(LifecycleOwner owner) {
    pause();
  }

  @Override
  public void onProcessStateChanged(int state) {
    LogcatManager.event().debug(() -> "recognizer process state change " + state);
  }

  @Override
  public void onRecognizerException(RecognizerException e) {
    // Recognizer exceptions arriving here are only logged; they are not passed to the callback.
    LogcatManager.event().exception(() -> e);
  }

  @Override
  public void onRecognizerResult(RecognizerResult result) {
    runOnUIThread(() -> {
      if (callback != null) {
        callback.onRecognizerResultsChanged(result);
      }
    });
  }

  @Override
  public void onResume(LifecycleOwner owner) {
    resume();
  }

  @Override
  public void onStart(LifecycleOwner owner) {
    start();
  }

  @Override
  public void onStop(LifecycleOwner owner) {
    stop();
  }

  @Override
  public void pause() {
    super.pause();
    if (dispatcher != null) {
      dispatcher.pause();
    }
    LogcatManager.event().debug(() -> "recognizer pause");

  }

  /**
   * Only PreliminaryResult updates are forwarded. Each one is marked with whether the dispatcher
   * is still processing a frame, and the done and exception callbacks are ignored.
   */
  public void preliminaryResults() {
    checkIfInitialized();
    if (dispatcher != null && dispatcher.isShutdown()) {
      throw new IllegalStateException("Recognizer is already shutdown!");
    }

    Recognizer
        .getInstance(getContext())
        .preliminaryResults(dispatcher.state(), new RecognizerCallback() {
          @Override
          public void onRecognizerDone(ScanResults results, Media media) {
          }

          @Override
          public void onRecognizerResultsChanged(RecognizerResult results) {
            if (results instanceof PreliminaryResult) {
              PreliminaryResult pr = (PreliminaryResult) results;
              try {
                pr.processing(dispatcher != null && dispatcher.processingFrame());
                onRecognizerResult(pr);
              } catch (Exception e) {
                LogcatManager.event().exception(() -> e);
              }
            }
          }

          @Override
          public void onRecognizerException(Throwable t) {

          }
        });
  }

  @Override
  public final void prepareCameraSettings(CameraSettings cameraSettings) {
    super.prepareCameraSettings(cameraSettings);
    cameraSettings.setPreferCamera1ForSamsungDevices(false);
    // The minimum is given as the product 720 * 720 = 518,400.
    cameraSettings.setMinAllowedVideoResolution(720 * 720);
  }

  public void recognizerCallback(@Nullable CameraRecognizerCallback callback) {
    this.callback = callback;
  }

  @Override
  public void resume() {
    super.resume();
    // The dispatcher is null before the first initialize, so pause, resume and start then only
    // affect the camera.
    if (dispatcher != null) {
      dispatcher.resume();
    }
    LogcatManager.event().debug(() -> "recognizer resume");
  }

  @Override
  public boolean shouldRunEdgeDetection() {
    EdgeDetectionProcessor processor = Recognizer.getInstance(getContext()).edgeDetection();
    // The processor is fetched from the Recognizer on each call. Edge detection runs only when the
    // options enable it, the processor exists, its above-threshold count is not at its limit and
    // the current frame is its nth frame.
    return scanOptions != null && scanOptions.detectEdges() && processor != null && !processor.aboveThresholdCountAtLimit() && processor.isNthFrame();
  }

  @Override
  public void start() {
    super.start();
    if (dispatcher != null) {
      dispatcher.start();
    }
    LogcatManager.event().debug(() -> "recognizer start");
  }

  @Override
  public void stop() {
    // Unlike pause, resume and start, stop does not touch the dispatcher.
    super.stop();
    LogcatManager.event().debug(() -> "recognizer stop");
  }

  public void takePicture(CameraCaptureListener captureListener) {
    checkIfInitialized();
    LogcatManager.event().debug(() -> "recognizer take picture");
    // The interceptor receives this view along with the capture listener.
    interceptor(new TakePictureInterceptor(BlinkReceiptSdk.sdk(), this, captureListener));
  }

  /**
   * terminate cancels the dispatcher but keeps the reference, and it gets the Recognizer through
   * the core SDK's application context. That call throws NullPointerException if no application
   * context is available.
   */
  public void terminate() {
    synchronized (lock) {
      if (dispatcher != null) {
        LogcatManager.event().debug(() -> "terminate cancel dispatcher");
        dispatcher.cancel();
      }
      Recognizer
          .getInstance(
              Objects.requireNonNull(BlinkReceiptCoreSdk.applicationContext())
          )
          .terminate();
    }
  }
}
