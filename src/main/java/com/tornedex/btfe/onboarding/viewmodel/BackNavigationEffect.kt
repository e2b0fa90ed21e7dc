/*
 * Sealed set of back-navigation effects, here holding a single stateless NavigateBack object.
 */
package com.tornedex.btfe.onboarding.viewmodel

sealed class BackNavigationEffect {
    data object NavigateBack : BackNavigationEffect()
}
