/*
 * Implements LocationService with Google Play services location APIs and the platform Geocoder,
 * returning RxJava types. checkLocationSettings asks for the location permissions on the main
 * thread, then checks the device settings on an IO thread, turning failures into the app's
 * permission and settings exceptions. Both geocoding methods have the same shape. On API 33 and
 * later they wrap the listener-based Geocoder call in a Single; on older versions they block and
 * look up the address when the method is called. getCurrentLocation blocks on one fused location
 * request with a timeout.
 */
package com.tornedex.btfe.service.location

import android.Manifest
import android.annotation.SuppressLint
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.Build
import com.tornedex.btfe.processor.exception.LocationServicesDisabledException
import com.tornedex.btfe.processor.exception.MissingLocationPermissionException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.Priority
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Tasks
import com.tbruyelle.rxpermissions3.RxPermissions
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.IOException
import java.util.concurrent.TimeUnit

class DefaultLocationService(
    private val fusedLocationProviderClient: FusedLocationProviderClient,
    private val geocoder: Geocoder,
    private val rxPermissions: RxPermissions,
    private val settingsClient: SettingsClient
) : LocationService {
    /**
     * Every getCurrentLocation call shares this source, and its token is passed to each request.
     */
    private val cancellationTokenSource = CancellationTokenSource()

    @SuppressLint("MissingPermission")
    override fun checkLocationSettings(request: LocationRequest): Completable {
        val settingsRequest = LocationSettingsRequest.Builder().addLocationRequest(request).build()
        // Deferring makes the permission request happen at subscription time, not when this method
        // is called. RxPermissions must run on the main thread, which is why subscribeOn is used.
        // observeOn moves the settings check off the main thread, because Tasks.await blocks and
        // may not be called there.
        return Single.defer {
            rxPermissions
                .requestEach(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
                .toList()
        }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(Schedulers.io())
            .flatMapCompletable { permissionResponses ->
                // Proceed when at least one of the location permissions was granted
                if (permissionResponses.any { it.granted }) {
                    Completable
                        .fromCallable {
                            val tasks =
                                settingsClient.checkLocationSettings(settingsRequest)
                            // Tasks.await rethrows a task failure wrapped in an
                            // ExecutionException, so the real error is its cause.
                            Tasks.await(tasks)
                        }
                        .onErrorResumeNext {
                            // Unwraps the ExecutionException. A ResolvableApiException means the
                            // user can fix the settings, so its resolution PendingIntent is
                            // carried in LocationServicesDisabledException for the caller to
                            // launch. Other causes pass through unchanged, and an error with no
                            // cause is emitted as it is.
                            it.cause?.let { cause ->
                                if (cause is ResolvableApiException) {
                                    Completable.error(LocationServicesDisabledException(cause.resolution))
                                } else {
                                    Completable.error(cause)
                                }
                            } ?: Completable.error(it)
                        }
                } else {
                    // Reached only when every response was denied. If fine is denied but coarse is
                    // granted, the check still proceeds.
                    Completable.error(MissingLocationPermissionException())
                }
            }
    }

    @Throws(IOException::class)
    override fun getAddressFromLocation(location: Location): Single<Address> {
        if (!Geocoder.isPresent()) {
            return Single.error(IllegalStateException("Geocoder not present"))
        }

        // API 33 added a listener-based getFromLocation, while older versions have only the
        // blocking, deprecated overload.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Single.create { emitter ->
                val listener = object : Geocoder.GeocodeListener {
                    override fun onGeocode(addresses: MutableList<Address>) {
                        // maxResults is 1, so the first entry is the only one. An empty list
                        // becomes an error instead of leaving the Single unfinished.
                        addresses.firstOrNull()?.let { emitter.onSuccess(it) }
                            ?: emitter.onError(IllegalStateException("Could not find address for location = $location"))
                    }

                    override fun onError(errorMessage: String?) {
                        emitter.onError(IllegalStateException(errorMessage))
                    }
                }
                geocoder.getFromLocation(
                    location.latitude,
                    location.longitude,
                    1,
                    GeocodeListenerCaster.toGeocodeListener(listener)
                )
            }
        } else {
            // This runs eagerly on the caller's thread when the method is called, not on
            // subscription. An IOException is therefore thrown from the method itself rather than
            // emitted as an error.
            @Suppress("DEPRECATION")
            val address = geocoder.getFromLocation(location.latitude, location.longitude, 1)
                ?.firstOrNull()

            (address?.let { Single.just(it) }
                ?: Single.error(IllegalStateException("Could not find address for location = $location")))
        }
    }

    @Throws(IOException::class)
    override fun getAddressFromLocationName(locationName: String): Single<Address> {
        if (!Geocoder.isPresent()) {
            return Single.error(IllegalStateException("Geocoder not present"))
        }

        // Same version split as getAddressFromLocation, including the eager blocking lookup below
        // API 33.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Single.create { emitter ->
                val listener = object : Geocoder.GeocodeListener {
                    override fun onGeocode(addresses: MutableList<Address>) {
                        addresses.firstOrNull()?.let { emitter.onSuccess(it) }
                            ?: emitter.onError(IllegalStateException("Could not find address for location = $locationName"))
                    }

                    override fun onError(errorMessage: String?) {
                        emitter.onError(IllegalStateException(errorMessage))
                    }
                }
                geocoder.getFromLocationName(
                    /* locationName = */ locationName,
                    /* maxResults = */ 1,
                    GeocodeListenerCaster.toGeocodeListener(listener)
                )
            }
        } else {
            @Suppress("DEPRECATION")
            val address = geocoder.getFromLocationName(locationName, 1)
                ?.firstOrNull()

            (address?.let { Single.just(it) }
                ?: Single.error(IllegalStateException("Could not find address for location = $locationName")))
        }
    }

    @SuppressLint("MissingPermission")
    override fun getCurrentLocation(): Single<Location> {
        return Single
            .fromCallable {
                // Blocks the subscribing thread, so subscribe off the main thread. After 5 seconds
                // Tasks.await throws TimeoutException, which fromCallable emits as an error. A
                // null location ends in a NullPointerException from fromCallable.
                Tasks
                    .await(
                        fusedLocationProviderClient.getCurrentLocation(
                            Priority.PRIORITY_HIGH_ACCURACY,
                            cancellationTokenSource.token
                        ),
                        5,
                        TimeUnit.SECONDS
                    )
            }
    }
}
