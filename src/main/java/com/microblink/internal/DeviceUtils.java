/*
 * Keeps one generated device id in the default shared preferences and returns that same id on
 * later calls.
 */
package com.microblink.internal;

import android.content.Context;
import android.preference.PreferenceManager;

import com.microblink.core.IdGenerator;
import com.microblink.core.Timberland;
import com.microblink.core.internal.StringUtils;

public final class DeviceUtils {

    private static final String UNIQUE_ID_KEY = "com.microblink.device.id.SECURE_DEVICE_ID";

    /**
     * Throws even when reached through reflection, so no instance can exist.
     */
    private DeviceUtils() {
        //no instance

        throw new InstantiationError(
                "DeviceUtils constructor can't be called!"
        );
    }

    public static String idfv(final Context context) {
        try {
            String id;

            id = PreferenceManager.getDefaultSharedPreferences(context).getString(UNIQUE_ID_KEY, null);

            // A missing or empty stored value makes a new id, which apply saves asynchronously.
            if (StringUtils.isNullOrEmpty(id)) {
                id = new IdGenerator().id();

                PreferenceManager.getDefaultSharedPreferences(context)
                        .edit()
                        .putString(UNIQUE_ID_KEY, id)
                        .apply();


            }

            return id;
        } catch (Exception e) {
            Timberland.e(e);
        }

        // After a failure the new id is not saved, so the next call may return a different one.
        return new IdGenerator().id();
    }
}
