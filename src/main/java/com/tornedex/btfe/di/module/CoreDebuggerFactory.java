package com.tornedex.btfe.di.module;

import com.livefront.debugger.core.DebuggerController;
import com.livefront.debugger.core.DebuggerProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Turns a DebuggerProvider into a DebuggerController through DebuggerModule. The core is fetched from its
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
	
	public static DebuggerController provideCoreDebugger(DebuggerModule module, DebuggerProvider debuggerCore) {
		return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideDebuggerCoreStore(debuggerCore));
	}
	
	@Override
	public DebuggerController get() {
		// The raw provider is cast to DebuggerProvider. A binding of another type throws
		// ClassCastException.
		return provideCoreDebugger(this.module, (DebuggerProvider)this.debuggerCoreProvider.get());
	}
}
