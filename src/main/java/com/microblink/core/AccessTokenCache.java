/*
 * Persists one AccessToken as a JSON string under a single key in the given SharedPreferences.
 * save serializes the token with toJSONObject, load parses it with AccessToken.create, and clear
 * removes the key. Every failure is logged and swallowed, so callers get null or no change instead
 * of an exception.
 */
package com.microblink.core;

import android.content.SharedPreferences;

import androidx.annotation.Keep;

import com.microblink.logcat.LogcatManager;

import java.util.Objects;

import org.json.JSONObject;

@Keep
final class AccessTokenCache {

    final static String ACCESS_TOKEN_KEY = "com.microblink.access.token.LICENSE_ACCESS_TOKEN";
    private final SharedPreferences preferences;

    public AccessTokenCache(final SharedPreferences preferences) {
        Objects.requireNonNull(preferences);
        this.preferences = preferences;
    }

    private boolean hasSharedAccessToken() {
        return preferences.contains(ACCESS_TOKEN_KEY);
    }

    /**
     * A stored value that is null, empty or fails to parse yields null, so corrupt data reads the
     * same as no token.
     */
    private AccessToken sharedAccessToken() {
        final String json = preferences.getString(ACCESS_TOKEN_KEY, null);
        if (json == null || json.isEmpty()) {
            return null;
        }

        try {
            return AccessToken.create(new JSONObject(json));
        } catch (Exception e) {
            LogcatManager.event().exception(() -> e);
            return null;
        }
    }

    public void clear() {
        try {
            preferences.edit().remove(ACCESS_TOKEN_KEY).apply();
        } catch (Exception e) {
            LogcatManager.event().exception(() -> e);
        }
    }

    public AccessToken load() {
        return hasSharedAccessToken() ? sharedAccessToken() : null;
    }

    /**
     * A null token throws inside the try, so it is logged and nothing is written; clear is the way
     * to remove the stored token.
     */
    public void save(AccessToken token) {
        try {
            Objects.requireNonNull(token);
            final JSONObject obj = token.toJSONObject();
            preferences.edit().putString(ACCESS_TOKEN_KEY, obj.toString()).apply();
        } catch (Exception e) {
            LogcatManager.event().exception(() -> e);
        }
    }


}
