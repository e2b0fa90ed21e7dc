/*
 * Lists the kinds of warning a receipt scan can raise, such as a blurry image or a missing date
 * and bottom edge.
 */
package com.tornedex.btfe.service.analytics

enum class ScanWarningType {
    IsBlurry,
    NoDateNoBottomEdge,
    IsReceipt,
}
