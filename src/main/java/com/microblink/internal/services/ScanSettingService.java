/*
 * Fetches, caches and reads back the scan type, and reports whether direct API scanning is
 * enabled.
 */
package com.microblink.internal.services;

import androidx.annotation.Nullable;

import com.microblink.ScanType;

public interface ScanSettingService {

    @Nullable
    ScanType scanType(String version);

    boolean directApi();

    void saveScanType(ScanType scanType);

    ScanType savedScanType();
}
