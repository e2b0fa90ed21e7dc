/*
 * Runs the school search screen by mapping SchoolSearchActions to SchoolSearchEffects. A search by
 * location first checks location settings, then asks for fine-location permission, then waits for
 * a location and its geocoded address, and searches with that address's postal code as the query.
 * Text searches and location searches both go through searchSchools, which keeps only the newest
 * search request alive. Prompt actions hide the prompt before opening settings or retrying.
 */
package com.tornedex.btfe.changeschool.processor

import android.Manifest
import android.annotation.SuppressLint
import android.location.Location
import app.shared.core.feature.schoolsearch.SchoolSearchAction
import app.shared.core.feature.schoolsearch.SchoolSearchEffect
import app.shared.core.network.response.ApiResponse
import app.shared.core.service.rest.RestService
import app.shared.core.util.addTo
import app.shared.core.util.nullIfBlank
import com.tornedex.btfe.processor.BaseProcessor
import com.tornedex.btfe.processor.exception.LocationServicesDisabledException
import com.tornedex.btfe.processor.exception.MissingLocationPermissionException
import com.google.android.gms.location.LocationRequest
import com.patloew.rxlocation.RxLocation
import com.tbruyelle.rxpermissions2.RxPermissions
import f.r.h_2
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import timber.log.Timber

class LegacySchoolSearchProcessor(
    private val restService: RestService,
    private val rxPermissions: RxPermissions,
    private val rxLocation: RxLocation,
    lifecycle: h_2,
    subscriptions: CompositeDisposable
) : BaseProcessor<SchoolSearchEffect, SchoolSearchAction>(lifecycle, subscriptions) {

    /**
     * This holds only the latest search, so that searchSchools can cancel the previous one.
     */
    private var searchDisposable: Disposable? = null

    override fun process(action: SchoolSearchAction) {
        when (action) {
            is SchoolSearchAction.SearchByLocation -> {
                searchByLocation()
            }
            is SchoolSearchAction.Search -> {
                searchSchools(action.page, action.query)
            }
            is SchoolSearchAction.UpdateQuery -> {
                // This only echoes the query back to the view; no search runs until a Search
                // action arrives.
                effects().accept(SchoolSearchEffect.ShowQuery(action.query))
            }
            is SchoolSearchAction.OpenLocationSettings -> {
                effects().accept(SchoolSearchEffect.HidePrompt)
                effects().accept(SchoolSearchEffect.OpenLocationSettings)
            }
            is SchoolSearchAction.RetryLocation -> {
                effects().accept(SchoolSearchEffect.HidePrompt)
                // A retry runs the whole chain again, including the settings and permission
                // checks.
                searchByLocation()
            }
            is SchoolSearchAction.DismissPrompt -> {
                effects().accept(SchoolSearchEffect.HidePrompt)
            }
        }
    }

    // Checks location settings and permission, then searches by the postal code of the first located address.
    @SuppressLint("MissingPermission")
    private fun searchByLocation() {
        // The flag passed on from settings tells whether location services are usable; false fails
        // the chain with LocationServicesDisabledException before any permission request.
        effects().accept(SchoolSearchEffect.ShowLocating)

        // High accuracy with a 10000 ms interval is used both for the settings check and for the
        // location updates.
        val locationRequest = LocationRequest.create().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY).setInterval(10000)

        rxLocation.settings()
            .checkAndHandleResolution(locationRequest)
            .toObservable()
            .flatMap {
                if (it) {
                    rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION)
                } else {
                    Observable.error<Boolean>(LocationServicesDisabledException())
                }
            }
            .flatMap {
                if (it) {
                    // Updates keep coming until take(1) below receives the first location paired
                    // with an address, then the chain ends.
                    rxLocation.location().updates(locationRequest)
                } else {
                    Observable.error<Location>(MissingLocationPermissionException())
                }
            }
            .flatMap(
                { location -> rxLocation.geocoding().fromLocation(location).toObservable() },
                LocationAddressCombiner
            )
            .take(1)
            .singleOrError()
            .subscribe(
                Consumer {
                    val location = it.first
                    // If the located address has a postal code, ShowLocation is emitted and page 0
                    // is searched with that code. When nullIfBlank yields null, LocationNotFound
                    // is emitted instead.
                    val postalCode = it.second.postalCode.nullIfBlank()
                    if (postalCode != null) {
                        effects().accept(SchoolSearchEffect.ShowLocation(location, postalCode))
                        searchSchools(0, postalCode)
                    } else {
                        effects().accept(SchoolSearchEffect.LocationNotFound)
                    }
                },
                Consumer {
                    // If the chain completes without a pair, singleOrError raises an error. That
                    // error, like any other not in the two named branches, is shown as
                    // LocationNotFound.
                    Timber.e(it, "Error while searching by location")
                    when (it) {
                        is MissingLocationPermissionException -> effects().accept(SchoolSearchEffect.MissingLocationPermission)
                        is LocationServicesDisabledException -> effects().accept(SchoolSearchEffect.LocationServicesDisabled)
                        else -> effects().accept(SchoolSearchEffect.LocationNotFound)
                    }
                }
            )
            .addTo(subscriptions())
    }

    private fun searchSchools(page: Int, query: String) {
        // Disposing the previous search first means results from an older query cannot overwrite a
        // newer one.
        searchDisposable?.dispose()
        searchDisposable = restService.searchSchools(query, false, page)
            .doOnSubscribe(
                Consumer {
                    // The subscription is also put in the shared CompositeDisposable, so lifecycle
                    // teardown cancels it alongside searchDisposable.
                    subscriptions().add(it)
                }
            )
            .subscribe(
                Consumer { response ->
                    when (response) {
                        is ApiResponse.Success -> {
                            effects().accept(SchoolSearchEffect.ShowSchools(response.body.result.schools))
                        }
                        else -> {
                            // Responses that are not a Success are only logged, so the school list
                            // shown stays unchanged.
                            Timber.d("Error searching for schools: $response")
                        }
                    }
                }
            )
    }

}
