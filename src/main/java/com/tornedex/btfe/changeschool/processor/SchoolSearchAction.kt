/*
 * Defines a closed set of events for a school search screen, where each subclass carries the
 * values a handler needs at the moment the event occurs, such as the filterToTitle1 flag, the
 * query text, a Geolocation or the SchoolSearchMode. Because the class is sealed, a `when` over
 * SchoolSearchAction can cover every case without an else branch. Events that carry no values are
 * data objects, so two instances are always equal.
 */
package com.tornedex.btfe.changeschool.processor

import com.tornedex.btfe.models.Geolocation
import com.tornedex.btfe.models.ResourceItem.School
import com.tornedex.btfe.navigation.intent.SchoolSearchNavigation.SchoolSearchMode
import java.time.Duration

sealed class SchoolSearchAction {

    data class BackButtonTouched(val schoolSearchMode: SchoolSearchMode) : SchoolSearchAction()

    data class ViewCreated(
        val filterToTitle1: Boolean,
        val isUsingCurrentLocation: Boolean,
        val queryText: String
    ) : SchoolSearchAction()

    data class SearchBoxTouched(
        val filterToTitle1: Boolean,
        val isShowingResults: Boolean,
        val isUsingCurrentLocation: Boolean
    ) : SchoolSearchAction()

    data class SearchButtonTouched(
        val filterToTitle1: Boolean,
        val queryText: String
    ) : SchoolSearchAction()

    /**
     * Groups the three location events under one sealed parent, so code can read filterToTitle1
     * from any of them through the shared abstract property instead of matching each subtype.
     */
    sealed class CurrentLocationSearchAction : SchoolSearchAction() {
        abstract val filterToTitle1: Boolean

        data class UseCurrentLocationTouched(
            override val filterToTitle1: Boolean
        ) : CurrentLocationSearchAction()

        data class LocationPermissionResponded(
            override val filterToTitle1: Boolean,
            val requestPermissionDuration: Duration
        ) : CurrentLocationSearchAction()

        data class LocationServicesResponded(
            override val filterToTitle1: Boolean
        ) : CurrentLocationSearchAction()
    }

    data class MapViewShown(val isInRegFlow: Boolean) : SchoolSearchAction()

    data object MapCameraMoved : SchoolSearchAction()

    data class SearchMapAreaTouched(val filterToTitle1: Boolean) : SchoolSearchAction()

    data class SearchMapLocationFound(
        val filterToTitle1: Boolean,
        val geolocation: Geolocation
    ) : SchoolSearchAction()

    data class GoToSettingsPromptDismissed(val filterToTitle1: Boolean) : SchoolSearchAction()

    /**
     * Both schools and selectedSchoolId are nullable here, so this event can arrive before any
     * list or selection exists. SchoolSelected instead requires a non-null selectedSchoolId.
     */
    data class SelectSchoolButtonTouched(
        val schools: List<School>?,
        val selectedSchoolId: Int?,
        val schoolSearchMode: SchoolSearchMode
    ) : SchoolSearchAction()

    data class SchoolSelected(
        val schools: List<School>?,
        val selectedSchoolId: Int,
        val correctedSearchTerm: String?
    ) : SchoolSearchAction()

    data object GoToSettingsButtonTouched : SchoolSearchAction()

    data object LearnMoreTouched : SchoolSearchAction()
}
