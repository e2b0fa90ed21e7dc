/*
 * Fetches a receipt by scan id, maps it to WebScanResults and copies its images into a local
 * folder named by the receipt's blinkReceiptId under the scans directory. fetch gets the receipt
 * through the ReceiptService, clears that folder, then calls downloadImages. downloadImages starts
 * one FrameLoadTask per image url on the I/O executor and writes each loaded frame as a JPEG into
 * the folder's images subdirectory. fetch waits up to 15 seconds for the loads, then returns the
 * results whether or not every image was saved.
 */
package com.microblink.earnings.internal;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.microblink.core.ScanResults;
import com.microblink.core.internal.CollectionUtils;
import com.microblink.core.internal.DateUtils;
import com.microblink.core.internal.ExecutorSupplier;
import com.microblink.core.internal.IOUtils;
import com.microblink.core.internal.StringUtils;
import com.microblink.core.internal.TasksCompat;
import com.microblink.core.internal.WebScanResults;
import com.microblink.core.internal.WebScanResultsMapper;
import com.microblink.core.internal.services.Receipt;
import com.microblink.core.internal.services.ReceiptImage;
import com.microblink.core.internal.services.ReceiptInfo;
import com.microblink.core.internal.services.ReceiptService;
import com.microblink.logcat.LogcatManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okio.BufferedSink;
import okio.Okio;

/**
 * Fetches the receipt and saves contextual information in the form of relevant images.
 */
public final class ReceiptWebResultsSource implements WebResultsSource {

    /**
     * Returns null when the receipt, its mapped results or their blinkReceiptId is missing, or
     * when a step throws; the id is required because it names the folder and starts each image
     * file name.
     */
    @Override
    @Nullable
    public WebScanResults fetch(String scanId) {
        try {
            File scanDir = ScanStorage.getScansDirectory(context);
            scanDir.mkdirs();
            ReceiptInfo info = receiptService.information(scanId);

            Receipt receipt = info != null ? info.receipt() : null;
            WebScanResults results = null;
            if (receipt != null) {
                results = new WebScanResultsMapper(DateUtils.now()).transform(receipt);
            }
            ScanResults scan = results != null ? results.results() : null;
            String interpreted = scan != null ? scan.blinkReceiptId() : null;
            if (StringUtils.isNullOrEmpty(interpreted)) {
                return null;
            }

            File snapshotDir = new File(scanDir.getAbsolutePath(), File.separator
                    + scan.blinkReceiptId());

            // clear if content exists
            if (snapshotDir.exists()) {
                // Deleting earlier contents first leaves the folder holding only this fetch's
                // images.
                IOUtils.deleteContentsWithDirectory(snapshotDir);
            }

            // create temp scan folder snapshot
            snapshotDir.mkdirs();
            snapshotDir.getAbsolutePath();

            List<ReceiptImage> images = receipt.images();
            if (!CollectionUtils.isNullOrEmpty(images)) {
                List<Task<Pair<Integer, Bitmap>>> loadingTasks = downloadImages(
                        interpreted, snapshotDir, images);
                // wait until loading tasks complete
                if (!CollectionUtils.isNullOrEmpty(loadingTasks)) {
                    try {
                        // The wait is capped at 15 seconds; a timeout or failure is logged and the
                        // results are still returned, so some images may not yet be saved when
                        // fetch returns.
                        Tasks.await(Tasks.whenAllComplete(loadingTasks),
                                15L, TimeUnit.SECONDS);
                    } catch (Exception e) {
                        LogcatManager.event().exception(() -> e);
                    }
                }
            }

            return results;
        } catch (Exception e) {
            LogcatManager.event().exception(() -> e);
        }

        return null;
    }

    /**
     * Returns null for a null or empty list or an unexpected failure; otherwise it returns one
     * task per image with a non-empty url, which can be an empty list.
     */
    @Nullable
    public List<Task<Pair<Integer, Bitmap>>> downloadImages(String interpreted,
                                                            File snapshotDir,
                                                            @Nullable List<ReceiptImage> images) {
        try {
            if (CollectionUtils.isNullOrEmpty(images)) {
                return null;
            }
            try {
                // Sorts the given list in place by each image's index so that the loop position
                // follows that order; if sorting throws, the error is logged and the loop runs on
                // the list as it stands.
                Collections.sort(images, new Comparator<ReceiptImage>() {
                    @Override
                    public int compare(ReceiptImage o1, ReceiptImage o2) {
                        return Integer.compare(o1.index(), o2.index());
                    }
                });
            } catch (Exception e) {
                LogcatManager.event().exception(() -> e);
            }
            // map image urls to loading tasks
            Executor io = ExecutorSupplier.getInstance().io();
            List<Task<Pair<Integer, Bitmap>>> tasks = new ArrayList<>();
            // i counts every image, including skipped ones with empty urls; for example, urls at
            // positions 0 and 2 give files ending in _0 and _2.
            for (int i = 0; i < images.size(); i++) {
                String url = images.get(i).imageUrl();
                if (StringUtils.isNullOrEmpty(url)) {
                    continue;
                }
                try {
                    FrameLoadTask task = new FrameLoadTask(i, url);
                    Task<Pair<Integer, Bitmap>> loadTask =
                            TasksCompat.INSTANCE.call(io, task);
                    // persist each downloaded frame as a jpeg in the images folder
                    loadTask.addOnSuccessListener(io, new OnSuccessListener<Pair<Integer, Bitmap>>() {
                        @Override
                        public void onSuccess(Pair<Integer, Bitmap> integerBitmapPair) {
                            if (integerBitmapPair != null) {
                                Bitmap bitmap = null;
                                try {
                                    bitmap = integerBitmapPair.second;
                                    if (bitmap != null) {
                                        File imagesDir = new File(snapshotDir.getAbsolutePath(),
                                                ScanStorage.imagesDir);
                                        imagesDir.mkdirs();
                                        int w = bitmap.getWidth();
                                        int h = bitmap.getHeight();
                                        // For an 800 by 1200 frame at position 3 the name reads
                                        // id_web_, a nanoTime value, _0_800_1200_3.jpg.
                                        String name = interpreted + "_" + "web_"
                                                + System.nanoTime() + "_0_" + w + "_" + h
                                                + "_" + integerBitmapPair.first + ".jpg";
                                        File next = new File(imagesDir.getAbsolutePath(), name);
                                        try (BufferedSink out = Okio.buffer(Okio.sink(next))) {
                                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out.outputStream());
                                            out.flush();
                                        }
                                        // The bitmap is recycled after writing and again in the
                                        // catch path, so a failed write does not leave it
                                        // allocated.
                                        BitmapRecycler.recycle(bitmap);
                                    }
                                } catch (Exception e) {
                                    LogcatManager.event().exception(() -> e);
                                    BitmapRecycler.recycle(bitmap);
                                }
                            }
                        }
                    });
                    // Load failures are only logged; the task still counts as complete for the
                    // wait in fetch.
                    loadTask.addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            LogcatManager.event().exception(() -> e);
                        }
                    });
                    tasks.add(loadTask);
                } catch (Exception e) {
                    LogcatManager.event().exception(() -> e);
                }
            }
            return tasks;
        } catch (Exception e) {
            LogcatManager.event().exception(() -> e);
        }
        return null;
    }

    /**
     * Keeps the application context instead of the given one, and rejects null arguments at
     * construction.
     */
    public ReceiptWebResultsSource(Context context, ReceiptService receiptService) {
        this.context = Objects.requireNonNull(context).getApplicationContext();
        this.receiptService = Objects.requireNonNull(receiptService);
    }

    public final Context context;
    public final ReceiptService receiptService;
}
