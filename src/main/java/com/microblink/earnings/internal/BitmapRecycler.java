/*
 * Recycles a bitmap when one is given; it does nothing for null and logs rather than throws if
 * recycling fails, so it can be called in cleanup paths.
 */
package com.microblink.earnings.internal;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.microblink.logcat.LogcatManager;

/**
 * Recycles provided {@link Bitmap} instance.
 */
public final class BitmapRecycler {

    public static void recycle(@Nullable Bitmap bitmap) {
        try {
            if (bitmap == null) {
                return;
            }
            bitmap.recycle();
        } catch (Exception e) {
            LogcatManager.event().exception(() -> e);
        }
    }
}
