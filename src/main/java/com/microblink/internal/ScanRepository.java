/*
 * Wraps a ScanService backed by ScanServiceImpl in Play services Tasks so that storing scans,
 * saving the retention period and cleaning up run off the calling thread. Every task body catches
 * its own exceptions and logs them through LogcatManager. Callers therefore get a fallback result
 * (false or null) rather than a failed task.
 */
package com.microblink.internal;

import android.content.Context;

import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.microblink.core.ScanResults;
import com.microblink.core.internal.ExecutorSupplier;
import com.microblink.core.internal.TasksCompat;
import com.microblink.logcat.LogcatManager;

import java.io.File;
import java.util.List;
import java.util.concurrent.Executor;

public final class ScanRepository {

    private final ScanService service;

    /**
     * Reads the saved retention period synchronously on the calling thread; null means no value
     * has been saved yet.
     */
    public @Nullable Integer daysToStore() {
        return service.daysToStore();
    }

    /**
     * Saves the retention period on the shared IO executor; the task yields false both when the
     * preference commit reports failure and when it throws.
     */
    public Task<Boolean> daysToStore(int daysToStore) {
        return TasksCompat.INSTANCE.call(ExecutorSupplier.getInstance().io(), () -> {
            try {
                return service.daysToStore(daysToStore);
            } catch (Exception ex) {
                LogcatManager.event().exception(() -> ex);
                return false;
            }
        });
    }

    public ScanRepository(Context context) {
        // The service is given the application context, so the repository does not keep a
        // passed-in Activity alive.
        this.service = new ScanServiceImpl(context.getApplicationContext());
    }

    /**
     * Runs on the caller-supplied executor; any failure is logged and the task still completes
     * successfully with a null result.
     */
    public Task<Void> deletePastDaysToStore(Executor executor, int pastDays) {
        return TasksCompat.INSTANCE.call(executor, () -> {
            try {
                service.deletePastDaysToStore(pastDays);
            } catch (Exception ex) {
                LogcatManager.event().exception(() -> ex);
            }
            return null;
        });
    }

    /**
     * The task result is the per-scan folder the service created, or null when serialization
     * produced nothing or storing threw.
     */
    public Task<File> store(ScanResults result, @Nullable List<File> images) {
        return TasksCompat.INSTANCE.call(() -> {
            try {
                return service.store(result, images);
            } catch (Exception ex) {
                LogcatManager.event().exception(() -> ex);
            }
            return null;
        });
    }
}
