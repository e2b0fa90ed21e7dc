// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served by any registry). It keeps
// three sets of values: the defaults set through setDefaultsAsync, the last fetched template (from
// RemoteConfigServer, the stand-in for the backend; a fetch inside the minimum fetch interval reuses the last one)
// and the active values, which activate puts in place and which are kept in the app's SharedPreferences, so that
// a new start begins with the values last activated. get/getAll answer from the active values, then the
// defaults. One instance per FirebaseApp start; every Task it returns is already complete.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class FirebaseRemoteConfig {
    private static final String PREFERENCES = "com.google.firebase.remoteconfig";
    private static final String ACTIVE_KEY = "active";

    private final SharedPreferences preferences;
    private final List<ConfigUpdateListener> updateListeners = new ArrayList<>();
    private Map<String, String> defaults = new HashMap<>();
    private Map<String, String> active;
    private Map<String, String> fetched;
    private long lastFetchMillis = -1;
    private long minimumFetchIntervalInSeconds = FirebaseRemoteConfigSettings.DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS;

    private FirebaseRemoteConfig(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        active = readActive();
    }

    public static FirebaseRemoteConfig getInstance() {
        return getInstance(FirebaseApp.getInstance());
    }

    public static FirebaseRemoteConfig getInstance(FirebaseApp app) {
        return app.get(FirebaseRemoteConfig.class, it -> new FirebaseRemoteConfig(it.getApplicationContext()));
    }

    public synchronized Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        minimumFetchIntervalInSeconds = settings.getMinimumFetchIntervalInSeconds();
        return Tasks.forResult(null);
    }

    /** Values are kept as text; byte arrays are read as UTF-8. */
    public synchronized Task<Void> setDefaultsAsync(Map<String, Object> newDefaults) {
        Map<String, String> values = new HashMap<>();
        for (Map.Entry<String, Object> entry : newDefaults.entrySet()) {
            Object value = entry.getValue();
            values.put(entry.getKey(), value instanceof byte[]
                    ? new String((byte[]) value, StandardCharsets.UTF_8) : String.valueOf(value));
        }
        defaults = values;
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> fetch() {
        long now = SystemClock.elapsedRealtime();
        if (lastFetchMillis < 0 || now - lastFetchMillis >= minimumFetchIntervalInSeconds * 1000) {
            fetched = RemoteConfigServer.fetchTemplate();
            lastFetchMillis = now;
        }
        return Tasks.forResult(null);
    }

    /** True when a fetched template was put in place and it differs from what was active. */
    public synchronized Task<Boolean> activate() {
        if (fetched == null) {
            return Tasks.forResult(false);
        }
        boolean changed = !fetched.equals(active);
        active = fetched;
        fetched = null;
        writeActive();
        return Tasks.forResult(changed);
    }

    public Task<Boolean> fetchAndActivate() {
        fetch();
        return activate();
    }

    public synchronized FirebaseRemoteConfigValue getValue(String key) {
        if (active.containsKey(key)) {
            return new FirebaseRemoteConfigValue(active.get(key), FirebaseRemoteConfigValue.VALUE_SOURCE_REMOTE);
        }
        if (defaults.containsKey(key)) {
            return new FirebaseRemoteConfigValue(defaults.get(key), FirebaseRemoteConfigValue.VALUE_SOURCE_DEFAULT);
        }
        return new FirebaseRemoteConfigValue("", FirebaseRemoteConfigValue.VALUE_SOURCE_STATIC);
    }

    public synchronized Map<String, FirebaseRemoteConfigValue> getAll() {
        Set<String> keys = new HashSet<>(defaults.keySet());
        keys.addAll(active.keySet());
        Map<String, FirebaseRemoteConfigValue> all = new HashMap<>();
        for (String key : keys) {
            all.put(key, getValue(key));
        }
        return all;
    }

    public synchronized ConfigUpdateListenerRegistration addOnConfigUpdateListener(ConfigUpdateListener listener) {
        updateListeners.add(listener);
        return () -> {
            synchronized (this) {
                updateListeners.remove(listener);
            }
        };
    }

    /**
     * A new template was published: with update listeners, fetch it at once (the interval doesn't apply) and tell
     * them which keys differ from the active values.
     */
    void templatePublished() {
        List<ConfigUpdateListener> listeners;
        Set<String> changedKeys = new HashSet<>();
        synchronized (this) {
            if (updateListeners.isEmpty()) {
                return;
            }
            fetched = RemoteConfigServer.fetchTemplate();
            lastFetchMillis = SystemClock.elapsedRealtime();
            changedKeys.addAll(fetched.keySet());
            changedKeys.addAll(active.keySet());
            changedKeys.removeIf(key -> fetched.containsKey(key) && fetched.get(key).equals(active.get(key)));
            listeners = new ArrayList<>(updateListeners);
        }
        if (changedKeys.isEmpty()) {
            return;
        }
        ConfigUpdate update = new ConfigUpdate(changedKeys);
        for (ConfigUpdateListener listener : listeners) {
            listener.onUpdate(update);
        }
    }

    private Map<String, String> readActive() {
        Map<String, String> values = new HashMap<>();
        String stored = preferences.getString(ACTIVE_KEY, null);
        if (stored != null) {
            try {
                JSONObject json = new JSONObject(stored);
                for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    values.put(key, json.getString(key));
                }
            } catch (JSONException unreadable) {
                values.clear();
            }
        }
        return values;
    }

    private void writeActive() {
        preferences.edit().putString(ACTIVE_KEY, new JSONObject(active).toString()).apply();
    }
}
