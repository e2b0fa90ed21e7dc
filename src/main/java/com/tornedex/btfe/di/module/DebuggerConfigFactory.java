package com.tornedex.btfe.di.module;

import com.livefront.debugger.environment.EnvironmentProvider;
import com.livefront.debugger.environment.EnvironmentComponent;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Produces a EnvironmentProvider from a EnvironmentComponent. The environment is requested anew on each
 * get(), so the config follows whatever that provider currently yields.
 */
public final class DebuggerConfigFactory implements Factory {
	public final DebuggerModule module;
	
	public final Provider debuggerEnvironmentProvider;
	
	public DebuggerConfigFactory(DebuggerModule module, Provider debuggerEnvironmentProvider) {
		this.module = module;
		this.debuggerEnvironmentProvider = debuggerEnvironmentProvider;
	}
	
	public static DebuggerConfigFactory create(DebuggerModule module, Provider debuggerEnvironmentProvider) {
		return new DebuggerConfigFactory(module, debuggerEnvironmentProvider);
	}
	
	public static EnvironmentProvider provideDebuggerConfig(DebuggerModule module, EnvironmentComponent debuggerEnvironment) {
		return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideEnvironmentStore(debuggerEnvironment));
	}
	
	@Override
	public EnvironmentProvider get() {
		// The raw provider is cast to EnvironmentComponent. A different type throws
		// ClassCastException here.
		return provideDebuggerConfig(this.module, (EnvironmentComponent)this.debuggerEnvironmentProvider.get());
	}
}
