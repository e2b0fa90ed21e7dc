/*
 * Lists the inputs the moments screen can send. Because the class is sealed, handling code can
 * match each case exhaustively.
 */
package com.tornedex.btfe.earnings.processor

import com.tornedex.btfe.models.ResourceItem
import com.tornedex.btfe.ui.scan.ScanMenuResult

sealed class MomentsAction{
    data class Created(val school: ResourceItem) : MomentsAction()
    data object PermissionsSettingsClicked : MomentsAction()
    data object ScanClicked : MomentsAction()
    /**
     * Like Created, this carries the ResourceItem that the screen is about.
     */
    data class RefreshClicked(val school: ResourceItem) : MomentsAction()
    data object UpClicked : MomentsAction()
    data class OnScanMenuResult(val result: ScanMenuResult) : MomentsAction()
}
