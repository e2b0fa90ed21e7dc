package com.tornedex.btfe.di.module;

import com.tornedex.btfe.service.analytics.FirebaseAnalyticsWrapper;
import com.livefront.debugger.analytics.AnalyticsListener;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Obtains the analytics wrapper from AppModule with a AnalyticsListener argument. Each get()
 * requests that argument anew and calls the module again.
 */
public final class FirebaseAnalyticsWrapperFactory implements Factory {
	public final AppModule module;
	
	public final Provider debuggerAnalyticsProvider;
	
	public FirebaseAnalyticsWrapperFactory(AppModule module, Provider debuggerAnalyticsProvider) {
		this.module = module;
		this.debuggerAnalyticsProvider = debuggerAnalyticsProvider;
	}
	
	public static FirebaseAnalyticsWrapperFactory create(AppModule module, Provider debuggerAnalyticsProvider) {
		return new FirebaseAnalyticsWrapperFactory(module, debuggerAnalyticsProvider);
	}
	
	public static FirebaseAnalyticsWrapper provideFirebaseAnalyticsWrapper(AppModule module, AnalyticsListener debuggerAnalytics) {
		return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideFirebaseAnalyticsWrapper(debuggerAnalytics));
	}
	
	@Override
	public FirebaseAnalyticsWrapper get() {
		// The raw provider is cast to AnalyticsListener. A different bound type throws
		// ClassCastException before the module runs.
		return provideFirebaseAnalyticsWrapper(this.module, (AnalyticsListener)this.debuggerAnalyticsProvider.get());
	}
}
