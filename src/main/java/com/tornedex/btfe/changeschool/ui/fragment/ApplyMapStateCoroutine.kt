/*
 * Pushes a school-search result onto the fragment's map: it draws the markers keyed by school id,
 * then moves the camera to the state's options.
 */
package com.tornedex.btfe.changeschool.ui.fragment

import com.tornedex.btfe.changeschool.processor.SchoolSearchState
import com.tornedex.btfe.changeschool.ui.map.loadMarker
import com.tornedex.btfe.extensions.nonNullValues

internal suspend fun applyMapState(
    schools: SchoolSearchState.ShowSchools,
    fragment: SchoolSearchFragment,
) {
    // nonNullValues drops schools whose loadMarker result is null, and associate keeps only the
    // last marker for a repeated schoolId.
    fragment.viewBinding.map.updateMapObjects(
        schools.markers.associate { marker ->
            marker.schoolId to
                loadMarker(marker, fragment.requireContext())
        }.nonNullValues(),
    )

    fragment.showMapCameraOptions(fragment.viewBinding.map, schools.mapCameraOptions)
}
