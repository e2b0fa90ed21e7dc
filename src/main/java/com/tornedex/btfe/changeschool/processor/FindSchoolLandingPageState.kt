/*
 * Declares the states FindSchoolLandingPageProcessor publishes; only school search navigation
 * carries data, namely the Title 1 filter flag and the search mode.
 */
package com.tornedex.btfe.changeschool.processor

import com.tornedex.btfe.navigation.intent.SchoolSearchNavigation

sealed class FindSchoolLandingPageState {
    data class NavigateToSchoolSearch(val filterToTitle1: Boolean, val schoolSearchMode: SchoolSearchNavigation.SchoolSearchMode) :
        FindSchoolLandingPageState()

    data object NavigateBack : FindSchoolLandingPageState()
    data object LaunchTitle1Information : FindSchoolLandingPageState()
}
