package com.tornedex.btfe.changeschool.ui.fragment

import com.tornedex.btfe.changeschool.ui.map.distanceFrom
import com.google.android.gms.maps.model.LatLng

/** Orders points by their distance from [origin], nearest first. */
class LatLngDistanceComparator(
    private val origin: LatLng,
) : Comparator<LatLng> by compareBy<LatLng>({ latLng -> latLng.distanceFrom(origin) })
