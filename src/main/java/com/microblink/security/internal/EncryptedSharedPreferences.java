/*
 * Wraps a private SharedPreferences file so each stored key and value is encrypted with the crypto
 * of one CryptoState. A read encrypts the plain key to find the entry, decrypts the value and
 * splits it with DataType.parseType into a type tag and text. It returns the text only when the
 * tag matches the getter, and the caller's default otherwise. getAll decrypts string entries back
 * into typed values.
 */
package com.microblink.security.internal;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.microblink.logcat.LogcatManager;
import com.microblink.security.CryptoState;
import com.microblink.security.CryptoStateManager;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Preferences whose keys and values are encrypted with the crypto of the given state; values carry
 * their DataType postfix. Writes go through EncryptedEditor.
 */
final class EncryptedSharedPreferences implements SharedPreferences {

    private final SharedPreferences preferences;

    private final CryptoState state;

    private EncryptedSharedPreferences(SharedPreferences preferences, CryptoState state) {
        this.preferences = preferences;
        this.state = state;
    }

    static SharedPreferences create(Context context, String name, CryptoState state) {
        return new EncryptedSharedPreferences(context.getSharedPreferences(name, Context.MODE_PRIVATE), state);
    }

    @Nullable
    private String decryptedValue(String key) {
        try {
            // Finding an entry depends on the same key encrypting to the same text on every call,
            // because the encrypted key is the stored key.
            String encryptedKey = CryptoStateManager.crypto().encrypt(state, key.getBytes(StandardCharsets.UTF_8));
            String value = encryptedKey != null ? preferences.getString(encryptedKey, null) : null;
            // A missing entry, a key that fails to encrypt, or any exception thrown by the crypto
            // all end in null, and exceptions are logged.
            if (value == null) {
                return null;
            }
            return CryptoStateManager.crypto().decrypt(state, value.getBytes(StandardCharsets.UTF_8));
        } catch (Throwable e) {
            LogcatManager.event().exception(() -> e);
        }
        return null;
    }

    @Nullable
    private String value(String key, DataType type) {
        String decrypted = decryptedValue(key);
        if (decrypted == null) {
            return null;
        }
        // A value whose tag differs from the requested type is treated as absent; for example, an
        // INT read through getString gives the default.
        Pair pair = DataType.parseType(decrypted);
        return pair != null && pair.first == type ? (String) pair.second : null;
    }

    @Override
    public Map<String, ?> getAll() {
        Map<String, Object> all = new HashMap<>();
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            try {
                if (!(entry.getValue() instanceof String)) {
                    continue;
                }
                // An entry whose key or value fails to decrypt or parse is left out. An exception
                // on one entry is logged and the loop goes on to the next.
                String key = CryptoStateManager.crypto().decrypt(state, entry.getKey().getBytes(StandardCharsets.UTF_8));
                String decrypted = CryptoStateManager.crypto().decrypt(state, ((String) entry.getValue()).getBytes(StandardCharsets.UTF_8));
                Pair pair = decrypted != null ? DataType.parseType(decrypted) : null;
                Object value = pair != null ? typedValue(pair.first, (String) pair.second) : null;
                if (key != null && value != null) {
                    all.put(key, value);
                }
            } catch (Throwable e) {
                LogcatManager.event().exception(() -> e);
            }
        }
        return all;
    }

    /**
     * Maps a type tag to a boxed value; an unknown tag gives null, so getAll drops that entry. A
     * malformed number throws NumberFormatException, which getAll's per-entry catch handles.
     */
    @Nullable
    private static Object typedValue(Object type, String value) {
        if (type == DataType.STRING) {
            return value;
        } else if (type == DataType.INT) {
            return Integer.parseInt(value);
        } else if (type == DataType.LONG) {
            return Long.parseLong(value);
        } else if (type == DataType.FLOAT) {
            return Float.parseFloat(value);
        } else if (type == DataType.BOOLEAN) {
            return Boolean.parseBoolean(value);
        }
        return null;
    }

    @Nullable
    @Override
    public String getString(String key, @Nullable String defValue) {
        String value = value(key, DataType.STRING);
        return value != null ? value : defValue;
    }

    @Nullable
    @Override
    public Set<String> getStringSet(String key, @Nullable Set<String> defValues) {
        // String sets are not read from storage; the default passed in is always returned.
        return defValues;
    }

    @Override
    public int getInt(String key, int defValue) {
        String value = value(key, DataType.INT);
        // This parse is outside any catch, so a value tagged INT whose text is not a number throws
        // to the caller.
        return value != null ? Integer.parseInt(value) : defValue;
    }

    @Override
    public long getLong(String key, long defValue) {
        String value = value(key, DataType.LONG);
        return value != null ? Long.parseLong(value) : defValue;
    }

    @Override
    public float getFloat(String key, float defValue) {
        String value = value(key, DataType.FLOAT);
        return value != null ? Float.parseFloat(value) : defValue;
    }

    @Override
    public boolean getBoolean(String key, boolean defValue) {
        String value = value(key, DataType.BOOLEAN);
        // Boolean.parseBoolean does not throw: any text other than "true", ignoring case, reads as
        // false.
        return value != null ? Boolean.parseBoolean(value) : defValue;
    }

    @Override
    public boolean contains(String key) {
        // Ignores the type tag, so a key stored as an INT still makes contains true even though
        // getString returns the default.
        return decryptedValue(key) != null;
    }

    @Override
    public Editor edit() {
        return new EncryptedEditor(preferences.edit(), state);
    }

    @Override
    public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        // The listener is registered on the underlying file, so its callbacks report the stored,
        // encrypted keys rather than the plain ones.
        preferences.registerOnSharedPreferenceChangeListener(listener);
    }

    @Override
    public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        preferences.unregisterOnSharedPreferenceChangeListener(listener);
    }
}
