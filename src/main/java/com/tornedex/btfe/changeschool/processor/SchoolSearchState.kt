/*
 * Models a closed set of search states: location-permission and settings prompts, loading and
 * empty views, school lists with map markers, errors, and a final result. Payload-free cases are
 * data objects, and cases with values are data classes compared by their fields, so a `when` over
 * the sealed class must cover every case unless it has an else branch.
 */
package com.tornedex.btfe.changeschool.processor

import android.app.PendingIntent
import com.tornedex.btfe.changeschool.ui.adapter.SchoolSearchAdapterItem
import com.tornedex.btfe.changeschool.ui.map.SchoolMarker
import com.tornedex.btfe.models.ResourceItem
import com.tornedex.btfe.models.SubmissionError
import com.tornedex.btfe.navigation.intent.SchoolSearchNavigation

sealed class SchoolSearchState {
    data class ShowStaticViews(
        val findSchoolTitle: String,
        val findSchoolSubtitle: String,
        val emptyTitle: String
    ) : SchoolSearchState()

    data object FindCurrentMapLocation : SchoolSearchState()

    /**
     * Holds a PendingIntent rather than a plain flag, so whoever handles this state gets the
     * intent it needs to send.
     */
    data class PromptToEnableLocationServices(val pendingIntent: PendingIntent) : SchoolSearchState()

    data object PromptForLocationPermission : SchoolSearchState()

    data object PromptToGoToSettings : SchoolSearchState()

    data object NotUsingLocation : SchoolSearchState()

    data object ClearFocusAndHideKeyboard : SchoolSearchState()

    data object UsingLocation : SchoolSearchState()

    data object HasLocationPermission : SchoolSearchState()

    data object LocationDetectionFailed : SchoolSearchState()

    data object LaunchSettings : SchoolSearchState()

    data class ShowSearchText(
        val hintText: String,
        val queryText: String
    ) : SchoolSearchState()

    data class ShowLoadingPromptView(val isCurrentLocationSearch: Boolean) : SchoolSearchState()

    /**
     * Unlike the String texts in the other cases, the empty subtitle is carried as an Int.
     */
    data class ShowResultsView(
        val headerText: String,
        val emptySubtitleTextRes: Int
    ) : SchoolSearchState()

    data class ShowLoadingSelectSchoolButton(val isLoading: Boolean) : SchoolSearchState()

    data object ShowImagePromptView : SchoolSearchState()

    /**
     * Carries the list items and the map markers in one state, so both arrive together;
     * selectedSchoolId is nullable.
     */
    data class ShowSchools(
        val items: List<SchoolSearchAdapterItem>,
        val markers: List<SchoolMarker>,
        val selectedSchoolId: Int?,
        val scrollOptions: ScrollOptions,
        val mapCameraOptions: MapCameraOptions
    ) : SchoolSearchState() {
        // Scrolling is a choice between an explicit position and NoScroll, and each ShowSchools
        // must state one of them.
        sealed class ScrollOptions {
            data class ScrollToPosition(val position: Int) : ScrollOptions()

            data object NoScroll : ScrollOptions()
        }
    }

    data class ShowNoSchools(val mapCameraOptions: MapCameraOptions) : SchoolSearchState()

    data object ShowSearchMapArea : SchoolSearchState()

    data object ShowSearchMapAreaError : SchoolSearchState()

    data object ShowSearchMapAreaLoading : SchoolSearchState()

    data object LaunchTitle1Information : SchoolSearchState()

    data class Completed(val schoolSearchResult: SchoolSearchNavigation.SchoolSearchResult) : SchoolSearchState()

    data class SchoolSearchError(
        val binding: SubmissionError,
        val searchInitiatedFrom: SearchInitialization
    ) : SchoolSearchState() {
        /**
         * Tags an error with one of exactly three search kinds, so the same SubmissionError can be
         * told apart by how the search began.
         */
        sealed class SearchInitialization {
            data object LocationSearch : SearchInitialization()

            data object TextSearch : SearchInitialization()

            data object AreaSearch : SearchInitialization()
        }
    }

    data class UpdateSchoolError(val binding: SubmissionError) : SchoolSearchState()

    /**
     * correctedSearchTerm is nullable, so returned schools may come without a corrected term.
     */
    data class SchoolsReturned(
        val schools: List<ResourceItem.School>,
        val correctedSearchTerm: String?
    ) : SchoolSearchState()
}
