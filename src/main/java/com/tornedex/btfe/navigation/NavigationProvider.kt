package com.tornedex.btfe.navigation

/**
 * Implemented by the activities that host fragments: fragments reach the host's navigator through it.
 */
interface NavigationProvider : Navigable {
    val navigationManager: FragmentNavigator

    override fun getNavigationTarget(): FragmentNavigator = navigationManager
}
