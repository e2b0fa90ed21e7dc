/*
 * Adds a builder interface to the environment component. Its single config method takes
 * preferences, the environment sealed enum, the config and a cleanup callback, and returns the
 * finished subcomponent.
 */
package com.livefront.debugger.environment.internal.di;

import android.content.SharedPreferences;

import com.livefront.debugger.environment.EnvironmentComponent;
import com.livefront.debugger.environment.EnvironmentConfig;
import com.livefront.sealedenum.SealedEnum;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface EnvironmentSubcomponent extends EnvironmentComponent {

    interface Builder {

        EnvironmentSubcomponent config(
                SharedPreferences preferences,
                SealedEnum<?> environmentSealedEnum,
                EnvironmentConfig config,
                Function0<Unit> cleanupLambda
        );

    }
}
