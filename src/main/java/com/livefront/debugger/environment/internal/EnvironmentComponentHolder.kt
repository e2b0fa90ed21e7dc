package com.livefront.debugger.environment.internal

import com.livefront.debugger.environment.EnvironmentComponent
import com.livefront.debugger.environment.EnvironmentConfig
import com.livefront.debugger.environment.internal.di.DaggerEnvironmentComponent
import com.livefront.debugger.environment.internal.di.EnvironmentSubcomponent

/**
 * Builds and holds the environment DI component, which is exposed as the [EnvironmentComponent].
 */
internal object EnvironmentComponentHolder {
    private lateinit var componentInstance: EnvironmentSubcomponent

    /**
     * Each call builds a fresh component and replaces the held one. The component is returned
     * directly because it serves as the EnvironmentComponent.
     */
    fun createEnvironment(
        defaultEnvironment: EnvironmentConfig
    ): EnvironmentComponent {
        componentInstance = DaggerEnvironmentComponent.builder()
            .build(defaultEnvironment)

        return componentInstance
    }
}
