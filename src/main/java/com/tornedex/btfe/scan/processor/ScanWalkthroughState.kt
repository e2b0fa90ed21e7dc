package com.tornedex.btfe.scan.processor

/**
 * Class to house each of the possible tasks and their required data elements
 */
sealed class ScanWalkthroughState {

    /**
     * Indicates that the walkthrough step fragment should be closed
     */
    data object CloseWalkthrough : ScanWalkthroughState()

    /**
     * Indicates that Dialog should be dismissed
     */
    data object DismissDialog : ScanWalkthroughState()

    /**
     * Indicates that the user should be navigated to the system settings
     */
    data object NavigateToSystemSettings : ScanWalkthroughState()

    /**
     * Indicates that next button should be displayed
     */
    data object ShowNextButton : ScanWalkthroughState()

    /**
     * Indicates that a dialogue should be shown to user regarding camera permissions denied
     */
    data object ShowPermissionDialog : ScanWalkthroughState()

    /**
     * Indicates that a walkthrough step has occurred and the associated view should be shown
     */
    data class ShowWalkthroughStep(val step: WalkthroughStep) : ScanWalkthroughState()

    /**
     * Indicates that the scan flow should be kicked off and camera permissions have been granted
     */
    data object StartReceiptScanFlow : ScanWalkthroughState()

    /**
     * Indicates that snap carat animation and snap text animation should begin
     */
    data object StartSnapTextAnimation : ScanWalkthroughState()
}
