/*
 * Implements LogoService by sending the three name lookups to the LegacyMerchantManager singleton
 * and logo detection to the Sdk it was built with.
 */
package com.microblink.internal.logo;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.microblink.LegacyMerchantManager;
import com.microblink.core.internal.CollectionUtils;
import com.microblink.internal.LogoResult;
import com.microblink.internal.NativeLibraryLoader;
import com.microblink.internal.Sdk;
import com.microblink.logcat.LogcatManager;

import java.util.ArrayList;

final class LogoServiceImpl implements LogoService {
    static {
        // Runs once when the class is first initialized, before any instance can call into the
        // Sdk.
        NativeLibraryLoader.loadNativeLibrary();
    }

    private final Sdk sdk;

    public LogoServiceImpl(Sdk sdk) {
        this.sdk = sdk;
    }

    @Override
    public int bannerId(String name) {
        return LegacyMerchantManager.getInstance().bannerId(name);
    }

    @Override
    public String channel(String name) {
        return LegacyMerchantManager.getInstance().channel(name);
    }

    @Override
    public ArrayList<LogoResult> detection(Bitmap image) {
        try {
            ArrayList<LogoResult> results = sdk.logoDetection(image);

            // detection never returns null: a null answer from the Sdk, or any exception, gives a
            // new empty list, which LogoRepository treats as no logo.
            if (results == null) {
                return CollectionUtils.newArrayList(new LogoResult[0]);
            }

            return results;
        } catch (Exception e) {
            LogcatManager.event().exception(() -> e);
        }

        return CollectionUtils.newArrayList(new LogoResult[0]);
    }

    @Override
    @Nullable
    public String friendlyName(String name) {
        return LegacyMerchantManager.getInstance().friendlyName(name);
    }
}
