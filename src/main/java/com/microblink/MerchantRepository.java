/*
 * Tracks the merchant list kept on the server. lastModified asks the server when the list last
 * changed, and merchants downloads the list. cachedLastModified, cacheLastModified and
 * clearLastModified keep the time of the local copy in preferences, so a caller can compare the
 * two dates before fetching again. directory() names the folder under the app's files for the
 * local copy.
 */
package com.microblink;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import com.microblink.core.internal.DateUtils;
import com.microblink.core.internal.services.ScriptRemoteService;
import com.microblink.core.internal.services.ServiceGenerator;
import com.microblink.internal.Storage;
import com.microblink.logcat.LogcatManager;

import java.io.File;
import java.util.Date;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * The merchant list (merchant-names-all.alp): when the server last changed it, when the cached copy
 * was fetched, and the list itself.
 */
public final class MerchantRepository {

    static final String MERCHANTS_URL = "https://files.sdk-vendor.example/sdk-resources/releases/download/1.0/merchant-names-all.alp";

    private static final String PREFERENCES = "com.microblink.merchants";
    private static final String LAST_MODIFIED_KEY = "LAST_MODIFIED";

    private final SharedPreferences preferences;

    public MerchantRepository(Context context) {
        this.preferences = Storage.get(context, PREFERENCES);
    }

    /**
     * Builds a path only; the folder is not created here.
     */
    public static File directory(Context context) {
        return new File(context.getFilesDir(), "microblink/merchants");
    }

    /**
     * The Last-Modified date of the server's list, or null.
     */
    @Nullable
    public Date lastModified() {
        // This call uses the short service, unlike merchants(). A non-success status or a missing
        // Last-Modified header gives null, and so does any exception from the call or from
        // parsing, after it is logged.
        try {
            Response<Void> response = ServiceGenerator.getInstance()
                    .createShortService(ScriptRemoteService.class)
                    .lastModified(MERCHANTS_URL)
                    .execute();
            String lastModified = response.isSuccessful() ? response.headers().get("Last-Modified") : null;
            // The pattern is the HTTP date form: day name, day, month name, year, time and zone.
            return lastModified != null ? DateUtils.parseDateTime(lastModified, "EEE, dd MMM yyyy HH:mm:ss zzz") : null;
        } catch (Exception e) {
            LogcatManager.event().exception(() -> e);
        }
        return null;
    }

    @Nullable
    public Date cachedLastModified() {
        // -1 marks that no time is cached, so a stored value of exactly -1 ms also reads as none.
        long time = preferences.getLong(LAST_MODIFIED_KEY, -1L);
        return time != -1L ? new Date(time) : null;
    }

    public void cacheLastModified(long time) {
        // The time is in epoch milliseconds; apply() writes in the background, so this returns
        // before the value reaches disk.
        preferences.edit().putLong(LAST_MODIFIED_KEY, time).apply();
    }

    public void clearLastModified() {
        preferences.edit().remove(LAST_MODIFIED_KEY).apply();
    }

    /**
     * The server's list, or null.
     */
    @Nullable
    public String merchants() {
        try {
            Response<ResponseBody> response = ServiceGenerator.getInstance()
                    .createService(ScriptRemoteService.class)
                    .script(MERCHANTS_URL)
                    .execute();
            ResponseBody body = response.body();
            if (response.isSuccessful() && body != null) {
                // Reads the whole body into one String in memory; a non-success status or a
                // missing body falls through to null.
                return body.string();
            }
        } catch (Exception e) {
            LogcatManager.event().exception(() -> e);
        }
        return null;
    }
}
