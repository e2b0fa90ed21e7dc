package com.tornedex.btfe.onboarding.viewmodel

/**
 * Where the split-profile birthday screen goes next.
 */
sealed class ProfileBirthdayEvent {
    data object NavigateBack : ProfileBirthdayEvent()
    data object NavigateToZipCode : ProfileBirthdayEvent()
}
