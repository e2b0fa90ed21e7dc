/*
 * Reads the version code and version name of the package named by packageName(context) through
 * PackageManager. Any failure, including a null context or a package that cannot be found, is
 * caught as a Throwable and logged, so callers get -1 or null instead of an exception. The
 * constructor throws to block instantiation.
 */
package com.microblink.core.internal;

import android.content.Context;
import android.content.pm.PackageInfo;

import androidx.annotation.Nullable;

import com.microblink.core.BlinkReceiptCoreSdk;
import com.microblink.logcat.LogcatManager;

import java.util.Objects;

public final class PackageUtils {
    public PackageUtils() throws InstantiationError {
        throw new InstantiationError("PackageUtils should not be called!");
    }

    /**
     * Flag 0 asks for no optional PackageInfo sections; the version fields need none.
     */
    public static int versionCode(final Context context) {
        try {
            Objects.requireNonNull(context);
            final PackageInfo packageInfo = context.getPackageManager().getPackageInfo(BlinkReceiptCoreSdk.packageName(context), 0);
            if (packageInfo != null) {
                return packageInfo.versionCode;
            }
        } catch (final Throwable e) {
            LogcatManager.event().exception(() -> e);
        }

        return -1;
    }

    @Nullable
    public static String versionName(final Context context) {
        try {
            Objects.requireNonNull(context);
            final PackageInfo packageInfo = context.getPackageManager().getPackageInfo(BlinkReceiptCoreSdk.packageName(context), 0);
            if (packageInfo != null) {
                return packageInfo.versionName;
            }
        } catch (final Throwable e) {
            LogcatManager.event().exception(() -> e);
        }

        return null;
    }
}
