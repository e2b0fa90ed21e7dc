/*
 * Returns the app-private SharedPreferences file whose name is passed as directory; the private
 * constructor throws, so the class cannot be instantiated, not even reflectively.
 */
package com.microblink.internal;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Keep;

/**
 * Convenience class to get a config.
 *
 * @hide
 */
@Keep
public final class Storage {

    private Storage() {
        throw new InstantiationError("Storage shouldn't be initialized");
    }

    public static SharedPreferences get(Context context, String directory) {
        return context.getSharedPreferences(directory, Context.MODE_PRIVATE);
    }
}
