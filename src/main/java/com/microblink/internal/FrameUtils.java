package com.microblink.internal;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.microblink.FrameCharacteristics;
import com.microblink.logcat.LogcatManager;

import java.io.File;
import java.io.IOException;

import okio.BufferedSink;
import okio.Okio;

public final class FrameUtils {

    public static final String DIRECT = "direct";
    /**
     * These start with '/', but File(parent, child) still resolves them under the parent
     * directory.
     */
    private static final String CATPURED_INTERNAL_DIRECTORY = "/microblink/internal/captured";
    private static final String CATPURED_INTERNAL_RETRY_DIRECTORY = "/microblink/internal/retry";

    private FrameUtils() {
        throw new InstantiationError("constructor can't be called!");
    }

    /**
     * A constant referencing where the app stores frames, captured from the camera,
     * for user use.
     */
    public static final String CAPTURED_DIRECTORY = "/microblink/captured";

    public static final String CAPTURED = "captured";

    /**
     * A directory to save frames intended for user consumption.
     *
     * @return The directory.
     */
    public static File externalCaptureDirectory(final Context context) {
        // getExternalFilesDir returns null when external storage is not available.
        return context.getExternalFilesDir(CAPTURED_DIRECTORY);
    }

    /**
     * The captured frames directory inside the app's private files directory.
     *
     * @param context The app context.
     *
     * @return The directory.
     */
    public static File internalCaptureDirectory(final Context context) {
        return new File(context.getFilesDir(), CAPTURED_DIRECTORY);
    }

    /**
     * A directory to save internal frames NOT intended for user consumption.
     *
     * @return The directory.
     */
    public static File internalRemoteCaptureDirectory(final Context context) {
        return new File(context.getFilesDir(), CATPURED_INTERNAL_DIRECTORY);
    }

    public static File retryDirectory(final Context context) {
        return new File(context.getFilesDir(), CATPURED_INTERNAL_RETRY_DIRECTORY);
    }

    /**
     * Writes into the external files directory when the characteristics ask for it, otherwise into
     * the private files directory. Returns null if the external directory is unavailable or no
     * file results.
     */
    public static @Nullable File capture(
            final Context context,
            final String filename,
            final String pathname,
            final Bitmap frame,
            final FrameCharacteristics characteristics
    ) throws IOException {
        File path = new File(context.getFilesDir(), pathname);
        if (characteristics.externalStorage()) {
            path = context.getExternalFilesDir(pathname);
        }

        if (path == null) return null;

        //noinspection ResultOfMethodCallIgnored
        path.mkdirs();
        // A .nomedia entry stops the media scanner from indexing frames in external storage.
        if (characteristics.externalStorage()) {
            //noinspection ResultOfMethodCallIgnored
            new File(path.getAbsolutePath(), ".nomedia").mkdir();
        }
        final File file = new File(path.getAbsolutePath(), filename);

        // Use okio to write to disk so we can compress and write directly to disk
        final BufferedSink bufferedSink = Okio.buffer(Okio.sink(file));
        try {
            frame.compress(
                    characteristics.compressFormat(),
                    characteristics.compressionQuality(),
                    bufferedSink.outputStream());
            bufferedSink.flush();
        } finally {
            bufferedSink.close();
        }

        // mkdirs results are ignored, so this final check is the only report of failure.
        return file.isFile() && file.exists() ? file : null;
    }

    /**
     * Writes frames to the service specific temporary directory.
     *
     * @return The file on disk that contains the written frame.
     */
    public static @Nullable File internal(
            final Context context,
            final String filename,
            final Bitmap frame
    ) throws IOException {
        final File path = internalRemoteCaptureDirectory(context);

        //noinspection ResultOfMethodCallIgnored
        path.mkdirs();
        final File file = new File(path.getAbsolutePath(), filename);

        // Use okio to write to disk so we can compress and write directly to disk
        final BufferedSink bufferedSink = Okio.buffer(Okio.sink(file));
        try {
            frame.compress(
                    Bitmap.CompressFormat.JPEG,
                    // Maximum quality for internal compression
                    100,
                    bufferedSink.outputStream());
            bufferedSink.flush();
        } finally {
            bufferedSink.close();
        }

        LogcatManager.event().debug(() -> "Writing frame: " + file.getAbsolutePath() + " to disk");

        return file.isFile() && file.exists() ? file : null;
    }

    /**
     * The parts here are receipt id, key, time, height, blur, width: six parts in a different
     * order from the FrameDescriptor layout, so neither descriptor parser reads these names.
     */
    public static String fileName(
            final String receiptId,
            final String key,
            final String fileExtension,
            final int blurScoreConstant,
            final int widthFloor,
            final int heightFloor
    ) {
        return receiptId + '_'
                + key + '_'
                + System.nanoTime() + '_'
                + heightFloor + '_'
                + blurScoreConstant + '_'
                + widthFloor
                + fileExtension;
    }

    /**
     * Deletes the internally captured frames whose file names contain the given id.
     *
     * @param context The app context.
     * @param orderNumberId The id to match against frame file names.
     */
    public static void deleteFilesById(final Context context, String orderNumberId) {
        LogcatManager.event().debug(() -> "Delete Frames containing id: " + orderNumberId);
        final File file = internalRemoteCaptureDirectory(context);
        final File[] files = file.listFiles((dir, name) -> {
            LogcatManager.event().debug(() -> "Check frame: " + name + " in " + dir.getAbsolutePath());
            return name.contains(orderNumberId);
        });

        // listFiles returns null when the directory does not exist; that case is handled like
        // finding no matches.
        if (files != null && files.length > 0) {
            for (final File frame : files) {
                if (frame != null) {
                    final boolean deleteSucceeded = frame.delete();
                    LogcatManager.event().debug(() -> "Frame " + frame.getName() + " deleted: " + deleteSucceeded);
                }
            }
        } else {
            LogcatManager.event().debug(() -> "No frames found with id: " + orderNumberId);
        }
    }
}
