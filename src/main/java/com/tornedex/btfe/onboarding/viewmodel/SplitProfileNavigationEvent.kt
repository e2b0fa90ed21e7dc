/*
 * Navigation events for the split profile flow: going back or going to home.
 */
package com.tornedex.btfe.onboarding.viewmodel

sealed class SplitProfileNavigationEvent {
    data object NavigateBack : SplitProfileNavigationEvent()
    data object NavigateToHomeScreen : SplitProfileNavigationEvent()
}
