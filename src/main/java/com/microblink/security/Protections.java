/*
 * Decides whether an encrypted license string belongs to the running app. The public
 * checkProductIntel decrypts the string, securePackage splits the plain text into a package name
 * and a date, and the private overload compares that package name with the context's through
 * PackageVerifier. Every failure along this path is logged and ends as false.
 */
package com.microblink.security;

import android.content.Context;

import com.microblink.logcat.LogcatManager;
import com.microblink.security.internal.PackageVerifier;
import com.microblink.security.internal.ProductLicense;
import com.microblink.security.internal.StringUtils2;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public final class Protections {

    /**
     * Parses only the date part of the license text, as year-month-day with the US locale.
     */
    private final static SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    /**
     * Gives true only for a non-null license whose package name matches the context's; any
     * exception is logged and gives false.
     */
    private static boolean checkProductIntel( final Context context, final ProductLicense license ) {
        if (license != null) {
            try {
                return PackageVerifier.matchesPackageName(context, license.packageName);
            } catch (Exception e) { LogcatManager.event().exception(() -> e); }
            return false;
        }
        return false;
    }

    public static boolean checkProductIntel( final Context context, final String data ) {
        if (!StringUtils2.isNullOrEmpty(data)) {
            try {
                String decrypted = CryptoStateManager.crypto().decrypt(CryptoState.DIGITAL_SCRIPTS, data.getBytes(StandardCharsets.UTF_8));
                if (!StringUtils2.isNullOrEmpty(decrypted)) {
                    final ProductLicense license = securePackage(decrypted);
                    if (license != null) {
                        // A null context throws here, and the Throwable catch below turns that
                        // into false.
                        Objects.requireNonNull(context);
                        return checkProductIntel(context.getApplicationContext(), license);
                    }
                }
            } catch (Throwable th){ LogcatManager.event().exception(() -> th); }
        }
        return false;
    }

    /**
     * Throwing keeps even reflective instantiation from succeeding.
     */
    private Protections() {
        throw new InstantiationError("Security can't be called!");
    }

    /**
     * Expects text of the form package|date; with no separator parts[1] throws and an unparseable
     * date throws, so both give null, and parts after the second are ignored.
     */
    private static ProductLicense securePackage(String data) {
        try {
            final String[] parts = data.split("\\|");
            final String packageName = parts[0];
            final Date date = formatter.parse(parts[1]);
            if (date != null) {
                return new ProductLicense(packageName, date);
            }
        } catch (Exception e) {
            LogcatManager.event().exception(() -> e);
        }
        return null;
    }
}
