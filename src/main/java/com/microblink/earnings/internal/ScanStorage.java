package com.microblink.earnings.internal;

import android.content.Context;

import java.io.File;

/**
 * Simple definition of the scans directory name and path.
 */
public final class ScanStorage {

    public static File getScansDirectory(Context context) {
        // Resolved inside getFilesDir(); File treats the leading slash as relative to that parent.
        return new File(context.getFilesDir(), "/microblink/internal/scans");
    }

    public static final String imagesDir = File.separator + "images";
}
