/*
 * Receives a resolved ScanType from a task and, when it is non-null, stores it through
 * BlinkReceiptSdk.scanType and logs the choice. A null result is ignored, and an exception from
 * storing it is logged rather than thrown.
 */
package com.microblink;

import androidx.annotation.Nullable;

import com.google.android.gms.tasks.OnSuccessListener;
import com.microblink.logcat.LogcatManager;

final class ScanTypeOnSuccess implements OnSuccessListener<ScanType> {

    public ScanTypeOnSuccess() {
    }

    @Override
    public void onSuccess(@Nullable ScanType type) {
        if (type != null) {
            try {
                BlinkReceiptSdk.scanType(type);

                LogcatManager.event().debug(() -> "selected scan type " + type);
            } catch (Exception e) {
                LogcatManager.event().exception(() -> e);
            }
        }
    }
}
