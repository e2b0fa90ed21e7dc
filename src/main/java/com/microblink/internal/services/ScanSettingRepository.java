/*
 * Resolves the scan type and the direct-API flag on the shared io executor through
 * ScanSettingServiceImpl.
 */
package com.microblink.internal.services;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.microblink.BlinkReceiptSdk;
import com.microblink.ScanType;
import com.microblink.core.internal.ExecutorSupplier;
import com.microblink.core.internal.TasksCompat;
import com.microblink.internal.Sdk;
import com.microblink.logcat.LogcatManager;

import java.util.Objects;

/**
 * Repository for scan settings.
 */
public final class ScanSettingRepository {

    private final ScanSettingService service;

    private final Context context;

    public ScanSettingRepository(Context context, Sdk sdk) {
        // Only the application context is kept, so the repository does not hold on to an activity.
        this.context = Objects.requireNonNull(context).getApplicationContext();
        this.service = new ScanSettingServiceImpl(context, sdk);
    }

    /**
     * A fetched scan type is saved and returned, and a null fetch falls back to the saved one; any
     * exception, including a null version name, yields DEFAULT.
     */
    public Task<ScanType> scanType() {
        return TasksCompat.INSTANCE.call(ExecutorSupplier.getInstance().io(), () -> {
            try {
                ScanType scanType = service.scanType(Objects.requireNonNull(BlinkReceiptSdk.versionName(context)));
                if (scanType != null) {
                    service.saveScanType(scanType);
                    return scanType;
                }
                return service.savedScanType();
            } catch (Exception exception) {
                LogcatManager.event().exception(() -> exception);
            }
            return ScanType.DEFAULT;
        });
    }

    public Task<Boolean> directApi() {
        // The service itself reports false when the sdk call fails.
        return TasksCompat.INSTANCE.call(ExecutorSupplier.getInstance().io(), service::directApi);
    }
}
