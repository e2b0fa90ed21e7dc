/*
 * Wraps a SharedPreferences editor so that values go into storage in encrypted form. Each put
 * turns its value into a string with a DataType suffix, then encrypts both key and value with the
 * same CryptoState and stores them as a string pair. apply, commit and clear pass straight to the
 * wrapped editor. Encryption failures are logged and the put is dropped without notice.
 */
package com.microblink.security.internal;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.microblink.logcat.LogcatManager;
import com.microblink.security.CryptoState;
import com.microblink.security.CryptoStateManager;

import java.nio.charset.StandardCharsets;
import java.util.Objects;
import java.util.Set;

final class EncryptedEditor implements android.content.SharedPreferences.Editor {

    /**
     * The wrapped editor that receives only encrypted keys and values.
     */
    private final SharedPreferences.Editor editor;

    /**
     * Selects the crypto state used for every key and value this editor writes.
     */
    private final CryptoState state;

    public EncryptedEditor(@NonNull SharedPreferences.Editor editor, @NonNull final CryptoState state) {
        this.editor = editor;
        this.state = Objects.requireNonNull(state);
    }

    /**
     * A null or empty value is stored as null, which SharedPreferences treats like a remove. A
     * stored entry can be found again by key only if encrypting that key gives the same text each
     * time.
     */
    private void putEncryptedKeyValue(final String key, final String value) {
        try {
            final String encryptedValue = !StringUtils2.isNullOrEmpty(value) ? CryptoStateManager.crypto().encrypt(state, value.getBytes(StandardCharsets.UTF_8)) : null;
            final String encryptedKey = CryptoStateManager.crypto().encrypt(state, key.getBytes(StandardCharsets.UTF_8));
            this.editor.putString(encryptedKey, encryptedValue);
        } catch (Throwable e) {
            LogcatManager.event().exception(() -> e);
        }
    }

    @Override
    public void apply() {
        this.editor.apply();
    }

    @NonNull
    @Override
    public SharedPreferences.Editor clear() {
        this.editor.clear();
        // Returns the wrapper, not the wrapped editor, so chained puts are still encrypted.
        return this;
    }

    @Override
    public boolean commit() {
        return this.editor.commit();
    }

    @NonNull
    @Override
    public SharedPreferences.Editor putBoolean(String key, boolean value) {
        // For example, true becomes "true_BOOL" before it is encrypted.
        this.putEncryptedKeyValue(key, DataType.BOOLEAN.appendTypePostfix(Boolean.toString(value)));
        return this;
    }

    @Override
    public SharedPreferences.Editor putFloat(String key, float value) {
        this.putEncryptedKeyValue(key, DataType.FLOAT.appendTypePostfix(Float.toString(value)));
        return this;
    }

    @Override
    public SharedPreferences.Editor putInt(String key, int value) {
        this.putEncryptedKeyValue(key, DataType.INT.appendTypePostfix(Integer.toString(value)));
        return this;
    }

    @Override
    public SharedPreferences.Editor putLong(String key, long value) {
        putEncryptedKeyValue(key, DataType.LONG.appendTypePostfix(Long.toString(value)));
        return this;
    }

    @NonNull
    @Override
    public SharedPreferences.Editor putString(String key, @Nullable String value) {
        // An empty or null string removes the entry instead of storing a bare "_STR".
        this.putEncryptedKeyValue(key, !StringUtils2.isNullOrEmpty(value) ? DataType.STRING.appendTypePostfix(value) : null);
        return this;
    }

    @NonNull
    @Override
    public SharedPreferences.Editor putStringSet(String key, @Nullable Set<String> set) {
        // String sets cannot be stored, so callers must not use this method.
        throw new RuntimeException("putStringSet is not supported for encryption");
    }

    @NonNull
    @Override
    public SharedPreferences.Editor remove(String key) {
        try {
            // Removes both the plain and the encrypted key. If encryption throws, the plain
            // removal has already been queued.
            this.editor.remove(key).remove(CryptoStateManager.crypto().encrypt(state, key.getBytes(StandardCharsets.UTF_8)));
        } catch (Throwable e) {
            LogcatManager.event().exception(() -> e);
        }
        return this;
    }
}
