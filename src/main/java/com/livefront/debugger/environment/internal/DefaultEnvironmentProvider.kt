package com.livefront.debugger.environment.internal

import com.livefront.debugger.environment.EnvironmentConfig
import com.livefront.debugger.environment.EnvironmentProvider

/**
 * Provides the default environment.
 */
internal class DefaultEnvironmentProvider(
    private val defaultEnvironment: EnvironmentConfig
) : EnvironmentProvider {
    /**
     * This always returns the config passed to the constructor and reads no stored selection.
     */
    override fun provideConfig(): EnvironmentConfig = defaultEnvironment
}
