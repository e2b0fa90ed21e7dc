package com.microblink.internal;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import androidx.annotation.Nullable;

import com.microblink.CameraOrientation;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * Bitmap helpers of the recognizer: copies, decoding, scaling and compression.
 */
public final class BitmapUtils {

    /**
     * Frames at least this high (pixels) are high resolution (1080p and more).
     */
    private static final int HIGH_RES_HEIGHT = 1080;

    /**
     * The longer side a frame is scaled to for the recognizer.
     */
    private static final int SCALED_SIZE = 1280;

    private BitmapUtils() {
    }

    @Nullable
    public static Bitmap copy(@Nullable Bitmap bitmap, boolean mutable) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        Bitmap.Config config = bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;
        return bitmap.copy(config, mutable);
    }

    public static void recycle(@Nullable Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    @Nullable
    public static Bitmap decodeFile(File file) {
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }

    /**
     * The bitmap scaled so that its longer side is at most SCALED_SIZE (a copy in any case).
     */
    public static Bitmap createScaledBitmap(Bitmap bitmap) {
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        float scale = longer > SCALED_SIZE ? (float) SCALED_SIZE / longer : 1f;
        return Bitmap.createScaledBitmap(bitmap,
                Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)),
                true);
    }

    /**
     * The bitmap turned upright from the given orientation, after turning it by the frame's own
     * rotation (degrees); the same bitmap when there is nothing to turn.
     */
    public static Bitmap orientate(Bitmap bitmap, CameraOrientation orientation, int rotation) {
        int degrees = (orientation.degrees() + rotation) % 360;
        if (degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static boolean isHighResFrame(int height) {
        return height >= HIGH_RES_HEIGHT;
    }

    public static byte[] bytes(Bitmap bitmap, Bitmap.CompressFormat format, int quality) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        if (!bitmap.compress(format, quality, stream)) {
            throw new IllegalStateException("unable to compress bitmap");
        }
        return stream.toByteArray();
    }
}
