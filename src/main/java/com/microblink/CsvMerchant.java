/*
 * Immutable record of one merchant row, holding a numeric banner id and three nullable text
 * fields. fuelBannerIdAsInt turns the text fuel banner id into a number, with -1 as the fallback.
 */
package com.microblink;

import androidx.annotation.Nullable;

import com.microblink.core.internal.StringUtils;
import com.microblink.logcat.LogcatManager;

public final class CsvMerchant {

    private final int bannerId;

    @Nullable
    private final String friendlyName;

    @Nullable
    private final String channel;

    @Nullable
    private final String fuelBannerId;

    public CsvMerchant(final int bannerId,
                       @Nullable final String friendlyName,
                       @Nullable final String channel,
                       @Nullable final String fuelBannerId) {
        this.bannerId = bannerId;
        this.friendlyName = friendlyName;
        this.channel = channel;
        this.fuelBannerId = fuelBannerId;
    }

    public int bannerId() {
        return bannerId;
    }

    @Nullable
    public String channel() {
        return channel;
    }

    @Nullable
    public String friendlyName() {
        return friendlyName;
    }

    @Nullable
    public String fuelBannerId() {
        return fuelBannerId;
    }

    /**
     * Returns -1 when the id is null, empty or not a plain integer. For example "42" gives 42,
     * while "abc" or " 42" makes parseInt throw, which is logged before -1 is returned.
     */
    public int fuelBannerIdAsInt() {
        try {
            return !StringUtils.isNullOrEmpty(fuelBannerId) ? Integer.parseInt(fuelBannerId) : -1;
        } catch (final Exception ex) {
            LogcatManager.event().exception(() -> ex);
        }

        return -1;
    }

    @Override
    public String toString() {
        return "CsvMerchant{" +
                "bannerId=" + bannerId +
                ", friendlyName='" + friendlyName + '\'' +
                ", channel='" + channel + '\'' +
                ", fuelBannerId='" + fuelBannerId + '\'' +
                '}';
    }
}
