/*
 * Implements every CameraRecognizerCallback method as doing nothing, so a subclass overrides only
 * the events it handles.
 */
package com.microblink;

import android.os.Parcel;

import androidx.annotation.NonNull;

import com.microblink.core.ScanResults;

import java.io.File;

/**
 * A CameraRecognizerCallback that does nothing: override what you need.
 */
public abstract class SimpleCameraRecognizerCallback implements CameraRecognizerCallback {

    @Override
    public void onConfirmPicture(@NonNull File file) {
    }

    @Override
    public void onException(@NonNull Throwable throwable) {
    }

    @Override
    public void onPermissionDenied() {
    }

    @Override
    public void onPreviewStarted() {
    }

    @Override
    public void onPreviewStopped() {
    }

    @Override
    public void onRecognizerDone(@NonNull ScanResults results, @NonNull Media media) {
    }

    @Override
    public void onRecognizerException(@NonNull Throwable throwable) {
    }

    @Override
    public void onRecognizerResultsChanged(@NonNull RecognizerResult result) {
    }

    @Override
    public int describeContents() {
        // Zero, since the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Writes nothing, so no state goes into the parcel; a subclass with fields to keep across
     * parceling must write them itself.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
