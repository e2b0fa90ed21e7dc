package com.tornedex.btfe.di.module;

import com.livefront.debugger.core.CoreDebugger;
import com.livefront.debugger.core.DebuggerCore;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Turns a DebuggerCore into a CoreDebugger through DebuggerModule. The core is fetched from its
 * provider on every get().
 */
public final class CoreDebuggerFactory implements Factory {
	public final DebuggerModule module;
	
	public final Provider debuggerCoreProvider;
	
	public CoreDebuggerFactory(DebuggerModule module, Provider debuggerCoreProvider) {
		this.module = module;
		this.debuggerCoreProvider = debuggerCoreProvider;
	}
	
	public static CoreDebuggerFactory create(DebuggerModule module, Provider debuggerCoreProvider) {
		return new CoreDebuggerFactory(module, debuggerCoreProvider);
	}
	
	public static CoreDebugger provideCoreDebugger(DebuggerModule module, DebuggerCore debuggerCore) {
		return (CoreDebugger)dagger.internal.d.e(module.provideCoreDebugger(debuggerCore));
	}
	
	@Override
	public CoreDebugger get() {
		// The raw provider is cast to DebuggerCore. A binding of another type throws
		// ClassCastException.
		return provideCoreDebugger(this.module, (DebuggerCore)this.debuggerCoreProvider.get());
	}
}
