/*
 * Drives the UI of a camera scanning screen through two states: scanning, where a frame can be
 * captured, and capture, where a captured frame waits to be confirmed or discarded. Button presses
 * from the view switch the state and push hint, tip, cancel and done texts, each taken from an
 * Intent extra or from a string resource as a default. framesCapturedCount counts confirmed frames
 * and decides whether the done button and the initial tip appear. onViewAttached must run before
 * any other callback, because every callback uses the view field.
 */
package com.microblink.internal.view.presenter;

import android.content.Context;
import android.content.Intent;

import com.microblink.hardware.SuccessCallback;
import com.microblink.library.R;

import java.util.concurrent.atomic.AtomicBoolean;

public class CameraScanPresenter implements CameraScanContract.Presenter {
    private static final int SCAN_MODE = 0;
    private static final int CAPTURE_MODE = 1;

    private int framesCapturedCount = 0;
    private CameraScanContract.View view;

    /**
     * Holds SCAN_MODE or CAPTURE_MODE and starts in SCAN_MODE.
     */
    private int state;
    private String initialCapturedFrameTip;
    private String capturedFrameTip;

    private String scanningHint;
    private String captureScanningHint;

    private String scanningCancelText;
    private String captureCancelText;
    private String finishScanText;

    /**
     * Changes only when toggleTorch reports success, so it follows the torch's actual state rather
     * than the last request.
     */
    private boolean isTorchOn;

    /**
     * Set in onFinishedScanPressed; nothing in this class clears it.
     */
    private AtomicBoolean isFinishingScan = new AtomicBoolean();
    private Context context;

    public CameraScanPresenter(Context context, Intent intent) {
        this.context = context;
        state = SCAN_MODE;
        // Each text falls back to its string resource only when the extra is absent; an extra that
        // is present is used as it is, even when its value is null.
        initialCapturedFrameTip = intent.hasExtra("bottomHintExtra") ? intent.getStringExtra("bottomHintExtra") :
                context.getString(R.string.camera_bottom_scanning_hint);
        capturedFrameTip = intent.hasExtra("bottomScannedHintExtra") ? intent.getStringExtra("bottomScannedHintExtra") :
                context.getString(R.string.camera_bottom_scanned_hint);
        scanningHint =  intent.hasExtra("topScanningHintExtra") ? intent.getStringExtra("topScanningHintExtra") :
                context.getString(R.string.camera_top_scanning_hint);
        captureScanningHint =  intent.hasExtra("topScannedHintExtra") ? intent.getStringExtra("topScannedHintExtra") :
                context.getString(R.string.camera_top_scanned_hint);
        scanningCancelText =  intent.hasExtra("scanningCancelExtra") ? intent.getStringExtra("scanningCancelExtra") :
                context.getString(R.string.camera_scanning_cancel);
        captureCancelText =  intent.hasExtra("scannedCancelExtra") ? intent.getStringExtra("scannedCancelExtra") :
                context.getString(R.string.camera_scanned_cancel);
        finishScanText =  intent.hasExtra("finishScannedExtra") ? intent.getStringExtra("finishScannedExtra") :
                context.getString(R.string.camera_scanned_finish);

    }

    @Override
    public boolean isFinishingScan() {
        return isFinishingScan.get();
    }

    @Override
    public void onCancelScanPressed() {
        // In SCAN_MODE cancel ends the whole scan; in CAPTURE_MODE it only discards the pending
        // frame and returns to scanning.
        if (state == SCAN_MODE) {
            view.cancelScan();
        } else {
            view.setEnableCaptureFrameBtn(true);
            view.hintMsg(scanningHint);
            view.cancelButtonText(scanningCancelText);
            // With no confirmed frames there is nothing to finish with, so the done button is
            // disabled and its text cleared.
            if (framesCapturedCount == 0) {
                view.disableDoneButton();
                view.doneButtonText(null);
            } else {
                view.displayDoneButton(true);
            }

            view.displayTip(false);
            view.discardCapturedFrame();
            state = SCAN_MODE;
        }
    }

    @Override
    public void onCaptureFrameButtonClicked() {
        // The first press captures a frame and moves to CAPTURE_MODE with the capture button
        // disabled until onPhotoCaptured; the initial tip shows only before any frame has been
        // confirmed.
        if (state == SCAN_MODE) {
            view.captureContentDescription(context.getString(R.string.camera_button_add_another_content_desc));
            view.enableDoneButton();
            view.setEnableCaptureFrameBtn(false);
            view.captureFrame();
            view.displayDoneButton(true);
            view.hintMsg(captureScanningHint);
            view.displayHint(true);
            if (framesCapturedCount == 0) {
                view.tipMsg(initialCapturedFrameTip);
                view.displayTip(true);
            }

            view.cancelButtonText(captureCancelText);
            view.doneButtonText(finishScanText);

            state = CAPTURE_MODE;
        } else {
            // A press in CAPTURE_MODE asks the view to confirm the photo; state stays CAPTURE_MODE
            // until onPhotoConfirmed moves it back.
            view.captureContentDescription(context.getString(R.string.camera_button_content_desc));
            view.confirmPhoto(true);
            view.cancelButtonText(scanningCancelText);
            if (framesCapturedCount == 0) {
                view.doneButtonText(null);
            }
            view.tipMsg(capturedFrameTip);
        }
    }

    @Override
    public void onFinishedScanPressed() {
        // Only CAPTURE_MODE has a pending frame, so confirmPhoto is called only then, before
        // finishing starts.
        if (state == CAPTURE_MODE) {
            view.confirmPhoto(false);
        }
        isFinishingScan.set(true);
        view.finishScan();
    }

    @Override
    public void onPhotoCaptured() {
        view.setEnableCaptureFrameBtn(true);
    }

    @Override
    public void onPhotoConfirmed() {
        view.cancelButtonText(scanningCancelText);
        // Example: the first confirmation makes the count 1, so a later cancel during capture
        // shows the done button instead of disabling it.
        framesCapturedCount++;
        view.capturedFrameCount(framesCapturedCount);
        state = SCAN_MODE;
    }

    @Override
    public void onRecognizerException() {
        view.cancelScan();
    }

    @Override
    public void onTorchAvailable(boolean isAvailable) {
        view.displayTorch(isAvailable);
    }

    @Override
    public void onTorchButtonPressed() {
        // Asks for the opposite of the current state; isTorchOn is updated only in the callback,
        // after the view reports the outcome.
        view.toggleTorch(!isTorchOn, new SuccessCallback() {
            @Override
            public void onOperationDone(boolean success) {
                if (success) {
                    isTorchOn = !isTorchOn;
                }
            }
        });
    }

    @Override
    public void onViewDetached() {

    }

    @Override
    public void onViewAttached(CameraScanContract.View view) {
        this.view = view;
        // Sets the starting texts: the tip starts as capturedFrameTip and the hint starts as
        // scanningHint.
        view.tipMsg(capturedFrameTip);
        view.hintMsg(scanningHint);
        view.cancelButtonText(scanningCancelText);
    }
}
