/*
 * Runs a camera receipt-scanning screen. onCreate reads its settings from launch intent extras,
 * wires the views, builds a CameraScanPresenter from the same intent, and sets up a RecognizerView
 * with scan options and a scan region. The presenter drives the screen back through the
 * CameraScanContract.View methods (texts, buttons, torch, capture and confirm). The RecognizerView
 * reports preview, edge detection and results through the CameraRecognizerCallback methods, most
 * of which are also forwarded to an optional callback taken from the intent. A main-looper handler
 * delays capture display and result delivery by 0.4 seconds and moves edge detection updates onto
 * the main thread.
 */
package com.microblink;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.microblink.core.InitializeCallback;
import com.microblink.core.Retailer;
import com.microblink.core.ScanResults;
import com.microblink.core.Timberland;
import com.microblink.core.internal.StringUtils;
import com.microblink.hardware.SuccessCallback;
import com.microblink.hardware.camera.VideoResolutionPreset;
import com.microblink.hardware.orientation.Orientation;
import com.microblink.internal.AccessibilityCompatManager;
import com.microblink.internal.view.presenter.CameraScanContract;
import com.microblink.internal.view.presenter.CameraScanPresenter;
import com.microblink.library.R;
import com.microblink.view.BaseCameraView;
import com.microblink.view.CameraAspectMode;

import java.io.File;
import java.util.Locale;

public class CameraScanActivity extends AppCompatActivity implements CameraScanContract.View, CameraRecognizerCallback {

    /**
     * Used in two places: the wait between a capture arriving and its display, and the wait
     * between recognition finishing and the activity returning results. The progress bar is
     * visible during both waits.
     */
    private static final long PROGRESS_BAR_DELAY = 400L; // 0.4 sec

    /**
     * Message code handled by the handler callback below; it is only compared inside this class.
     */
    private static final int BITMAP_ROTATION_COMPLETED = 1000;
    /**
     * Keys for launch intent extras; most are read in onCreate or toast, and the whole intent is
     * also handed to the presenter's constructor.
     */
    public static final String FINISH_SCANNED_EXTRA = "finishScannedExtra";
    public static final String FULL_SCREEN_EXTRA = "fullScreenExtra";
    public static final String KEEP_SCREEN_ON_EXTRA = "keepScreenOnExtra";
    public static final String SHOW_RECEIPT_EDGE_EXTRA = "showReceiptEdgeExtra";
    public static final String SCANNED_CANCEL_EXTRA = "scannedCancelExtra";
    public static final String SCANNING_CANCEL_EXTRA = "scanningCancelExtra";
    public static final String BOTTOM_SCANNED_HINT_EXTRA = "bottomScannedHintExtra";
    public static final String TOP_SCANNED_HINT_EXTRA = "topScannedHintExtra";
    public static final String BOTTOM_SCANNING_HINT_EXTRA = "bottomHintExtra";
    public static final String ENABLE_ENHANCED_AUTO_FOCUS_EXTRA = "enhancedAutoFocusExtra";
    public static final String TOP_SCANNING_HINT_EXTRA = "topScanningHintExtra";
    public static final String MOVE_CLOSER_MESSAGE = "moveCloserMessage";
    public static final String VIEW_PORT_EXTRA = "viewPortExtra";
    public static final String BUNDLE_EXTRA = "bundleExtra";
    /**
     * Looked up inside the bundle stored under BUNDLE_EXTRA, not directly on the intent.
     */
    public static final String SCAN_OPTIONS_EXTRA = "scanOptionsExtra";
    /**
     * Read with a default of true, so toasts are suppressed only when this extra is explicitly
     * false.
     */
    public static final String TOAST_MESSAGES_EXTRA = "toastMessagesExtra";
    public static final String LICENSE_KEY_EXTRA = "licenseKeyExtra";
    public static final String CAMERA_RECOGNIZER_CALLBACK_EXTRA = "cameraRecognizerCallbackExtra";

    /**
     * Result keys: finishWithResults puts the Media under MEDIA_EXTRA and the ScanResults under
     * DATA_EXTRA.
     */
    public static final String MEDIA_EXTRA = "mediaExtra";
    public static final String DATA_EXTRA = "dataExtra";

    /**
     * Bound to the main looper, so everything below touches views on the UI thread whatever thread
     * sent it. The callback only sees plain messages; runnables given to post or postDelayed run
     * directly and skip it. It returns true for every message, so the default handleMessage is
     * never reached.
     */
    private final Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(final Message message) {
            if (message.what == BITMAP_ROTATION_COMPLETED) {
                // Completes a capture in a fixed order. It hides the progress bar, flashes the
                // shutter and shows capturedBitmap (set by the captureFrame listener) in the
                // overlay. It then darkens the view port, notifies the presenter and switches the
                // camera button to the add drawable.
                progressBar.setVisibility(View.GONE);
                animateShutter();
                capturedImageView.setImageBitmap(capturedBitmap);
                dynamicViewPort.setBackgroundColorViewPort(android.R.color.black);
                presenter.onPhotoCaptured();
                setBackground(CameraScanActivity.this, cameraButton, R.drawable.add_button_selector);
            }
            return true;
        }
    });

    /**
     * Built in onCreate from this view and the launch intent; setPresenter can replace it later.
     */
    private CameraScanContract.Presenter presenter;

    private RecognizerView recognizerView;
    private ImageButton cameraButton;
    private ImageButton torchButton;
    private FrameLayout captureShutter;
    private TextView framesCaptured;
    private TextView cancelBtn;
    private TextView doneBtn;
    private TextView hintView;
    private TextView tipView;
    private TextView moveCloserView;
    private ProgressBar progressBar;
    /**
     * Treated as fractions of the overlay size when margins are computed, like the 0.05–0.95
     * values of defaultRegionOfInterest. It is reassigned to the default when the recognizer
     * rejects it.
     */
    private RectF scanRegion;

    private ImageView confirmedImageView;
    private ImageView capturedImageView;
    private FrameLayout capturedFrameOverlay;
    private DynamicViewPort dynamicViewPort;

    /**
     * Parcelable taken from the intent and possibly null, so every forward below checks it first.
     */
    private CameraRecognizerCallback callback;

    /**
     * Sets the shutter frame to black, then fades its alpha from 1 to 0 over 500 ms, leaving it
     * transparent afterwards.
     */
    private void animateShutter() {

        captureShutter.setBackgroundColor(ContextCompat.getColor(captureShutter.getContext(), android.R.color.black));
        ObjectAnimator.ofFloat(captureShutter, View.ALPHA, 1.0f, 0).setDuration(500).start();
    }

    /**
     * Insets the region 5% from the left and right edges and 10% from the top and bottom.
     */
    private RectF defaultRegionOfInterest() {
        return new RectF(0.05f, 0.1f, 0.95f, 0.9f);
    }

    private void finishScanPressed(final View view) {
        presenter.onFinishedScanPressed();
    }

    private void cancelScanPressed(final View view) {
        presenter.onCancelScanPressed();
    }

    private void capturePressed(final View view) {
        presenter.onCaptureFrameButtonClicked();
    }

    private void torchPressed(final View view) {
        presenter.onTorchButtonPressed();
    }

    private void removeOnGlobalLayoutListener(final View view, final ViewTreeObserver.OnGlobalLayoutListener listener) {
        view.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
    }

    /**
     * Static so it can be passed as a method reference for the OK button of the invalid-region
     * dialog.
     */
    public static void dismissDialog(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }

    private void setBackground(final Context context, final View view, final int resource) {
        view.setBackground(ContextCompat.getDrawable(context, resource));
    }

    /**
     * Hides the progress bar shown by finishScan before returning RESULT_OK with the results and
     * media.
     */
    private void finishWithResults(final ScanResults results, final Media media) {
        progressBar.setVisibility(View.GONE);
        setResult(RESULT_OK, new Intent()
            .putExtra(DATA_EXTRA, results)
            .putExtra(MEDIA_EXTRA, media));
        finish();
    }

    /**
     * Uses the application context, which is not tied to this activity; several callers call
     * finish() right after toasting.
     */
    private void toast(final String message) {
        final Intent intent = getIntent();
        if (intent != null && intent.getBooleanExtra(TOAST_MESSAGES_EXTRA, true)) {
            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Hides the label whenever the presenter reports it is finishing. Otherwise the label is shown
     * only when the edge detection state equals 1. Each such update also announces the label's
     * content description to accessibility services, so repeated results repeat the announcement.
     */
    private void updateMoveCloserHint(final EdgeDetectionResult edgeDetectionResult) {
        if (presenter != null && presenter.isFinishingScan()) {
            moveCloserView.setVisibility(View.GONE);
        } else {
            final long state = edgeDetectionResult.state().state();
            if (state != 1) {
                moveCloserView.setVisibility(View.GONE);
            } else {
                moveCloserView.setVisibility(View.VISIBLE);
                try {
                    // The content description was set from a String in onCreate, so the cast
                    // holds; any exception from the cast or announcement is logged and does not
                    // stop the update.
                    final String contentDescription = (String) moveCloserView.getContentDescription();
                    if (!StringUtils.isNullOrEmpty(contentDescription)) {
                        AccessibilityCompatManager.getInstance(getApplicationContext()).annoucement(CameraScanActivity.class, contentDescription);
                    }
                } catch (Exception e) {
                    Timberland.e(e);
                }
            }
        }
    }

    @Override
    public void cancelButtonText(final String text) {
        // Text and content description are kept equal so screen readers speak what is displayed.
        cancelBtn.setText(text);
        cancelBtn.setContentDescription(text);
    }

    @Override
    public void cancelScan() {
        // Both buttons are disabled first so a second tap cannot reach the presenter while the
        // activity is finishing.
        cancelBtn.setEnabled(false);
        doneBtn.setEnabled(false);
        // A failure to terminate the recognizer is only logged, so cancelling still completes with
        // RESULT_CANCELED.
        try {
            recognizerView.terminate();
        } catch (Exception e) {
            Timberland.e(e);
        }
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void captureContentDescription(final String contentDescription) {
        cameraButton.setContentDescription(contentDescription);
    }

    @Override
    public void captureFrame() {

        // The bar stays visible until the handler message arrives, which is at least 0.4 s after
        // the capture result.
        progressBar.setVisibility(View.VISIBLE);

        recognizerView.takePicture(new CameraCaptureListener() {
            @Override
            public void onCaptured(final BitmapResult result) {
                // The result and its bitmap are stored before the message is queued, because the
                // handler and confirmPhoto read these fields.
                capturedResult = result;
                capturedBitmap = result.bitmap();
                final Message message = handler.obtainMessage();
                message.what = BITMAP_ROTATION_COMPLETED;
                handler.sendMessageDelayed(message, PROGRESS_BAR_DELAY);
            }

            @Override
            public void onException(final Throwable t) {
                // On failure no message is sent, so the captured-frame display never starts.
                Timberland.e(t);
                toast(getString(R.string.camera_frame_error));
            }
        });
    }

    @Override
    public void capturedFrameCount(final int count) {
        // Locale.US keeps the count in ASCII digits on any device locale, e.g. 3 becomes "3".
        final String frames = String.format(Locale.US, "%d", count);
        framesCaptured.setText(frames);
        framesCaptured.setContentDescription(frames);
    }

    /**
     * Both stay null until the first successful capture and then keep the latest one; confirmPhoto
     * does nothing while capturedResult is null.
     */
    private Bitmap capturedBitmap;
    private BitmapResult capturedResult;


    @Override
    public void confirmPhoto(final boolean hasPhotoCaptures) {

        // Restores the translucent view port and shows the done button. When earlier photos exist,
        // it snaps the confirmed image up by its own height, then slides the captured image up
        // over 750 ms. When the slide ends, the bitmap moves to the confirmed view and the
        // captured view is cleared and returned to translation 0. The camera button, recognizer
        // confirmation and presenter notification follow in every case.
        if (capturedResult != null) {
            dynamicViewPort.setBackgroundColorViewPort(R.color.see_through_black);
            doneBtn.setVisibility(View.VISIBLE);
            if (hasPhotoCaptures) {
                confirmedImageView.animate().translationY(-confirmedImageView.getHeight()).setDuration(0);
                capturedImageView.animate().translationY(-capturedImageView.getHeight()).setDuration(750).setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        confirmedImageView.setImageBitmap(capturedBitmap);
                        capturedImageView.setImageBitmap(null);
                        ObjectAnimator.ofFloat(capturedImageView, View.TRANSLATION_Y, 0).start();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
            }
            setBackground(this, cameraButton, R.drawable.camera_button_selector);
            recognizerView.confirmPicture(capturedResult);
            presenter.onPhotoConfirmed();
        }
    }

    @Override
    public void disableDoneButton() {
        // Changes clickability only, unlike the setEnabled(false) used by finishScan and
        // cancelScan; onCreate also starts the button unclickable.
        doneBtn.setClickable(false);
    }

    @Override
    public void discardCapturedFrame() {
        // Reverses the capture display from the handler: translucent view port, camera button
        // drawable, and an empty captured image.
        dynamicViewPort.setBackgroundColorViewPort(R.color.see_through_black);
        setBackground(this, cameraButton, R.drawable.camera_button_selector);
        capturedImageView.setImageBitmap(null);
    }

    @Override
    public void displayDoneButton(final boolean display) {
        doneBtn.setVisibility(display ? View.VISIBLE : View.GONE);
    }

    @Override
    public void displayHint(final boolean display) {
        hintView.setVisibility(display ? View.VISIBLE : View.GONE);
    }

    @Override
    public void displayTip(final boolean display) {
        tipView.setVisibility(display ? View.VISIBLE : View.GONE);
    }

    @Override
    public void displayTorch(final boolean display) {
        torchButton.setVisibility(display ? View.VISIBLE : View.GONE);
    }

    @Override
    public void doneButtonText(final String text) {
        doneBtn.setText(text);
        doneBtn.setContentDescription(text);
    }

    @Override
    public void enableDoneButton() {
        doneBtn.setClickable(true);
    }

    @Override
    public void finishScan() {
        // Disables both buttons and hides the move-closer label before telling the recognizer to
        // finish. updateMoveCloserHint also keeps that label hidden while the presenter is
        // finishing. The progress bar shown here is hidden again by finishWithResults.
        cancelBtn.setEnabled(false);
        doneBtn.setEnabled(false);
        moveCloserView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        recognizerView.finishedScanning();
    }

    @Override
    public void hintMsg(final String text) {
        hintView.setText(text);
        hintView.setContentDescription(text);
    }

    /**
     * Public click targets wired as method references in onCreate; each one delegates to a private
     * handler that calls the presenter.
     */
    public void onDoneClick(final View view) {
        finishScanPressed(view);
    }

    public void onCancelClick(final View view) {
        cancelScanPressed(view);
    }

    @Override
    public void onConfigurationChanged(final Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Guarded because recognizerView is only assigned in onCreate.
        if (recognizerView != null) {
            recognizerView.changeConfiguration(configuration);
        }
    }

    @Override
    public void onConfirmPicture(final File capture) {
        if (callback != null) {
            callback.onConfirmPicture(capture);
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both window extras default to false and must be applied before setContentView, because
        // requestWindowFeature has to run before content is set.
        final boolean fullScreen = getIntent().getBooleanExtra(FULL_SCREEN_EXTRA, false);
        final boolean keepOn = getIntent().getBooleanExtra(KEEP_SCREEN_ON_EXTRA, false);
        final Window window = getWindow();
        if (fullScreen) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            final int flag = WindowManager.LayoutParams.FLAG_FULLSCREEN;
            window.setFlags(flag, flag);
            // Hides the status and navigation bars, lays content out behind them, and keeps them
            // hidden in immersive mode until the user swipes.
            final int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            window.getDecorView().setSystemUiVisibility(uiOptions);
        }
        if (keepOn) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        setContentView(R.layout.activity_camera_scan);

        final TextView rightReceiptEdge = (TextView) findViewById(R.id.right_receipt_edge);
        final TextView leftReceiptEdge = (TextView) findViewById(R.id.left_receipt_edge);
        recognizerView = (RecognizerView) findViewById(R.id.recognizer);
        cameraButton = (ImageButton) findViewById(R.id.camera_button);
        torchButton = (ImageButton) findViewById(R.id.torch_button);
        captureShutter = (FrameLayout) findViewById(R.id.captured_frame_shutter);
        framesCaptured = (TextView) findViewById(R.id.frames_captured);
        cancelBtn = (TextView) findViewById(R.id.cancel);
        doneBtn = (TextView) findViewById(R.id.done);
        hintView = (TextView) findViewById(R.id.camera_capture_hint);
        tipView = (TextView) findViewById(R.id.camera_capture_tip);
        moveCloserView = (TextView) findViewById(R.id.move_closer_label);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        dynamicViewPort = (DynamicViewPort) findViewById(R.id.dynamic_view_port);
        capturedFrameOverlay = (FrameLayout) findViewById(R.id.captured_frame_overlay);

        // The presenter receives the whole launch intent and exists before any click listener can
        // fire.
        presenter = new CameraScanPresenter(this, getIntent());

        doneBtn.setOnClickListener(this::onDoneClick);
        cancelBtn.setOnClickListener(this::onCancelClick);
        cameraButton.setOnClickListener(this::onCaptureClick);
        torchButton.setOnClickListener(this::onTorchClick);

        callback = (CameraRecognizerCallback) getIntent().getParcelableExtra(CAMERA_RECOGNIZER_CALLBACK_EXTRA);
        recognizerView.enableEnhancedAutofocus(getIntent().getBooleanExtra(ENABLE_ENHANCED_AUTO_FOCUS_EXTRA, false));

        // The SDK is initialized here only when it is not yet initialized and a non-empty license
        // key was passed. onCreate continues without checking the outcome. A reported failure
        // logs, toasts and finishes the activity.
        if (!BlinkReceiptSdk.initialized()) {
            final String licenseKey = getIntent().getStringExtra(LICENSE_KEY_EXTRA);
            if (!StringUtils.isNullOrEmpty(licenseKey)) {
                BlinkReceiptSdk.initialize(getApplicationContext(), licenseKey, new InitializeCallback() {
                    @Override
                    public void onComplete() {
                        // Do nothing
                    }

                    @Override
                    public void onException(final Throwable throwable) {
                        Timberland.e(throwable);
                        toast(throwable.toString());
                        finish();
                    }
                });
            }
        }

        // The edge guide labels share one flag and are both hidden by default.
        final boolean showReceiptEdge = getIntent().getBooleanExtra(SHOW_RECEIPT_EDGE_EXTRA, false);
        rightReceiptEdge.setVisibility(showReceiptEdge ? View.VISIBLE : View.GONE);
        leftReceiptEdge.setVisibility(showReceiptEdge ? View.VISIBLE : View.GONE);

        // Options come from the nested bundle. When it holds none, defaults are built: an unknown
        // retailer, a 720p video preset and a default edge detection configuration.
        final Bundle bundle = getIntent().getBundleExtra(BUNDLE_EXTRA);
        ScanOptions scanOptions = (ScanOptions) bundle.getParcelable(SCAN_OPTIONS_EXTRA);

        if (scanOptions == null) {
            scanOptions = ScanOptions.newBuilder()
                .retailer(Retailer.UNKNOWN)
                .frameCharacteristics(
                    FrameCharacteristics.newBuilder()
                        .videoResolutionPreset(VideoResolutionPreset.VIDEO_RESOLUTION_720p)
                        .build()
                )
                .edgeDetectionConfiguration(
                    EdgeDetectionConfiguration.newBuilder().build()
                )
            .build();
        }

        scanRegion = (RectF) getIntent().getParcelableExtra(VIEW_PORT_EXTRA);
        // Done starts unclickable; only enableDoneButton makes it clickable again.
        doneBtn.setClickable(false);

        if (scanRegion == null) {
            scanRegion = defaultRegionOfInterest();
        }

        // The recognizer may reject the region with IllegalArgumentException. In that case the
        // default region replaces the field and is applied to the recognizer, the view port and
        // the metering areas, and a dialog reports the invalid region. Later uses of the field, in
        // the layout listener and onPreviewStarted, then see the default.
        try {
            recognizerView.scanRegion(scanRegion);
            dynamicViewPort.setViewPort(scanRegion.left, scanRegion.top, scanRegion.width(), scanRegion.height());
        } catch (IllegalArgumentException e) {
            scanRegion = defaultRegionOfInterest();
            recognizerView.scanRegion(scanRegion);
            dynamicViewPort.setViewPort(scanRegion.left, scanRegion.top, scanRegion.width(), scanRegion.height());
            recognizerView.setMeteringAreas(new RectF[]{ scanRegion }, true);

            final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setTitle(getString(R.string.invalid_scan_region));
            alertDialogBuilder.setMessage(R.string.invalid_scan_region_message);
            alertDialogBuilder.setPositiveButton(android.R.string.ok, CameraScanActivity::dismissDialog);
            alertDialogBuilder.show();
        }

        // The image views are created in code and added once the overlay has a size. The listener
        // removes itself after the first pass; otherwise a later layout would add views that
        // already have a parent, which throws.
        capturedImageView = new ImageView(this);
        confirmedImageView = new ImageView(this);
        capturedFrameOverlay.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                capturedImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                confirmedImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                final int layoutH = capturedFrameOverlay.getHeight();
                final int layoutW = capturedFrameOverlay.getWidth();
                final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // Margins mirror the scan region so the images cover it exactly, e.g. the default
                // region on a 1000×2000 overlay gives roughly 50, 200, 50 and 200 pixels for left,
                // top, right and bottom.
                params.setMargins((int) (layoutW * scanRegion.left),
                        (int) (layoutH * scanRegion.top),
                        (int) (layoutW - layoutW * scanRegion.right),
                        (int) (layoutH - layoutH * scanRegion.bottom)
                );
                capturedFrameOverlay.addView(capturedImageView, params);
                // Added last, so the confirmed image draws above the captured one within the
                // FrameLayout.
                capturedFrameOverlay.addView(confirmedImageView, params);
                removeOnGlobalLayoutListener(capturedFrameOverlay, this);
            }
        });

        // This local shares the field's name, which is why the field is reached through this
        // below. The extra wins whenever it is present; otherwise the built-in string is used.
        final String moveCloserView = getIntent().hasExtra(MOVE_CLOSER_MESSAGE) ?
                this.getIntent().getStringExtra(MOVE_CLOSER_MESSAGE) : this.getString(R.string.camera_scanning_move_closer);

        this.moveCloserView.setText(moveCloserView);
        this.moveCloserView.setContentDescription(moveCloserView);

        final VideoResolutionPreset videoResolutionPreset = scanOptions.frameCharacteristics().videoResolutionPreset();
        // The recognizer's own preset is kept when the options carry none.
        if (videoResolutionPreset != null) {
            recognizerView.setVideoResolutionPreset(videoResolutionPreset);
        }
        recognizerView.setAspectMode(CameraAspectMode.ASPECT_FILL);
        // The callback is registered before initialize so no recognizer event is missed.
        recognizerView.recognizerCallback(this);
        // Any Throwable during lifecycle binding or initialization is logged and toasted, and the
        // activity finishes with RESULT_OK and no data extras.
        try {
            recognizerView.lifecycle(this);
            recognizerView.initialize(scanOptions);
        } catch (Throwable t) {
            Timberland.e(t);
            toast(t.toString());
            setResult(RESULT_OK);
            finish();
        }
        recognizerView.setInitialOrientation(Orientation.ORIENTATION_PORTRAIT);
    }

    @Override
    public void onException(final Throwable throwable) {
        if (callback != null) {
            callback.onException(throwable);
        }
    }

    @Override
    public void onPermissionDenied() {
        if (callback != null) {
            callback.onPermissionDenied();
        }
    }

    @Override
    public void onPreviewStarted() {
        // A late start after the view left the RESUMED state is only logged. Otherwise metering is
        // set to the scan region, torch support is passed to the presenter, and the event is
        // forwarded.
        if (recognizerView.getCameraViewState() != BaseCameraView.CameraViewState.RESUMED) {
            Timberland.w("Camera preview started callback received after view was paused", new Object[0]);
        } else {

            recognizerView.setMeteringAreas(new RectF[]{ scanRegion }, true);
            presenter.onTorchAvailable(recognizerView.isCameraTorchSupported());
            if (callback != null) {
                callback.onPreviewStarted();
            }
        }
    }

    @Override
    public void onPreviewStopped() {
        if (callback != null) {
            callback.onPreviewStopped();
        }
    }

    @Override
    public void onRecognizerDone(final ScanResults scanResults, final Media media) {
        // The forward happens at once, but the activity's own result is returned after 0.4 s.
        // onDestroy drops that runnable if the activity is destroyed first.
        handler.postDelayed(() -> onResultsReady(scanResults, media), PROGRESS_BAR_DELAY);
        if (callback != null) {
            callback.onRecognizerDone(scanResults, media);
        }
    }

    @Override
    public void onRecognizerException(final Throwable throwable) {
        // Forwards, toasts, then returns RESULT_OK without DATA_EXTRA or MEDIA_EXTRA.
        if (callback != null) {
            callback.onRecognizerException(throwable);
        }
        toast(throwable.toString());
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onRecognizerResultsChanged(final RecognizerResult recognizerResult) {
        // Only edge detection results touch views, so only they are posted to the main looper.
        // Every result, of any type, is forwarded on the calling thread.
        if (recognizerResult instanceof EdgeDetectionResult) {
            final EdgeDetectionResult edgeDetectionResult = (EdgeDetectionResult) recognizerResult;
            handler.post(() -> onEdgeDetectionResult(edgeDetectionResult));
        }
        if (callback != null) {
            callback.onRecognizerResultsChanged(recognizerResult);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Attach and detach are paired with onStart and onStop, so the presenter only holds the
        // view while it is started.
        presenter.onViewAttached(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pending messages and runnables are kept, so a capture display or result delivery still
        // inside its 0.4 s delay when the activity stops still runs.
        presenter.onViewDetached();
    }

    @Override
    public void onDestroy() {
        // Drops every pending message and posted runnable, so nothing touches views after destroy.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public void onCaptureClick(final View view) {
        capturePressed(view);
    }

    public void onTorchClick(final View view) {
        torchPressed(view);
    }

    @Override
    public void setEnableCaptureFrameBtn(final boolean enabled) {
        // Uses setEnabled, so a disabled capture button also shows its disabled state.
        cameraButton.setEnabled(enabled);
    }

    @Override
    public void setPresenter(final CameraScanContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void tipMsg(final String text) {
        tipView.setText(text);
        tipView.setContentDescription(text);
    }

    @Override
    public void toggleTorch(final boolean enabled, final SuccessCallback callback) {
        // The SuccessCallback parameter shadows the callback field, so it goes to the recognizer
        // and the CameraRecognizerCallback field is not used here.
        recognizerView.setTorchState(enabled, callback);
    }

    /**
     * Reached from the delayed runnable in onRecognizerDone.
     */
    public void onResultsReady(final ScanResults results, final Media media) {
        finishWithResults(results, media);
    }

    /**
     * Reached from the runnable posted in onRecognizerResultsChanged, so it always runs on the
     * main thread.
     */
    public void onEdgeDetectionResult(final EdgeDetectionResult edgeDetectionResult) {
        updateMoveCloserHint(edgeDetectionResult);
    }
}
