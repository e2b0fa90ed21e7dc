/*
 * Writes frame bitmaps to image files on the shared io executor and uploads saved frame files,
 * keeping failed uploads in a retry directory for a later pass. capture and direct save frames
 * with the scan options' frame characteristics under the captured folder, while writeToInternal
 * always uses fixed JPEG characteristics. upload parses each file into a FrameDescriptor, runs a
 * FrameUploadCallable, copies failed files into the retry directory and deletes the source. retry
 * groups the retry directory's files by the text before their first underscore, uploads them again
 * and deletes each one that succeeded. Both upload paths return null while the SDK reports the
 * network offline, and most errors are logged to LogcatManager and turned into null results
 * instead of being thrown.
 */
package com.microblink;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.microblink.core.internal.CollectionUtils;
import com.microblink.core.internal.ExecutorSupplier;
import com.microblink.core.internal.IOUtils;
import com.microblink.core.internal.StringUtils;
import com.microblink.core.internal.TasksCompat;
import com.microblink.internal.BitmapUtils;
import com.microblink.internal.FrameDescriptor;
import com.microblink.internal.FrameUtils;
import com.microblink.logcat.LogcatManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;

final class FrameUploadRepository {

    private final Context context;
    /**
     * Fixed JPEG characteristics used for internal writes and for naming retry copies, so those
     * file names do not depend on the ScanOptions of any scan.
     */
    private final FrameCharacteristics internalCharacterisitcs = FrameCharacteristics.newBuilder()
            .compressFormat(Bitmap.CompressFormat.JPEG)
            .build();

    public FrameUploadRepository(Context context) {
        Objects.requireNonNull(context);
        // The application context is kept instead of the given one, so this repository never holds
        // a shorter-lived context such as an activity.
        this.context = context.getApplicationContext();
    }

    private Map<String, List<File>> filesToRetry() {
        // Groups the files of the retry directory by the prefix before the first underscore
        Map<String, List<File>> files = new HashMap<>();
        File extract = FrameUtils.retryDirectory(context);
        // listFiles returns null when the directory does not exist or cannot be read, which leaves
        // the map empty.
        File[] extractedFiles = extract.listFiles();
        if (extractedFiles != null && extractedFiles.length > 0) {
            for (File extractedFile : extractedFiles) {
                String name = extractedFile.getName();
                // The group key is the name up to the first underscore, e.g. "abc_3_x.jpg" gives
                // "abc"; a name with no underscore is its own key.
                String prefix = name.split("_")[0];
                // A name starting with an underscore yields an empty key and is skipped, so such
                // files are never grouped for retry.
                if (!StringUtils.isNullOrEmpty(prefix)) {
                    if (files.containsKey(prefix)) {
                        List<File> fileList = files.get(prefix);
                        if (fileList != null) fileList.add(extractedFile);
                    } else {
                        files.put(prefix, CollectionUtils.newArrayList(new File[]{extractedFile}));
                    }
                }
            }
        }
        return files;
    }

    /**
     * Saves the bitmap on the io executor under a name built from the session id, the "captured"
     * tag, the format's extension, the bitmap size and the index. Failures inside the task,
     * including Errors, complete it with a null file; a failure while scheduling returns a null
     * Task.
     */
    @Nullable
    public Task<File> capture(ScanOptions options, Bitmap bitmap, String sessionId, int index) {
        try {
            return TasksCompat.INSTANCE.call(ExecutorSupplier.getInstance().io(), () -> {
                try {
                    FrameCharacteristics frameCharacteristics = options.frameCharacteristics();
                    return FrameUtils.capture(
                            context,
                            FrameUtils.fileName(sessionId, "captured", frameCharacteristics.toExtension(),
                                    bitmap.getWidth(), bitmap.getHeight(), index),
                            "/microblink/captured",
                            bitmap,
                            frameCharacteristics
                    );
                } catch (final Exception | Error error) {
                    LogcatManager.event().exception(() -> error);
                    return null;
                }
            });
        } catch (final Exception e) {
            LogcatManager.event().exception(() -> e);
            return null;
        }
    }

    /**
     * Delegates to FrameUtils.deleteFilesById with the given id and the application context.
     */
    public void clearInternalImagesForSession(String requestId) {
        FrameUtils.deleteFilesById(this.context, requestId);
    }

    /**
     * Like capture, but the name comes from the descriptor and the bitmap is copied inside the
     * background task, so the caller's bitmap must still be valid when the task runs. Exceptions
     * give a null file; anything that still fails the task is logged by the failure listener.
     */
    public Task<File> direct(ScanOptions options, Bitmap bitmap, FrameDescriptor metadata) {
        return TasksCompat.INSTANCE.call(ExecutorSupplier.getInstance().io(), () -> {
            try {
                FrameCharacteristics frameCharacteristics = options.frameCharacteristics();
                return FrameUtils.capture(
                        context,
                        metadata.fileName(frameCharacteristics),
                        "/microblink/captured",
                        BitmapUtils.copy(bitmap, false),
                        frameCharacteristics
                );
            } catch (final Exception e) {
                LogcatManager.event().exception(() -> e);
                return null;
            }
        }).addOnFailureListener(it -> LogcatManager.event().exception(() -> it));
    }

    @Nullable
    public Task<File> writeToInternal(Bitmap bitmap, FrameDescriptor metadata) {
        // The file name is derived from the descriptor with the fixed JPEG characteristics, not
        // the scan's own format.
        return writeToInternal(bitmap, metadata.fileName(internalCharacterisitcs));
    }

    /**
     * Writes through FrameUtils.internal on the io executor; an exception completes the task with
     * a null file after logging it.
     */
    private Task<File> writeToInternal(Bitmap bitmap, String fileName) {
        return TasksCompat.INSTANCE.call(ExecutorSupplier.getInstance().io(), () -> {
            try {
                return FrameUtils.internal(
                        context,
                        fileName,
                        bitmap
                );
            } catch (final Exception e) {
                LogcatManager.event().exception(() -> e);
                return null;
            }
        }).addOnFailureListener(it -> LogcatManager.event().exception(() -> it));
    }

    /**
     * Re-uploads the retry directory's files. Returns null when offline, when the directory has no
     * files or on an unexpected exception; otherwise a list of tasks, which is empty if no file
     * yields a usable descriptor.
     */
    @Nullable
    public List<Task<FrameUploadStatus>> retry() {
        try {
            if (BlinkReceiptSdk.sdk().networkOffline()) {
                LogcatManager.event().debug(() -> "Network is offline!");
                return null;
            }

            Map<String, List<File>> entries = filesToRetry();
            if (!CollectionUtils.isNullOrEmpty(entries)) {

                // Set up the executor
                Executor executor = ExecutorSupplier.getInstance().io();

                // Build the tasks list
                List<Task<FrameUploadStatus>> tasks = new ArrayList<>();

                // Iterate through and begin the Tasks
                for (Map.Entry<String, List<File>> entry : entries.entrySet()) {
                    List<File> files = entry.getValue();
                    if (!CollectionUtils.isNullOrEmpty(files)) {
                        String requestId = entry.getKey();
                        // The group's files pass through FileMapper keyed by the group's prefix
                        // before each is parsed.
                        List<File> fileList = new FileMapper(requestId).transform(files.toArray(new File[files.size()]));
                        if (!CollectionUtils.isNullOrEmpty(fileList)) {
                            for (File file : fileList) {
                                try {
                                    FrameDescriptor frameSpec = FrameDescriptor.parse(file);
                                    // Files whose descriptor cannot be parsed or has index -1 are
                                    // not uploaded and stay in the retry directory.
                                    if (frameSpec != null && frameSpec.index() != -1) {
                                        tasks.add(
                                                TasksCompat.INSTANCE.call(executor,
                                                        new FrameUploadCallable(new FrameUpload(file, frameSpec)))
                                                        .addOnFailureListener(exception -> LogcatManager.event().exception(() -> exception))
                                                        .continueWith(task -> {
                                                            try {
                                                                // getResult throws when the upload task failed; the
                                                                // catch then logs it and the continuation yields
                                                                // null, leaving the file for the next retry.
                                                                FrameUploadStatus status = task.getResult();
                                                                if (status != null) {
                                                                    File result = status.data().file();
                                                                    // Only a successful upload removes the file, so
                                                                    // failed ones remain in the retry directory for
                                                                    // later passes.
                                                                    if (status.successful()) result.delete();
                                                                }
                                                                return status;
                                                            } catch (Exception e) {
                                                                LogcatManager.event().exception(() -> e);
                                                            }
                                                            return null;
                                                        })
                                        );
                                    }
                                } catch (Exception err) {
                                    LogcatManager.event().exception(() -> err);
                                }
                            }
                        }
                    }
                }
                return tasks;
            }
        } catch (Exception e) {
            LogcatManager.event().exception(() -> e);
            return null;
        }
        return null;
    }

    /**
     * Uploads the given files in order. The result stays null when offline, when the list is null
     * or empty, or when an exception escapes before the list is created; per-file exceptions only
     * skip that file.
     */
    @Nullable
    public List<Task<FrameUploadStatus>> upload(List<File> files) {
        List<Task<FrameUploadStatus>> tasks = null;
        try {
            if (BlinkReceiptSdk.sdk().networkOffline()) {
                LogcatManager.event().debug(() -> "Network is offline!");
                return null;
            }

            if (!CollectionUtils.isNullOrEmpty(files)) {
                // Build the tasks list
                tasks = new ArrayList<>();

                // Set up the executor
                Executor executor = ExecutorSupplier.getInstance().io();
                // Iterate through and begin the Tasks
                for (int index = 0; index < files.size(); ++index) {
                    try {
                        File file = files.get(index);
                        FrameDescriptor descriptor = FrameDescriptor.parse(file);
                        if (descriptor != null) {
                            // The descriptor gets the file's position in the list, e.g. the third
                            // file gets index 2, before it is used for the upload and for naming
                            // the retry copy.
                            descriptor.index(index);
                            tasks.add(
                                    TasksCompat.INSTANCE.call(executor, new FrameUploadCallable(new FrameUpload(file, descriptor)))
                                            .addOnFailureListener(it -> LogcatManager.event().exception(() -> it))
                                            .continueWith(task -> {
                                                try {
                                                    FrameUploadStatus status = task.getResult();
                                                    if (status != null) {
                                                        File sample = status.data().file();
                                                        if (!status.successful()) {
                                                            // Keep a copy in the retry directory so it can be uploaded again
                                                            File directory = FrameUtils.retryDirectory(context);
                                                            // mkdirs creates the retry directory if needed so
                                                            // the copy has a target.
                                                            directory.mkdirs();
                                                            // A failed upload is copied into the retry directory
                                                            // under the descriptor's JPEG-based name, which
                                                            // retry later groups by the prefix before the first
                                                            // underscore.
                                                            IOUtils.copy(sample, new File(
                                                                    directory.getAbsolutePath(),
                                                                    descriptor.fileName(internalCharacterisitcs)
                                                            ));
                                                        }
                                                        // The source file is deleted after any non-null
                                                        // status, whether it succeeded or was copied for
                                                        // retry; a null status leaves it in place.
                                                        sample.delete();
                                                    }
                                                    return status;
                                                } catch (Exception e) {
                                                    LogcatManager.event().exception(() -> e);
                                                }
                                                return null;
                                            })
                            );
                        } else {
                            // A file that cannot be parsed into a descriptor is deleted without
                            // being uploaded.
                            file.delete();
                        }
                    } catch (Exception err) {
                        LogcatManager.event().exception(() -> err);
                    }
                }
            }
        } catch (Exception e) {
            LogcatManager.event().exception(() -> e);
        }
        return tasks;
    }
}
