/*
 * Passes a bitmap straight to an edge detection service built from the given Sdk and returns its
 * result unchanged, which may be null.
 */
package com.microblink.internal;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.microblink.EdgeDetection;

/**
 * Edge detection of camera frames, by the recognizer engine.
 */
public final class EdgeDetectionRepository {

    private final EdgeDetectionService service;

    public EdgeDetectionRepository(Sdk sdk) {
        // Each repository builds its own service from the sdk it is given.
        this.service = new EdgeDetectionServiceImpl(sdk);
    }

    @Nullable
    public EdgeDetection detectEdges(Bitmap bitmap) {
        return service.detectEdges(bitmap);
    }
}
