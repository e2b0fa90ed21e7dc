// Stand-in for Melvalor's settings (see com/melvalor/android/Melvalor.java): the values the client configuration sets.
package com.melvalor.android.internal;

import com.melvalor.android.ClientConfiguration;

import java.util.HashMap;
import java.util.Map;

public class Settings {
    private final Map<String, Object> values = new HashMap<>();

    synchronized void load(ClientConfiguration configuration) {
        values.put("usePushNotifications", configuration.isUsePushNotifications());
    }

    public synchronized Boolean getBoolean(String key) {
        Object value = values.get(key);
        return value instanceof Boolean ? (Boolean) value : null;
    }

    public synchronized Double getDouble(String key) {
        Object value = values.get(key);
        return value instanceof Number ? ((Number) value).doubleValue() : null;
    }
}
