package com.livefront.debugger.core

import com.livefront.debugger.core.internal.CoreDebuggerComponent

/**
 * Create an instance of an implementation of [DebuggerProvider].
 *
 * @param debuggerPlugins Clients can provide plugins at the time the debugger component is
 * instantiated.
 */
fun createDebugger(
    holder: DebuggerProvider.Holder,
    debuggerPlugins: List<DebuggerFeature>,
): DebuggerProvider = CoreDebuggerComponent.init()
