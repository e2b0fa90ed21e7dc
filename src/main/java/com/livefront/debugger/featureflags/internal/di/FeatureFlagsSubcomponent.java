/*
 * Adds a builder to the feature flags component; its create method takes shared preferences and a
 * flag list.
 */
package com.livefront.debugger.featureflags.internal.di;

import android.content.SharedPreferences;

import com.livefront.debugger.featureflags.FeatureFlagsComponent;

import java.util.List;

public interface FeatureFlagsSubcomponent extends FeatureFlagsComponent {

    interface Builder {

        FeatureFlagsSubcomponent create(SharedPreferences prefs, List flag);

    }
}
