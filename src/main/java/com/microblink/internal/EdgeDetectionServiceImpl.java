/*
 * Runs edge detection on a bitmap through the Sdk and crops the bitmap to the detected region.
 * findEdges times detectEdges with a StatsResults, turns the edges into a Rect with edgesToRect,
 * then crops. Any exception from detection or cropping is logged and yields null.
 */
package com.microblink.internal;

import android.graphics.Bitmap;
import android.graphics.Rect;

import androidx.annotation.Nullable;

import com.microblink.EdgeDetection;
import com.microblink.EdgesResult;
import com.microblink.StatsResults;
import com.microblink.logcat.LogcatManager;

final class EdgeDetectionServiceImpl implements EdgeDetectionService {

    static {
        // Loads the native library once, when the class initializes, before any Sdk call made
        // through an instance.
        NativeLibraryLoader.loadNativeLibrary();
    }

    private final Sdk sdk;

    public EdgeDetectionServiceImpl(final Sdk sdk) {
        this.sdk = sdk;
    }

    @Nullable
    @Override
    public EdgeDetection detectEdges(final Bitmap input) {
        EdgeDetection res = null;
        try {
            res = sdk.detectEdges(input);
        } catch (final Exception e) {
            // Failures are logged and swallowed, so callers get null rather than an exception.
            LogcatManager.event().exception(() -> e);
        }

        return res;
    }


    @Override
    public Rect edgesToRect(final EdgeDetection edges, final Bitmap image) {
        final Rect display = new Rect();
        display.top = (int) (edges.y);
        display.left = (int) (edges.x);

        // right and bottom carry the edges' width and height, not far corners. findEdges passes
        // them to createBitmap as the crop's width and height.
        display.bottom = (int) (edges.height);
        display.right = (int) (edges.width);

        return display;
    }

    @Nullable
    @Override
    public EdgesResult findEdges(final Bitmap image) {
        final StatsResults stats = new StatsResults();
        stats.start();

        final EdgeDetection edges = detectEdges(image);
        stats.end();

        if (edges != null) {
            final Rect rect = edgesToRect(edges, image);
            Bitmap receipt = null;
            try {
                receipt = Bitmap.createBitmap(image, rect.left, rect.top, rect.right, rect.bottom);
                return new EdgesResult(receipt, edges, stats);
            } catch (final Exception e) {
                LogcatManager.event().exception(() -> e);
            }
        }

        return null;
    }
}
