package com.tornedex.btfe.di.module;

import com.livefront.debugger.environment.DebuggerConfig;
import com.livefront.debugger.environment.DebuggerEnvironment;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Produces a DebuggerConfig from a DebuggerEnvironment. The environment is requested anew on each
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
	
	public static DebuggerConfig provideDebuggerConfig(DebuggerModule module, DebuggerEnvironment debuggerEnvironment) {
		return (DebuggerConfig)dagger.internal.d.e(module.provideDebuggerConfig(debuggerEnvironment));
	}
	
	@Override
	public DebuggerConfig get() {
		// The raw provider is cast to DebuggerEnvironment. A different type throws
		// ClassCastException here.
		return provideDebuggerConfig(this.module, (DebuggerEnvironment)this.debuggerEnvironmentProvider.get());
	}
}
