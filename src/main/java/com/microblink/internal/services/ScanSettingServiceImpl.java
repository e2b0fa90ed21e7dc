/*
 * Fetches the scan type from the licensing scan-settings endpoint, caches it in shared
 * preferences, and reads the direct-API flag from the sdk. Each method logs exceptions and falls
 * back: null for the fetch, false for the flag, DEFAULT for the saved type, and no write for the
 * save.
 */
package com.microblink.internal.services;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.Nullable;

import com.microblink.ScanType;
import com.microblink.core.internal.services.ServiceGenerator;
import com.microblink.internal.Sdk;
import com.microblink.internal.Storage;
import com.microblink.logcat.LogcatManager;

import java.util.Objects;

import retrofit2.Response;

public final class ScanSettingServiceImpl implements ScanSettingService {

    /**
     * Preferences file name; SCAN_SETTING is the single key in it that holds the saved type
     * string.
     */
    private static final String NAME = "com.microblink.ScanTypes";

    private static final String SCAN_SETTING = "scanSetting";

    private final Context context;

    private final Sdk sdk;

    public ScanSettingServiceImpl(Context context, Sdk sdk) {
        this.context = Objects.requireNonNull(context).getApplicationContext();
        this.sdk = Objects.requireNonNull(sdk);
    }

    @Nullable
    @Override
    public ScanType scanType(String version) {
        try {
            LogcatManager.event().debug(() -> "Scan Setting SDK version: " + version);
            // The HTTP call runs synchronously with execute, so callers need a background thread,
            // as ScanSettingRepository provides with its io executor.
            Response<ScanSettings> response = ServiceGenerator.getInstance()
                    .createService(ScanSettingServices.class)
                    .scanType(
                            "https://licensing.scanner.example/api/licensees/scan_settings",
                            version
                    ).execute();
            if (response.isSuccessful()) {
                ScanSettings scanSettings = response.body();
                // The scan_settings string is matched to a ScanType; a non-2xx status returns null
                // so callers can fall back to the saved value.
                return ScanType.match(scanSettings != null ? scanSettings.scanSettings() : null);
            }
        } catch (Exception exception) {
            LogcatManager.event().exception(() -> exception);
        }
        return null;
    }

    @Override
    public boolean directApi() {
        try {
            return sdk.directScanEnabled();
        } catch (Exception exception) {
            LogcatManager.event().exception(() -> exception);
        }
        return false;
    }

    @SuppressLint("ApplySharedPref")
    @Override
    public void saveScanType(ScanType scanType) {
        try {
            // commit writes synchronously, which is why the lint hint favouring apply is
            // suppressed; the value is stored before the method returns.
            Storage.get(context, NAME).edit().putString(SCAN_SETTING, scanType.type()).commit();
        } catch (Exception exception) {
            LogcatManager.event().exception(() -> exception);
        }
    }

    @Override
    public ScanType savedScanType() {
        try {
            // With nothing saved yet, the DEFAULT type string is what gets matched.
            return ScanType.match(Storage.get(context, NAME).getString(SCAN_SETTING, ScanType.DEFAULT.type()));
        } catch (Exception exception) {
            LogcatManager.event().exception(() -> exception);
        }
        return ScanType.DEFAULT;
    }
}
