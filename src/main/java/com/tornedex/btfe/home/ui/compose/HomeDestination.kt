/*
 * Closed set of home screen destinations: a products list and a search.
 */
package com.tornedex.btfe.home.ui.compose

sealed class HomeDestination {
    data object Products: HomeDestination()
    data object Search: HomeDestination()
}
