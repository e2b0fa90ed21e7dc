/*
 * Loads one frame by image url through a ReceiptService and pairs it with its position, so results
 * that finish out of order can still be matched to their image. call logs the exception and
 * returns null when the frame is null or the load throws.
 */
package com.microblink.earnings.internal;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.microblink.core.internal.services.ReceiptService;
import com.microblink.core.internal.services.ReceiptServiceImpl;
import com.microblink.logcat.LogcatManager;

import java.util.Objects;
import java.util.concurrent.Callable;

/**
 * Task for loading original frames.
 */
public final class FrameLoadTask implements Callable<Pair<Integer, Bitmap>> {

    public final ReceiptService service;
    public final String imageUrl;
    public final int index;

    @Override
    @Nullable
    public Pair<Integer, Bitmap> call() {
        try {
            Bitmap frame = service.frame(imageUrl);
            if (frame != null) {
                return new Pair<>(index, frame);
            }
        } catch (Exception e) {
            LogcatManager.event().exception(() -> e);
        }
        return null;
    }

    /**
     * Throws at once for a null url, and each task builds its own ReceiptServiceImpl.
     */
    public FrameLoadTask(int index, String imageUrl) {
        this.imageUrl = Objects.requireNonNull(imageUrl);
        this.index = index;
        service = new ReceiptServiceImpl();
    }
}
