/*
 * Records the user's answer to a scan warning: try the scan again or continue anyway.
 */
package com.tornedex.btfe.service.analytics

enum class ScanWarningActionType {
    TryAgain,
    ContinueAnyway,
}
