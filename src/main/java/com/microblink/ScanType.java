/*
 * Turns a scan-type string into one of the two constants, or VIDEO_DEVICE when the string is null,
 * empty or matches no constant.
 */
package com.microblink;

import androidx.annotation.Nullable;

import com.microblink.core.internal.StringUtils;

public enum ScanType {
    VIDEO_DEVICE("videodevice"),
    USER_DEVICE("userdevice");

    public static final ScanType DEFAULT = VIDEO_DEVICE;

    private final String type;

    ScanType(String type) {
        this.type = type;
    }

    public static ScanType match(@Nullable String type) {
        ScanType match = DEFAULT;

        if (StringUtils.isNullOrEmpty(type)) {
            return match;
        }

        for (ScanType scanType : ScanType.values()) {
            // The match ignores case, so "UserDevice" gives USER_DEVICE, while "camera" finds
            // nothing and gives DEFAULT.
            if (scanType.type.equalsIgnoreCase(type)) {
                match = scanType; // return the first match
                break;
            }
        }

        return match;
    }

    public String type() {
        return type;
    }
}
