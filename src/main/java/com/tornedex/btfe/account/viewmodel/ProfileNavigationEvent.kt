/*
 * Destinations the profile screen can open for changing the password, email, name or zip code.
 */
package com.tornedex.btfe.account.viewmodel

sealed class ProfileNavigationEvent {
    data object NavigateToChangePassword : ProfileNavigationEvent()
    data object NavigateToChangeEmail : ProfileNavigationEvent()
    data object NavigateToChangeName : ProfileNavigationEvent()
    data object NavigateToChangeZip : ProfileNavigationEvent()
}
