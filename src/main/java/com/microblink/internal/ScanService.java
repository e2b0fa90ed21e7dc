/*
 * Contract for writing scan results to disk, reading and saving a retention period in days, and
 * removing stored scans older than a given number of days.
 */
package com.microblink.internal;

import androidx.annotation.Nullable;

import com.microblink.core.ScanResults;

import java.io.File;
import java.util.List;

public interface ScanService {
    @Nullable
    Integer daysToStore();

    boolean daysToStore(int daysToStore);

    void deletePastDaysToStore(int pastDays);

    @Nullable
    File store(ScanResults result, @Nullable List<File> images);
}
