/*
 * Supplies activity-bound objects to Dagger from the BaseActivity2 given to the constructor: that
 * activity as a plain Activity, its Lifecycle, an RxPermissions tied to it, and a LocationService
 * assembled from the fused location client, geocoder, RxPermissions and settings client.
 */
package com.tornedex.btfe.di.module

import android.app.Activity
import android.location.Geocoder
import androidx.lifecycle.Lifecycle
import com.tornedex.btfe.service.location.DefaultLocationService
import com.tornedex.btfe.service.location.LocationService
import com.tornedex.btfe.ui.common.BaseActivity2
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.SettingsClient
import com.tbruyelle.rxpermissions3.RxPermissions
import dagger.Module
import dagger.Provides

@Module
class ActivityModule(@JvmField val activity: BaseActivity2<*, *>) {

    @Provides
    fun getActivity(): Activity = activity

    @Provides
    fun provideLifecycle(): Lifecycle = activity.lifecycle

    @Provides
    fun provideLocationService(
        fusedLocationProviderClient: FusedLocationProviderClient,
        geocoder: Geocoder,
        rxPermissions: RxPermissions,
        settingsClient: SettingsClient
    ): LocationService = DefaultLocationService(
        fusedLocationProviderClient,
        geocoder,
        rxPermissions,
        settingsClient
    )

    /**
     * Carries no scope annotation, so Dagger builds a new RxPermissions for every request.
     */
    @Provides
    fun provideRxPermissions() = RxPermissions(activity)
}
