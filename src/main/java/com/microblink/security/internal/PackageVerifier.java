/*
 * Compares the context's package name with an expected name, ignoring case. A null context, a
 * failed lookup (which gives "") or a null expected name all count as no match.
 */
package com.microblink.security.internal;

import android.content.Context;

import androidx.annotation.NonNull;

import com.microblink.logcat.LogcatManager;

import java.util.Objects;

public final class PackageVerifier {

    public static boolean matchesPackageName( @NonNull final Context context, @NonNull final String packageName) {
        try {
            final String currentPackageName = currentPackageName( Objects.requireNonNull(context) );
            return !StringUtils2.isNullOrEmpty(currentPackageName) && currentPackageName.equalsIgnoreCase(packageName);
        } catch (Exception e) {
            LogcatManager.event().exception(() -> e);
        }
        return false;
    }

    public static String currentPackageName(Context context) {
        try {
            return context.getPackageName();
        } catch (Throwable th) {
            LogcatManager.event().debug(th::toString);
        }
        return "";
    }
}
