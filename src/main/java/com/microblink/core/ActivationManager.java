/*
 * Keeps an in-memory list of activations for a process-wide instance, backed by an ActivationCache
 * in its own preferences store. The list stays null until cache or add runs. add saves and then
 * reloads, and clear empties both memory and storage. All of these run under the same static lock
 * that getInstance uses.
 */
package com.microblink.core;

import android.content.Context;

import androidx.annotation.Nullable;

import com.microblink.core.internal.CollectionUtils;
import com.microblink.internal.Storage;

import java.util.List;

public final class ActivationManager {

    public static volatile ActivationManager instance;
    public static final Object lock = new Object();

    @Nullable
    public List<Activation> activations;
    public final ActivationCache activationCache;

    public ActivationManager(ActivationCache activationCache) {
        this.activationCache = activationCache;
    }

    public static ActivationManager getInstance(Context context) {
        ActivationManager instance = ActivationManager.instance;

        if (instance == null) {
            synchronized (lock) {
                instance = ActivationManager.instance;

                if (instance == null) {
                    instance = new ActivationManager(
                            new ActivationCache(Storage.get(context, ActivationCache.PVP_ACTIVATION_PREFS))
                    );

                    ActivationManager.instance = instance;
                }
            }
        }

        return instance;
    }

    @Nullable
    public List<Activation> activations() {
        return activations;
    }

    public void add(Activation activation) {
        synchronized (lock) {
            activationCache.save(activation);
            cache();
        }
    }

    /**
     * Replaces the list with a fresh load from storage and reports whether it holds at least one
     * activation.
     */
    public boolean cache() {
        synchronized (lock) {
            activations = activationCache.load();
            return !CollectionUtils.isNullOrEmpty(activations);
        }
    }

    public void clear() {
        synchronized (lock) {
            // Empties the existing list in place, so a list returned earlier by activations also
            // becomes empty.
            if (activations != null) {
                activations.clear();
            }
            activationCache.clear();
        }
    }

}
