/*
 * Holds one static helper that builds a LocationService through
 * ActivityModule.provideLocationService and throws NullPointerException on a null result. The
 * class is abstract and declares no get(), so it cannot be instantiated directly.
 * DaggerAppComponent.getLocationService calls the helper with values it has already null-checked.
 */
package com.tornedex.btfe.di.module;

import android.location.Geocoder;

import com.tornedex.btfe.service.location.LocationService;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.SettingsClient;
import com.tbruyelle.rxpermissions3.RxPermissions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class LocationModule implements Factory<LocationService> {
    public static LocationService provideLocationService(ActivityModule module,
                                                         FusedLocationProviderClient locationProviderClient,
                                                         Geocoder geocoder,
                                                         RxPermissions rxPermissions,
                                                         SettingsClient settingsClient) {
        return Preconditions.checkNotNullFromProvides(module.provideLocationService(locationProviderClient, geocoder, rxPermissions, settingsClient));
    }
}
