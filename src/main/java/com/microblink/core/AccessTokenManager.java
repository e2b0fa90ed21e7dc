/*
 * Holds the current access token in memory for a process-wide instance and mirrors it into an
 * AccessTokenCache. getInstance builds that instance once, backed by storage. loadAccessToken
 * pulls a saved token into memory, and setAccessToken replaces the in-memory token and can also
 * save or clear the stored copy.
 */
package com.microblink.core;

import android.content.Context;

import androidx.annotation.Nullable;

import com.microblink.internal.Storage;
import com.microblink.logcat.LogcatManager;

import java.util.Objects;

public final class AccessTokenManager {

    public static volatile AccessTokenManager instance;
    public static final Object lock = new Object();

    @Nullable
    public AccessToken accessToken;
    public final AccessTokenCache tokenCache;

    public AccessTokenManager(final AccessTokenCache tokenCache) {
        Objects.requireNonNull(tokenCache);
        this.tokenCache = tokenCache;
    }

    public static AccessTokenManager getInstance(Context context) {
        // Reads the volatile field once into a local; the second check under the lock stops two
        // threads from each creating an instance.
        AccessTokenManager instance = AccessTokenManager.instance;

        if (instance == null) {
            synchronized (lock) {
                instance = AccessTokenManager.instance;

                if (instance == null) {
                    instance = new AccessTokenManager(new AccessTokenCache(
                            Storage.get(context, AccessTokenCache.ACCESS_TOKEN_KEY)
                    ));

                    AccessTokenManager.instance = instance;
                }
            }
        }

        return instance;
    }

    /**
     * With persist true, a null token clears storage and a non-null one overwrites it; with
     * persist false only memory changes.
     */
    public final void setAccessToken(final AccessToken accessToken, boolean persist) {
        final AccessToken oldToken = this.accessToken;
        if (oldToken != null) {
            LogcatManager.event().debug(() -> "old access token " + oldToken);
        }

        this.accessToken = accessToken;

        if (persist) {
            if (accessToken != null) {
                tokenCache.save(accessToken);
            } else {
                tokenCache.clear();
            }
        }
    }

    public boolean hasAccessToken() {
        return accessToken != null;
    }

    /**
     * Returns false and leaves the current token untouched when nothing usable is stored;
     * otherwise the loaded token replaces the current one and is written back to the cache.
     */
    public boolean loadAccessToken() {
        final AccessToken accessToken = tokenCache.load();
        if (accessToken == null) {
            return false;
        }

        currentAccessToken(accessToken);
        return true;
    }

    @Nullable
    public AccessToken currentAccessToken() {
        return accessToken;
    }

    public void currentAccessToken(AccessToken accessToken) {
        setAccessToken(accessToken, true);
    }
}
