/*
 * Lists the four landing page touches FindSchoolLandingPageProcessor handles; each one maps to
 * exactly one published state.
 */
package com.tornedex.btfe.changeschool.processor

sealed class FindSchoolLandingPageAction {
    data object BackButtonTouched : FindSchoolLandingPageAction()
    data object FindSchoolButtonTouched : FindSchoolLandingPageAction()
    data object FindTitle1SchoolButtonTouched : FindSchoolLandingPageAction()
    data object Title1LearnMoreTouched : FindSchoolLandingPageAction()
}
