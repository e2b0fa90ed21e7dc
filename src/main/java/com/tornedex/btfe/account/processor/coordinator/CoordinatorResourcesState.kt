/*
 * Holds the one output of the resources processor: a built URL to open in a browser.
 */
package com.tornedex.btfe.account.processor.coordinator

sealed class CoordinatorResourcesState {
    data class NavigateToWebBrowser(val webUrl: String): CoordinatorResourcesState()
}
