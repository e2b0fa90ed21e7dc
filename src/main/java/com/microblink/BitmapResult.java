/*
 * Describes a camera frame result: bitmap, blur score, creation time, orientation, frame id, and
 * edge detection that can be read or replaced.
 */
package com.microblink;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.microblink.internal.services.summary.StatsTimer;

public interface BitmapResult extends StatsTimer, RecognizerResult {
    @Nullable
    EdgeDetection edgeDetection();

    void edgeDetection(EdgeDetection edgeDetection);

    Bitmap bitmap();

    int blurScore();

    long creationDateTime();

    CameraOrientation orientation();

    long frameId();
}
