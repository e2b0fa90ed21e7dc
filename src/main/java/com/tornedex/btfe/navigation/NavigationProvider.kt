package com.tornedex.btfe.navigation

/**
 * Implemented by host activities, so that their fragments run their transactions on the host's
 * one container through its FragmentNavigator.
 */
interface NavigationProvider {
    val navigationManager: FragmentNavigator

    fun getNavigationTarget(): FragmentNavigator = navigationManager
}
