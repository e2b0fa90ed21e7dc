/*
 * Button actions on the earnings list, each a singleton sent through the adapter's events stream.
 */
package com.tornedex.btfe.ui.earnings

sealed class EarningsEvent {
    data object GiveCreditButtonTouched : EarningsEvent()
    data object ContactSupportButtonTouched : EarningsEvent()
    data object ReportMissingEarningsButtonTouched : EarningsEvent()
}
