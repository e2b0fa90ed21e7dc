/*
 * Gson model of the scan settings response: success and direct_api read false when missing, and
 * scan_settings holds the type string that ScanSettingServiceImpl matches to a ScanType.
 */
package com.microblink.internal.services;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Model for scan setting response.
 */
public final class ScanSettings {

    @SerializedName("success")
    private boolean success;

    @SerializedName("scan_settings")
    private String scanSettings;

    @SerializedName("direct_api")
    private boolean directApi;

    public boolean success() {
        return success;
    }

    @Nullable
    public String scanSettings() {
        return scanSettings;
    }

    public boolean directApi() {
        return directApi;
    }

    @Override
    public String toString() {
        return "ScanSettings{" +
                "success=" + success +
                ", scanSettings='" + scanSettings + '\'' +
                ", directApi=" + directApi +
                '}';
    }
}
