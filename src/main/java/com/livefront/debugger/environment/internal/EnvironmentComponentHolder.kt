/*
 * Builds the environment DI component from the client's preferences, sealed enum, default
 * environment and cleanup lambda. It keeps the result in a lateinit field and hands it back as the
 * public environment component.
 */
package com.livefront.debugger.environment.internal

import android.content.SharedPreferences

import com.livefront.debugger.environment.EnvironmentComponent
import com.livefront.debugger.environment.EnvironmentConfig
import com.livefront.debugger.environment.internal.di.DaggerEnvironmentComponent
import com.livefront.debugger.environment.internal.di.EnvironmentSubcomponent
import com.livefront.sealedenum.SealedEnum

/**
 * Builds and holds the environment DI component, which is exposed as the [EnvironmentComponent].
 */
internal object EnvironmentComponentHolder {
    private lateinit var componentInstance: EnvironmentSubcomponent

    fun createEnvironment(
        preferences: SharedPreferences,
        environmentSealedEnum: SealedEnum<*>,
        defaultEnvironment: EnvironmentConfig,
        cleanupLambda: () -> Unit
    ): EnvironmentComponent {
        // config returns the subcomponent itself, with no separate build step. Each call rebuilds
        // the component and overwrites the stored one.
        componentInstance = DaggerEnvironmentComponent.builder()
            .config(preferences, environmentSealedEnum, defaultEnvironment, cleanupLambda)

        // The stored subcomponent is returned as an EnvironmentComponent, so callers never see the
        // internal type.
        return componentInstance
    }
}
