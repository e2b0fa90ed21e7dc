/*
 * Turns a camera frame into a CameraFrameResult. The native SDK renders the frame's visible region
 * into a bitmap and scores its blur. The bitmap is then rotated to portrait. For high-resolution
 * frames it is kept as the OCR frame, and a scaled-down copy becomes the working bitmap. The
 * bitmap field carries over between calls.
 */
package com.microblink;

import android.graphics.Bitmap;
import android.graphics.RectF;

import com.microblink.camera.hardware.camera.frame.ICameraFrame;
import com.microblink.internal.BitmapUtils;
import com.microblink.internal.CameraUtil;
import com.microblink.internal.NativeLibraryLoader;
import com.microblink.internal.Rectangle;
import com.microblink.internal.Sdk;
import com.microblink.logcat.LogcatManager;

final class CameraFrameProcessor {

    static {
        // The native library is loaded once, when the class initializes, before any SDK call.
        NativeLibraryLoader.loadNativeLibrary();
    }

    private final Sdk sdk;

    private Bitmap bitmap;

    public CameraFrameProcessor(final Sdk sdk) {
        this.sdk = sdk;
    }

    public CameraFrameResult processCameraFrame(ICameraFrame cameraFrame, final int rotation) {
        final var stats = StatsResults.create();
        // stats.end() below runs before rotation and scaling, so only region setup and the native
        // calls are timed.
        stats.start();

        final var size = CameraUtil.calculateSizeOfFrame(cameraFrame);
        final RectF visiblePart = cameraFrame.getVisiblePart();
        final var rectRelative = new Rectangle(
                visiblePart.left,
                visiblePart.top,
                visiblePart.width(),
                visiblePart.height());
        final var rectAbs = CameraUtil.calculateAbsoluteRegionOfInterest(
                size,
                rectRelative,
                CameraUtil.isYuvFrame(cameraFrame));


        // A new bitmap, sized to the absolute region of interest, is made when none exists or the
        // region's width or height differs from it.
        if (bitmap == null ||
                bitmap.getWidth() != (int) rectAbs.getWidth() ||
                bitmap.getHeight() != (int) rectAbs.getHeight()) {
            // The field ends each call as the rotated, possibly scaled bitmap, so the next call
            // recreates it whenever those dimensions differ from the region.
            bitmap = Bitmap.createBitmap((int) rectAbs.getWidth(), (int) rectAbs.getHeight(), Bitmap.Config.ARGB_8888);
        }

        boolean cameraSuccess;
        final var nativeCameraFrame = cameraFrame.getNativeCameraFrame();
        try {
            // The SDK writes the region's pixels into the bitmap; a false result and an exception
            // both end processing with null.
            cameraSuccess = sdk.cameraFrame(nativeCameraFrame, bitmap);
        } catch (final Exception exception) {
            LogcatManager.event().exception(() -> exception);
            cameraSuccess = false;
        }
        if (!cameraSuccess) {
            LogcatManager.event().debug(() -> "failed to processFrame camera frame");
            return null;
        }

        int blurScore = 0;
        try {
            // The blur score stays 0 if the SDK throws, without failing the frame.
            blurScore = sdk.blurScore(nativeCameraFrame);
        } catch (final Exception exception) {
            LogcatManager.event().exception(() -> exception);
        }

        stats.end();

        // rotate the bitmap to portrait
        bitmap = BitmapUtils.orientate(bitmap, CameraOrientation.ORIENTATION_PORTRAIT, rotation);

        Bitmap ocrFrame = null;
        if (BitmapUtils.isHighResFrame(cameraFrame.getHeight())) {
            // Keep the high-res frame as processed.
            ocrFrame = bitmap;

            // Scale the working bitmap down by the frame width / 720 factor
            double sizeFactor = cameraFrame.getWidth() / 720.0;
            // The factor is the frame width divided by 720, e.g. frame width 1440 gives 2, which
            // halves both bitmap dimensions.
            bitmap = Bitmap.createScaledBitmap(bitmap,
                    (int) (bitmap.getWidth() / sizeFactor),
                    (int) (bitmap.getHeight() / sizeFactor), true);
        }

        // The result carries no edge detection yet, and its orientation comes from the camera
        // frame, not from the rotation argument.
        return new CameraFrameResult(blurScore, bitmap, CameraUtil.orientation(cameraFrame.getOrientation()), stats, cameraFrame.getFrameID(), null, ocrFrame);
    }
}
