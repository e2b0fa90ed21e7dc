/*
 * Has only a static method, which returns AppModule's FusedLocationProviderClient and rejects null
 * with NullPointerException. Because the class is abstract, it is not instantiated itself.
 */
package com.tornedex.btfe.di.module;

import com.google.android.gms.location.FusedLocationProviderClient;

import dagger.internal.Factory;

public abstract class FusedLocationClientProvider implements Factory {
	public static FusedLocationProviderClient provideFusedLocationProviderClient(AppModule module) {
		return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideFusedLocationProviderClient());
	}
}
