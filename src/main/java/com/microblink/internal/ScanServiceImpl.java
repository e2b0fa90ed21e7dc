/*
 * Stores each scan in its own folder under the app's files directory, named by blinkReceiptId,
 * holding results.json with the Gson-serialized result, creation-time.txt with the store time in
 * milliseconds, and an images subfolder with copies of the given images. The retention period
 * lives in the private preferences file com.microblink.SCANS. deletePastDaysToStore reads each
 * folder's creation-time.txt to judge its age, so only folders written by store are eligible for
 * cleanup. store and deletePastDaysToStore log exceptions rather than throw.
 */
package com.microblink.internal;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import com.microblink.core.ScanResults;
import com.microblink.core.internal.CollectionUtils;
import com.microblink.core.internal.DateUtils;
import com.microblink.core.internal.IOUtils;
import com.microblink.core.internal.SerializationUtils;
import com.microblink.core.internal.StringUtils;
import com.microblink.logcat.LogcatManager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public final class ScanServiceImpl implements ScanService {

    /**
     * Preference key holding the retention period in days.
     */
    private static final String DAYS_TO_STORE = "DAYS_TO_STORE";
    /**
     * Although it begins with a slash, java.io.File appends it to the parent path, so the folder
     * sits inside getFilesDir().
     */
    private static final String DIRECTORY = "/microblink/internal/scans";
    private static final String SCAN_RESULTS_FILE_NAME = "results.json";
    private static final String CREATION_TIME_FILE_NAME = "creation-time.txt";

    private final Context context;
    private final SharedPreferences preferences;

    @Override
    public @Nullable Integer daysToStore() {
        // Because of the contains check the -1 default is never returned; an unset key yields
        // null.
        if (preferences.contains(DAYS_TO_STORE)) {
            return preferences.getInt(DAYS_TO_STORE, -1);
        }
        return null;
    }

    @Override
    public boolean daysToStore(int daysToStore) {
        // commit writes synchronously and returns whether the value reached storage.
        return preferences.edit().putInt(DAYS_TO_STORE, daysToStore).commit();
    }

    public ScanServiceImpl(Context context) {
        this.context = Objects.requireNonNull(context).getApplicationContext();
        this.preferences = Storage.get(context, "com.microblink.SCANS");
    }

    /**
     * Built fresh on each call; the folder may not exist yet, so callers check exists() or create
     * it.
     */
    private File directory() {
        return new File(context.getFilesDir(), DIRECTORY);
    }

    @Override
    public void deletePastDaysToStore(int pastDays) {
        try {
            File directory = directory();
            if (directory.exists()) {
                // listFiles returns null on an I/O error or when the path is not a directory,
                // hence the null check.
                File[] files = directory.listFiles();
                if (files != null && files.length > 0) {
                    for (File subdir : files) {
                        if (subdir.isDirectory()) {
                            File[] entries = subdir.listFiles();
                            if (entries != null && entries.length > 0) {
                                for (File e : entries) {
                                    // Only the first creation-time file in a folder is considered,
                                    // matched case-insensitively; folders without one are never
                                    // deleted.
                                    if (CREATION_TIME_FILE_NAME.equalsIgnoreCase(e.getName())) {
                                        try {
                                            String creationTime = IOUtils.tryReadFile(e);
                                            Date createdAt = new Date(Long.parseLong(creationTime));
                                            long nowInMillis = DateUtils.nowInMilliseconds();
                                            long diff = nowInMillis - createdAt.getTime();
                                            // 1000*60*60*24 is 86,400,000 ms per day and fits in
                                            // an int; the division truncates, so a folder created
                                            // 3 days and 5 hours ago counts as 3 days.
                                            long diffInDays = diff / (1000 * 60 * 60 * 24);

                                            // The comparison is strict: with pastDays 3 that
                                            // folder is kept, and it is deleted once 4 whole days
                                            // have passed.
                                            if (diffInDays > pastDays) {
                                                //old files, delete the whole directory
                                                IOUtils.deleteContentsWithDirectory(subdir);
                                            }
                                            break;
                                        } catch (Exception ex) {
                                            // A missing or non-numeric creation time is logged and
                                            // leaves the folder in place; the break after the
                                            // catch stops scanning that folder's other entries.
                                            LogcatManager.event().exception(() -> ex);
                                        }
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            // Any failure while listing the root folder is logged, so the method never throws.
            LogcatManager.event().exception(() -> ex);
        }
    }

    @Override
    public @Nullable File store(ScanResults result, @Nullable List<File> images) {
        try {
            File directory = directory();
            //noinspection ResultOfMethodCallIgnored
            directory.mkdirs();

            //object to get persisted
            String json = SerializationUtils.gson.toJson(result);
            // When serialization yields an empty string nothing is written and null is returned.
            if (StringUtils.isNullOrEmpty(json)) {
                return null;
            }

            //scan result directory
            File scanResultDirectory = new File(directory.getAbsolutePath(), File.separator + result.blinkReceiptId());
            // Storing the same blinkReceiptId again wipes the earlier folder first, so images from
            // a previous store do not linger.
            if (scanResultDirectory.exists()) {
                IOUtils.deleteContentsWithDirectory(scanResultDirectory);
            }
            scanResultDirectory.mkdirs();

            File creationTimeFile = new File(scanResultDirectory.getAbsolutePath(), CREATION_TIME_FILE_NAME);
            String creationTime = String.valueOf(DateUtils.nowInMilliseconds());
            // The creation time is written as a plain decimal millisecond count, the format
            // deletePastDaysToStore parses with Long.parseLong.
            IOUtils.atomicWrite(creationTimeFile, creationTime.getBytes(StandardCharsets.UTF_8));

            //write the result
            File resultFile = new File(scanResultDirectory.getAbsolutePath(), SCAN_RESULTS_FILE_NAME);
            IOUtils.atomicWrite(resultFile, json.getBytes(StandardCharsets.UTF_8));

            //if present, copy the images into an images directory
            if (images != null && !CollectionUtils.isNullOrEmpty(images)) {
                File imageDir = new File(scanResultDirectory.getAbsolutePath(), File.separator + "images");
                imageDir.mkdirs();

                // The list index is appended to each copy's name, so images sharing a file name do
                // not overwrite each other; null or missing entries are skipped but still use up
                // their index.
                for (int i = 0; i < images.size(); i++) {
                    File image = images.get(i);
                    if (image != null && image.exists()) {
                        File copyImage = new File(imageDir.getAbsolutePath(), IOUtils.appendIndexToFileName(image, i));
                        IOUtils.copy(image, copyImage);
                    }
                }
            }

            //directory
            return scanResultDirectory;
        } catch (Exception ex) {
            // Any I/O or serialization failure is logged and reported as a null result.
            LogcatManager.event().exception(() -> ex);
        }
        return null;
    }
}
