package com.livefront.debugger.core

import kotlinx.coroutines.flow.StateFlow

/**
 * A debugger component: a named tool with the state it shows.
 */
interface DebuggerComponent : DebuggerFeature {
    val name: String

    val state: StateFlow<List<Any>>
}
