/*
 * Exposes one static method that returns AppModule's Geocoder, throwing NullPointerException if
 * the module gives null.
 */
package com.tornedex.btfe.di.module;

import android.location.Geocoder;

import dagger.internal.Factory;

public abstract class GeocoderProvider implements Factory {
	public static Geocoder provideGeocoder(AppModule module) {
		return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideGeocoder());
	}
}
