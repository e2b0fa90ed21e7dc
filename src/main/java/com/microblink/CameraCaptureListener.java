package com.microblink;

import androidx.annotation.NonNull;

/**
 * Told of the picture RecognizerView.takePicture captured, or why it failed.
 */
public interface CameraCaptureListener {

    void onCaptured(@NonNull BitmapResult result);

    void onException(@NonNull Throwable throwable);
}
