/*
 * Declares the asynchronous input to ChangeSchoolProcessor: a school search result coming back.
 */
package com.tornedex.btfe.changeschool.processor

import com.tornedex.btfe.navigation.intent.SchoolSearchNavigation

sealed class ChangeSchoolAction {
    data class SchoolSearchReturned(val schoolSearchResult: SchoolSearchNavigation.SchoolSearchResult) : ChangeSchoolAction()
}
