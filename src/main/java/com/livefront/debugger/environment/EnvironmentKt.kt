package com.livefront.debugger.environment

import android.content.SharedPreferences
import com.livefront.debugger.environment.internal.EnvironmentComponentHolder
import com.livefront.sealedenum.SealedEnum

/**
 * Create an instance of an implementation of [EnvironmentComponent].
 *
 * @param cleanupLambda A lambda passed in by the client for cleaning up previous app-specific
 * cached data after a change to the selected environment.
 *
 * @param defaultEnvironment The default configuration environment for the app.
 *
 * @param environmentSealedEnum The enum that represents the config-level environment variables for
 * your app.
 *
 * @param preferences An instance of [SharedPreferences] that this library can use to store the user
 * selected environment value to persist data across sessions.
 */
fun createEnvironment(
    holder: EnvironmentComponent.Holder,
    preferences: SharedPreferences,
    environmentSealedEnum: SealedEnum<*>,
    defaultEnvironment: EnvironmentConfig,
    cleanupLambda: () -> Unit,
): EnvironmentComponent = EnvironmentComponentHolder.createEnvironment(
    preferences,
    environmentSealedEnum,
    defaultEnvironment,
    cleanupLambda
)
