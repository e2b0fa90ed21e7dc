/*
 * Keeps one process-wide network subcomponent and forwards provideFeature and provideDebugger to
 * it. init builds the component with no inputs, and it must run before either provider because
 * componentInstance is lateinit.
 */
package com.livefront.debugger.network.internal

import com.livefront.debugger.core.DebuggerFeature
import com.livefront.debugger.network.NetworkComponent
import com.livefront.debugger.network.NetworkInterceptor
import com.livefront.debugger.network.internal.di.DaggerNetworkComponent
import com.livefront.debugger.network.internal.di.NetworkSubcomponent

internal object NetworkComponentHolder : NetworkComponent {
    private lateinit var componentInstance: NetworkSubcomponent

    override fun provideFeature(): DebuggerFeature {
        return componentInstance.provideFeature()
    }

    override fun provideDebugger(): NetworkInterceptor {
        return componentInstance.provideDebugger()
    }

    fun init(): NetworkComponent {
        componentInstance = DaggerNetworkComponent
            .builder()
            .build()
        // Returns the holder so callers see only the NetworkComponent interface.
        return this
    }
}
