package com.livefront.debugger.environment.internal

import android.content.SharedPreferences
import androidx.core.content.edit
import com.livefront.debugger.environment.EnvironmentConfig
import com.livefront.debugger.environment.EnvironmentProvider
import com.livefront.sealedenum.SealedEnum

/**
 * Provides the environment selected in [preferences], or the default one when none is stored.
 */
internal class DefaultEnvironmentProvider(
    private val preferences: SharedPreferences,
    private val environmentSealedEnum: SealedEnum<*>,
    private val defaultEnvironment: EnvironmentConfig,
    private val cleanupLambda: () -> Unit
) : EnvironmentProvider {
    /**
     * The stored selection is the enum name of one of [environmentSealedEnum]'s values. A name
     * that matches none of them gives the default.
     */
    override fun provideConfig(): EnvironmentConfig {
        val selected = preferences.getString(KEY_ENVIRONMENT, null)
        return environmentSealedEnum.values
            .firstOrNull { (it as? Enum<*>)?.name == selected } as? EnvironmentConfig
            ?: defaultEnvironment
    }

    /**
     * Stores [config] as the selected environment. When it differs from the current one, the
     * client's cleanup runs first, since that may clear the same preferences.
     */
    fun select(config: EnvironmentConfig) {
        if (config == provideConfig()) return
        cleanupLambda()
        preferences.edit(commit = true) { putString(KEY_ENVIRONMENT, (config as Enum<*>).name) }
    }

    companion object {
        const val KEY_ENVIRONMENT = "debugger_environment"
    }
}
