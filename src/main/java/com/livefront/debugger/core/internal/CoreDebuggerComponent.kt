/*
 * Builds the core DI component when init runs and forwards controller requests to it.
 * provideController must not be called before init, because reading the unset lateinit field
 * throws.
 */
package com.livefront.debugger.core.internal

import com.livefront.debugger.core.DebuggerController
import com.livefront.debugger.core.DebuggerProvider
import com.livefront.debugger.core.internal.di.CoreSubcomponent
import com.livefront.debugger.core.internal.di.DebuggerComponentFactory

/**
 * Holds the core DI component and exposes its [DebuggerController] as a [DebuggerProvider].
 */
internal object CoreDebuggerComponent : DebuggerProvider {

    private lateinit var componentInstance: CoreSubcomponent

    override fun provideController(): DebuggerController = componentInstance.provideController()

    fun init(): DebuggerProvider {
        // Each call to init builds a fresh component and replaces the held one, so later
        // controllers come from the newest build.
        componentInstance = DebuggerComponentFactory.builder()
            .build()

        return this
    }
}
