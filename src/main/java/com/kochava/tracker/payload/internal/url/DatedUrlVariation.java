package com.kochava.tracker.payload.internal.url;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.kochava.core.json.internal.f;
import com.kochava.core.util.internal.h;

/**
 * Represents a set of urls, along with the date for which to start
 * to use those urls as the active set.
 */
public final class DatedUrlVariation implements UrlVariation {
    @NonNull
    public static UrlVariation fromJson(@NonNull final f object) {
        // A missing start_ymd is kept as "" rather than rejected.
        final String startYmd = object.getString("start_ymd", "");
        // The urls list is read the same way as "variations" in UrlGroupSet.
        final Uri[] urls = h.g(object.b("urls", true));

        return new DatedUrlVariation(startYmd, urls);
    }

    @NonNull
    public final String startYmd;

    @NonNull
    public final Uri[] urls;

    public DatedUrlVariation(@NonNull final String startYmd, @NonNull final Uri[] urls) {
        this.startYmd = startYmd;
        this.urls = urls;
    }

    @Override
    @NonNull
    public Uri[] getUrls() {
        return urls;
    }

    @Override
    public int getStartDay() {
        // Recomputed from startYmd on every call, not cached.
        return h.m(startYmd, 0);
    }
}
