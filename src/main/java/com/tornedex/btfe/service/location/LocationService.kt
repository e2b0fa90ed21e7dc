/*
 * Contract for location work through RxJava: a permission and settings check, forward and reverse
 * geocoding to a single Address, and a one-shot current location.
 */
package com.tornedex.btfe.service.location

import android.location.Address
import android.location.Location
import com.google.android.gms.location.LocationRequest
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import java.io.IOException

interface LocationService {
    /**
     * @throws MissingLocationPermissionException
     * @throws LocationServicesDisabledException
     *
     */
    fun checkLocationSettings(request: LocationRequest): Completable

    @Throws(IOException::class)
    fun getAddressFromLocation(location: Location): Single<Address>

    @Throws(IOException::class)
    fun getAddressFromLocationName(locationName: String): Single<Address>

    fun getCurrentLocation(): Single<Location>
}
