/*
 * Holds the one state the coordinator tools processor emits: a URL to open.
 */
package com.tornedex.btfe.account.processor.coordinator

sealed class CoordinatorToolsState {
    data class NavigateToWebBrowser(val url: String) : CoordinatorToolsState()
}
