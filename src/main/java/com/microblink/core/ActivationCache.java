/*
 * Stores Activation objects as Gson JSON in SharedPreferences, one entry per activation keyed by
 * its slug. A string set under PVP_ACTIVATION_KEY indexes those slugs. save writes the entry and
 * adds its slug to the index, load walks the index to rebuild the list, and clear removes every
 * indexed entry and then the index.
 */
package com.microblink.core;

import android.content.SharedPreferences;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.microblink.core.internal.CollectionUtils;
import com.microblink.core.internal.SerializationUtils;
import com.microblink.logcat.LogcatManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

@Keep
final class ActivationCache {

    final static String PVP_ACTIVATION_KEY = "PVP_ACTIVATION_KEY";
    final static String PVP_ACTIVATION_PREFS = "com.microblink.access.token.PVP_ACTIVATIONS";
    private final Gson gson = SerializationUtils.gson;
    private final SharedPreferences preferences;

    public ActivationCache(SharedPreferences preferences) {
        Objects.requireNonNull(preferences);
        this.preferences = preferences;
    }

    @Nullable
    private List<Activation> activations() {
        // Slugs whose entry fails to parse are logged and skipped, so the list can be shorter than
        // the index.
        final List<Activation> list = new ArrayList<>();

        final Set<String> strings = preferences.getStringSet(PVP_ACTIVATION_KEY, new HashSet<>());
        if (!CollectionUtils.isNullOrEmpty(strings)) {
            for (String string : strings) {
                try {
                    final String json = preferences.getString(string, null);
                    list.add(gson.fromJson(json, Activation.class));

                } catch (Exception e) {
                    LogcatManager.event().exception(() -> e);
                }
            }
        }

        return list;
    }

    private boolean has() {
        return preferences.contains(PVP_ACTIVATION_KEY);
    }

    public void clear() {
        // All removals go through one editor, so the entries and the index disappear in a single
        // apply.
        final Set<String> strings = preferences.getStringSet(PVP_ACTIVATION_KEY, null);
        final SharedPreferences.Editor editor = preferences.edit();

        if (!CollectionUtils.isNullOrEmpty(strings)) {
            for (String obj : strings) {
                editor.remove(obj);
            }
        }

        editor.remove(PVP_ACTIVATION_KEY).apply();

    }

    /**
     * Without an index the result is a new empty list, not null.
     */
    public List<Activation> load() {
        return has() ? activations() : new ArrayList<>();
    }

    public void save(final Activation activation) {
        try {
            final SharedPreferences.Editor editor;
            final String json = gson.toJson(activation);

            editor = preferences.edit().putString(activation.slug(), json);

            // This check reads the stored preferences, not the pending editor, so saving an
            // existing slug again only overwrites its JSON and leaves the index unchanged.
            if (!preferences.contains(activation.slug())) {
                final Set<String> strings = preferences.getStringSet(PVP_ACTIVATION_KEY, new HashSet<>());
                strings.add(activation.slug());
                editor.putStringSet(PVP_ACTIVATION_KEY, strings);
            }

            editor.apply();

        } catch (Exception e) {
            LogcatManager.event().exception(() -> e);
        }
    }
}
