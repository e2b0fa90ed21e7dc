/*
 * Declares edge finding over a bitmap in three forms: a detection, a Rect for a given image, or an
 * edges result, with the first and last nullable.
 */
package com.microblink.internal;

import android.graphics.Bitmap;
import android.graphics.Rect;

import androidx.annotation.Nullable;

import com.microblink.EdgeDetection;
import com.microblink.EdgesResult;

/**
 * Finds the receipt's edges in an image.
 */
interface EdgeDetectionService {

    @Nullable
    EdgeDetection detectEdges(Bitmap input);

    Rect edgesToRect(EdgeDetection edges, Bitmap image);

    @Nullable
    EdgesResult findEdges(Bitmap image);
}
