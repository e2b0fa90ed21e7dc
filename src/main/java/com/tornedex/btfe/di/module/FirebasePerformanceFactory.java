/*
 * Supplies FirebasePerformance straight from AppModule.provideFirebasePerformance, with no
 * providers for inputs. Each get() calls the module again.
 */
package com.tornedex.btfe.di.module;

import com.google.firebase.perf.FirebasePerformance;

import dagger.internal.Factory;

public final class FirebasePerformanceFactory implements Factory {
	public final AppModule module;
	
	public FirebasePerformanceFactory(AppModule module) {
		this.module = module;
	}
	
	public static FirebasePerformanceFactory create(AppModule module) {
		return new FirebasePerformanceFactory(module);
	}
	
	public static FirebasePerformance provideFirebasePerformance(AppModule module) {
		// A null from the module throws NullPointerException instead of being returned.
		return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideFirebasePerformance());
	}
	
	@Override
	public FirebasePerformance get() {
		return provideFirebasePerformance(this.module);
	}
}
