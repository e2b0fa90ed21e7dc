/*
 * Stores each flag's state in SharedPreferences under the flag's key: toggles as booleans and
 * enumerations as the key of the chosen value. Each listener is wrapped in a preference-change
 * callback that re-reads the flag through getValue whenever its key changes.
 */
package com.livefront.debugger.featureflags

import android.content.SharedPreferences
import android.content.SharedPreferences.OnSharedPreferenceChangeListener
import androidx.core.content.edit

internal class DefaultFeatureFlagManager(
    private val preferences: SharedPreferences
) : FeatureFlagStore {
    private val listeners = mutableMapOf<FeatureFlagListener, OnSharedPreferenceChangeListener>()

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> getValue(feature: FeatureFlag<T>): T = when (feature) {
        is FeatureFlag.Enumeration<*> -> {
            // The stored string is matched against each value's own key. When nothing is stored or
            // no key matches, the flag's default value is returned.
            feature.featureSealedEnum.values.find { it.key == preferences.getString(feature.key, null) }
                ?: feature.defaultValue
        }
        is FeatureFlag.Toggle -> preferences.getBoolean(feature.key, feature.defaultValue)
    } as T

    /**
     * state must be a FeatureFlagValue for enumerations and a Boolean for toggles, or the cast
     * throws.
     */
    override fun setValue(feature: FeatureFlag<*>, state: Any) {
        when (feature) {
            is FeatureFlag.Enumeration -> preferences.edit {
                putString(feature.key, (state as FeatureFlagValue).key)
            }
            is FeatureFlag.Toggle -> preferences.edit {
                putBoolean(feature.key, state as Boolean)
            }
        }
    }

    override fun addListener(featureFlagListener: FeatureFlagListener) {
        val listener = OnSharedPreferenceChangeListener { _, key ->
            if (key == featureFlagListener.feature.key) {
                featureFlagListener.onFeatureStateChanged(
                    getValue(featureFlagListener.feature)
                )
            }
        }
        preferences.registerOnSharedPreferenceChangeListener(listener)
        // The map keeps a strong reference to the wrapper, which SharedPreferences does not hold
        // itself. It keeps only the newest wrapper per listener, so removeListener unregisters
        // that wrapper alone.
        listeners[featureFlagListener] = listener
    }

    override fun removeListener(featureFlagListener: FeatureFlagListener) {
        listeners.remove(featureFlagListener)?.also { listener ->
            preferences.unregisterOnSharedPreferenceChangeListener(listener)
        }
    }
}
