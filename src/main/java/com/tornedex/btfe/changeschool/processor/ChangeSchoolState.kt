/*
 * Lists the three states ChangeSchoolProcessor can produce to drive navigation.
 */
package com.tornedex.btfe.changeschool.processor

sealed class ChangeSchoolState {
    data object NavigateToLandingPage : ChangeSchoolState()
    data object NavigateBack : ChangeSchoolState()
    data object Completed : ChangeSchoolState()
}
