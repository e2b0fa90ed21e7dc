package com.microblink;

import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.microblink.core.ScanResults;

import java.io.File;

/**
 * Told of a camera scan: its preview, confirmed pictures, changing and final results, and errors.
 * Parcelable so that CameraScanActivity can be given one.
 */
public interface CameraRecognizerCallback extends Parcelable {

    void onConfirmPicture(@NonNull File file);

    void onException(@NonNull Throwable throwable);

    void onPermissionDenied();

    void onPreviewStarted();

    void onPreviewStopped();

    void onRecognizerDone(@NonNull ScanResults results, @NonNull Media media);

    void onRecognizerException(@NonNull Throwable throwable);

    void onRecognizerResultsChanged(@NonNull RecognizerResult result);
}
